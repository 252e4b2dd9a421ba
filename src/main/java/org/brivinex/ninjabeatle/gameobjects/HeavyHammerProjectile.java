package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;

/**
 * The power shot: a hit does not end it, so one throw can hit several creatures.
 */
public class HeavyHammerProjectile extends BasicProjectile {

    public HeavyHammerProjectile(float x, float y, float width, float height, GameScene scene) {
        super(x, y, width, height, scene);
    }

    @Override
    public void invokeCollisionBehavior(float x, float y) {
        playDestroySounds();
    }
}
