/*
 * Stand-in for the Rokon engine's TextureAtlas: collects textures until complete(). No GL upload.
 */
package com.stickycoding.rokon;

import java.util.ArrayList;
import java.util.List;

public class TextureAtlas {

    private final List<Texture> textures = new ArrayList<Texture>();

    private boolean complete;

    public void insert(Texture texture) {
        if (complete) {
            throw new IllegalStateException("atlas already complete");
        }
        textures.add(texture);
    }

    public void complete() {
        complete = true;
    }
}
