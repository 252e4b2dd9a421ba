/*
 * Runs a thrown projectile. It starts at a fixed launch spot near the bottom-left and flies under
 * gravity, while its horizontal speed eases toward 0.8. It is retired when it leaves the screen,
 * when it strikes the ground band at a depth tied to its speed, or when it collides with
 * something. Every retirement goes through die(), which clears the projecting flag and calls
 * setOn(false). setOn keeps the scene's active-projectile count and last-death time in step with
 * each real on/off change. setProjecting(true) is the launch step and must be called after the
 * velocities are set, because it derives the spin from them.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class BasicProjectile extends AbstractGameObject{

    protected boolean projecting = false;
    static public final int LeftMargin = 20;

    public BasicProjectile(float x, float y, float width, float height, GameScene scene) {
        super(x, y, width, height, scene);
    }

    public void init(){
        projecting = false;
        x = LeftMargin;
        // The launch height is GAME_HEIGHT + 35 - 45, which is 10 above GAME_HEIGHT.
        y = MainActivity.GAME_HEIGHT + 35f - 45f;
        rotateSpeed = 0;
    }

    @Override
    public void moveObject(){
        
        // Horizontal speed drops by 0.035 per tick toward 0.8 in either direction, so a throw at
        // 3.0 slows to about 0.8 after roughly 63 ticks.
        if(constantVelocityX > .8){
            constantVelocityX -= .035;
        }
        if(constantVelocityX < -.8){
            constantVelocityX += .035;
        }

        // Gravity adds 0.080 to the downward speed every tick.
        constantVelocityY += .080;
        
        x += constantVelocityX;
        y += constantVelocityY;

        rotate(rotateSpeed);

        // The left bound reuses BasicTarget.endX (-50), so projectiles and targets leave the field
        // at the same place.
        if ( x > MainActivity.GAME_WIDTH + 35f + 50f || x < BasicTarget.endX || y < -85f) {
            die();
        }
        else
        {    
            // The landing depth below GROUND_LEVEL grows with speed. A horizontal speed of 2.92
            // gives half of GROUND_AREA, and the vertical term reaches the full GROUND_AREA at a
            // falling speed of about 10.95.
            float hitGroundPoint = (GameScene.GROUND_AREA * constantVelocityX / 5.84f);
            
            if(hitGroundPoint < 0){
                hitGroundPoint *= -1; //make positive
            }

            float adjustIfYishigherThanX = (GameScene.GROUND_AREA * constantVelocityY / 10.950001f);
            
            //incase Y is greater than X...
            if(hitGroundPoint < adjustIfYishigherThanX)
            {
                hitGroundPoint = adjustIfYishigherThanX;
            }

            // The projectile only lands while falling faster than 0.5, so one rising through the
            // ground band is not stopped.
            if ((y > GameScene.WORLD_HEIGHT - (height / 3f) ||  y > GameScene.GROUND_LEVEL + hitGroundPoint) && constantVelocityY > .50) {
                playEndSounds();
                die();
            }
       }
    }

    @Override
    public void invokeCollisionBehavior(float x, float y) {
        playDestroySounds();
        die();
    }

    protected void die(){
        setProjecting(false);
        invokeModifier();
        fade(0, 500);
        setOn(false);
    }

    @Override
    protected void invokeModifier() {        
    }

    @Override
    protected void invokeTouchedBehavior(float x, float y) {    
    }

    public void setProjecting(boolean is) {
        projecting = is;

        if(is){
            // Spin comes from the launch velocities: for example, vx 6 and vy -6 give 6 per tick.
            rotateSpeed = (constantVelocityX - constantVelocityY) / 2f;
            this.setAlpha(1);
            playStartSound();            
        }
    }

    public boolean isProjecting() {
        return projecting;
    }

    @Override
    public void setOn(boolean _on) {
        // Acting only on a real change stops the active-projectile count from drifting when die()
        // runs on an object that is already off.
        if(on != _on){
             on = _on;
             if(_on){
                 scene.setActiveProjectiles(scene.getActiveProjectiles() + 1);
                 animate();
                 stopFade();     //stop the fade...
                 fade(1, 300);   //then fade in.
             }
             else
             {
                 // Clearing projecting here as well covers projectiles that are switched off
                 // directly rather than through die().
                 projecting = false;
                 scene.setActiveProjectiles(scene.getActiveProjectiles() - 1);
                 long died = System.currentTimeMillis();
                 scene.setLastProjectileDied(died);
                 timeIGotTurnedOff = died;
                 stop();
                 stopAnimating();
                 stopFade();    //stop the fade...
                 fade(0, 300);  //then fade out
             }
         }
    }
}
