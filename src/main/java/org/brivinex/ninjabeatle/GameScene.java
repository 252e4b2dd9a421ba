package org.brivinex.ninjabeatle;

import android.util.Log;
import android.view.MotionEvent;

import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.Texture;
import com.stickycoding.rokon.Window;
import com.stickycoding.rokon.audio.RokonMusic;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.brivinex.ninjabeatle.gameobjects.AbstractGameObject;
import org.brivinex.ninjabeatle.gameobjects.BasicProjectile;
import org.brivinex.ninjabeatle.gameobjects.BasicTarget;
import org.brivinex.ninjabeatle.gameobjects.HeavyHammerPill;
import org.brivinex.ninjabeatle.gameobjects.HeavyHammerProjectile;

/**
 * 
 * The game scene: spawns, moves and collides projectiles and targets.
 *
 */
public class GameScene extends Scene {

	/**
	 * Ground level sits 25 below the middle of the world, which is 35 taller than the screen so
	 * the view can scroll down by up to 35.
	 */
	public static final float GROUND_LEVEL_OFFSET = 25;
	/** a random number generator */
	private static final Random random = new Random();
	/** game world height */
	public static final float WORLD_HEIGHT = MainActivity.GAME_HEIGHT + 35;
	public static final float GROUND_LEVEL = WORLD_HEIGHT / 2 + GROUND_LEVEL_OFFSET;
	public static final float REMAINING_GROUND_LEVEL = WORLD_HEIGHT - GROUND_LEVEL;
	/**
	 * Usable strip below ground level, keeping 20 clear at the bottom.
	 */
	public static final float GROUND_AREA = REMAINING_GROUND_LEVEL - 20;
	public static boolean pause = false;
	private volatile boolean isPaused;
	/** the running spawn timer; an older one stops when it sees it was replaced */
	private volatile TimedEvents timedEvents;
	
	double maxAllowedTarget;

	/** number of targets currently in game */
	private int activeTargets;
	/** the time the last target was spawned */
	private long lastTargetSpawn;

	private BasicProjectile currentProjectile;
	private int maxAllowedProjectiles;
	/** number of active projectiles in game */
	private int activeProjectiles;
	/** the time the last projectile died */
	private long lastProjectileDied;

	private final List<BasicTarget> targets = new ArrayList<BasicTarget>();
	private final List<BasicProjectile> projectiles = new ArrayList<BasicProjectile>();

	// touch objects
	private final Projection projection = new Projection();

	private Sprite bang;
	private Sprite ninja;

	/**
	 * Extra delay (0 to 1999 ms) before the next target may spawn; redrawn on every activation.
	 */
	private int randomFewSeconds;

	/**
	 * Only projectiles whose exact class equals this are reactivated; subclasses do not match.
	 */
	private Class<? extends BasicProjectile> projectileType;
	private long projectileUpgradeTimeLimit;
	private long lastUpgradeProjectileType;
	private long lastTimeGotExtraHammer;

	private int[] ninjaAnimationFrames = { 0, 1, 2, 3, 4, 3, 2, 1, 0 };

	public final LevelData levelData;

	// ///////////////////////////////////////
	// CONSTRUCTOR //
	// ///////////////////////////////////////
	public GameScene() {

		super(3, 110);
		levelData = new LevelData(this);
		// set the initial background and play music
		setBackground(levelData.backgrounds[0]);
		MusicPlayer.play(levelData.music[0], true);

		instantiateGameObjects();
		initializeGameObjects();
		showMessage("Flick your weapons at creatures!");

	}

	public void start() {
		// set the initial background and play music
		pause = false;
		setBackground(levelData.backgrounds[0]);
		MusicPlayer.play(levelData.music[0], true);
	}

	/**
	 * instantiate objects
	 */
	private void instantiateGameObjects() {
		GameObjectSetup.instantiateGameObjects(this, projectiles, targets);
		bang = new Sprite(0, 0, Textures.bang1.getTileWidth(), Textures.bang1.getTileHeight());
		bang.setTexture(Textures.bang1);
		bang.setAlpha(0);

		ninja = new Sprite(15, WORLD_HEIGHT - 65, Textures.ninja.getTileWidth(), Textures.ninja.getTileHeight());
		ninja.setTextureTile(Textures.ninja, 0);

		add(1, ninja);
		window = new Window(0, 0, MainActivity.GAME_WIDTH, MainActivity.GAME_HEIGHT);
	}

	/**
	 * initialize objects activity for targets and projectiles
	 */
	protected void initializeGameObjects() {

		maxAllowedTarget = 1;
		activeTargets = 0;
		lastTargetSpawn = 0;
		activeProjectiles = 0;
		lastProjectileDied = 0;
		maxAllowedProjectiles = levelData.getMaxAllowedProjectiles();
		setTargetTexture(HeavyHammerPill.class, levelData.textureForLevel[0]);
		projectileType = BasicProjectile.class;
		setProjectileTexture(Textures.hammer1, HeavyHammerProjectile.class);

		// clear the targets
		for (BasicTarget target : targets) {
			target.setOn(false);
			target.init();
		}

		// clear the projectiles
		for (BasicProjectile projectile : projectiles) {
			projectile.setOn(false);
			projectile.init();
		}

	}

	/**
	 * activate a projectile
	 */
	private void activateProjectile() {

		// look for an inactive projectile
		for (AbstractGameObject projectile : projectiles) {
			if (projectileType.equals(projectile.getClass()) && !projectile.isOn()) {
				projectile.init();
				projectile.setOn(true);
				break;
			}

		}
	}

	/**
	 * activate a target
	 */
	private void activateTarget() {

		bang.remove();

		// first off - find an inactive target to use
		BasicTarget target;
		int index;
		// Draws random indexes until it hits a target that is off and allowed in the current
		// level, so callers must only ask when such a target exists.
		do {
			index = random.nextInt(targets.size());
			target = targets.get(index);
		} while (target.isOn() || !levelData.isTargetAllowedInLevel(target));

		target.init();
		target.setOn(true);
		// Sets the gap before the next spawn, checked in processRespawn against lastTargetSpawn.
		randomFewSeconds = random.nextInt(2000);
	}

	/**
	 * called every frame this is the main game loop; locked on the scene, as the spawn timer
	 * changes the same objects
	 */
	@Override
	public synchronized void onGameLoop() {
		if (!pause) {
			processMotion();
			processCollision();
			processWindow();
		}
	}

	/**
	 * collision detection for all objects
	 */
	private void processCollision() {

		// A single projectile can hit several targets in one frame as long as it is still
		// projecting after its collision behavior runs.
		for (BasicProjectile projectile : projectiles) {
			if (projectile.isProjecting()) {

				for (AbstractGameObject target : targets) {

					if (target.isOn()) {

						if (target.collision(projectile)) {
							// The one bang sprite is reused, so only the latest hit shows;
							// activateTarget removes it again.
							bang.x = target.x;
							bang.y = target.y;
							bang.setAlpha(1f);
							add(1, bang);
							bang.fade(0, 250);
							projectile.invokeCollisionBehavior(0, 0);
							if (!projectile.isProjecting())
								break;

						}
					}

				}

			}
		}

	}

	/**
	 * moves the view one step towards the flying projectile, or back to the
	 * resting position when nothing is flying
	 */
	private void processWindow() {
		if (currentProjectile != null && currentProjectile.isProjecting()) {
			// Aim to centre the flying projectile, but move at most one unit per frame on each
			// axis; e.g. window.x 10 and wanted 20 gives 11.
			float x = currentProjectile.x - MainActivity.GAME_WIDTH / 2.0F;
			float y = currentProjectile.y - MainActivity.GAME_HEIGHT / 2.0F;
			if (window.x < x)
				x = window.x + 1;
			if (window.x > x)
				x = window.x - 1;
			if (window.y < y)
				y = window.y + 1;
			if (window.y > y)
				y = window.y - 1;

			// Clamp to 0..35, the only scroll range the 35-unit taller world allows.
			if (x > 35)
				x = 35;
			if (x < 0)
				x = 0;

			if (y > 35)
				y = 35;
			if (y < 0)
				y = 0;
			window.x = x;
			window.y = y;
		} else {
			// With nothing flying, drift back one unit per frame to the rest position x 0, y 35.
			if (window.x > 0)
				window.x = window.x - 1;
			if (window.y < 35)
				window.y = window.y + 1;

		}
	}

	/**
	 * moves all the objects
	 */
	private void processMotion() {

		for (BasicProjectile projectile : projectiles) {
			if (projectile.isOn() && projectile.isProjecting()) {
				projectile.moveObject();
			}
		}

		// move the enemies
		for (BasicTarget target : targets) {
			if (target.isOn()) {
				target.moveObject();
			}
		}

	}

	/**
	 * logic to respawn projectiles and targets
	 */
	private void processRespawn() {
		// create a new target if we are below the maximum and the spawn
		// timer has ticked
		long now = System.currentTimeMillis();
		// Targets wait the random gap since the last spawn; projectiles respawn no sooner than 500
		// ms after one died.
		long notNow = now - randomFewSeconds;
		long soon = now - 500;
		if (activeProjectiles < maxAllowedProjectiles && lastProjectileDied < soon) {
			activateProjectile();
		}

		if (activeTargets < calculateAllowedTargets() && lastTargetSpawn < notNow) {
			activateTarget();
		}

	}

	/**
	 * We allow creatures in levels up to some max allowed.
	 * 
	 * @return the number of creatures allowed.
	 */
	private int calculateAllowedTargets() {
		int maxForLevel = levelData.getMaxAllowedCreatures();

		// maxAllowedTarget grows by 0.03 every 500 ms tick, so one more target roughly every 17
		// seconds; e.g. after 100 ticks 1 + 3.0 gives 4, never above the level's cap.
		return maxAllowedTarget > maxForLevel ? maxForLevel : (int) (maxAllowedTarget);

	}

	/**
	 * simple method to display a message at the top of the screen
	 * 
	 * @param txt
	 *            - message to display
	 */
	public void showMessage(String txt) {
		MainActivity.uiHandler.setStringMessage(txt);

	}

	public void addMaxAllowedProjectiles(int increment) {
		int max = (maxAllowedProjectiles + increment);
		// Capped at 5, the same as the highest level's own allowance.
		if (max > 5)
			maxAllowedProjectiles = 5;
		else
			maxAllowedProjectiles = max;
		lastTimeGotExtraHammer = System.currentTimeMillis();
	}

	public void upgradeProjectileType(Class<? extends BasicProjectile> type, long projectileUpgradeTimeLimit) {
		this.projectileUpgradeTimeLimit = projectileUpgradeTimeLimit;
		lastUpgradeProjectileType = System.currentTimeMillis();
		projectileType = type;

	}

	private void processStopUpgrades() {

		// The upgrade ends once its time limit has passed since it was granted, returning to basic
		// projectiles.
		if (lastUpgradeProjectileType < System.currentTimeMillis() - projectileUpgradeTimeLimit) {
			projectileType = BasicProjectile.class;
		}

		// The extra-hammer bonus lasts 25 seconds; afterwards basic projectiles get the level
		// allowance back, and upgraded ones at most 2, or 1 when fewer than 3 are allowed.
		if (lastTimeGotExtraHammer < System.currentTimeMillis() - 25000) {
			if (projectileType.equals(BasicProjectile.class))
				maxAllowedProjectiles = levelData.getMaxAllowedProjectiles();
			else {
				if (maxAllowedProjectiles > 1
						&& levelData.getMaxAllowedProjectiles() >= 3)
					maxAllowedProjectiles = 2;
				else
					maxAllowedProjectiles = 1;
			}
		}
	}

	public void setProjectileTexture(Texture texture, Class<? extends BasicProjectile> projectileClass) {

		for (AbstractGameObject projectile : this.getProjectiles())

		{
			if (projectile.getClass().equals(projectileClass)) {
				projectile.setTextureTile(texture, 0);
				projectile.setWidth(texture.getTileWidth());
				projectile.setHeight(texture.getTileHeight());
			}

		}

	}

	void setTargetTexture(Class<? extends BasicTarget> targetClass, Texture texture) {

		for (BasicTarget target : targets) {
			if (target.getClass().equals(targetClass)) {
				target.setTextureTile(texture, 0);
				target.setWidth(texture.getTileWidth());
				target.setHeight(texture.getTileHeight());
			}
		}
	}

	@Override
	public void onTouchMove(float x, float y, MotionEvent event, int pointerCount, int pointerId) {
		if (!pause) {
		}
	}

	@Override
	public void onTouchDown(float x, float y, MotionEvent event, int pointerCount, int pointerId) {

		if (!pause) {
			projection.start(x, y);
		}
	}

	@Override
	public void onTouchUp(float x, float y, MotionEvent event, int pointerCount, int pointerId) {
		if (!pause) {
			BasicProjectile projectileReadyToLaunch = null;
			// find an active object that is ready to launch
			for (BasicProjectile projectile : projectiles) {
				// Takes the last projectile in the list that is on but not yet flying.
				if (!projectile.isProjecting() && projectile.isOn()) {
					projectileReadyToLaunch = projectile;
				}
			}
			// no object ready to launch
			if (projectileReadyToLaunch == null || projectileReadyToLaunch.isProjecting()) {
				showMessage("Wait for weapon to reload!");
				return;
			}

			projection.end(x, y);

			// work out the line it took to get there
			float[] velocityXY = projection.calcXYVelocity();
			float xv = velocityXY[0];
			float yv = velocityXY[1];

			// Flicks slower than 3.65 in x and not below -2 in y are ignored; the projectile stays
			// ready for the next flick.
			if (xv < 3.65 && yv > -2)
				return;
			else {
				ninja.animate(ninjaAnimationFrames, 60, 1, false);
			}
			// launch the projectile

			projectileReadyToLaunch.setConstantVelocityX(xv);
			projectileReadyToLaunch.setConstantVelocityY(yv);
			projectileReadyToLaunch.setProjecting(true);
			// Tracked so processWindow can follow this projectile.
			currentProjectile = projectileReadyToLaunch;

		}
	}

	private class TimedEvents extends Thread {

		@Override
		public void run() {
			Log.i("MyGame", "TimedEvents thread STARTED");
			// Each tick raises the target allowance, then respawns and expires upgrades, locked on
			// the scene like the game loop; the loop runs until onPause sets isPaused or onReady
			// starts a newer timer.
			while (!isPaused && timedEvents == this) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					Log.e("MyGame", "TimedEvents", e);
				}

				synchronized (GameScene.this) {
					maxAllowedTarget = maxAllowedTarget + 0.03;
					processRespawn();
					processStopUpgrades();
				}
			}
			Log.i("MyGame", "TimedEvents thread ENDED");
		}

	}

	@Override
	public void onPause() {
		isPaused = true;

		RokonMusic.stop();
		GameSounds.destroy();

	}

	@Override
	public void onReady() {
		isPaused = false;
		levelData.playMusic();
		GameSounds.init();
		// start timed events thread
		timedEvents = new TimedEvents();
		// Daemon, so the thread never keeps the process alive.
		timedEvents.setDaemon(true);
		timedEvents.start();
	}

	@Override
	public void onResume() {
		// Resuming starts a fresh timer thread, since the previous one ended on pause.
		onReady();
	}

	// ///////////////////////////////////////
	// GETTERS AND SETTERS //
	// ///////////////////////////////////////
	public int getActiveTargets() {
		return activeTargets;
	}

	public void setActiveTargets(int activeTargets) {
		// Counts never go below zero.
		this.activeTargets = activeTargets < 0 ? 0 : activeTargets;
	}

	public long getLastTargetSpawn() {
		return lastTargetSpawn;
	}

	public void setLastTargetSpawn(long lastSpawn) {
		lastTargetSpawn = lastSpawn;
	}

	public void setActiveProjectiles(int activeProjectiles) {
		this.activeProjectiles = activeProjectiles < 0 ? 0 : activeProjectiles;
	}

	public int getActiveProjectiles() {
		return activeProjectiles;
	}

	public void setLastProjectileDied(long lastProjectileDied) {
		this.lastProjectileDied = lastProjectileDied;
	}

	public long getLastProjectileDied() {
		return lastProjectileDied;
	}

	public List<BasicProjectile> getProjectiles() {
		return projectiles;
	}

	public List<BasicTarget> getTargets() {
		return targets;
	}
}
