package org.brivinex.ninjabeatle;

import com.stickycoding.rokon.audio.SoundFile;

/**
 * The game's sounds. They exist from the start, so GameObjectSetup can hand them to the objects;
 * init() loads them and destroy() releases them.
 */
public class GameSounds {

	public static final SoundFile levelUp = new SoundFile("audio/levelup.mp3");
	public static final SoundFile gameover = new SoundFile("audio/gameover.mp3");
	/** a weapon is flicked */
	public static final SoundFile whoosh = new SoundFile("audio/whoosh.mp3");
	/** a weapon lands */
	public static final SoundFile thud = new SoundFile("audio/thud.mp3");
	/** a weapon hits */
	public static final SoundFile hit = new SoundFile("audio/hit.mp3");
	/** a creature is destroyed */
	public static final SoundFile splat = new SoundFile("audio/splat.mp3");
	/** a creature gets past the ninja */
	public static final SoundFile ouch = new SoundFile("audio/ouch.mp3");
	/** a pill is taken */
	public static final SoundFile powerUp = new SoundFile("audio/powerup.mp3");
	public static final SoundFile jump = new SoundFile("audio/jump.mp3");
	public static final SoundFile land = new SoundFile("audio/land.mp3");
	public static final SoundFile throwing = new SoundFile("audio/throw.mp3");
	public static final SoundFile spit = new SoundFile("audio/spit.mp3");

	private static final SoundFile[] all = { levelUp, gameover, whoosh, thud, hit, splat, ouch, powerUp, jump, land,
			throwing, spit };

	public static void init() {
		for (SoundFile sound : all) {
			sound.load();
		}
	}

	public static void destroy() {
		for (SoundFile sound : all) {
			sound.unload();
		}
	}
}
