/*
 * Supplies marker-cluster icons for the map: each icon is one of five background bitmaps chosen by
 * cluster size, with the size drawn on it as white centred text. The constructor turns the
 * drawables into bitmaps once and sets up the text paint; getClusterOptions reuses a cached
 * descriptor for that size or draws and caches a new one, and always returns the same
 * ClusterOptions instance with its icon replaced.
 */
package com.lanvevel.android.welcometoscotland.map.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.LruCache;

import com.androidmapsextensions.ClusterOptions;
import com.androidmapsextensions.ClusterOptionsProvider;
import com.androidmapsextensions.Marker;
import com.geoguides.scotland.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.List;

public final class ClusterIconFactory implements ClusterOptionsProvider {
    private static final int[] clusterIconIds = new int[] {
            R.drawable.wts_ic_map_cluster_1,
            R.drawable.wts_ic_map_cluster_2,
            R.drawable.wts_ic_map_cluster_3,
            R.drawable.wts_ic_map_cluster_4,
            R.drawable.wts_ic_map_cluster_5,
    };
    /**
     * Exclusive upper bounds, parallel to clusterIconIds: size 0 takes the first icon, 1 to 99 the
     * second, 100 to 999 the third, 1000 to 9999 the fourth, and larger sizes the fifth.
     */
    private static final int[] bucketLimits = new int[] {
            1, 100, 1000, 10000, Integer.MAX_VALUE
    };

    /**
     * Keyed by cluster size and bounded to 128 sizes, dropping the least recently used first.
     */
    private final LruCache<Integer, BitmapDescriptor> iconCache = new LruCache<>(128);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final ClusterOptions clusterOptions = new ClusterOptions().anchor(0.5f, 0.5f);
    private final Bitmap[] clusterIcons;

    public ClusterIconFactory(Context context) {
        clusterIcons = new Bitmap[clusterIconIds.length];
        for (int i = 0; i < clusterIconIds.length; ++i) {
            int iconSize = (int) context.getResources().getDimension(R.dimen.wts_cluster_size);
            Drawable drawable = ContextCompat.getDrawable(context, clusterIconIds[i]);
            Bitmap bitmap;
            // Bitmap drawables are used as they are; other drawables are rendered into a square of
            // the cluster size, or into a 1 by 1 bitmap when they report no intrinsic size.
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
            clusterIcons[i] = bitmap;
        }
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.wts_map_icon_text_size));
    }

    @Override
    public final ClusterOptions getClusterOptions(List<Marker> cluster) {
        int size = cluster.size();
        BitmapDescriptor icon = iconCache.get(size);
        if (icon == null) {
            int i = 0;
            // The first bucket whose limit exceeds the cluster size supplies the background
            for (Bitmap bitmap : clusterIcons) {
                if (size < bucketLimits[i++]) {
                    // Drawing goes onto a mutable copy so the shared background bitmap stays free
                    // of text for other sizes.
                    Bitmap iconBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    String text = String.valueOf(size);
                    textPaint.getTextBounds(text, 0, text.length(), textBounds);
                    float textX = iconBitmap.getWidth() / 2f;
                    // Centres the text vertically: textBounds.top is negative above the baseline,
                    // so with a 40 px icon and bounds from -10 to 0 the baseline lands at (40 -
                    // 10) / 2 + 10 = 25, and the text spans 15 to 25.
                    float textY = ((iconBitmap.getHeight() - textBounds.height()) / 2f) - textBounds.top;
                    Canvas iconCanvas = new Canvas(iconBitmap);
                    iconCanvas.drawText(text, textX, textY, textPaint);
                    icon = BitmapDescriptorFactory.fromBitmap(iconBitmap);
                    iconCache.put(size, icon);
                    clusterOptions.icon(icon);
                    return clusterOptions;
                }
            }
        }
        // On a cache hit the stored descriptor is reused without redrawing.
        clusterOptions.icon(icon);
        return clusterOptions;
    }
}
