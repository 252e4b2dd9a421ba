/*
 * Stand-in for the Rokon engine's RokonMusic: holds the track that plays. No audio device.
 */
package com.stickycoding.rokon.audio;

public class RokonMusic {

    private static String file;

    public static synchronized void play(String file, boolean loop) {
        RokonMusic.file = file;
    }

    public static synchronized void stop() {
        file = null;
    }

    /** @return the track playing, or null */
    public static synchronized String getPlaying() {
        return file;
    }
}
