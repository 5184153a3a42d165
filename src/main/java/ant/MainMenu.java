package ant;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * The start screen: a new game, the instructions, the high scores and exit.
 */
public class MainMenu extends List implements CommandListener {
	private final AntMIDlet midlet;

	public MainMenu(AntMIDlet midlet, String title) {
		super(title, Choice.IMPLICIT, new String[] { "New game", "Instructions",
				"High scores", "Exit" }, null);
		this.midlet = midlet;
		setCommandListener(this);
	}

	/**
	 * Selecting an item acts on it.
	 */
	public void commandAction(Command c, Displayable d) {
		switch (getSelectedIndex()) {
		case 0:
			new LevelCanvas(midlet, this).start();
			break;
		case 1:
			midlet.startScreenInstructionsRequest();
			break;
		case 2:
			midlet.startScreenScoreRequest();
			break;
		case 3:
			midlet.exitRequested();
			break;
		}
	}
}
