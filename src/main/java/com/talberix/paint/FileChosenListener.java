/*
 * Receives the file chooser's result and opens the frame editor on the chosen file, at the page
 * size picked earlier on the new-animation screen.
 */
package com.talberix.paint;

import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;

final class FileChosenListener implements FilesCallback
{
    final StartButtonListener listener;
    final int                 pageSize;

    FileChosenListener(final StartButtonListener listener, final int pageSize)
    {
        this.listener = listener;
        this.pageSize = pageSize;
    }

    @Override
    public final void onFilesChosen(final ArrayList selectedFiles)
    {
        // An empty selection opens nothing, and only the first element is used.
        if (selectedFiles.size() > 0)
        {
            final FileHandle file = (FileHandle) selectedFiles.get(0);
            NewAnimationScreen.openEditor(listener.screen, pageSize, file);
        }
    }
}
