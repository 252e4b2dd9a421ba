/*
 * Stand-in for the Rokon engine's Texture: reads its PNG under the graphics path for its size and
 * splits it into columns x rows tiles. No GL upload.
 */
package com.stickycoding.rokon;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Texture {

    private final int width, height, columns, rows;

    public Texture(String file) {
        this(file, 1, 1);
    }

    public Texture(String file, int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            InputStream in = RokonActivity.activity.getAssets().open(RokonActivity.graphicsPath + file);
            try {
                BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Texture not found: " + file, e);
        }
        width = options.outWidth;
        height = options.outHeight;
    }

    public int getTileCount() {
        return columns * rows;
    }

    public float getTileWidth() {
        return width / (float) columns;
    }

    public float getTileHeight() {
        return height / (float) rows;
    }
}
