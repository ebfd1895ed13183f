package com.lanvevel.android.welcometoscotland.models;

import java.util.Locale;

/**
 * The x, y and zoom (z) of one map tile, as listed in the offline tile lists.
 */
public class TileCoordinates {

    private long x;
    private long y;
    private long z;

    public long getX() {
        return x;
    }

    public void setX(long x) {
        this.x = x;
    }

    public long getY() {
        return y;
    }

    public void setY(long y) {
        this.y = y;
    }

    public long getZ() {
        return z;
    }

    public void setZ(long z) {
        this.z = z;
    }

    /**
     * The name the downloaded tile is stored under in the app's files, named like the API path
     * ("x-y-z.png").
     */
    public String buildFilename() {
        return String.format(Locale.UK, "%d-%d-%d.png", x, y, z);
    }
}
