// Stand-in for Google Maps' com.google.android.gms.maps.Projection (not served here): converts
// between points on the map and screen pixels with the Web Mercator projection the map uses
// (a 256 dp square world at zoom 0, doubling with each zoom level), the camera target at the
// centre of the map view.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private static final double TILE_SIZE = 256.0D;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public Point toScreenLocation(LatLng location) {
        double scale = scale();
        double[] target = worldPoint(camera.target, 0);
        double[] point = worldPoint(location, 0);
        return new Point((int) Math.round((point[0] - target[0]) * scale + width / 2.0D),
                (int) Math.round((point[1] - target[1]) * scale + height / 2.0D));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = scale();
        double[] target = worldPoint(camera.target, 0);
        return fromWorldPoint(new double[]{target[0] + (point.x - width / 2.0D) / scale,
                target[1] + (point.y - height / 2.0D) / scale}, 0);
    }

    private double scale() {
        return Math.pow(2.0D, camera.zoom) * density;
    }

    /** The point in world pixels (0..256 * 2^zoom) of a location at a zoom level. */
    static double[] worldPoint(LatLng location, double zoom) {
        double size = TILE_SIZE * Math.pow(2.0D, zoom);
        double sinLat = Math.sin(Math.toRadians(Math.max(-85.05112878D, Math.min(85.05112878D, location.latitude))));
        double x = (location.longitude + 180.0D) / 360.0D * size;
        double y = (0.5D - Math.log((1.0D + sinLat) / (1.0D - sinLat)) / (4.0D * Math.PI)) * size;
        return new double[]{x, y};
    }

    static LatLng fromWorldPoint(double[] point, double zoom) {
        double size = TILE_SIZE * Math.pow(2.0D, zoom);
        double longitude = point[0] / size * 360.0D - 180.0D;
        double n = Math.PI - 2.0D * Math.PI * point[1] / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }
}
