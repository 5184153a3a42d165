/*
 * Shows the "Level N" splash between levels and carries the score and the level index. start
 * creates the one AntCanvas and calls levelCompleted(0). Each levelCompleted adds to the score,
 * advances the level and shows the splash, and two seconds later LevelScreenTimerTask calls
 * startLevel, which builds a new model and starts the countdown. levelNotCompleted ends the run
 * with the name input or score screen.
 */
package ant;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class LevelCanvas extends Canvas {

	// Level
	private AntMIDlet midlet;

	private MainMenu mainMenu;

	private AntCanvas antCanvas;

	protected int level = 0;

	public long score = 0;

	// times for levels in milliseconds
	protected int[] levelTimes = { 0, 80000, 75000, 70000, 65000, 60000, 55000,
			50000, 45000, 40000, 35000, 30000, 28000, 25000, 22000, 20000, 18000, 15000,
			10000, 5000, 3000, 10 };

	// Background Colors
	protected int[] levelColors = { 0, 0xC0FFFF, 0xFFC1F1, 0xFFFFC0, 0xFFC0C0,
			0xDEB7FF, 0xFFE1B7, 0xDEB7FF, 0xB7FFF9, 0xD0C97C, 0xF2B6EC, 0xFF2750,
			0xFFF727, 0x4157FD, 0xFD41F2, 0xC0FFC0, 0xFF8080, 0xFFC0FF, 0xC0C0FF,
			0xFF4374, 0xFFE1B7, 0xDEB7FF };

	/**
	 * One timer serves every splash, with a new one-shot task scheduled per level.
	 */
	private Timer timer = new Timer();

	private static final Font font = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_BOLD, Font.SIZE_LARGE);

	public LevelCanvas(AntMIDlet midlet, MainMenu mainMenu) {
		this.mainMenu = mainMenu;
		this.midlet = midlet;
	}

	/**
	 * Iterates through levels
	 */
	public void start() {
		antCanvas = new AntCanvas(this);
		levelCompleted(0);
	}

	/**
	 * 
	 * @param timeCompleted
	 */
	public void levelCompleted(long timeCompleted) {
		System.gc();
		// Adds the unused time: level 1 allows 80000 ms, so finishing in 42000 adds 38000. Called
		// from start, level 0 allows 0 and passes 0, so nothing is added.
		score = score + (levelTimes[level] - timeCompleted);
		level++;
		Display.getDisplay(midlet).setCurrent(this);
		antCanvas.overGame = AntCanvas.NOT_OVER;
		this.repaint();
		timer.schedule(new LevelScreenTimerTask(), 2000);
	}

	private class LevelScreenTimerTask extends TimerTask {
		public void run() {
			LevelCanvas.this.startLevel();
		}
	}

	/**
	 * Game over
	 */

	public void levelNotCompleted() {

		if (new Score().isHighScore(score)) {
			midlet.startNameInputScreenRequest(score);
		} else {

			try {
				synchronized (this) {
					// Holds the thread for one second before the score screen; wait needs this
					// object's monitor, hence the synchronized block.
					this.wait(1000);
				}
			} catch (Exception ex) {
			}
			Display.getDisplay(midlet).setCurrent(new ScoreScreen(midlet));
		}

	}

	

	/**
	 * Level screen
	 */
	protected void paint(Graphics g) {
		if (AntCanvas.effectsEnabled) {
			antCanvas.gameEffects.playLevel();
		}
		g.setColor(0x00FFFFFF);
		g.fillRect(0, 0, 176, 208);
		g.setColor(0x00000080);
		g.setFont(font);
		g.drawString("Level " + level,
				(getWidth() - font.stringWidth("Level  ")) / 2,
				(getHeight() - font.getHeight()) / 2, Graphics.LEFT
						| Graphics.TOP);
	}

	private void startLevel() {
		AntModel antModel = AntModel.newAntModel();
		// The model is set before the canvas becomes current, because the canvas's paint reads the
		// model.
		antCanvas.setAntModel(antModel);
		Display.getDisplay(midlet).setCurrent(antCanvas);
		antCanvas.counting(levelTimes[level]);
	}

	public void displayPause(AntCanvas antCanvas) {
	 Display.getDisplay(midlet).setCurrent(new PauseScreen(midlet, antCanvas));
	}


}
