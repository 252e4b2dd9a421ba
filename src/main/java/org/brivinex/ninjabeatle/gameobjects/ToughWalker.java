package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;

/**
 * Walks in along the ground and takes several hits; only the last one scores and removes it.
 */
public class ToughWalker extends BasicTarget {

    public ToughWalker(float x, float y, float width, float height, GameScene scene) {
        super(x, y, width, height, scene);
    }

    @Override
    public void init() {
        super.init();
        lives = 3;
    }

    @Override
    public void moveObject() {
        if (x <= endX) //if got past the player
        {
            gotPastPlayer();

            die();
        }

        goingForward();
    }

    /**
     * One step along the ground; walkers do not spin.
     */
    protected void goingForward() {
        x += constantVelocityX;
    }

    @Override
    public void invokeCollisionBehavior(float x, float y) {
        lives--;

        // Destroyed only when lives reaches exactly zero; other hits only play a sound.
        if (lives == 0) {
            super.invokeCollisionBehavior(x, y);
        } else {
            playDestroySounds();
        }
    }
}
