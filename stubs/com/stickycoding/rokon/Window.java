/*
 * Stand-in for the Rokon engine's Window: the part of the scene that the view shows. No renderer.
 */
package com.stickycoding.rokon;

public class Window {

    public float x, y, width, height;

    public Window(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
