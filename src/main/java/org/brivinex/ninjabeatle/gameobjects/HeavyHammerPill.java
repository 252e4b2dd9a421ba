/*
 * Handles the pill that grants heavy-hammer shots. It reuses ExtraWeaponPill's drifting movement
 * and replaces the pickup with a projectile upgrade worth 2 points.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class HeavyHammerPill extends ExtraWeaponPill {

    public HeavyHammerPill(float x, float y, float width, float height, GameScene scene) {
        super(x, y, width, height, scene);               
    }

    @Override
    public void invokeCollisionBehavior(float x, float y) {        
        playDestroySounds();
        scene.showMessage("Power Shot For 25 Seconds!!");
        MainActivity.uiHandler.addScore(2);
        die();
        scene.upgradeProjectileType(HeavyHammerProjectile.class, 60000); //for 60 seconds...

        // This pill's own texture becomes the look of HeavyHammerProjectile, so the shots match
        // the pill that was picked up.
        scene.setProjectileTexture(this.texture, HeavyHammerProjectile.class);
    }
    
}
