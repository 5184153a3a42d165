/*
 * Holds one level's maze grid and the monster's cell, and applies moves to them. Each move stops
 * at the grid edge or at a WALL. Otherwise it hands the target cell to enterCell before updating
 * the position, so a PAPA fattens the monster and GAMEOVER completes the level through the canvas,
 * which means setAntCanvas must come first.
 */
package ant;

import java.util.Timer;
import java.util.TimerTask;

public class AntModel {

	// MODEL
	int[][] gameMap;
	int posX;
	int posY;
	int orientation;

	/**
	 * These values match LabyrinthGenerator: its WAY (8) is an open cell here, and its FREE (0), a
	 * cell never carved, reads as a wall.
	 */
	static final int EMPTY = 8;
	static final int WALL = 0;
	static final int END = 100;

	static final int UP = 0;
	static final int DOWN = 1;
	static final int LEFT = 2;
	static final int RIGHT = 3;

	static final int PAPA = 19; // A quasi duplicate of LabyrinthGenerator
	public static final int GAMEOVER = 20;

	/**
	 * 1 is normal size and 2 is fat after eating a PAPA; the canvas draws a wider view while it is
	 * 2.
	 */
	int caseMonster; // Monster Normal vs. Eaten PAPA

	long timeLastEaten = 0;

	// Timer that makes me thin again
	private Timer fatTimer = new Timer();
	private TimerTask fatTask = null;

	private AntCanvas antCanvas = null;

	public AntModel(int[][] gameMap, int posX, int posY, int caseMonster) {
		this.gameMap = gameMap;
		this.posX = posX;
		this.posY = posY;
		this.caseMonster = caseMonster;
		orientation = DOWN;
	}

	public void moveUp() {
		if (posY <= 1 | gameMap[posX][posY - 1] == WALL) {
			return;
		}
		enterCell(posX, posY - 1);
		orientation = UP;
		posY--;
	}

	public void setAntCanvas(AntCanvas antCanvas) {
		this.antCanvas = antCanvas;
	}

	private boolean enterCell(int x, int y) {
		// Returns true to end the game
		switch (gameMap[x][y]) {
		case PAPA:
			makeMeFat();
			break;
		case GAMEOVER:
			antCanvas.endThisGame(AntCanvas.SUCCESFULLY_COMPLETED);
			return true;
		}
		return false;
	}

	public void moveDown() {
		if (posY >= gameMap[0].length - 1 | gameMap[posX][posY + 1] == WALL) {
			return;
		}
		enterCell(posX, posY + 1);
		orientation = DOWN;
		posY++;
	}

	public void moveLeft() {
		if (posX <= 1 | gameMap[posX - 1][posY] == WALL) {
			return;
		}
		enterCell(posX - 1, posY);
		orientation = LEFT;
		posX--;
	}

	public void moveRight() {
		if (posX >= gameMap.length - 1 | gameMap[posX + 1][posY] == WALL) {
			return;
		}
		enterCell(posX + 1, posY);
		orientation = RIGHT;
		posX++;
	}

	public void makeMeFat() {
		caseMonster = 2;
		// Cancelling the old timer drops any pending thin task, so each PAPA restarts the full
		// 4000 ms.
		fatTimer.cancel();
		fatTimer = new Timer();
		fatTimer.schedule(antCanvas.getNewMakeMeThinTimerTask(), 4000);
	}

	public void makeMeThin() {
		caseMonster = 1;
	}

	/**
	 * Initialize Model for a new puzzle
	 * 
	 * @return
	 */
	public static AntModel newAntModel() {
		LabyrinthGenerator labGen = new LabyrinthGenerator();
		// The generator's grid is width*2+3 by height*2+3, here 17 by 15, with the exit at
		// (13,11).
		int[][] gameMap = labGen.generateLabyrinth(7, 6);
		int posX = 1;
		int posY = 1;
		int caseMonster = 1;
		return new AntModel(gameMap, posX, posY, caseMonster);
	}
}
