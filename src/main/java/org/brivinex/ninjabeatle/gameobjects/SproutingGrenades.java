/*
 * A grenade that, once it hits something, plays its destroy sounds and drops under gravity until
 * near the bottom, then dies. Dying fades it out and, unless it is past either side or above the
 * top, re-arms up to seven of the scene's idle projectiles at the bottom centre. A daemon thread
 * then switches them on in turn.
 */
package org.brivinex.ninjabeatle.gameobjects;

import android.util.Log;

import java.util.ArrayList;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class SproutingGrenades extends SuperGrenadeProjectile {

	/**
	 * Set by a collision and cleared by init, so a reused grenade starts in normal flight.
	 */
	boolean isFalling;

	public SproutingGrenades(float x, float y, float width, float height, GameScene scene) {
		super(x, y, width, height, scene);
	}

	@Override
	public void init() {
		super.init();
		isFalling = false;
	}

	@Override
	public void moveObject() {
		if (!isFalling)
			super.moveObject();
		else {
			// Any upward speed is dropped so the fall starts from rest, then gains 0.2 per frame.
			if (constantVelocityY < 0)
				constantVelocityY = 0.0f;
			constantVelocityY += 0.2f;
			y += constantVelocityY;
			if (y > MainActivity.GAME_HEIGHT - 30)
				die();
		}
	}

	@Override
	public void invokeCollisionBehavior(float x,
			float y) {
		playDestroySounds();
		isFalling = true;
	}

	@Override
	protected void die() {
		setProjecting(false);
		fade(0, 500);
		setOn(false);
		// The fade and switch-off above still apply when this returns early.
		if (this.x > MainActivity.GAME_WIDTH || this.y < 0 || this.x < 0) {
			return;
		}
		int i = 1;
		float xInc = 0f;
		FireDelay d = new FireDelay();
		// launch up to 7 projectiles from the bottom, spread alternately right and left of the centre
		for (BasicProjectile b : scene.getProjectiles()) {
			if (isNotAllowedToActivate(b))
				continue;
			b.init();
			b.setX(MainActivity.GAME_WIDTH / 2.0f + i * xInc);
			b.setY(MainActivity.GAME_HEIGHT - 30);
			b.setConstantVelocityX(0.0f);
			b.setConstantVelocityY(-7f);
			b.rotate(4.5f);
			d.list.add(b);
			if (d.list.size() == 7)
				break;
			// Positions trace as centre, centre-50, centre+50, centre-50 and so on, since xInc
			// stays 50 after the first launch.
			if (i == 1)
				xInc += 50;
			i *= -1;
		}
		// As a daemon, the thread does not keep the process alive on exit.
		d.setDaemon(true);
		d.start();
	}
	/**
	 * Turns the prepared projectiles on 200 ms apart, off the caller's thread, locked on the scene
	 * like its game loop and spawn timer.
	 */
	protected class FireDelay extends Thread {
		ArrayList<BasicProjectile> list = new ArrayList<BasicProjectile>();
		@Override
		public void run() {
			for (BasicProjectile b : list) {
				try {
					synchronized (scene) {
						b.setOn(true);
						b.setProjecting(true);
					}
					// Sleeping outside the lock leaves the scene free during each wait.
					Thread.sleep(200);
				} catch (InterruptedException e) {
					Log.e("MyGame", "FireDelay", e);
				}
			}
		}
	}
}
