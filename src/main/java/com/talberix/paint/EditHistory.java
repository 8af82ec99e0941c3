/*
 * Undo history kept as a stack of EditStep entries. Undo marks the newest unmarked entry as
 * backtracked and returns it. Redo clears the mark on the lowest marked entry and returns it. push
 * first discards marked entries from the top, so a new edit after undo drops the redo tail. The
 * history also holds the current brush size (default 1) and colour (default black), and logs the
 * whole stack on each undo or redo.
 */
package com.talberix.paint;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

import java.util.Iterator;
import java.util.Stack;

public final class EditHistory {
    /**
     * Index 0 is the oldest entry and the top is the newest. Backtracked entries always form an
     * unbroken run at the top, because push strips them and undo marks only the entry just below
     * that run.
     */
    private Stack history;
    private int maxSize;
    private int brushSize;
    private Color color;

    private void logHistory() {
        Iterator iterator = this.history.iterator();

        while(iterator.hasNext()) {
            EditStep entry = (EditStep)iterator.next();
            entry.log();
        }

        Gdx.app.log("Edit", "------------");
    }

    public final Color getColor() {
        return this.color;
    }

    public EditHistory() {
        this.history = new Stack();
        this.maxSize = 64;
        this.brushSize = 1;
        this.color = Color.BLACK;
    }

    public final void setBrushSize(int size) {
        this.brushSize = size;
    }

    public final void setColor(Color color) {
        this.color = color;
    }

    public final void push(EditStep entry) {
        // entries that were stepped back over are discarded once a new edit arrives
        while(!this.history.isEmpty() && ((EditStep)this.history.peek()).isBacktrack()) {
            this.history.pop();
        }

        // The check runs before the push, so the stack can reach 65 entries. At 65 the oldest is
        // removed, then the new entry brings it back to 65.
        if (this.history.size() > this.maxSize) {
            this.history.remove(0);
        }

        this.history.push(entry);
    }

    public final int getBrushSize() {
        return this.brushSize;
    }

    public final EditStep redo() {
        int index;
        if (!this.history.isEmpty()) {
            // Skips the backtracked run at the top. index ends on the newest live entry, or -1 if
            // every entry is backtracked.
            for(index = this.history.size() - 1; index >= 0 && ((EditStep)this.history.get(index)).isBacktrack(); --index) {
            }

            int next;
            // With A, B and C where only C is backtracked, index is 1 and C is restored. If
            // nothing is backtracked, next equals the size and null is returned.
            if ((next = index + 1) >= 0 && next < this.history.size()) {
                EditStep entry = (EditStep)this.history.get(next);
                entry.setBacktrack(false);
                this.logHistory();
                return entry;
            }
        }

        this.logHistory();
        return null;
    }

    public final EditStep undo() {
        int index;
        if (!this.history.isEmpty()) {
            for(index = this.history.size() - 1; index >= 0 && ((EditStep)this.history.get(index)).isBacktrack(); --index) {
            }

            // Null when every entry has already been undone.
            if (index >= 0) {
                EditStep entry = (EditStep)this.history.get(index);
                entry.setBacktrack(true);
                this.logHistory();
                return entry;
            }
        }

        this.logHistory();
        return null;
    }
}
