package ant;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Switches between screens. Each request builds a new screen object rather than reusing one.
 */
public class AntMIDlet extends MIDlet {
	private AntCanvas antCanvas;

	private AntCanvas otherAntCanvas;

	private AntModel antModel;

	private Display display = Display.getDisplay(this);

	public void startApp() {
		// Start with the main menu
		display.setCurrent(new MainMenu(this, "Ant"));

	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	/**
	 * notifyDestroyed tells the platform the MIDlet has ended. destroyApp is not called again by
	 * the platform after that.
	 */
	public void exitRequested() {
		destroyApp(false);
		notifyDestroyed();
	}

	/**
	 * when Back button is pressed in instructionScreen
	 */
	void instructionsScreenBackRequest() {
		Display.getDisplay(this).setCurrent(new MainMenu(this, "Ant"));
	}

	/**
	 * when Instruction button is pressed in startScreen
	 */
	void startScreenInstructionsRequest() {
		Display.getDisplay(this).setCurrent(new InstructionsScreen(this));
	}

	/**
	 * when Back button is pressed in ScoreScreen
	 */
	void scoreScreenBackRequest() {
		Display.getDisplay(this).setCurrent(new MainMenu(this, "Ant"));
	}

	/**
	 * when Score button is pressed in startScreen
	 */
	void startScreenScoreRequest() {
		Display.getDisplay(this).setCurrent(new ScoreScreen(this));
	}

	/**
	 * to return to the main menu
	 */
	void gameQuitRequest() {
		Display.getDisplay(this).setCurrent(new MainMenu(this, "Ant"));
	}

	/**
	 * to updates player best score
	 * 
	 * @param name
	 * @param score
	 */
	void nameInputScreenDone(String name, long score) {
		// The score is stored before ScoreScreen is built, so the new entry is there when the list
		// is read.
		Score.setHighScore(score, name);
		Display.getDisplay(this).setCurrent(new ScoreScreen(this));
	}

	/**
	 * trigger the input string from player
	 * 
	 * @param score
	 */
	void startNameInputScreenRequest(long score) {
		Display.getDisplay(this).setCurrent(new NameInputScreen(this, score));
	}
}
