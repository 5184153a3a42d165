package ant;

import com.nokia.mid.sound.Sound;

/**
 * Short tones for the game through the Nokia Sound API. Built with false, where the phone has no
 * Sound API, it plays nothing. pause keeps it quiet until resume.
 */
public class NokiaGameEffects {

	private final boolean soundAvailable;

	private boolean paused = false;

	Sound sound = null;

	public NokiaGameEffects(boolean soundAvailable) {
		this.soundAvailable = soundAvailable;
	}

	public void playLevel() {
		play(1000, 200);
	}

	public void playPapa() {
		play(2000, 100);
	}

	public void playBye() {
		play(400, 600);
	}

	private void play(int freq, long duration) {
		if (!soundAvailable || paused) {
			return;
		}
		if (sound != null) {
			sound.stop();
		}
		sound = new Sound(freq, duration);
		sound.play(1);
	}

	public void pause() {
		paused = true;
		if (sound != null) {
			sound.stop();
		}
	}

	public void resume() {
		paused = false;
	}
}
