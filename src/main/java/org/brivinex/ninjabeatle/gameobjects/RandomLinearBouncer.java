/*
 * Runs an object that bounces around the screen in straight lines with a constant spin. Its
 * velocities flip at each edge. Up to five hits or touches push it away from the point of impact;
 * the sixth switches it off.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class RandomLinearBouncer extends AbstractGameObject {

    public RandomLinearBouncer(float x, float y, float width, float height, GameScene scene) {
        super(x, y, width, height, scene);
    }

    @Override
    public void init() {
        // Both speeds start in [0, 3), so the object always begins moving right and down, or stays
        // still on an axis that draws 0.
        constantVelocityX = random.nextInt(3) + random.nextFloat();
        constantVelocityY = random.nextInt(3) + random.nextFloat();

        rotateSpeed = random.nextInt(4) + random.nextFloat();

        touched = 0;
    }

    @Override
    public void moveObject() {
        // The velocity flips only when the object is moving outward, so one that has overshot an
        // edge reverses once instead of jittering every tick.
        if (x >= MainActivity.GAME_WIDTH && constantVelocityX > 0
                || x <= 0 && constantVelocityX < 0 ) {
            
            constantVelocityX *= -1;
        }

        if (y >= MainActivity.GAME_HEIGHT && constantVelocityY > 0
                                         || y <= 0 &&  constantVelocityY < 0 ) {
            
            constantVelocityY *= -1;
        }

        x += constantVelocityX;
        y += constantVelocityY;


        rotate(rotateSpeed);
    }

    @Override
    public void invokeCollisionBehavior(float x, float y) {
        // touched is reset in init(). Hits 1 to 5 steer the object and the sixth retires it.
        if (touched < 5) {
            touched++;

            invokeModifier();

            float midX = getX() + (getWidth() / 2);
            float midY = getY() + (getHeight() / 2);

            // The push points away from the hit: with x = 100 and width 40, the middle is 120, so
            // a hit at 110 adds 1.5 to vx. A hit exactly on the middle leaves that axis unchanged.
            if (x < midX) {
                constantVelocityX += 1.5;
            }
            if (x > midX) {
                constantVelocityX -= 1.5;
            }

            if (y < midY) {
                constantVelocityY += 1.5;
            }
            if (y > midY) {
                constantVelocityY -= 1.5;
            }
        } else {
            fade(0,1000);
            setOn(false);
        }


    }

    @Override
    protected void invokeTouchedBehavior(float x, float y) {
        // Touches are handled exactly like collisions.
        invokeCollisionBehavior(x,y);
    }

}
