package org.brivinex.ninjabeatle;

import com.stickycoding.rokon.audio.RokonMusic;

/**
 * Plays the level music through the engine's RokonMusic, one track at a time.
 */
public class MusicPlayer {

	/**
	 * Starts the track, unless it is the one playing already.
	 */
	public static void play(String file, boolean loop) {
		if (!file.equals(RokonMusic.getPlaying())) {
			RokonMusic.play(file, loop);
		}
	}

	public static void stop() {
		RokonMusic.stop();
	}
}
