/*
 * Starts a half-second fade-out that removes the owning dialog's window, and at once disposes
 * every texture in the owner's list.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

  final class ClearTexturesListener extends ClickListener {
    final WorkListDialog owner;

    ClearTexturesListener(WorkListDialog owner) {
      this.owner = owner;
    }

    public final void clicked(InputEvent event, float x, float y) {
      this.owner.window.addAction(Actions.sequence(Actions.fadeOut(0.5F), Actions.removeActor()));
      for (Texture t : this.owner.textures) {
        t.dispose();
      }
      // Emptying the list keeps the disposed textures from being disposed again on a later click.
      this.owner.textures.clear();
    }
  }
