/*
 * Builds a form with one numbered line per stored high-score entry, in stored order, and passes
 * its Back command to the MIDlet.
 */
package ant;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Lists the stored high scores, best first, with a single Back command.
 */
public class ScoreScreen extends Form implements CommandListener {
	private final AntMIDlet midlet;

	public ScoreScreen(AntMIDlet midlet) {
		super("High scores");
		this.midlet = midlet;

		// The record store is read only here, so scores saved later appear only on a newly built
		// screen.
		Score score = new Score();
		for (int i = 0; i < score.names.length; i++) {
			this.append((i + 1) + ". " + score.names[i] + " " + score.scores[i] + "\n");
		}
		addCommand(new Command("Back", Command.BACK, 1));
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		midlet.scoreScreenBackRequest();
	}
}
