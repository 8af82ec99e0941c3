/*
 * Callback interface that hands the chooser's selected files back as one untyped ArrayList.
 */
package com.talberix.paint;

import java.util.ArrayList;

public interface FilesCallback
{
	//multichoice
	public void onFilesChosen(ArrayList files);
}
