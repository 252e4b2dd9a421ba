package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

/**
 * A drifting pickup; hitting it adds one allowed projectile and passing it costs no life.
 */
public  class ExtraWeaponPill extends BasicTarget {

    public ExtraWeaponPill(float x, float y, float width, float height, GameScene scene) {
        super(x, y, width, height, scene);
    }

    @Override
    public void init() {

        // dont let it show from the beginning
        x = MainActivity.GAME_WIDTH + 35f;

        // nextInt(1) is always 0, so the leftward speed lies in [0.5, 1).
        constantVelocityX = (random.nextInt(1) + random.nextFloat()) * -1;
        if (constantVelocityX > -.5f) {
            constantVelocityX = -.5f;
        }

        rotateSpeed = constantVelocityX * 1.75f;

        // Vertical drift lies in (-0.5, 0.5].
        constantVelocityY = (random.nextFloat() - .5f) * -1;

        // Starts above GROUND_LEVEL; the nextInt bound must be positive.
        setY(GameScene.GROUND_LEVEL - random.nextInt((int)(MainActivity.GAME_HEIGHT - GameScene.REMAINING_GROUND_LEVEL)));
    }

    @Override
    public void moveObject() {
        super.moveObject();

        // Runs after super.moveObject(), so the leftward speed grows by .02 from the next frame
        // on.
        constantVelocityX -= .02;
        y+=constantVelocityY;
    }

    @Override
    protected void gotPastPlayer() {
     // the pills are not like targets so no lives should be lost just
     // because they got past the player
    }

    @Override
    public void invokeCollisionBehavior(float x, float y) {
        die();
        scene.addMaxAllowedProjectiles(1);        
        scene.showMessage("Extra Ammo For 25 Seconds!!");
        MainActivity.uiHandler.addScore(1);
        playDestroySounds();
    }

    @Override
    public void animate() {
        // dont animate...
    }

}
