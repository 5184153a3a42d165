package ant;

import java.util.Random;
import java.util.Vector;

/**
 * Builds a maze by recursive backtracking. Cells sit at odd coordinates with walls between them.
 * Carved cells get WAY (8, the same as AntModel.EMPTY), while FREE is 0, the same as
 * AntModel.WALL, so uncarved cells are walls.
 */
public class LabyrinthGenerator {

	// Way orientation

	static final int UP = 1;

	static final int DOWN = 2;

	static final int LEFT = 3;

	static final int RIGHT = 4;

	static final int DEAD = 5;

	// Cell type

	static final int FREE = 0;

	static final int EXIT = 6;

	static final int ENTRY = 7;

	static final int WAY = 8;

	static final int FLAG = 16;
	
	static final int PAPA = 19;
	private int papaCount = 0;

	// Map

	int[][] table;

	int width;

	int height;

	// Randomizers

	private Random opRandom = new Random();

	private Random chanceRandom = new Random();

	/**
	 * Returns the directions toward unvisited cells two steps away, or null at a dead end.
	 */
	public int[] getOpportunities(int x, int y) {

		Vector ops = new Vector();

		// Left

		if (x > 1) {

			if (table[x - 2][y] == FREE) {

				ops.addElement(new Integer(LEFT));

			}

		}

		// Right

		if (x < width * 2 - 1) {

			if (table[x + 2][y] == FREE) {

				ops.addElement(new Integer(RIGHT));

			}

		}

		// Up

		if (y > 1) {

			if (table[x][y - 2] == FREE) {

				ops.addElement(new Integer(UP));

			}

		}

		// Down

		if (y < height * 2 - 1) {

			if (table[x][y + 2] == FREE) {

				ops.addElement(new Integer(DOWN));

			}

		}

		int opsint[];

		//  Checking if dead end

		int size = ops.size();

		if (size == 0) {

			opsint = null;

		} else {

			opsint = new int[size];

			for (int k = 0; k < size; k++) {

				opsint[k] = ((Integer) ops.elementAt(k)).intValue();

			}

		}
		return opsint;

	}

	/**
	 * 
	 * @param x
	 * @param y
	 */
	public void generate(int x, int y) {

		int[] ops;

		while ((ops = getOpportunities(x, y)) != null) {

			// Maps nextInt to an index in 0..length-1. For example, 7 or -7 with 3 options
			// gives 1.
			int op = Math.abs(opRandom.nextInt() % ops.length);

			switch (ops[op]) {

			case LEFT:

				table[x - 1][y] = WAY;

				table[x - 2][y] = WAY;
				
				// A papa replaces the connecting cell with about even odds. LEFT and UP allow up
				// to 8 in total, RIGHT and DOWN only while fewer than 4 exist.
				if (papaCount < 8) {
					long chance = chanceRandom.nextLong();
					if (chance > 0) {
						table[x - 1][y] = PAPA;
						papaCount++;
					}			
				}

				// Recursion can reach one level per cell, which is 42 for 7x6.
				generate(x - 2, y);

				break;

			case RIGHT:

				table[x + 1][y] = WAY;

				table[x + 2][y] = WAY;
				
				if (papaCount < 4) {
					long chance = chanceRandom.nextLong();
					if (chance > 0) {
						table[x + 1][y] = PAPA;
						papaCount++;
					}			
				}

				generate(x + 2, y);

				break;

			case UP:

				table[x][y - 1] = WAY;

				table[x][y - 2] = WAY;
				
				if (papaCount < 8) {
					long chance = chanceRandom.nextLong();
					if (chance > 0) {
						table[x][y - 1] = PAPA;
						papaCount++;
					}			
				}

				generate(x, y - 2);

				break;

			case DOWN:

				table[x][y + 1] = WAY;

				table[x][y + 2] = WAY;
				
				if (papaCount < 4) {
					long chance = chanceRandom.nextLong();
					if (chance > 0) {
						table[x][y + 1] = PAPA;
						papaCount++;
					}			
				}

				generate(x, y + 2);

				break;

			}

		}

	}

	public int[][] generateLabyrinth(int width, int height) {

		// The two extra rows and columns beyond 2w+1 stay 0, which is a wall.
		table = new int[width * 2 + 3][height * 2 + 3];
		this.width = width;
		this.height = height;
		opRandom
				.setSeed(System.currentTimeMillis() + chanceRandom.nextLong());
		for (int i = 0; i < width * 2 + 1; i++) {
			for (int j = 0; j < height * 2 + 1; j++) {
				table[i][j] = FREE;
			}

		}
		table[1][1] = WAY;
		generate(1, 1);
		// The exit goes in the far corner cell, (13, 11) for 7x6.
		table[width * 2 -1 ][height * 2 - 1] =  AntModel.GAMEOVER;
		System.gc();
		return table;
	}

}
