/*
 * Stand-in for the Rokon engine's Scene: layers of sprites, a background and a window, with the
 * hooks the activity calls. Layers are locked, as the game's timer thread and the frame loop both
 * change them. No renderer.
 */
package com.stickycoding.rokon;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class Scene {

    public Window window;

    private final List<List<Sprite>> layers = new ArrayList<List<Sprite>>();

    private Background background;

    public Scene(int layerCount, int layerObjectCount) {
        for (int i = 0; i < layerCount; i++) {
            layers.add(new ArrayList<Sprite>(layerObjectCount));
        }
    }

    /** Adds the sprite to the layer; a sprite is in one place at a time. */
    public void add(int layer, Sprite sprite) {
        synchronized (layers) {
            remove(sprite);
            layers.get(layer).add(sprite);
            sprite.scene = this;
        }
    }

    void remove(Sprite sprite) {
        synchronized (layers) {
            for (List<Sprite> layer : layers) {
                layer.remove(sprite);
            }
            sprite.scene = null;
        }
    }

    public Background getBackground() {
        return background;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    void update(long now) {
        synchronized (layers) {
            for (List<Sprite> layer : layers) {
                for (Sprite sprite : layer) {
                    sprite.onUpdate(now);
                }
            }
        }
    }

    public void onGameLoop() {
    }

    public void onTouchDown(float x, float y, MotionEvent event, int pointerCount, int pointerId) {
    }

    public void onTouchMove(float x, float y, MotionEvent event, int pointerCount, int pointerId) {
    }

    public void onTouchUp(float x, float y, MotionEvent event, int pointerCount, int pointerId) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onReady() {
    }
}
