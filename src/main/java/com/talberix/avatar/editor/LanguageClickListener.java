/*
 * Each click passes the readable name of the device's default language, not its code, to the
 * game's helpTranslate call.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AvatarGame;

import java.util.Locale;

/**
 * Asks for help translating into the user's language
 */
final class LanguageClickListener extends ClickListener {
	final HelpScreen menu;
	LanguageClickListener(HelpScreen menu) {
		super();
		this.menu = menu;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		AvatarGame.helpTranslate(Locale.getDefault().getDisplayLanguage());
	}
}
