package com.lanvevel.android.welcometoscotland.models;

import java.util.Locale;

/**
 * The x, y and zoom (z) of one map tile, as listed in the region tile lists; also names the file a
 * downloaded tile is stored under.
 */
public final class TileCoordinates {

    private long x;
    private long y;
    private long z;

    public TileCoordinates() {
    }

    public TileCoordinates(long x, long y, long z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final long getX() {
        return x;
    }

    public final void setX(long x) {
        this.x = x;
    }

    public final long getY() {
        return y;
    }

    public final void setY(long y) {
        this.y = y;
    }

    public final long getZ() {
        return z;
    }

    public final void setZ(long z) {
        this.z = z;
    }

    /**
     * The name of the file in the app's files directory that holds this tile, e.g. x=5, y=3, z=10
     * gives map_tile_10_5_3.png.
     */
    public final String buildFilename() {
        return String.format(Locale.UK, "map_tile_%d_%d_%d.png", z, x, y);
    }
}
