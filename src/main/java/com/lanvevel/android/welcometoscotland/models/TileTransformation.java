package com.lanvevel.android.welcometoscotland.models;

import com.lanvevel.android.welcometoscotland.enums.TileTransformationType;

import java.util.List;

/**
 * This is the model of a transformation performed on a tile.
 */
public final class TileTransformation {

    // coordinates of the shifted tile
    private final TileCoordinates transformed;

    // the type of the transformation (see TileTransformationType for more details)
    private final TileTransformationType type;

    private TileTransformation(TileCoordinates transformed, TileTransformationType type) {
        this.transformed = transformed;
        this.type = type;
    }

    public final TileCoordinates getTransformed() {
        return transformed;
    }

    public final TileTransformationType getType() {
        return type;
    }

    /**
     * Moves one zoom level up. Example: x=5, y=3, z=10 becomes x=2, y=1, z=9.
     */
    public static TileTransformation moveZoomUp(TileCoordinates sourceCoordinates) {
        long zoomLevelUp = -1;
        TileCoordinates transformedTile = modifyZoomLevel(
                sourceCoordinates,
                zoomLevelUp);

        // The type comes from the source tile's x and y, not from the transformed tile.
        TileTransformationType typeOfTransformation = TileTransformationType
                .getType(sourceCoordinates.getX(), sourceCoordinates.getY());

        return new TileTransformation(
                transformedTile,
                typeOfTransformation);

    }

    /**
     * Returns null for an empty list.
     */
    public static int[] generateIndicesFromTransformations(List<TileTransformation> transformations) {
        int[] indices = null;
        int indexToAdd = 0;
        int exp = 1;
        for (TileTransformation transformation : transformations) {
            // The first call receives null indices and offset 0. Later offsets are 2, 4, 8 and so
            // on, one power of two per step.
            indices = transformation.getType().getIndicesFromRawIndices(indices, indexToAdd);
            indexToAdd = (int) Math.pow(2.0, exp);
            exp++;
        }
        return indices;
    }

    /**
     * Transforms source tile into the tile of different zoom level
     *
     * @param source source tile to be transformed
     * @param zoom   change to apply to the zoom level
     * @return a tile of the new zoom level covering the original one
     */
    private static TileCoordinates modifyZoomLevel(TileCoordinates source, long zoom) {
        long z = source.getZ();
        long x = source.getX();
        long y = source.getY();
        // Scale factor 2^zoom; zoom -1 gives 0.5.
        double scaleFactor = Math.pow(2, zoom);
        // The cast truncates toward zero, so odd coordinates round down when zooming up.
        long newX = (long) (x * scaleFactor);
        long newY = (long) (y * scaleFactor);
        TileCoordinates transformed = new TileCoordinates();
        transformed.setZ(z + zoom);
        transformed.setX(newX);
        transformed.setY(newY);
        return transformed;
    }
}
