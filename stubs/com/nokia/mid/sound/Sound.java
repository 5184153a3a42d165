/*
 * Stand-in for the Nokia Sound API's tone player, which no registry serves. It keeps its tone and
 * whether it is playing, and plays no audio.
 */
package com.nokia.mid.sound;

public class Sound {

	public static final int SOUND_PLAYING = 0;

	public static final int SOUND_STOPPED = 1;

	private final int freq;

	private final long duration;

	private int state = SOUND_STOPPED;

	public Sound(int freq, long duration) {
		this.freq = freq;
		this.duration = duration;
	}

	public void play(int loop) {
		state = SOUND_PLAYING;
	}

	public void stop() {
		state = SOUND_STOPPED;
	}

	public int getState() {
		return state;
	}
}
