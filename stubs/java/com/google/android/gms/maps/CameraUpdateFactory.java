// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdateFactory (not served here):
// the camera moves the app uses.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height, float density) {
                return new CameraPosition(latLng, current.zoom, current.tilt, current.bearing);
            }
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height, float density) {
                return new CameraPosition(latLng, zoom, current.tilt, current.bearing);
            }
        });
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height, float density) {
                return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
            }
        });
    }

    /**
     * Centres the bounds and takes the largest zoom at which they fit inside the map less the
     * padding on every side.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height, float density) {
                double[] sw = Projection.worldPoint(bounds.southwest, 0);
                double[] ne = Projection.worldPoint(bounds.northeast, 0);
                // The absolute span means bounds crossing the 180th meridian (southwest longitude
                // above northeast) are spanned the other way round the world, unlike the real
                // factory.
                double spanX = Math.abs(ne[0] - sw[0]);
                double spanY = Math.abs(sw[1] - ne[1]);
                double availableX = Math.max(1, width - 2 * padding);
                double availableY = Math.max(1, height - 2 * padding);
                double zoomX = spanX == 0 ? GoogleMap.MAX_ZOOM : log2(availableX / (spanX * density));
                double zoomY = spanY == 0 ? GoogleMap.MAX_ZOOM : log2(availableY / (spanY * density));
                float zoom = (float) Math.min(zoomX, zoomY);
                double[] centre = {(sw[0] + ne[0]) / 2.0D, (sw[1] + ne[1]) / 2.0D};
                // Keeps the current tilt and bearing, where the real update sets both to 0.
                return new CameraPosition(Projection.fromWorldPoint(centre, 0), zoom, current.tilt, current.bearing);
            }
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0D);
    }
}
