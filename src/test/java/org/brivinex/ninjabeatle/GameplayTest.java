/*
 * Robolectric tests of the game rules through the running scene: flicking and reloading, scoring
 * and the saved high score, lives and game over, level thresholds, weapon pills, throwers,
 * walkers, the spawn timer, message timeouts and pause. They mix two clocks: idle() advances
 * frames in looper time, while Thread.sleep and readyWeapon wait in real time for the spawn timer,
 * so timings are asserted as ranges. spawn() turns on an idle pooled target of the exact class.
 */
package org.brivinex.ninjabeatle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.stickycoding.rokon.audio.RokonMusic;

import java.util.Arrays;
import java.util.List;

import org.brivinex.ninjabeatle.gameobjects.BasicProjectile;
import org.brivinex.ninjabeatle.gameobjects.BasicTarget;
import org.brivinex.ninjabeatle.gameobjects.BasicTargetThrownObject;
import org.brivinex.ninjabeatle.gameobjects.ExtraWeaponPill;
import org.brivinex.ninjabeatle.gameobjects.GrenadePill;
import org.brivinex.ninjabeatle.gameobjects.GrenadeProjectile;
import org.brivinex.ninjabeatle.gameobjects.HeavyHammerPill;
import org.brivinex.ninjabeatle.gameobjects.HeavyHammerProjectile;
import org.brivinex.ninjabeatle.gameobjects.JumpingThrowerTarget;
import org.brivinex.ninjabeatle.gameobjects.ObjectThrowingTarget;
import org.brivinex.ninjabeatle.gameobjects.SproutingGrenadePill;
import org.brivinex.ninjabeatle.gameobjects.SproutingGrenades;
import org.brivinex.ninjabeatle.gameobjects.SuperGrenadePill;
import org.brivinex.ninjabeatle.gameobjects.SuperGrenadeProjectile;
import org.brivinex.ninjabeatle.gameobjects.ToughWalker;
import org.junit.Test;

public class GameplayTest extends GameTest {

    @Test
    public void aQuickFlickLaunchesTheReadyWeaponAndASlowOneDoesNot() throws InterruptedException {
        BasicProjectile weapon = readyWeapon();
        // A 1000 ms hold over 50 by -20 units gives Projection about 50 * 6 / 1000 = 0.3 units per
        // frame across, too slow to launch, so the weapon stays ready.
        flick(100, 250, 150, 230, 1000);
        assertTrue(weapon.isOn());
        assertFalse(weapon.isProjecting());

        // A move of 120 by -80 units in 100 ms gives 7.2 and -4.8 units per frame, up and to the
        // right, which launches the weapon.
        flick(100, 250, 220, 170, 100);
        assertTrue(weapon.isProjecting());
        idle(1000);
        assertTrue(weapon.isProjecting());
        assertTrue(scene.window.x > 0);

        flick(100, 250, 220, 170, 100);
        assertEquals("Wait for weapon to reload!", message());

        // This is real time, since the next weapon is readied while the spawn timer runs; it must
        // take at least 500 ms from this point.
        long beforeLanding = System.currentTimeMillis();
        idle(3000);
        assertFalse(weapon.isOn());
        readyWeapon();
        assertTrue(System.currentTimeMillis() - beforeLanding >= 500);
    }

    @Test
    public void aWeaponHittingACreatureScoresAndSavesTheHighScore() throws InterruptedException {
        BasicProjectile weapon = launchWeapon();
        BasicTarget creature = spawn(BasicTarget.class);
        // Placing the creature on the flying weapon makes the next 16 ms frame find the hit: both
        // end, 5 points are scored, and the high score is shown and saved.
        creature.setXY(weapon.x, weapon.y);
        idle(16);
        assertFalse(creature.isOn());
        assertFalse(weapon.isProjecting());
        assertEquals("Score: 5", text(321));
        assertEquals("High Score: 5", text(123));
        assertEquals("First Kill!", message());
        assertEquals(5, activity.getPreferences(0).getLong("highscore", 0));

        ToughWalker walker = spawn(ToughWalker.class);
        walker.setXY(weapon.x, weapon.y);
        // collision runs only the walker's behavior, not the weapon's, so the same weapon can hit
        // three times. Lives go from 3 to 2 to 1 with the walker still on and no score; the third
        // hit reaches 0 and scores 5.
        assertTrue(walker.collision(weapon));
        assertTrue(walker.collision(weapon));
        assertTrue(walker.isOn());
        assertEquals("Score: 5", text(321));
        walker.collision(weapon);
        assertFalse(walker.isOn());
        assertEquals("High Score: 10", text(123));
        // saved at most once per 5 s
        assertEquals(5, activity.getPreferences(0).getLong("highscore", 0));
    }

    @Test
    public void creaturesGettingPastCostLivesUntilGameOver() {
        // Setting x to -50 puts a creature past the ninja, so the next frame takes a life and
        // shows the ouch message.
        spawn(BasicTarget.class).x = -50;
        idle(16);
        assertEquals("Lives: 11", text(100));
        assertEquals("Ouch!!!", message());

        ExtraWeaponPill pill = spawn(ExtraWeaponPill.class);
        pill.x = -50;
        idle(16);
        assertFalse(pill.isOn());
        assertEquals("Lives: 11", text(100));

        // addLives(-10) leaves 1 life, so the next creature through ends the game; the score of
        // 250 goes back to 0, and lives and level are reset as well.
        MainActivity.uiHandler.addScore(250);
        MainActivity.uiHandler.addLives(-10);
        spawn(BasicTarget.class).x = -50;
        idle(16);
        assertEquals("GAME OVER", message());
        assertEquals("Score: 0", text(321));
        assertEquals("Lives: 5", text(100));
        assertEquals("Level: 1", text(102));
    }

    @Test
    public void passingThresholdsMovesUpLevelsUntilTheGameIsFinished() {
        // 199 stays in level 1, and the next point reaches 200, which clears the creature on
        // screen and brings level 2's background, its music and the hammer2 texture for the power
        // pill.
        MainActivity.uiHandler.addScore(199);
        assertEquals("Level: 1", text(102));
        BasicTarget creature = spawn(BasicTarget.class);
        MainActivity.uiHandler.addScore(1);
        assertFalse(creature.isOn());
        assertEquals("Level 2", message());
        assertEquals("Level: 2", text(102));
        assertSame(scene.levelData.backgrounds[1], scene.getBackground());
        assertEquals("audio/l2.mp3", RokonMusic.getPlaying());
        assertSame(Textures.hammer2, spawn(HeavyHammerPill.class).getTexture());

        long score = 200;
        // Each step adds just the gap to the next threshold, so the score lands exactly on each
        // one; the last, 12000, reaches level 10.
        for (long threshold : new long[] { 600, 1200, 2100, 3200, 4100, 5500, 7000, 9000, 12000 }) {
            MainActivity.uiHandler.addScore(threshold - score);
            score = threshold;
        }
        assertEquals("Level: 10", text(102));
        assertEquals(LevelData.donateMessage, message());
        assertEquals(0, scene.levelData.getMaxAllowedCreatures());
        scene.showMessage("Ouch!!!");
        assertEquals(LevelData.donateMessage, message());

        // Losing all 12 lives ends the game from level 10 as well, going back to level 1 with 5
        // creatures allowed.
        MainActivity.uiHandler.addLives(-12);
        assertEquals("Level: 1", text(102));
        assertEquals(5, scene.levelData.getMaxAllowedCreatures());
    }

    @Test
    public void pillsSwitchOrAddWeaponsUntilTheUpgradeRunsOut() throws InterruptedException {
        MainActivity.uiHandler.addScore(1);
        readyWeapon();
        // Calling the pill's collision behavior directly takes it as if a weapon had hit it.
        spawn(ExtraWeaponPill.class).invokeCollisionBehavior(0, 0);
        assertEquals("Extra Ammo For 25 Seconds!!", message());
        Thread.sleep(1100);
        int on = 0;
        for (BasicProjectile projectile : scene.getProjectiles()) {
            on += projectile.isOn() ? 1 : 0;
        }
        assertEquals(2, on);

        assertEquals(HeavyHammerProjectile.class, weaponAfter(HeavyHammerPill.class, "Power Shot For 25 Seconds!!"));
        assertEquals(GrenadeProjectile.class, weaponAfter(GrenadePill.class, "Grenades For 15 Seconds!!"));
        assertEquals(SuperGrenadeProjectile.class,
                weaponAfter(SuperGrenadePill.class, "Super Grenades For 15 Seconds!!"));
        assertEquals(SproutingGrenades.class, weaponAfter(SproutingGrenadePill.class, "Crazy Sprouts For 15 Seconds!!"));

        // After a short GrenadeProjectile upgrade and a clear, the weapon readied next is the
        // basic one again.
        scene.upgradeProjectileType(GrenadeProjectile.class, 200);
        scene.levelData.clearObjects();
        assertEquals(BasicProjectile.class, readyWeapon().getClass());
    }

    private Class<?> weaponAfter(Class<? extends BasicTarget> pill, String message) throws InterruptedException {
        spawn(pill).invokeCollisionBehavior(0, 0);
        assertEquals(message, message());
        scene.levelData.clearObjects();
        return readyWeapon().getClass();
    }

    @Test
    public void throwersThrowAndWhatTheyThrowCostsLives() {
        ObjectThrowingTarget spitter = spawn(ObjectThrowingTarget.class);
        // Placed at x 241, the thrower stops there; over the next 2 s it stays put and one life is
        // lost.
        spitter.x = 241;
        idle(100);
        float stoppedAt = spitter.x;
        idle(2000);
        assertEquals(stoppedAt, spitter.x, 0);
        assertEquals("Lives: 11", text(100));

        spawn(JumpingThrowerTarget.class);
        idle(2000);
        BasicTarget thrown = null;
        for (BasicTarget target : scene.getTargets()) {
            if (target instanceof BasicTargetThrownObject && target.isOn()) {
                thrown = target;
            }
        }
        // If no jumping thrower has thrown within 2 s, thrown is null and this line fails the
        // test; moving the thrown object past the ninja costs a second life.
        thrown.x = -50;
        idle(16);
        assertEquals("Lives: 10", text(100));
    }

    @Test
    public void toughWalkersWalkAlongTheGround() {
        ToughWalker walker = spawn(ToughWalker.class);
        float y = walker.y;
        float x = walker.x;
        idle(500);
        assertEquals(y, walker.y, 0);
        assertTrue(walker.x < x);
        assertTrue(walker.y >= GameScene.GROUND_LEVEL);
    }

    @Test
    public void theTimerSpawnsOnlyCreaturesOfTheLevelUpToItsLimit() throws InterruptedException {
        // Raising the scene's cap to 100 means the 1 to 5 creatures found after 4 s reflect the
        // level's own limit, and only level-one kinds may appear.
        scene.maxAllowedTarget = 100;
        Thread.sleep(4000);
        List<Class<?>> levelOne = Arrays.<Class<?>>asList(BasicTarget.class, ExtraWeaponPill.class, HeavyHammerPill.class);
        int on = 0;
        for (BasicTarget target : scene.getTargets()) {
            if (target.isOn()) {
                on++;
                assertTrue(target.getClass().getSimpleName(), levelOne.contains(target.getClass()));
            }
        }
        assertTrue(on >= 1 && on <= 5);
    }

    @Test
    public void messagesClearThemselvesAfterThreeToFiveSeconds() throws InterruptedException {
        scene.showMessage("Hello");
        assertEquals("Hello", message());
        long shown = System.currentTimeMillis();
        // Polls every 100 ms for up to 7 s, then accepts a clear that came between 3 and 6 s of
        // real time.
        while (!message().isEmpty() && System.currentTimeMillis() - shown < 7000) {
            Thread.sleep(100);
        }
        long after = System.currentTimeMillis() - shown;
        assertTrue(after + " ms", after >= 3000 && after <= 6000);
    }

    @Test
    public void pauseStopsMusicSoundsAndTimerAndResumeStartsThem() throws InterruptedException {
        // Pausing stops the music and unloads the sounds. With the objects cleared, no weapon
        // comes on during 1.2 s more, so the timer is stopped; resuming brings back all three.
        controller.pause();
        assertNull(RokonMusic.getPlaying());
        assertFalse(GameSounds.levelUp.isLoaded());
        Thread.sleep(600);
        scene.levelData.clearObjects();
        Thread.sleep(1200);
        for (BasicProjectile projectile : scene.getProjectiles()) {
            assertFalse(projectile.isOn());
        }

        controller.resume();
        assertEquals("audio/l1.mp3", RokonMusic.getPlaying());
        assertTrue(GameSounds.levelUp.isLoaded());
        readyWeapon();
    }
}
