/*
 * Handles the pill that switches throws to sprouting grenades. It inherits the drifting pill
 * movement and replaces the pickup effect entirely.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class SproutingGrenadePill extends HeavyHammerPill {

    public SproutingGrenadePill(float x, float y, float width, float height, GameScene scene) {
        super(x, y, width, height, scene);
    }

    @Override
    public void invokeCollisionBehavior(float x, float y) {
        // The parent's handler is not called, so no projectile texture is swapped; the pill awards
        // 3 points and upgrades the projectile type to SproutingGrenades with 60000 as the
        // duration.
        playDestroySounds();
        scene.showMessage("Crazy Sprouts For 15 Seconds!!");
        MainActivity.uiHandler.addScore(3);
        die();
        scene.upgradeProjectileType(SproutingGrenades.class, 60000); //for 60 seconds...
    }

}
