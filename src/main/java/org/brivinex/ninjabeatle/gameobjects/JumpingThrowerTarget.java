/*
 * Runs a jumping target that throws objects. It uses JumpingTarget's hop cycle and, once it has
 * landed at least once, launches an idle BasicTargetThrownObject from the scene's target pool. The
 * first throw happens as soon as it can; each later throw needs more than 300 ticks since the
 * previous one. stopThrowing limits it to one throw per descent and is cleared when the next jump
 * starts. Hits take away lives, and only the last one scores and removes it.
 */
package org.brivinex.ninjabeatle.gameobjects;

import java.util.Iterator;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class JumpingThrowerTarget extends JumpingTarget {

    private boolean stopThrowing;
    /**
     * This separate counter hides JumpingTarget.wait, which is why init() resets both.
     */
    private int wait;
    private static final int[] animFrames={5,6,7,8,9,8,7,6,5,4};
    private boolean firstThrown;
    
    public JumpingThrowerTarget(float x, float y, float width, float height, GameScene scene) {
        super(x, y, width, height, scene);
        points = 50;
    }

    @Override
    public void init() {

        // The target takes 2 to 6 hits.
        lives = random.nextInt(5) + 2;

        minJumpvelocity = 5;
        // Jump speed becomes (-20, -5] before the -7 cap, so it never reaches the parent's top
        // speed of 21.
        maxJumpvelocityIncrease = 15;

        x = MainActivity.GAME_WIDTH + 35f;
        groundPoint = GameScene.GROUND_LEVEL + random.nextInt((int) (GameScene.GROUND_AREA - getHeight()));

        // The ground line is lifted 50 above the usual band.
        groundPoint -= 50;
        setY(groundPoint);

        generateInitialVelocity();

        wait = 0;
        super.wait = 0;
        hasLandedFirstTime = false;
        firstThrown = false;
    }

    @Override
    public void moveObject() {
        super.moveObject();

        // The animation is restarted whenever it stops, including after a one-shot throwing
        // animation ends.
        if (!animated) {

            this.animate();
            
        }
                

        // The counter ticks every frame, including grounded frames, so the 300-tick gap counts
        // time spent resting.
        wait++;

        // Throws happen only while falling or resting (vy >= 0). While grounded, vy stays
        // positive, so stopThrowing keeps a resting target from throwing again.
        if(!stopThrowing && constantVelocityY >= 0 && hasLandedFirstTime){

            if(firstThrown){

                if(wait > 300){
                    Iterator<BasicTarget> it = scene.getTargets().iterator();

                    while(it.hasNext()){
                        BasicTarget target = it.next();

                        // Only switched-off objects of exactly BasicTargetThrownObject are reused.
                        // If none are free, nothing is thrown and the counter keeps growing.
                        if(target.isOn() || !target.getClass().equals(BasicTargetThrownObject.class)){
                            continue;
                        }

                        playThrowingAnimation();

                        stopThrowing = true;

                        firstThrown = true;
                        
                        target.init();

                        target.x = x;
                        target.y = y;

                        // The thrown object starts where the thrower is and moves straight left at
                        // 2 per tick.
                        target.setConstantVelocityX(-2);
                        target.setConstantVelocityY(0);

                        target.setOn(true);
                        wait=0;
                       
                        break;
                    }        
                }

            }
            else
            {
                Iterator<BasicTarget> it = scene.getTargets().iterator();

                while(it.hasNext()){
                    BasicTarget target = it.next();

                    if(target.isOn() || !target.getClass().equals(BasicTargetThrownObject.class)){
                        continue;
                    }

                    playThrowingAnimation();

                    stopThrowing = true;
                    
                    firstThrown = true;

                    target.init();

                    target.x = x;
                    target.y = y;

                    target.setConstantVelocityX(-2);
                    target.setConstantVelocityY(0);

                    target.setOn(true);
                    wait=0;

                    break;
                }
            }

           
        }

        // A new jump re-arms throwing for the next descent.
        if(constantVelocityY < 0){
            stopThrowing = false;
        }

  
    }

    @Override
    public void invokeCollisionBehavior(float x, float y) {

        lives--;

       

        // The check is lives == 0, so the last hit passes to BasicTarget, which scores points,
        // plays sounds and switches the target off; earlier hits only play sounds.
        if (lives == 0) {
             super.invokeCollisionBehavior(x, y);
        }
        else
        {
            playDestroySounds();            
        }
    }

    /**
     * Plays throwing sound index 2 and the animFrames sequence once.
     */
    protected void playThrowingAnimation(){
        playExtraSound(2); //play throwing sound
        animate(animFrames, 60,1,false);
    }
}
