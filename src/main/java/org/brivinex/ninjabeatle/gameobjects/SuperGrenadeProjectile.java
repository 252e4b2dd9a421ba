package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;

/**
 * A grenade with the power shot's force: a hit does not end it, so it goes through creatures and
 * bursts into fragments only when it lands.
 */
public class SuperGrenadeProjectile extends GrenadeProjectile {

    public SuperGrenadeProjectile(float x, float y, float width, float height, GameScene scene) {
        super(x, y, width, height, scene);
    }

    @Override
    public void invokeCollisionBehavior(float x, float y) {
        playDestroySounds();
    }
}
