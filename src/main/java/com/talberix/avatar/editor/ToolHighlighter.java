/*
 * Marks the active paint tool by animating its toolbar button. On each tool change it stops every
 * button's running actions, resets all six buttons to white, then attaches an endless color cycle
 * to the button for the new tool. EditorScreen registers it as the paint engine's tool listener,
 * so the engine calls onToolChanged.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import com.talberix.avatar.editing.Tool;
import com.talberix.avatar.editing.ToolListener;

final class ToolHighlighter implements ToolListener
{
    final Button bucketButton;
    final Button eyedropperButton;
    final Button darkenButton;
    final Button lightenButton;
    final Button eraseButton;
    final Button drawButton;
    final EditorScreen editor;
    
    ToolHighlighter(final EditorScreen editor, final Button bucketButton, final Button eyedropperButton, final Button darkenButton, final Button lightenButton, final Button eraseButton, final Button drawButton) {
        this.editor = editor;
        this.bucketButton = bucketButton;
        this.eyedropperButton = eyedropperButton;
        this.darkenButton = darkenButton;
        this.lightenButton = lightenButton;
        this.eraseButton = eraseButton;
        this.drawButton = drawButton;
    }
    
    @Override
    public final void onToolChanged(final Tool tool) {
        // Clearing actions first stops the previous tool's pulse; without this the old button
        // would keep cycling alongside the new one.
        this.bucketButton.clearActions();
        this.eyedropperButton.clearActions();
        this.darkenButton.clearActions();
        this.lightenButton.clearActions();
        this.eraseButton.clearActions();
        this.drawButton.clearActions();
        // The tints are reset to white because clearing actions stops an animation midway and
        // leaves the tint where it was.
        this.bucketButton.setColor(Color.WHITE);
        this.eyedropperButton.setColor(Color.WHITE);
        this.darkenButton.setColor(Color.WHITE);
        this.lightenButton.setColor(Color.WHITE);
        this.eraseButton.setColor(Color.WHITE);
        this.drawButton.setColor(Color.WHITE);
        // One cycle lasts 3 seconds: 0.5 s fade to green, 0.5 s back to white, 0.5 s hold, then
        // the same steps for red.
        final RepeatAction repeatAction = Actions.forever(Actions.sequence(Actions.color(Color.GREEN, 0.5f), Actions.color(Color.WHITE, 0.5f), Actions.delay(0.5f), Actions.color(Color.RED, 0.5f), Actions.color(Color.WHITE, 0.5f), Actions.delay(0.5f)));
        // A tool with no case here leaves every button white.
        switch (tool) {
            case BUCKET: {
                this.bucketButton.addAction(repeatAction);
                break;
            }
            case DRAW: {
                this.drawButton.addAction(repeatAction);
                break;
            }
            case ERASE: {
                this.eraseButton.addAction(repeatAction);
                break;
            }
            case DARKEN: {
                this.darkenButton.addAction(repeatAction);
                break;
            }
            case LIGHTEN: {
                this.lightenButton.addAction(repeatAction);
                break;
            }
            case EYEDROPPER: {
                this.eyedropperButton.addAction(repeatAction);
                break;
            }
        }
    }
}
