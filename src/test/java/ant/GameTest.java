/*
 * Plays the game through Phone in the headless emulator and checks it by what the player sees and
 * what the model holds. A breadth-first search over the map, reach, proves the generated maze
 * connected and also yields the key presses that walk from the start to the exit. Other tests put
 * in a hand-built corridor through playInCorridor, press keys and sleep through real time to test
 * royal jelly, the exit, time-outs and sound; the score table is tested through Score alone.
 */
package ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayDeque;
import java.util.LinkedList;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import com.nokia.mid.sound.Sound;

public class GameTest {

	private static final int[][] STEPS = { { 0, -1, Canvas.UP }, { 0, 1, Canvas.DOWN },
			{ -1, 0, Canvas.LEFT }, { 1, 0, Canvas.RIGHT } };

	private final AntMIDlet midlet = Phone.start();

	private AntCanvas canvas;

	/**
	 * Searches the open cells from (1, 1); each cell reached holds the game action that entered it.
	 */
	private static int[][] reach(int[][] map) {
		// Zero marks an unreached cell, which works because none of the game actions in STEPS is
		// zero; the start gets -1 so it is never entered again and the walk back from the exit
		// stops there.
		int[][] entered = new int[map.length][map[0].length];
		entered[1][1] = -1;
		ArrayDeque<int[]> queue = new ArrayDeque<int[]>();
		queue.add(new int[] { 1, 1 });
		while (!queue.isEmpty()) {
			int[] cell = queue.poll();
			for (int[] step : STEPS) {
				int x = cell[0] + step[0], y = cell[1] + step[1];
				// Neighbours are indexed without range checks, which relies on the map's outer
				// cells being walls; any non-wall cell, the exit included, counts as open.
				if (map[x][y] != AntModel.WALL && entered[x][y] == 0) {
					entered[x][y] = step[2];
					queue.add(new int[] { x, y });
				}
			}
		}
		return entered;
	}

	/**
	 * Starts a game and puts the ant in a maze-sized map, walls but for a corridor on row 1: the
	 * ant at 1, papas at 2 and 4, the exit at 5.
	 */
	private AntModel playInCorridor() throws InterruptedException {
		int[][] map = new int[17][15];
		int[] row = { AntModel.EMPTY, AntModel.PAPA, AntModel.EMPTY, AntModel.PAPA,
				AntModel.GAMEOVER };
		for (int x = 1; x <= 5; x++) {
			map[x][1] = row[x - 1];
		}
		AntModel model = new AntModel(map, 1, 1, 1);
		canvas = Phone.play(midlet, 1);
		canvas.setAntModel(model);
		return model;
	}

	private static void paint(AntCanvas canvas) {
		// Paints one frame onto an off-screen 176 by 220 image; the tests call it after a move and
		// before checking what the move did to the model or the sound.
		canvas.paint(Image.createImage(176, 220).getGraphics());
	}

	@Test
	public void theMazeHasItsStartExitAndEveryCellReachable() {
		int[][] map = new LabyrinthGenerator().generateLabyrinth(7, 6);
		assertEquals(17, map.length);
		assertEquals(AntModel.EMPTY, map[1][1]);
		assertEquals(AntModel.GAMEOVER, map[13][11]);
		int[][] entered = reach(map);
		// Maze cells sit at odd indices, (1, 1) to (13, 11); each must be reached, and the start
		// passes too because it holds -1.
		for (int x = 1; x <= 13; x += 2) {
			for (int y = 1; y <= 11; y += 2) {
				assertTrue(x + "," + y, entered[x][y] != 0);
			}
		}
	}

	@Test
	public void aNewGameShowsLevelOneThenTheMaze() throws Exception {
		Phone.select(Phone.waitFor(midlet, MainMenu.class), 0);
		assertEquals(1, Phone.waitFor(midlet, LevelCanvas.class).level);
		AntModel model = Phone.model(Phone.waitFor(midlet, AntCanvas.class));
		assertEquals(1, model.posX);
		assertEquals(1, model.posY);
		assertEquals(AntModel.GAMEOVER, model.gameMap[13][11]);
	}

	@Test
	public void theAntMovesThroughOpenCellsOnly() throws Exception {
		AntModel model = playInCorridor();
		Phone.press(canvas, Canvas.UP);
		Phone.press(canvas, Canvas.LEFT);
		assertEquals(1, model.posX);
		assertEquals(1, model.posY);
		Phone.press(canvas, Canvas.RIGHT);
		Phone.press(canvas, Canvas.DOWN);
		assertEquals(2, model.posX);
		assertEquals(1, model.posY);
		// the exit ends the level whichever way the ant enters it, here from below
		model.gameMap[5][2] = AntModel.EMPTY;
		model.posX = 5;
		model.posY = 2;
		Phone.press(canvas, Canvas.UP);
		assertEquals(2, Phone.waitFor(midlet, LevelCanvas.class).level);
	}

	@Test
	public void royalJellyIsEatenAndFattensForFourSeconds() throws Exception {
		AntModel model = playInCorridor();
		Phone.press(canvas, Canvas.RIGHT);
		paint(canvas);
		assertEquals(2, model.caseMonster);
		assertEquals(AntModel.EMPTY, model.gameMap[2][1]);
		// Eating the second PAPA, at (4, 1), 2.5 s after the first restarts the four seconds: at 5
		// s caseMonster is still 2, past the first meal's end, and at 7 s it is back to 1.
		Thread.sleep(2500);
		Phone.press(canvas, Canvas.RIGHT);
		Phone.press(canvas, Canvas.RIGHT);
		Thread.sleep(2500);
		assertEquals(2, model.caseMonster);
		Thread.sleep(2000);
		assertEquals(1, model.caseMonster);
	}

	@Test
	public void reachingTheExitScoresTheTimeLeftAndStartsLevelTwo() throws Exception {
		Phone.select(Phone.waitFor(midlet, MainMenu.class), 0);
		LevelCanvas levelCanvas = Phone.waitFor(midlet, LevelCanvas.class);
		canvas = Phone.waitFor(midlet, AntCanvas.class);
		AntModel model = Phone.model(canvas);
		int[][] entered = reach(model.gameMap);
		LinkedList<Integer> path = new LinkedList<Integer>();
		// Walks back from the exit: a cell's action names the step that entered it, so undoing
		// that step gives the previous cell, and adding at the front leaves path in start-to-exit
		// order.
		for (int x = 13, y = 11; x != 1 || y != 1;) {
			for (int[] step : STEPS) {
				if (step[2] == entered[x][y]) {
					path.addFirst(step[2]);
					x -= step[0];
					y -= step[1];
					break;
				}
			}
		}
		Thread.sleep(1000);
		canvas.keyPressed(-6);
		canvas.keyPressed(-6); // the second before the pause is still used time
		for (int action : path) {
			Phone.press(canvas, action);
		}
		assertSame(levelCanvas, Phone.waitFor(midlet, LevelCanvas.class));
		assertEquals(2, levelCanvas.level);
		assertTrue(levelCanvas.score > 75000 && levelCanvas.score <= 79000);
		Thread.sleep(2500);
		assertNotSame(model, Phone.model(canvas));
	}

	@Test
	public void aTimeOutLeadsToTheNameInputForAHighScoreOnly() throws Exception {
		canvas = Phone.play(midlet, 21); // 10 ms
		Thread.sleep(500);
		assertEquals(AntCanvas.TIME_LAPSED, canvas.overGame);
		Phone.waitFor(midlet, NameInputScreen.class);

		// Once five scores fill the table, the same time-out is expected to show the score screen
		// rather than the name input.
		for (int i = 1; i <= Score.TABLE_SIZE; i++) {
			Score.setHighScore(i, "P" + i);
		}
		midlet.gameQuitRequest();
		Phone.play(midlet, 21);
		Phone.waitFor(midlet, ScoreScreen.class);
	}

	@Test
	public void soundPlaysForAPapaButNotWhilePausedOrSwitchedOff() throws Exception {
		AntModel model = playInCorridor();
		// The tone of the level start; the PAPA's tone must replace it with a new Sound that is
		// playing.
		Sound levelSound = canvas.gameEffects.sound;
		Phone.press(canvas, Canvas.RIGHT);
		paint(canvas);
		Sound sound = canvas.gameEffects.sound;
		assertNotSame(levelSound, sound);
		assertEquals(Sound.SOUND_PLAYING, sound.getState());
		// -6 pauses: the playing tone stops, and playPapa while paused leaves the field untouched.
		canvas.keyPressed(-6);
		assertEquals(Sound.SOUND_STOPPED, sound.getState());
		canvas.gameEffects.playPapa();
		assertSame(sound, canvas.gameEffects.sound);
		// -6 resumes and switchEffects turns the effects off, so eating the PAPA at (4, 1) plays
		// no new tone; the second switchEffects turns them back on.
		canvas.keyPressed(-6);
		canvas.switchEffects();
		Phone.press(canvas, Canvas.RIGHT);
		Phone.press(canvas, Canvas.RIGHT);
		paint(canvas);
		canvas.switchEffects();
		assertSame(sound, canvas.gameEffects.sound);
		assertEquals(AntModel.EMPTY, model.gameMap[4][1]);
	}

	@Test
	public void theScoreTableKeepsTheBestFirstAtAFixedLength() {
		// Scores 10 to 60 arrive in rising order, so each beats the lowest entry and 10 is dropped
		// from the full table; 20 ends last, and a tie at 20 does not enter.
		for (int i = 1; i <= Score.TABLE_SIZE + 1; i++) {
			Score.setHighScore(i * 10, "P" + i);
		}
		Score table = new Score();
		assertEquals(Score.TABLE_SIZE, table.scores.length);
		assertEquals(60, table.scores[0]);
		assertEquals("P6", table.names[0]);
		assertEquals(20, table.scores[Score.TABLE_SIZE - 1]);
		assertFalse(table.isHighScore(20));
		assertTrue(table.isHighScore(21));
	}
}
