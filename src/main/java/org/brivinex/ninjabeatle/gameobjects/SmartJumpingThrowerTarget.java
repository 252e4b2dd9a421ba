/*
 * Runs a jumping thrower that paces back and forth instead of only heading left. It keeps its
 * direction between jumps and reverses it near either side of the screen when it picks the next
 * jump. It is worth 85 points and takes 4 or 5 hits.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class SmartJumpingThrowerTarget extends JumpingThrowerTarget {

    private boolean goingLeft;

    public SmartJumpingThrowerTarget(float x, float y, float width, float height, GameScene scene) {
        super(x, y, width, height, scene);

        points = 85;
        // init() later sets lives to 4 or 5.
        lives = 15;
    }

    @Override
    public void init() {
        // goingLeft must be set before super.init(), because that call runs
        // generateInitialVelocity(), which reads it.
        goingLeft = true;
        super.init();
        // This replaces the 2 to 6 lives set by the parent's init().
        lives = random.nextInt(2) + 4;
    }

    @Override
    protected void generateInitialVelocity() {

        super.generateInitialVelocity();

        // Direction is chosen only at jump time. Below x 150 the target turns right, past
        // GAME_WIDTH - 75 it turns left, and in between it keeps its previous heading.
        if (x < 150) {
            goingLeft = false;
        }

        if (x > MainActivity.GAME_WIDTH - 75) {
            goingLeft = true;
        }

        if (!goingLeft) {
            // The parent always produces a leftward speed, so flipping its sign makes the target
            // move right.
            constantVelocityX *= -1;
        }
    }
}
