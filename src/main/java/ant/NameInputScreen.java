package ant;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Asks for the player's name after a high score; OK stores it with the score.
 */
public class NameInputScreen extends TextBox implements CommandListener {
	private final AntMIDlet midlet;

	private final long score;

	public NameInputScreen(AntMIDlet midlet, long score) {
		super("High score! Your name:", "", 12, TextField.ANY);
		this.midlet = midlet;
		this.score = score;
		addCommand(new Command("OK", Command.OK, 1));
		setCommandListener(this);
	}

	/**
	 * OK is the only command.
	 */
	public void commandAction(Command c, Displayable d) {
		midlet.nameInputScreenDone(getString(), score);
	}
}
