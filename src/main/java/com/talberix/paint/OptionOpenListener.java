/*
 * Click handler that opens an options window for the given file, with the given AnimatedGif widget
 * as its preview. The window attaches itself to the browser's stage.
 */
package com.talberix.paint;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OptionOpenListener extends ClickListener {
    final ImageBrowserScreen navigator;
    final FileHandle file;
    final AnimatedGif widget;

    OptionOpenListener(ImageBrowserScreen screen, FileHandle file, AnimatedGif widget) {
        this.navigator = screen;
        this.file = file;
        this.widget = widget;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        new OptionsWindow("Option", Assets.skin, this.file, this.navigator.stage, this.widget);
    }
}
