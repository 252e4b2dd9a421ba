package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class BasicTarget extends AbstractGameObject {

    /**
     * This is the x at which a target counts as past the player; BasicProjectile also uses it as
     * its left bound.
     */
    protected static final float endX = -50;
    protected long points = 5;

    protected int lives;

    public BasicTarget(float x, float y, float width, float height, GameScene scene) {
        super(x, y, width, height, scene);
    }

    @Override
    public void init() {

        //random vertical position based on ground area...
        setY(GameScene.GROUND_LEVEL + random.nextInt((int) (GameScene.GROUND_AREA - getHeight())));

        // The speed is drawn from (-2, 0] and then capped at -0.5, so every target moves left at
        // between 0.5 and 2 per tick.
        constantVelocityX = (random.nextInt(2) + random.nextFloat()) * -1;
        if (constantVelocityX > -.5f) {
            constantVelocityX = -.5f;
        }

        // Spin follows speed, so a target at -2 rotates -3.5 per tick.
        rotateSpeed = constantVelocityX * 1.75f;

        // The target spawns 35 past the right edge, so it slides into view.
        x = MainActivity.GAME_WIDTH + 35f;
    }

    @Override
    public void moveObject() {

        if (x <= endX) //if got past the player
        {
            // Reaching endX costs one life and plays the end sounds before the target is switched
            // off; subclasses can override gotPastPlayer to drop the penalty.
            gotPastPlayer();

            die();
        }

        x += constantVelocityX;
        rotate(rotateSpeed);
    }

    protected void gotPastPlayer() {
        MainActivity.uiHandler.addLives(-1);
        playEndSounds();
    }

    @Override
    protected void invokeTouchedBehavior(float x, float y) {
    }

    @Override
    public void invokeCollisionBehavior(float x, float y) {
        playDestroySounds();
        // The score awarded is the points field, which subclasses raise.
        MainActivity.uiHandler.addScore(points);
        die();

    }

    protected void die() {
        setOn(false);
    }
}
