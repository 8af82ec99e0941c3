/*
 * Builds the dialog that finishes saving a drawn part on the editor's stage. A click checks the
 * canvas's modified state. It then fills a select box with localized part-type names, preselects
 * the accessories entry, and wires OK and Cancel to listeners that receive this object and the
 * window. The chosen type is read back by PartTypeListener from the select box; this class stores
 * no selection.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

import com.talberix.avatar.AppState;
import com.talberix.avatar.model.PartType;

/**
 * Opens the part-type dialog, but only when the canvas reports changes. On an unmodified canvas a
 * click does nothing.
 */
final class PartSaveListener extends ClickListener
{
    final EditorScreen editor;
    final Skin skin;
    
    PartSaveListener(EditorScreen editor, Skin skin) {
        this.editor = editor;
        this.skin = skin;
    }
    
    public final void clicked(final InputEvent inputEvent, final float x, final float y) {
        if (this.editor.canvas.isModified()) {
            // The title is a fixed text, unlike the other labels, which are localized.
            final Window window = new Window("last step", this.skin);
            final Label label = new Label(AppState.strings.localize("SAVE_PART_INFO"), this.skin);
            label.setWrap(true);
            label.setAlignment(Align.left);
            final ArrayList<String> list = new ArrayList<String>();
            // The entries follow PartType.values() order. PartTypeListener relies on this to map
            // the selected index back to a type.
            for (final PartType partType : PartType.values()) {
                list.add(AppState.strings.localize(partType.name()));
            }
            final SelectBox selectBox = new SelectBox(list.toArray(new String[0]), this.skin);
            selectBox.addListener(new PartTypeListener(this, selectBox));
            // Preselects by caption, not by index. It matches because the caption comes from the
            // same localize call that filled the list.
            selectBox.setSelection(AppState.strings.localize(PartType.ACCESSORIES.name()));
            final TextButton okButton = new TextButton(AppState.strings.localize("OK"), this.skin);
            okButton.addListener(new SaveOkListener(this, window));
            final TextButton cancelButton = new TextButton(AppState.strings.localize("CANCEL"), this.skin);
            cancelButton.addListener(new SaveCancelListener(this, window));
            // pad after row sets 10 as the default padding for the next row's cells, not for the
            // label itself.
            window.add(label).fill().expand().center().row().pad(10.0f);
            window.add(selectBox).size(160.0f, 30.0f).row().pad(10.0f);
            final Table table = new Table();
            table.add(okButton).size(90.0f, 30.0f).pad(5.0f);
            table.add(cancelButton).size(90.0f, 30.0f).pad(5.0f);
            window.add(table).row().pad(10.0f);
            // The window covers the middle 80% of the stage. On 480x320 that is 384x256, placed at
            // (48, 32).
            final float width = this.editor.stage.getWidth();
            final float height = this.editor.stage.getHeight();
            window.setBounds(0.1f * width, 0.1f * height, 0.8f * width, height * 0.8f);
            // Each modified click adds a new window; earlier windows stay until their own
            // listeners close them.
            this.editor.stage.addActor(window);
        }
    }
}
