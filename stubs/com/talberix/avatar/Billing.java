package com.talberix.avatar;

/**
 * Stand-in for the billing service: no purchase can be made here, so the app is always unpaid.
 */
final class Billing {

	static boolean isPaid() {
		return false;
	}
}
