/*
 * Stand-in for the Nokia UI API's DirectGraphics, which no registry serves: only the member the
 * game calls.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {

	/**
	 * Draws the image; manipulation 0 draws it as it is, the only one the game uses.
	 */
	void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
