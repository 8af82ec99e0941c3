/*
 * Keeps the options window and the file it was built for, so every click of the Share button acts
 * on that same file.
 */
package com.talberix.paint;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talberix.avatar.AvatarGame;

final class ShareListener extends ClickListener {
    final OptionsWindow window;
    final FileHandle file;

    ShareListener(OptionsWindow window, FileHandle file) {
        this.window = window;
        this.file = file;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Each click shares the file; the options window stays open.
        AvatarGame.shareImage(this.file);
    }
}
