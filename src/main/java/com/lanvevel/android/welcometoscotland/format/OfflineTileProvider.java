package com.lanvevel.android.welcometoscotland.format;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;
import com.lanvevel.android.welcometoscotland.enums.TileTransformationType;
import com.lanvevel.android.welcometoscotland.models.TileCoordinates;
import com.lanvevel.android.welcometoscotland.models.TileTransformation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves the map tiles downloaded for offline use (see tasks/TileDownloader) while offline maps
 * are turned on. A tile that was not downloaded is cut from the nearest downloaded tile of a lower
 * zoom level that covers it, scaled up; with none, there is no tile.
 */
public final class OfflineTileProvider implements TileProvider {

    private static final int TILE_SIZE = 256;

    private final Context context;

    public OfflineTileProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Tile getTile(int x, int y, int zoom) {
        if (!new LocationProvider(context).useOfflineMaps()) {
            return NO_TILE;
        }
        TileCoordinates coordinates = new TileCoordinates();
        coordinates.setX(x);
        coordinates.setY(y);
        coordinates.setZ(zoom);
        byte[] data = read(coordinates);
        if (data != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            return new Tile(options.outWidth > 0 ? options.outWidth : TILE_SIZE,
                    options.outHeight > 0 ? options.outHeight : TILE_SIZE, data);
        }

        // Walk up the zoom levels to the first downloaded tile covering this one.
        List<TileTransformation> transformations = new ArrayList<>();
        TileCoordinates current = coordinates;
        while (current.getZ() > 0) {
            TileTransformation transformation = TileTransformation.moveZoomUp(current);
            transformations.add(transformation);
            current = transformation.getTransformed();
            data = read(current);
            if (data != null) {
                return cut(data, TileTransformation.generateIndicesFromTransformations(transformations),
                        transformations.size());
            }
        }
        return NO_TILE;
    }

    /**
     * Cuts the part at the given column and row indices out of a tile split into 2^levels parts
     * per side, and scales it to a full tile.
     */
    private Tile cut(byte[] data, int[] indices, int levels) {
        Bitmap source = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (source == null) {
            return NO_TILE;
        }
        int parts = 1 << levels;
        int partWidth = source.getWidth() / parts;
        int partHeight = source.getHeight() / parts;
        if (partWidth < 1 || partHeight < 1) {
            return NO_TILE;
        }
        Bitmap part = Bitmap.createBitmap(source, indices[TileTransformationType.COLUMN_INDEX] * partWidth, indices[TileTransformationType.ROW_INDEX] * partHeight, partWidth, partHeight);
        Bitmap scaled = Bitmap.createScaledBitmap(part, TILE_SIZE, TILE_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new Tile(TILE_SIZE, TILE_SIZE, out.toByteArray());
    }

    private byte[] read(TileCoordinates coordinates) {
        File file = context.getFileStreamPath(coordinates.buildFilename());
        if (file == null || !file.exists()) {
            return null;
        }
        InputStream input = null;
        try {
            input = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = input.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                // nothing more to do
            }
        }
    }
}
