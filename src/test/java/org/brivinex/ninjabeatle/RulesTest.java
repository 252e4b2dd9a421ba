/*
 * Checks game rules on the live scene set up by GameTest. It covers which creatures each level
 * allows, how switching targets and weapons on and off changes the scene's active counts, and how
 * hammers, super grenades, grenades and sprouting grenades behave when they hit. Two helpers work
 * on the scene's projectile pool: fly takes an idle projectile of an exact class and launches it
 * from a point, and fragmentsAt counts flying basic or hammer projectiles, which is how the tests
 * see a grenade's fragments.
 */
package org.brivinex.ninjabeatle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.brivinex.ninjabeatle.gameobjects.BasicProjectile;
import org.brivinex.ninjabeatle.gameobjects.BasicTarget;
import org.brivinex.ninjabeatle.gameobjects.BasicTargetThrownObject;
import org.brivinex.ninjabeatle.gameobjects.GrenadeProjectile;
import org.brivinex.ninjabeatle.gameobjects.HeavyHammerProjectile;
import org.brivinex.ninjabeatle.gameobjects.SproutingGrenades;
import org.brivinex.ninjabeatle.gameobjects.SuperGrenadeProjectile;
import org.junit.Test;

public class RulesTest extends GameTest {

    @Test
    public void everyLevelAllowsEnoughTargetsAndNoneThrowsObjectsIn() {
        for (int level = 0; level < 10; level++) {
            scene.levelData.level = level;
            int allowed = 0;
            for (BasicTarget target : scene.getTargets()) {
                if (scene.levelData.isTargetAllowedInLevel(target)) {
                    allowed++;
                    // Uses instanceof, so a subclass of the thrown-object target in any level's
                    // allowed set also fails.
                    assertFalse(target instanceof BasicTargetThrownObject);
                }
            }
            // Levels are indexed from 0, so the failure message counts from 1: index 0 reports as
            // "level 1".
            assertTrue("level " + (level + 1), allowed >= scene.levelData.getMaxAllowedCreatures());
        }
    }

    @Test
    public void onlyRealOnOffChangesCountAndTurningOnIsTheSpawnTime() throws InterruptedException {
        // The assertions below compare only against the baseline read next, never against an
        // absolute count.
        scene.maxAllowedTarget = -100;
        int targets = scene.getActiveTargets();
        BasicTarget target = spawn(BasicTarget.class);
        target.setOn(true);
        assertEquals(targets + 1, scene.getActiveTargets());
        // setOn(true) must stamp the last spawn time, so it lies less than a second before now.
        assertTrue(System.currentTimeMillis() - scene.getLastTargetSpawn() < 1000);
        target.setOn(false);
        // The second off must not count again: the total returns to the baseline, not one below
        // it.
        target.setOn(false);
        assertEquals(targets, scene.getActiveTargets());

        BasicProjectile weapon = readyWeapon();
        int weapons = scene.getActiveProjectiles();
        weapon.setOn(true);
        // Switching on a readied weapon leaves the count unchanged, so the test treats it as
        // already counted.
        assertEquals(weapons, scene.getActiveProjectiles());
        weapon.setOn(false);
        weapon.setOn(false);
        assertEquals(weapons - 1, scene.getActiveProjectiles());
    }

    @Test
    public void powerShotsAndSuperGrenadesGoOnThroughCreatures() {
        // The hammer shares its spot with two creatures and the super grenade with one; all three
        // must fall in one short idle while both weapons keep projecting.
        BasicProjectile hammer = fly(HeavyHammerProjectile.class, 200, 150);
        BasicProjectile superGrenade = fly(SuperGrenadeProjectile.class, 300, 150);
        BasicTarget first = spawn(BasicTarget.class);
        first.setXY(200, 150);
        BasicTarget second = spawn(BasicTarget.class);
        second.setXY(200, 150);
        BasicTarget third = spawn(BasicTarget.class);
        third.setXY(300, 150);
        idle(16);
        assertFalse(first.isOn() || second.isOn() || third.isOn());
        assertTrue(hammer.isProjecting() && superGrenade.isProjecting());
        assertEquals("Score: 15", text(321));
    }

    @Test
    public void grenadesBurstIntoEightIdleBasicWeaponsInsideTheFieldOnly() {
        BasicProjectile flying = fly(BasicProjectile.class, 20, 20);
        BasicProjectile grenade = fly(GrenadeProjectile.class, -10, 150);
        // At x = -10 the grenade is outside the field, so no fragments may appear where it was.
        grenade.invokeCollisionBehavior(0, 0);
        assertEquals(0, fragmentsAt(-10, 150));

        grenade = fly(GrenadeProjectile.class, 200, 150);
        grenade.invokeCollisionBehavior(0, 0);
        assertFalse(grenade.isOn());
        assertEquals(8, fragmentsAt(200, 150));
        // The bystander at (20, 20) is away from (200, 150), so fragmentsAt skips it; it must also
        // be left unmoved (x still 20, delta 0).
        assertEquals(20, flying.x, 0);
    }

    @Test
    public void aHitSproutingGrenadeFallsThenSproutsSevenWeapons() throws InterruptedException {
        BasicProjectile sprout = fly(SproutingGrenades.class, 200, 100);
        BasicTarget creature = spawn(BasicTarget.class);
        creature.setXY(200, 100);
        idle(16);
        assertFalse(creature.isOn());
        assertTrue(sprout.isProjecting());
        idle(1000);
        // After a second of falling the sprout itself is off; the sleep then waits for the
        // sprouted weapons.
        assertFalse(sprout.isOn());
        Thread.sleep(1600);
        // The weapons have moved by now, so NaN counts them wherever they are.
        assertEquals(7, fragmentsAt(Float.NaN, Float.NaN));
    }

    /** An idle projectile of exactly this class, launched from (x, y) with no speed. */
    private BasicProjectile fly(Class<? extends BasicProjectile> type, float x, float y) {
        for (BasicProjectile projectile : scene.getProjectiles()) {
            // Uses equals, not instanceof, so asking for BasicProjectile never returns a grenade
            // subclass.
            if (projectile.getClass().equals(type) && !projectile.isOn()) {
                // init comes first so it cannot overwrite the position and flags set after it.
                projectile.init();
                projectile.setXY(x, y);
                projectile.setOn(true);
                projectile.setProjecting(true);
                return projectile;
            }
        }
        // An empty pool fails the calling test rather than returning null.
        throw new AssertionError("no idle " + type.getSimpleName());
    }

    /** Basic and power weapons flying from (x, y); NaN matches any. */
    private int fragmentsAt(float x, float y) {
        int count = 0;
        for (BasicProjectile projectile : scene.getProjectiles()) {
            Class<?> type = projectile.getClass();
            // Exact classes again, so grenades themselves are never counted as fragments.
            if ((type.equals(BasicProjectile.class) || type.equals(HeavyHammerProjectile.class))
                    && projectile.isProjecting() && (Float.isNaN(x) || projectile.x == x && projectile.y == y)) {
                count++;
            }
        }
        return count;
    }
}
