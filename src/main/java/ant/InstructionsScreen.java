/*
 * Shows the game instructions as one text item on a form with a single Back command, and acts as
 * its own command listener so that leaving the screen goes back to the main menu through the
 * MIDlet.
 */
package ant;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;

public class InstructionsScreen extends Form implements CommandListener {
	private final AntMIDlet midlet;

	private static final Font font = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_BOLD, Font.SIZE_SMALL);

    private String text;

	/**
	 * @param midlet
	 */
	public InstructionsScreen(AntMIDlet midlet) {
		super("Instructions ");
		this.midlet = midlet;

		//Game instructions 
		text = "OBJECT : Try to find a way to get to your precious larva in the opposite corner of the maze.";
		text += ("\n" + " Eat the royal jelly along the way to temporarily improve your vision.");
		text += ("\n" + " You can control the scorpion using the <2> key to move the scorpion up, <8> key - down, <6> key - right, <4> key -left.");
		
		this.append(text);
		addCommand(new Command("Back", Command.BACK, 1));
		setCommandListener(this);
	}

	/**
	 * when Back button is pressed in instructionScreen
	 */
	public void commandAction(Command c, Displayable d) { 
		// returning to the main menu
		System.gc();
		// No check is made of which command fired; Back is the only one added, so every command
		// returns to the menu.
		midlet.instructionsScreenBackRequest();
	}
}
