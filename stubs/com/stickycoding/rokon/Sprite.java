/*
 * Stand-in for the Rokon engine's Sprite: keeps position, size, texture and tile, alpha, rotation,
 * fade and animation state; the scene's frame loop moves fades and animations on. No renderer.
 */
package com.stickycoding.rokon;

import android.os.SystemClock;

public class Sprite {

    public float x, y;

    protected float width, height;

    protected Texture texture;

    protected int tile;

    protected float alpha = 1, rotation;

    protected boolean animated;

    Scene scene;

    private boolean fading;

    private float fadeFrom, fadeTo;

    private long fadeStart, animationStart, frameTime;

    private int fadeTime, loops;

    private int[] frames;

    private boolean returnToStart;

    public Sprite(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setXY(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setTexture(Texture texture) {
        setTextureTile(texture, 0);
    }

    public void setTextureTile(Texture texture, int tile) {
        this.texture = texture;
        this.tile = tile;
    }

    public Texture getTexture() {
        return texture;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void rotate(float angle) {
        rotation += angle;
    }

    /** Moves alpha from its value now to the given one over time ms. */
    public void fade(float to, int time) {
        fadeFrom = alpha;
        fadeTo = to;
        fadeTime = time;
        fadeStart = SystemClock.uptimeMillis();
        fading = true;
    }

    public void stopFade() {
        fading = false;
    }

    /** Shows the frames in turn, each for frameTime ms, loops times (0: until stopped). */
    public void animate(int[] frames, long frameTime, int loops, boolean returnToStart) {
        this.frames = frames;
        this.frameTime = frameTime;
        this.loops = loops;
        this.returnToStart = returnToStart;
        animationStart = SystemClock.uptimeMillis();
        tile = frames[0];
        animated = true;
    }

    public void animate(int startTile, int endTile, long frameTime) {
        int[] frames = new int[endTile - startTile + 1];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = startTile + i;
        }
        animate(frames, frameTime, 0, false);
    }

    public void stopAnimating() {
        animated = false;
    }

    public boolean intersects(Sprite other) {
        return x < other.x + other.width && other.x < x + width && y < other.y + other.height
                && other.y < y + height;
    }

    public void remove() {
        Scene scene = this.scene;
        if (scene != null) {
            scene.remove(this);
        }
    }

    void onUpdate(long now) {
        if (fading) {
            float done = fadeTime <= 0 ? 1 : (now - fadeStart) / (float) fadeTime;
            fading = done < 1;
            alpha = fading ? fadeFrom + (fadeTo - fadeFrom) * done : fadeTo;
        }
        if (animated) {
            long step = (now - animationStart) / frameTime;
            if (loops > 0 && step >= (long) frames.length * loops) {
                animated = false;
                tile = returnToStart ? frames[0] : frames[frames.length - 1];
            } else {
                tile = frames[(int) (step % frames.length)];
            }
        }
    }
}
