/*
 * Moves the selected avatar part one unit in this listener's fixed direction on each click. UP is
 * +y, DOWN is -y, RIGHT is +x and LEFT is -x.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NudgeListener extends ClickListener
{
        Direction direction;
        final AvatarEditorScreen owner;

        public NudgeListener(AvatarEditorScreen screen, Direction direction) {
            this.owner = screen;
            this.direction = direction;
        }
        public final void clicked(InputEvent event, float x, float y)
        {
            switch (direction) {
                case DOWN: {
                    owner.moveSelectedPart(0, -1);
                    break;
                }
                case UP: {
                    owner.moveSelectedPart(0, 1);
                    break;
                }
                case LEFT: {
                    owner.moveSelectedPart(-1, 0);
                    break;
                }
                case RIGHT: {
                    owner.moveSelectedPart(1, 0);
                    break;
                }
            }
            // The base ClickListener.clicked runs only after the move, so the part has already
            // shifted when it runs.
            super.clicked(event, x, y);
        }
}
