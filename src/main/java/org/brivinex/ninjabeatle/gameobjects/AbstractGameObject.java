package org.brivinex.ninjabeatle.gameobjects;

import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.audio.SoundFile;

import java.util.Random;

import org.brivinex.ninjabeatle.GameScene;

/**
 * Base of every game object: a sprite that the scene moves while it is on, with its velocities,
 * its sounds and the levels it may be spawned in.
 */
public abstract class AbstractGameObject extends Sprite {

    protected static final Random random = new Random();

    protected final GameScene scene;
    protected float constantVelocityX;
    protected float constantVelocityY;
    protected float rotateSpeed;
    protected boolean on;
    protected int touched;
    protected long timeIGotTurnedOff;

    /** 1-based and inclusive, as LevelData reads them; the default range 0 to 0 is no level. */
    private int[] levelRange = { 0, 0 };
    private final int[] specificLevels = {};

    private SoundFile startSound;
    private SoundFile[] endSounds = {};
    private SoundFile[] destroySounds = {};
    private SoundFile[] extraSounds = {};

    public AbstractGameObject(float x, float y, float width, float height, GameScene scene) {
        super(x, y, width, height);
        this.scene = scene;
        // off, so not shown
        setAlpha(0);
    }

    public abstract void init();

    public abstract void moveObject();

    public abstract void invokeCollisionBehavior(float x, float y);

    protected abstract void invokeTouchedBehavior(float x, float y);

    protected void invokeModifier() {
    }

    /**
     * @return true when the two overlap; this object's collision behavior then runs with the
     *         other's position.
     */
    public boolean collision(AbstractGameObject other) {
        if (!intersects(other)) {
            return false;
        }
        invokeCollisionBehavior(other.x, other.y);
        return true;
    }

    public boolean isOn() {
        return on;
    }

    /**
     * Turns a target on or off. Only a real change touches the scene's target count, and turning
     * on is the target's spawn time. Locked on the scene, as the spawn timer and the frame loop
     * both call it.
     */
    public void setOn(boolean _on) {
        synchronized (scene) {
            if (on == _on) {
                return;
            }
            on = _on;
            if (_on) {
                scene.setActiveTargets(scene.getActiveTargets() + 1);
                scene.setLastTargetSpawn(System.currentTimeMillis());
                animate();
                stopFade();
                fade(1, 300);
            } else {
                scene.setActiveTargets(scene.getActiveTargets() - 1);
                timeIGotTurnedOff = System.currentTimeMillis();
                stopAnimating();
                stopFade();
                fade(0, 300);
            }
        }
    }

    /** Stops the object's own motion and spin. */
    public void stop() {
        constantVelocityX = 0;
        constantVelocityY = 0;
        rotateSpeed = 0;
    }

    /** Cycles through every tile of the object's texture. */
    public void animate() {
        animate(0, texture.getTileCount() - 1, 100);
    }

    public void setConstantVelocityX(float constantVelocityX) {
        this.constantVelocityX = constantVelocityX;
    }

    public void setConstantVelocityY(float constantVelocityY) {
        this.constantVelocityY = constantVelocityY;
    }

    public int[] getLevelRange() {
        return levelRange;
    }

    public int[] getSpecificLevels() {
        return specificLevels;
    }

    /** The levels, 1-based, the object may be spawned in: first to last. */
    public void setLevels(int first, int last) {
        levelRange = new int[] { first, last };
    }

    public void setStartSound(SoundFile startSound) {
        this.startSound = startSound;
    }

    public void setEndSounds(SoundFile... endSounds) {
        this.endSounds = endSounds;
    }

    public void setDestroySounds(SoundFile... destroySounds) {
        this.destroySounds = destroySounds;
    }

    /** Each kind gives its own meaning to the indexes, e.g. jump, land and throw. */
    public void setExtraSounds(SoundFile... extraSounds) {
        this.extraSounds = extraSounds;
    }

    protected void playStartSound() {
        if (startSound != null) {
            startSound.play();
        }
    }

    protected void playEndSounds() {
        for (SoundFile sound : endSounds) {
            sound.play();
        }
    }

    protected void playDestroySounds() {
        for (SoundFile sound : destroySounds) {
            sound.play();
        }
    }

    protected void playExtraSound(int index) {
        if (index < extraSounds.length) {
            extraSounds[index].play();
        }
    }
}
