/*
 * Runs a target that hops leftward along a random ground line. Each jump gets fresh random
 * velocities from generateInitialVelocity(). The target falls under strong gravity, sits on the
 * ground for a random number of ticks, and then jumps again. Subclasses tune the jump through
 * minJumpvelocity and maxJumpvelocityIncrease, and use hasLandedFirstTime to know the target has
 * touched down once.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class JumpingTarget extends BasicTarget {

    /**
     * This is the y the target rests on between jumps; init() fixes it per spawn.
     */
    protected float groundPoint;
    protected int wait;
    protected boolean hasLandedFirstTime;
    protected float minJumpvelocity;
    protected int maxJumpvelocityIncrease;

    public JumpingTarget(float x, float y, float width, float height, GameScene scene) {
        super(x, y, width, height, scene);
        points = 15;
    }

    @Override
    public void init() {

        minJumpvelocity = 1;
        maxJumpvelocityIncrease = 20;

        x = MainActivity.GAME_WIDTH + 35f;
        // The target starts standing on its ground line, so its first move is a landing pause and
        // then a jump.
        groundPoint = GameScene.GROUND_LEVEL + random.nextInt((int) (GameScene.GROUND_AREA - getHeight()));

        setY(groundPoint);

        generateInitialVelocity();        
        hasLandedFirstTime = false;
        wait = 0;
    }

    protected void generateInitialVelocity() {
        // Horizontal speed is drawn from (-4, 0] and capped at -0.5, giving a leftward speed
        // between 0.5 and 4.
        constantVelocityX = (random.nextInt(4) + random.nextFloat()) * -1;
        if (constantVelocityX > -.5f) {
            constantVelocityX = -.5f;
        }

        // With the defaults of 1 and 20, the jump speed comes out in (-21, -1] and is then capped
        // at -7. A jump at -7 climbs 5.8 + 4.6 + 3.4 + 2.2 + 1.0 = 17 units before falling.
        constantVelocityY = (minJumpvelocity + random.nextInt(maxJumpvelocityIncrease) + random.nextFloat()) * -1;
        if (constantVelocityY > -7) {
            constantVelocityY = -7;
        }

    }

    @Override
    public void moveObject() {
  
        // The target counts as landed only while moving down at or below its ground line, so the
        // launch tick itself is not caught.
        if (y >= groundPoint && constantVelocityY > 0) //if its landed on the ground
        {
            // wait is 0 only on the first tick of each landing, so the landing sound plays once
            // per touchdown.
            if(wait == 0){
                playExtraSound(1);
                hasLandedFirstTime = true;
            }

            wait++;

            //wait a random amount of loops, but never less than 20
            int waitTime = random.nextInt(100);            
            if(waitTime < 20){
                waitTime = 20;
            }

            if(wait < waitTime) //if not ready to do another jump yet
            {   
                // While grounded the target neither moves nor checks endX.
                return;
            }
            else
            {
                wait = 0;
                generateInitialVelocity();
                playExtraSound(0);    //play jump sound
            }
        }

        // Fast leftward speeds ease back toward -0.8.
        if (constantVelocityX < -.8) {
            constantVelocityX += .035;
        }

        // Gravity is 1.2 per tick, far stronger than a projectile's 0.080, which makes the hops
        // short and sharp.
        constantVelocityY += 1.2;

        x += constantVelocityX;
        y += constantVelocityY;

        if (x <= endX) //if got past the player
        {
            gotPastPlayer();

            die();
        }
    }

}
