/*
 * Runs a walker that stops partway across the screen and throws a sprite at the player. The walker
 * moves via the ToughWalker step until it reaches pointToStopAndThrow. It then throws the sprite
 * bang, which slides left and spins. Bang ends either when a flying projectile hits it or when it
 * reaches the left edge; either way bangDies() resets the throw cycle. After the first throw, each
 * new throw waits 220 ticks. Hitting the walker itself sends it walking again and removes any bang
 * in flight.
 */
package org.brivinex.ninjabeatle.gameobjects;

import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.Texture;

import java.util.Iterator;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;
import org.brivinex.ninjabeatle.Textures;

public class ObjectThrowingTarget extends ToughWalker{

    protected boolean goingForward;
    protected int waitBeforeThrow;
    protected float pointToStopAndThrow;
    /**
     * A single sprite is created once and reused across spawns and throws; it is hidden with alpha
     * 0 rather than discarded.
     */
    protected Sprite bang;
    protected boolean justStartedThrowing;
    /**
     * The field is per instance, so a subclass can swap in its own throwing animation.
     */
    protected int[] throwingAnimationFrames={5,6,7,8,9,8,7,6,5};

    protected boolean hasThrownFirstTime;


    public ObjectThrowingTarget(float x, float y, float width, float height, GameScene scene) {
        super(x, y, width, height, scene);

        
    }

    @Override
    public void init() {
        super.init();

        // The stop point is between the screen's middle and 99 to the right of it.
        pointToStopAndThrow = MainActivity.GAME_WIDTH / 2 + random.nextInt(100);
        
        goingForward=true;
        justStartedThrowing = false;
        hasThrownFirstTime = false;

        waitBeforeThrow = 0;

        if(bang == null)
            createThrowableObject();

        bang.setAlpha(0);

        // This runs after super.init(), so it replaces whatever life count the walker set.
        lives=2;
    }

    protected void createThrowableObject(){
        createThrowableObject(Textures.spit1);
    }

    protected void createThrowableObject(Texture spitTexture){
        bang = new Sprite(0f, 0f, spitTexture.getTileWidth(), spitTexture.getTileHeight());

        bang.setTexture(spitTexture);
    }

    @Override
    protected void goingForward() {
        // Once the walker reaches the stop point it switches to throwing mode, and
        // justStartedThrowing marks the first frame of that throw.
        if(x <= pointToStopAndThrow && goingForward){
            goingForward = false;
            justStartedThrowing = true;
        }

        if(goingForward){
            if (!animated) {
                this.animate();
            }

            super.goingForward();
        }
        else
        {
            // Ticks are counted from the last bangDies(), which zeroes this.
            this.waitBeforeThrow++;

            // The first throw happens at once. Later throws wait until 220 ticks after the
            // previous bang ended.
            if(!hasThrownFirstTime || waitBeforeThrow >= 220){

                // Setup runs once per throw: animation, placement at the thrower, showing the
                // sprite and adding it to scene layer 1.
                if(justStartedThrowing){

                    justStartedThrowing = false;

                    doThrowingAnimation();
        
                    //so that the object appears comes out of body
                    bang.setXY(x ,y );

                    bang.setAlpha(1);
                    bang.animate(0,3,100);

                    scene.add(1, bang);
                }

                //move the bang...
                bang.x -=2.5f;

                bang.rotate(-10);

                // Reaching x <= 0 counts as getting past the player.
                if(bang.x<=0){
                    bangGotPastPlayer();
                }

                //check the projectiles to see if any of them hit the bang
                Iterator<BasicProjectile> iter = scene.getProjectiles().iterator();
                while (iter.hasNext()) {


                    BasicProjectile proj = iter.next();

                    // Only projectiles in flight can knock the bang down.
                    if(!proj.isProjecting()) continue;

                        if(proj.intersects(bang))
                        {

                            bangDies();
                            hasThrownFirstTime = true;                            
                            // The projectile is told it collided so that it retires too; the (0,
                            // 0) point is not used by BasicProjectile.
                            proj.invokeCollisionBehavior(0, 0);

                            // At most one projectile is consumed per tick.
                            break;
                        }  
                }


            }
            else
            {
                // Between throws the walker stands still and its animation is stopped.
                if(animated)
                {
                    stopAnimating();                    
                }

            }

        }
    }

    @Override
    public void invokeCollisionBehavior(float x, float y) {
        // The hit is handled by ToughWalker first, then the walker goes back to walking and any
        // bang in flight is removed.
        super.invokeCollisionBehavior(x, y);
        goingForward = true;

        bangDies();
    }

    protected void bangGotPastPlayer(){
        bangDies();
        hasThrownFirstTime = true;
        // An escaped bang is penalised through gotPastPlayer, as if the walker itself had got
        // past.
        gotPastPlayer();
    }

    protected void bangDies(){
        waitBeforeThrow=0;
        // Setting justStartedThrowing makes the next throw run its setup again.
        justStartedThrowing = true;
        playDestroySounds();
        bang.setAlpha(0);
        bang.remove();
    }

    protected void doThrowingAnimation(){
        playExtraSound(0);
        animate(throwingAnimationFrames, 100,1, false);
    }

}
