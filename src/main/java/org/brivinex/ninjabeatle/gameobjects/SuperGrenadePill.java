/*
 * A pickup that, when hit, plays its sounds, shows a message, adds 3 to the score, removes itself
 * and has the scene switch to super grenade projectiles.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class SuperGrenadePill extends HeavyHammerPill {

	public SuperGrenadePill(float x, float y, float width, float height, GameScene scene) {
		super(x, y, width, height, scene);
	}

	@Override
	public void invokeCollisionBehavior(float x,
			float y) {
		playDestroySounds();
		scene.showMessage("Super Grenades For 15 Seconds!!");
		MainActivity.uiHandler.addScore(3);
		die();
		scene.upgradeProjectileType(SuperGrenadeProjectile.class, 60000);
	}

}
