/*
 * Checks the screens around the game through Phone, each test on a freshly started MIDlet: the
 * main menu and its choices, the instructions and score screens returning to it, name entry
 * storing its score, the pause screen quitting or resuming with the time left, and exit.
 */
package ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ScreensTest {

	private final AntMIDlet midlet = Phone.start();

	@Test
	public void startsOnTheMainMenu() throws Exception {
		MainMenu menu = Phone.waitFor(midlet, MainMenu.class);
		assertEquals("Ant", menu.getTitle());
		assertEquals("New game", menu.getString(0));
	}

	@Test
	public void instructionsGoBackToTheMenu() throws Exception {
		Phone.select(Phone.waitFor(midlet, MainMenu.class), 1);
		InstructionsScreen instructions = Phone.waitFor(midlet, InstructionsScreen.class);
		instructions.commandAction(null, instructions);
		Phone.waitFor(midlet, MainMenu.class);
	}

	@Test
	public void highScoresAreListedBestFirst() throws Exception {
		Phone.select(Phone.waitFor(midlet, MainMenu.class), 2);
		assertEquals(0, Phone.waitFor(midlet, ScoreScreen.class).size());
		Score.setHighScore(100, "Bo");
		Score.setHighScore(300, "Al");
		// The score screen reads the table only when it is built, so it is left and opened again
		// to see the two new scores.
		midlet.scoreScreenBackRequest();
		Phone.select(Phone.waitFor(midlet, MainMenu.class), 2);
		ScoreScreen scores = Phone.waitFor(midlet, ScoreScreen.class);
		assertEquals("1. Al 300\n", ((StringItem) scores.get(0)).getText());
		assertEquals("2. Bo 100\n", ((StringItem) scores.get(1)).getText());
		// Any command goes back, so null serves.
		scores.commandAction(null, scores);
		Phone.waitFor(midlet, MainMenu.class);
	}

	@Test
	public void theNameIsStoredWithTheScore() throws Exception {
		midlet.startNameInputScreenRequest(4200);
		NameInputScreen input = Phone.waitFor(midlet, NameInputScreen.class);
		input.setString("Ann");
		// OK is the only command, so null triggers it.
		input.commandAction(null, input);
		ScoreScreen scores = Phone.waitFor(midlet, ScoreScreen.class);
		assertEquals("1. Ann 4200\n", ((StringItem) scores.get(0)).getText());
	}

	@Test
	public void pauseResumesWithTheTimeLeftOrQuits() throws Exception {
		AntCanvas canvas = Phone.play(midlet, 20); // 3000 ms
		canvas.keyPressed(-7);
		Phone.select(Phone.waitFor(midlet, PauseScreen.class), 2);
		Phone.waitFor(midlet, MainMenu.class);
		// 3.5 s is past the level's 3000 ms, yet the quit canvas never times out, so quitting
		// stopped its clock.
		Thread.sleep(3500);
		assertEquals(AntCanvas.NOT_OVER, canvas.overGame);
		assertTrue(Display.getDisplay(midlet).getCurrent() instanceof MainMenu);

		canvas = Phone.play(midlet, 20);
		Thread.sleep(500);
		canvas.keyPressed(-7);
		PauseScreen pause = Phone.waitFor(midlet, PauseScreen.class);
		// The 2000 ms on the pause screen do not count: 3000 minus the 500 played leaves 2500.
		Thread.sleep(2000);
		Phone.select(pause, 0); // 2500 ms left
		assertSame(canvas, Phone.waitFor(midlet, AntCanvas.class));
		Thread.sleep(1000);
		canvas.keyPressed(-6); // 1500 ms left
		Thread.sleep(2000);
		canvas.keyPressed(-6);
		Thread.sleep(1000);
		// 1500 ms were left at the pause, and 1000 used after resuming leaves 500, so the clock
		// still runs; a second later it has run out.
		assertEquals(AntCanvas.NOT_OVER, canvas.overGame);
		Thread.sleep(1000);
		assertEquals(AntCanvas.TIME_LAPSED, canvas.overGame);
		Phone.waitFor(midlet, NameInputScreen.class);
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		Phone.select(Phone.waitFor(midlet, MainMenu.class), 3);
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
