/*
 * Loads UI strings once, from a properties file chosen by the default locale, and looks keys up in
 * it. getInstance lazily creates the single shared instance.
 */
package com.talberix.avatar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.Reader;
import java.util.Locale;
import java.util.Properties;

public final class LocalizedStrings {

	private static LocalizedStrings instance = null;
	private String locale = null;
	private Properties properties = new Properties();

	/**
	 * Tries the full locale, then the language alone, then the plain file. For example, a default
	 * of fr_CA tries data/string_fr_CA.properties, then data/string_fr.properties, then
	 * data/string.properties. Only in that last case is the locale recorded as en_UK, whether or
	 * not the plain file loads.
	 */
	private LocalizedStrings() {
		Locale defaultLocale = Locale.getDefault();
		this.locale = defaultLocale.toString();
		Gdx.app.log("language", "local=" + locale);
		boolean success = this.loadProperties(String.format("data/string_%s.properties", this.locale));
		if( !success ) {
			this.locale = defaultLocale.getLanguage();
			success = this.loadProperties(String.format("data/string_%s.properties", this.locale));
			if( !success ) {
				this.loadProperties("data/string.properties");
				this.locale = "en_UK";
			}
		}
	}

	public static LocalizedStrings getInstance() {
		if( LocalizedStrings.instance == null ) {
			LocalizedStrings.instance = new LocalizedStrings();
		}
		return LocalizedStrings.instance;
	}

	/**
	 * Returns false both when the internal file is missing and when reading it throws. Entries
	 * loaded from an earlier file stay in the same Properties.
	 */
	private boolean loadProperties(final String resourcePath) {
		FileHandle handle = Gdx.files.internal(resourcePath);
		boolean result = false;
		if( handle.exists()) {
			Reader reader = handle.reader("UTF-8");
			try {
				this.properties.load(reader);
				reader.close();
				result = true;
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * A key with no entry comes back unchanged, so a missing translation shows the key text
	 * itself.
	 */
	public final String localize(final String key) {
		String result = key;
		if (this.properties != null) {
			String localized = this.properties.getProperty(key);
			if( localized != null ) {
				result = localized;
			}
		}
		return result;
	}
}
