package ant;

import java.lang.reflect.Field;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator's headless mode and drives it as the player does.
 */
class Phone {

	static AntMIDlet start() {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
				"ant.AntMIDlet" });
		return (AntMIDlet) MIDletBridge.getCurrentMIDlet();
	}

	/**
	 * Waits up to 6 s for a screen of this class to be shown.
	 */
	static <T> T waitFor(AntMIDlet midlet, Class<T> screen) throws InterruptedException {
		for (int i = 0; i < 120; i++) {
			Object current = Display.getDisplay(midlet).getCurrent();
			if (screen.isInstance(current)) {
				return screen.cast(current);
			}
			Thread.sleep(50);
		}
		throw new AssertionError(screen.getName() + " is not shown");
	}

	static void select(List list, int index) {
		list.setSelectedIndex(index, true);
		((CommandListener) list).commandAction(List.SELECT_COMMAND, list);
	}

	/**
	 * Chooses a new game, sets the level that the level screen then starts, and waits for it.
	 */
	static AntCanvas play(AntMIDlet midlet, int level) throws InterruptedException {
		select(waitFor(midlet, MainMenu.class), 0);
		waitFor(midlet, LevelCanvas.class).level = level;
		return waitFor(midlet, AntCanvas.class);
	}

	static void press(AntCanvas canvas, int gameAction) {
		canvas.keyPressed(canvas.getKeyCode(gameAction));
	}

	static AntModel model(AntCanvas canvas) throws Exception {
		Field model = AntCanvas.class.getDeclaredField("model");
		model.setAccessible(true);
		return (AntModel) model.get(canvas);
	}
}
