package ant;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Shown when the right soft key pauses the game: resume the level, switch the sound effects, or
 * quit to the main menu.
 */
public class PauseScreen extends List implements CommandListener {
	private final AntMIDlet midlet;

	private final AntCanvas antCanvas;

	public PauseScreen(AntMIDlet midlet, AntCanvas antCanvas) {
		super("Pause", Choice.IMPLICIT, new String[] { "Resume", "Sound on/off",
				"Quit" }, null);
		this.midlet = midlet;
		this.antCanvas = antCanvas;
		setCommandListener(this);
	}

	/**
	 * Resume restarts the level with the time that was left, as the left soft key does.
	 */
	public void commandAction(Command c, Displayable d) {
		switch (getSelectedIndex()) {
		case 0:
			Display.getDisplay(midlet).setCurrent(antCanvas);
			antCanvas.setCurrentTimers();
			antCanvas.start();
			break;
		case 1:
			antCanvas.switchEffects();
			break;
		case 2:
			midlet.gameQuitRequest();
			break;
		}
	}
}
