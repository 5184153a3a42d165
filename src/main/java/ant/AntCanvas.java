package ant;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game screen for one level. It draws the cells around the monster, moves it on key presses and
 * ends the level when the timer runs out or the exit is reached.
 */
public class AntCanvas extends FullCanvas implements Runnable {

	private Display display;

	private AntModel model = null;

	private Image wallImage = null;
	private Image monsterImage = null;
	private Image monsterFatImage = null;
	private Image papaImage = null;
	private Image endImage = null;
	private EndGame endGame = null;

	private Timer gameTimer;

	private Timer timeLeftTimer;

	private TimerTask endGameTask;
	private static boolean paused = false;
	 public final NokiaGameEffects gameEffects;
	private volatile Thread thread = null;

	public static boolean effectsEnabled = true;
	private long savedTimeLeft;

	private static final Font bigFont = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_BOLD, Font.SIZE_SMALL);

	private int screenWidth;

	private int screenHeight;

	private int offsetX;

	private int offsetY;

	private int extra = 0;

	public static final int NOT_OVER = 0;

	public static final int TIME_LAPSED = 1;

	public static final int SUCCESFULLY_COMPLETED = 2;

	public int overGame = NOT_OVER;

	private LevelCanvas levelCanvas = null;

	/**
	 * level timing
	 */
	private long startTime;

	private long timeLeft;

	private long levelTime;

	private long extraTicks;

	public AntCanvas(LevelCanvas levelCanvas) {
		this.levelCanvas = levelCanvas;

		// Load images
		try {
			wallImage = Image.createImage("/images/wall.png");

			monsterImage = Image.createImage("/images/damonster24.png");

			monsterFatImage = Image.createImage("/images/damonster25.png");

			papaImage = Image.createImage("/images/papa.png");

			endImage = Image.createImage("/images/end.png");
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		// The final field must be set in the constructor. A missing Sound class selects the
		// effects object built with false instead of failing.
		gameEffects = createEffects();

		// thread is still null at this point, so start() always runs here and clears the static
		// paused flag.
		if (thread == null) {
			start();
		} else {
			stop();
		}

		extraTicks = 0;
	}

	public void setAntModel(AntModel antModel) {
		model = antModel;
		antModel.setAntCanvas(this);
	}

	public void init() {
		screenWidth = getWidth();
		screenHeight = getHeight();
		offsetX = 0;
		offsetY = 0;
	}

	/*
	 * The Game is over
	 */
	public void endThisGame(int cause) {
		overGame = cause;
		if (cause == SUCCESFULLY_COMPLETED) {
			try {
				gameTimer.cancel();
				timeLeftTimer.cancel();
			} catch (Throwable t) {
				// Just in case timer hasn't been set up yet
			}
			extraTicks = 0;
			// startTime is turned into elapsed milliseconds. For example, a start at 10000 and a
			// finish at 52000 passes 42000, which levelCompleted subtracts from the level's time
			// to give the score. After a pause, levelTime is only what was left at the pause, so
			// the time used before it is added.
			startTime = System.currentTimeMillis() - startTime
					+ levelCanvas.levelTimes[levelCanvas.level] - levelTime;
			levelCanvas.levelCompleted(startTime);
		} else {
			// The Game Over text stays up for 3000 ms before GameOverSplashTimerTask hands control
			// back to LevelCanvas.
			gameTimer.cancel();
			gameTimer = new Timer();
			gameTimer.schedule(new GameOverSplashTimerTask(), 3000);
			this.repaint();
		}
	}

	
	/**
	 * screen is updated with this Graphics
	 */
	public void paint(Graphics g) {
		if (!paused) {
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
					Font.SIZE_SMALL));
			g.setColor(0x000000);
			g.fillRect(0, 0, 128, 128);
			if (overGame != NOT_OVER) {
				g.setColor(0xFFA3B0);
				String text = "Game Over!";
				// Centred in the 128 px square cleared above, so the status line does not cover it
				g.drawString(text, (getWidth() - bigFont.stringWidth(text)) / 2,
						(128 - bigFont.getHeight()) / 2, Graphics.LEFT
								| Graphics.TOP);
				// Game over sound effect
				if (effectsEnabled) {
					gameEffects.playBye();
				}
			} else {
				g.setColor(levelCanvas.levelColors[levelCanvas.level]);

				// A normal monster lights 5x5 cells of 8 px (40 px). A fat one widens the loop by
				// extra = 1 to 7x7 cells and lights 68 px, starting 14 px up and left.
				if (model.caseMonster == 1) {
					offsetX = 0;
					offsetY = 0;
					extra = 0;
					g.fillRect((model.posX - 1) * 8, (model.posY - 1) * 8, 40,
							40);
				} else {
					offsetX = -14;
					offsetY = -14;
					extra = 1;
					g.fillRect(offsetX + (model.posX - 1) * 8, offsetY
							+ (model.posY - 1) * 8, 68, 68);
				}

				g.setColor(0x000000);

				// Obtain the graphics object as direct graphics
				DirectGraphics dg = DirectUtils.getDirectGraphics(g);

				// The drawing position simplifies to 8 * (x + 1) and 8 * (y + 1), so the map never
				// scrolls. For example, cell x = 3 is drawn at 32 px whatever posX is.
				for (int x = model.posX - 2 - extra; x < model.posX + 3 + extra; x++) {
					for (int y = model.posY - 2 - extra; y < model.posY + 3 + extra; y++) {
						if (x >= 0 && x < model.gameMap.length && y >= 0
								&& y < model.gameMap[0].length) {

							switch (model.gameMap[x][y]) {
							case AntModel.WALL:
								dg.drawImage(wallImage, 8 * (x - (model.posX - 2))
										+ (model.posX - 1) * 8, 8 * (y - (model.posY - 2))
										+ (model.posY - 1) * 8, Graphics.LEFT | Graphics.TOP, 0);
								break;
							case AntModel.PAPA:
								// Stepping on a papa removes it from the map during painting, so
								// it is eaten only once and is not drawn.
								if (model.posX == x && model.posY == y) {
									// If on the papa, it is eaten
									model.gameMap[x][y] = AntModel.EMPTY;
							        if (effectsEnabled) {
							        	gameEffects.playPapa();
									}
									break;
								}
								dg.drawImage(papaImage, 8 * (x - (model.posX - 2))
										+ (model.posX - 1) * 8, 8 * (y - (model.posY - 2))
										+ (model.posY - 1) * 8, Graphics.LEFT | Graphics.TOP, 0);
								break;
							case AntModel.GAMEOVER:
								// The exit under the monster is not drawn, so the monster image
								// stays visible.
								if (model.posX == x && model.posY == y) {
									// End pivot found, reached the end
									break;
								}
								dg.drawImage(endImage, 8 * (x - (model.posX - 2))
										+ (model.posX - 1) * 8, 8 * (y - (model.posY - 2))
										+ (model.posY - 1) * 8, Graphics.LEFT | Graphics.TOP, 0);
								break;
							}
						} else {
							// set areas outside the map to black background
							g.fillRect(8 * (x - (model.posX - 2))
									+ (model.posX - 1) * 8, 8 * (y - (model.posY - 2))
									+ (model.posY - 1) * 8, 8, 8);
						}
					}
				}
				if (model.caseMonster == 1) {
					dg.drawImage(monsterImage, (model.posX - 1) * 8,
							(model.posY - 1) * 8, Graphics.LEFT | Graphics.TOP, 0);
				} else if (model.caseMonster == 2) {
					dg.drawImage(monsterFatImage, offsetX + (model.posX - 1) * 8,
							offsetY + (model.posY - 1) * 8, Graphics.LEFT | Graphics.TOP, 0);
				}
			}

			g.setColor(0x000000);
			g.fillRect(0, 106, 128, 128);
			// This is the level time minus the elapsed time. For example, 80000 - 12500 = 67500
			// ms, which shows as 67 s. Negative values hide the line.
			timeLeft = levelTime - System.currentTimeMillis() + startTime;
			timeLeft = timeLeft / 1000; // Time left in seconds
			g.setColor(0xFF0000);
			if (timeLeft >= 0) {
				g
						.drawString(
								("Time left :" + timeLeft + " Score:" + levelCanvas.score),
								2, 110, Graphics.LEFT | Graphics.TOP);
			}
		} else {
			g.setColor(0xC00000);
			String str = "PAUSE";
			g.drawString(str, (getWidth() - bigFont.stringWidth(str)) / 2,
					(getHeight() - bigFont.getHeight()) / 2, Graphics.LEFT
							| Graphics.TOP);

		}
	}

	/**
	 * when key is pressed, this method is invoked
	 * 
	 * @param keyCode
	 */
	protected void keyPressed(int keyCode) {
		if (!paused) {
			switch (getGameAction(keyCode)) {
			case Canvas.UP:
				model.moveUp();
				repaint();
				break;
			case Canvas.LEFT:
				model.moveLeft();
				repaint();
				break;
			case Canvas.RIGHT:
				model.moveRight();
				repaint();
				break;
			case Canvas.DOWN:
				model.moveDown();
				repaint();
				break;
			default:
				break;
			}
		}
		// Code -7 saves the remaining time, but only if the game is running, so a second press
		// keeps the first saved value. It then pauses and shows the pause screen. Code -6 resumes
		// from the saved time when stopped, and pauses otherwise.
		if(keyCode == -7){
			if (!paused) {
				getCurrentTimers();
		    }
			stop();
			levelCanvas.displayPause(this);
		} else if(keyCode == -6) {
			if (thread == null) {
				setCurrentTimers();
				start();
			}else {
				stop();
				repaint();
				getCurrentTimers();
			}
	  }
	}

	/**
	 * New timers are made only when not paused. On resume, paused is still true here, so the old
	 * gameTimer gets the new EndGame. A levelTime of 0 or less schedules no end.
	 */
	protected void counting(long levelTime) {
		this.levelTime = levelTime;
		overGame = NOT_OVER;
		startTime = System.currentTimeMillis();
		if (!paused) {
			gameTimer = new Timer();
			timeLeftTimer = new Timer();
		}
		endGameTask = new EndGame();
		if (this.levelTime > 0) {
			gameTimer.schedule(endGameTask, this.levelTime);
		}
		if (!paused) {
			timeLeftTimer.schedule(new DrawTimeLeft(), 0, 1000);
		}
	}

	/**
	 * @param keyCode
	 */
	protected void keyReleased(int keyCode) {
	}

	/**
	 * @param keyCode
	 */
	protected void keyRepeated(int keyCode) {
		keyPressed(keyCode); // Handle auto-repeat the same way
	}

	/**
	 * this method is triggered when pointer is dragged on touch screen
	 * 
	 * @param x
	 * @param y
	 */
	protected void pointerDragged(int x, int y) {
	}

	/**
	 * this method is triggered when touch screen is pressed
	 * 
	 * @param x
	 * @param y
	 */
	protected void pointerPressed(int x, int y) {
	}

	/**
	 * this method is triggered when finger is removed from touch screen
	 * 
	 * @param x
	 * @param y
	 */
	protected void pointerReleased(int x, int y) {

	}

	private class EndGame extends TimerTask {
		public void run() {
			// Each pause adds one to extraTicks. That many firings are skipped before the level
			// ends as lapsed.
			if (extraTicks > 0) {
				extraTicks--;
			} else {
				timeLeftTimer.cancel();
				endThisGame(TIME_LAPSED);
			}
		}
	} // End private class EndGame extends TimerTask

	/**
	 * Return the monster to its normal size and repaint
	 */
	private class MakeMeThinTimerTask extends TimerTask {
		public void run() {
			model.makeMeThin();
			repaint();
		}
	}

	private class DrawTimeLeft extends TimerTask {
		public void run() {
			repaint();
		}
	}

	public TimerTask getNewMakeMeThinTimerTask() {
		return new MakeMeThinTimerTask();
	}

	// Start and stop the thread.
	synchronized void start() {
		thread = new Thread(this);
		thread.start();
		gameEffects.resume();
		paused = false;
	}

	// Start and stop the thread.
	synchronized void stop() {
		thread = null;
		gameEffects.pause();
		paused = true;
	}

	/**
	 * Saves the remaining milliseconds, used as the next levelTime. For example, 60000 ms with
	 * 20000 ms gone resumes with 40000 ms.
	 */
	public void getCurrentTimers() {
		extraTicks += 1;
		savedTimeLeft = levelTime - System.currentTimeMillis() + startTime;
	}
	public void setCurrentTimers() {
		counting(savedTimeLeft);
	}

	public void run() {
	}

	/**
	 * The Sound classes are looked up by name, so a device without them gets effects built with
	 * false.
	 */
	private static NokiaGameEffects createEffects() {
		NokiaGameEffects effects;
		try {
			Class.forName("com.nokia.mid.sound.Sound");
			Class.forName("com.nokia.mid.sound.SoundListener");
			effects = new NokiaGameEffects(true);
		} catch (Exception e) {
			effects = new NokiaGameEffects(false);
		}
		return effects;
	}

	public void switchEffects() {
		effectsEnabled = !effectsEnabled;
	}

	private class GameOverSplashTimerTask extends TimerTask {

		public void run() {
			gameTimer.cancel();
			// Does nothing if the level was completed while the splash was waiting.
			if (overGame != SUCCESFULLY_COMPLETED)  {
				levelCanvas.levelNotCompleted();
			}
		}
	}

	private class NewTimer {
		public Timer timer = new Timer();

		public Timer getTimer() {
			return timer;
		}

		public void setTimer(Timer timer) {
			this.timer = timer;
		}
	}

}
