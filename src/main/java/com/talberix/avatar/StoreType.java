/*
 * Each constant's name selects the store_page_ setting that AndroidPlatformActions formats.
 */
package com.talberix.avatar;

/**
 * The app store this build is published in; it picks the store pages to open and the ads to show.
 */
public enum StoreType {
	GOOGLE_PLAY, AMAZON
}
