/*
 * Runs a small flying target that crosses above the ground band, speeding up slowly to the left
 * while swinging up and down. Horizontal movement, rotation and the past-the-player check all come
 * from BasicTarget.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class SmallBirdTarget extends BasicTarget {

    private boolean goingUp;

    public SmallBirdTarget(float x, float y, float width, float height, GameScene scene) {
        super(x, y, width, height, scene);
    }

    @Override
    public void init() {
        x = MainActivity.GAME_WIDTH + 35f;
        // Points are set here rather than in the constructor, so each spawn re-applies 20.
        points = 20;

        // The bird spawns above the ground line: its bottom starts at GROUND_LEVEL and is raised
        // by a random amount bounded by the space above the ground band minus its height.
        setY((GameScene.GROUND_LEVEL - getHeight()) - random.nextInt((int) (MainActivity.GAME_HEIGHT - GameScene.REMAINING_GROUND_LEVEL  -  getHeight())));

        // Leftward speed is between 0.5 and 3.
        constantVelocityX = (random.nextInt(3) + random.nextFloat()) * -1;

        if (constantVelocityX > -.5f) {
            constantVelocityX = -.5f;
        }
    }

    @Override
    public void moveObject() {
        super.moveObject();

        // Leftward speed grows by 0.005 every tick.
        constantVelocityX -= .005;

        // vy changes by 0.3 per tick between about -4 and 4. Starting from 0 and falling, it
        // reaches 4.2 after 14 ticks and turns around, which makes a smooth wave.
        if(goingUp){
            constantVelocityY -= .3;

            if(constantVelocityY < -4){
                goingUp = false;
            }
        }

        // When the first block flips goingUp this tick, this block also runs, so vy changes by 0
        // on that turning tick.
        if(!goingUp){
            constantVelocityY += .3;

            if(constantVelocityY > 4){
                goingUp = true;
            }
        }

        y+=constantVelocityY;
    }
}
