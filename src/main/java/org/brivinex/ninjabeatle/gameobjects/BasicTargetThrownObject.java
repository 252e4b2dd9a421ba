package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;

/**
 * What the jumping throwers throw: it flies as the thrower sets it and costs a life when it gets
 * past. No level spawns it.
 */
public class BasicTargetThrownObject extends BasicTarget {

    public BasicTargetThrownObject(float x, float y, float width, float height, GameScene scene) {
        super(x, y, width, height, scene);
    }
}
