/*
 * Stand-in for the Rokon engine's sound file: holds whether it is loaded.
 * No audio device.
 */
package com.stickycoding.rokon.audio;

public class SoundFile {

    private final String file;

    private boolean loaded;

    public SoundFile(String file) {
        this.file = file;
    }

    public void load() {
        loaded = true;
    }

    public void unload() {
        loaded = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Plays nothing: there is no audio device. */
    public void play() {
    }
}
