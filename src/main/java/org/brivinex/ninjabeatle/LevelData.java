package org.brivinex.ninjabeatle;

import com.stickycoding.rokon.Background;
import com.stickycoding.rokon.Texture;

import org.brivinex.ninjabeatle.gameobjects.BasicProjectile;
import org.brivinex.ninjabeatle.gameobjects.BasicTarget;
import org.brivinex.ninjabeatle.gameobjects.HeavyHammerPill;

public class LevelData {

	public static final String demoMessage = "Congratulations!  You have finished the demo!  Get the Donate Version for frequently added new levels!";
	public static final String donateMessage = "Congratulations!  You have finished the game!  Stay tuned for frequently added new levels!";
	boolean finishedDemo = false;
	int level = 0;
	// background textures
	final Background[] backgrounds = { new ScrollingBackground(Textures.background1),
			new ScrollingBackground(Textures.background2), new ScrollingBackground(Textures.background3),
			new ScrollingBackground(Textures.background4), new ScrollingBackground(Textures.background5),
			new ScrollingBackground(Textures.background6), new ScrollingBackground(Textures.background7),
			new ScrollingBackground(Textures.background8), new ScrollingBackground(Textures.background9),
			new ScrollingBackground(Textures.background10) };

	// level music
	final String[] music = { "audio/l1.mp3", "audio/l2.mp3", "audio/l3.mp3", "audio/l4.mp3", "audio/l5.mp3", "audio/l1.mp3",
			"audio/l2.mp3", "audio/l3.mp3", "audio/l4.mp3", "audio/l5.mp3" };

	// level textures
	final Texture[] textureForLevel = { Textures.hammer1, Textures.hammer2, Textures.hammer3, Textures.hammer4, Textures.hammer5,
			Textures.hammer6, Textures.hammer7, Textures.hammer1, Textures.hammer5, Textures.hammer7, };

	// number of points needed to get to next level
	private final int[] pointsPerLevel = { 200, 600, 1200, 2100, 3200, 4100, 5500, 7000, 9000, 12000 };
	// number of creatures allowed in each level by (level -1).
	private final int[] creaturesAllowedInLevel = { 5, 8, 12, 17, 25, 30, 35, 42, 52, 62 };

	/**
	 * Levels are indexed 0 to maxLevels - 1; the UI and messages show level + 1.
	 */
	private int maxLevels = backgrounds.length;

	private GameScene scene;

	public LevelData(GameScene scene) {
		this.scene = scene;
		// every per-level array must have one entry per level
		int total = backgrounds.length+music.length+textureForLevel.length+pointsPerLevel.length+creaturesAllowedInLevel.length;
		// Only the sum is checked: five arrays of 10 entries give 50 = 10 * 5.
		if(total !=(backgrounds.length * 5)){
			throw new RuntimeException(total+"!="+(backgrounds.length * 5));
		}
	}

	public boolean isTargetAllowedInLevel(BasicTarget target) {
		int[] range = target.getLevelRange();
		// Target ranges and specific levels are 1-based and inclusive, while level is 0-based.
		int levelPos = level + 1;
		if (levelPos >= range[0] && levelPos <= range[1]) {
			return true;
		} else {
			for (int specificLevel : target.getSpecificLevels()) {
				if (levelPos == specificLevel) {
					return true;
				}
			}
		}

		return false;
	}

	public int getMaxAllowedProjectiles() {

		// Levels at index 0 to 4 allow 1 projectile, 5 allows 2, 6 allows 3, 7 allows 4, and 8 or
		// more allow 5.
		return level == 5 ? 2 : level == 6 ? 3 : level == 7 ? 4 : level > 7 ? 5 : 1;
	}

	/**
	 * Chooses the level and background based on the user's score.
	 * 
	 * @param points
	 *            - the user's current score
	 */
	public void setGameBackground(long points) {
		if (points == 0) {
			// new game
			level = 0;
			finishedDemo = false;
			scene.setBackground(backgrounds[level]);
		} else {
			int newLevel;
			// what level is this score?
			if (((int) (points / pointsPerLevel[level])) == 1) {
				newLevel = level + 1;
			} else {
				newLevel = level;
			}

			// are we on a different level?
			if (newLevel != level && newLevel < maxLevels) {
				// Clears the field before swapping the pill texture and resetting the target
				// allowance to 1.
				clearObjects();
				scene.setTargetTexture(HeavyHammerPill.class, textureForLevel[newLevel]);
				scene.maxAllowedTarget = 1;
				level = newLevel;

				scene.setBackground(backgrounds[level]);
				MusicPlayer.stop();
				playMusic();
				scene.showMessage("Level " + (level + 1));
			} else if (newLevel != level) {
				// too high a level and they win the game
				clearObjects();
				GameSounds.levelUp.play();
				// Past the last level no creatures spawn, because getMaxAllowedCreatures then
				// returns 0 until a new game starts.
				finishedDemo = true;
				if (maxLevels > 5)
					scene.showMessage(donateMessage);
				else
					scene.showMessage(demoMessage);
			}

		}

		// Always reports the level to the UI, even when it did not change.
		MainActivity.uiHandler.setLevel(level + 1);
	}

	/**
	 * Play the appropriate level music.
	 */
	public void playMusic() {
		MusicPlayer.play(music[level], true);
	}

	public void clearObjects() {
		// clear the targets
		for (BasicTarget target : scene.getTargets()) {
			target.setOn(false);
			target.init();
		}

		// clear the projectiles
		for (BasicProjectile projectile : scene.getProjectiles()) {
			projectile.setOn(false);
			projectile.init();
		}
	}

	/**
	 * We allow creatures in levels up to some max allowed. None are allowed once the last level is finished, until a new game.
	 * 
	 * @return the number of creatures allowed.
	 */
	public int getMaxAllowedCreatures() {
		return finishedDemo ? 0 : creaturesAllowedInLevel[level];

	}
}
