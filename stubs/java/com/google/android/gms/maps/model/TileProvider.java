// Stand-in for Google Maps' com.google.android.gms.maps.model.TileProvider (not served here): the
// source of a tile overlay's images.
package com.google.android.gms.maps.model;

public interface TileProvider {
    /** Returned when there is no tile for the coordinates (nothing is drawn there). */
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
