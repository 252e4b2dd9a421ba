package org.brivinex.ninjabeatle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.time.Duration;

import org.brivinex.ninjabeatle.gameobjects.BasicProjectile;
import org.brivinex.ninjabeatle.gameobjects.BasicTarget;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Launches MainActivity as Robolectric starts it, on a 480x320 display. The activity is paused
 * after each test, which ends the spawn timer; it is never destroyed (onDestroy exits the JVM).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public abstract class GameTest {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected GameScene scene;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        scene = (GameScene) activity.getScene();
    }

    @After
    public void pause() {
        controller.pause();
    }

    /** Runs the main looper: posted UI messages, and frames for the given time. */
    protected void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected String text(int viewId) {
        idle(0);
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    protected String message() {
        return text(101);
    }

    /** Waits, in real time as the spawn timer runs, for a weapon ready at the ninja. */
    protected BasicProjectile readyWeapon() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            for (BasicProjectile projectile : scene.getProjectiles()) {
                if (projectile.isOn() && !projectile.isProjecting()) {
                    return projectile;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no weapon became ready");
    }

    /** An idle target of exactly this class, turned on by the game's own init and setOn. */
    protected <T extends BasicTarget> T spawn(Class<T> type) {
        for (BasicTarget target : scene.getTargets()) {
            if (target.getClass().equals(type) && !target.isOn()) {
                target.init();
                target.setOn(true);
                return type.cast(target);
            }
        }
        throw new AssertionError("no idle " + type.getSimpleName());
    }

    /** A touch down, held for the given time, and up, on the game view. */
    protected void flick(float x1, float y1, float x2, float y2, long ms) {
        android.view.View gameView = activity.getInterface().getChildAt(0);
        long down = SystemClock.uptimeMillis();
        gameView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
        idle(ms);
        gameView.dispatchTouchEvent(
                MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** Flicks the ready weapon towards the upper right. */
    protected BasicProjectile launchWeapon() throws InterruptedException {
        BasicProjectile weapon = readyWeapon();
        flick(100, 250, 220, 170, 100);
        return weapon;
    }
}
