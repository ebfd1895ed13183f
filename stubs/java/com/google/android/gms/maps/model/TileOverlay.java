// Stand-in for Google Maps' com.google.android.gms.maps.model.TileOverlay (not served here): a tile
// overlay on the in-memory map; nothing is drawn.
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {
    private final List<TileOverlay> owner;
    private final TileProvider tileProvider;
    private final float zIndex;

    public TileOverlay(List<TileOverlay> owner, TileOverlayOptions options) {
        this.owner = owner;
        this.tileProvider = options.getTileProvider();
        this.zIndex = options.getZIndex();
        owner.add(this);
    }

    public float getZIndex() {
        return zIndex;
    }

    public void remove() {
        owner.remove(this);
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }
}
