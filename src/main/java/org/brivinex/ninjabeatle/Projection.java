package org.brivinex.ninjabeatle;

import android.os.SystemClock;

/**
 * A flick: where the touch went down and came up, and how long that took.
 */
public class Projection {

	/**
	 * The flick's speed in units per ms times 6: a third of the finger's speed per 16 ms frame, so
	 * an ordinary flick gives the 4 to 8 units per frame the weapons fly at.
	 */
	private static final float SPEED_SCALE = 6f;
	/** A flick counts as taking at least this long, so a quick tap gives no huge speed. */
	private static final long MIN_DURATION = 50;

	private float startX, startY, endX, endY;
	private long startTime, endTime;

	public void start(float x, float y) {
		startX = x;
		startY = y;
		startTime = SystemClock.uptimeMillis();
	}

	public void end(float x, float y) {
		endX = x;
		endY = y;
		endTime = SystemClock.uptimeMillis();
	}

	/**
	 * @return {xv, yv} in units per frame; y grows downward, so an upward flick gives a negative yv.
	 */
	public float[] calcXYVelocity() {
		float duration = Math.max(endTime - startTime, MIN_DURATION);
		return new float[] { (endX - startX) * SPEED_SCALE / duration, (endY - startY) * SPEED_SCALE / duration };
	}
}
