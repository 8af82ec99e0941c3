/*
 * Applies the current paint tool to whichever grid cell the drag selection reports, recovering the
 * cell's column and row from the actor's name.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class PixelTouchAdapter implements SelectionListener
{
    final EditorScreen editor;
    
    PixelTouchAdapter(EditorScreen editor) {
        this.editor = editor;
    }
    
    @Override
    public final void onSelect(final Actor actor) {
        // pixel actors are named grid_<x>_<y>
        final String[] split = actor.getName().split("_");
        // For "grid_5_12" this yields x 5 and y 12.
        final int x = Integer.parseInt(split[1]);
        final int y = Integer.parseInt(split[2]);
        Gdx.app.log("pixel touch", x + " " + y);
        this.editor.canvas.applyTool(x, y);
    }
}
