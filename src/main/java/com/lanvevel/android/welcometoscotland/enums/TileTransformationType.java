package com.lanvevel.android.welcometoscotland.enums;

/**
 * Enum of types which determine the offset to apply to coordinates depending on whether their
 * x and y values are even or odd
 */
public enum TileTransformationType {
    // Values
    /**
     * Coordinates which have x and y even, so apply no offset
     */
    TOP_LEFT(0, 0),

    /**
     * Coordinates which have x odd, y even, so apply offset to the column
     */
    TOP_RIGHT(1, 0),

    /**
     * Coordinates which have x even, y odd, so apply offset to the row
     */
    BOTTOM_LEFT(0, 1),

    /**
     * Coordinates which have x and y odd, so apply offset to the column and row
     */
    BOTTOM_RIGHT(1, 1);

    /**
     * The index in the transformation array for the column offset
     */
    public static final int COLUMN_INDEX = 0;

    /**
     * The index in the transformation array for the row offset
     */
    public static final int ROW_INDEX = 1;

    /**
     * The column offset represented by this transformation type
     */
    private final int column;

    /**
     * The row offset represented by this transformation type
     */
    private final int row;

    TileTransformationType(int column, int row) {
        // column and row are each 0 or 1 and record whether getIndicesFromRawIndices adds the
        // offset on that axis.
        this.column = column;
        this.row = row;
    }

    /**
     * Get the type of transformation required depending on the x, y values provided
     *
     * @param x The x coordinate
     * @param y The y coordinate
     * @return The enum type this coordinate maps to
     */
    public static TileTransformationType getType(long x, long y) {
        // Only parity matters. For example, (5, 2) gives TOP_RIGHT and (4, 7) gives BOTTOM_LEFT.
        if (isEven(y)) {
            return isEven(x) ? TOP_LEFT : TOP_RIGHT;
        } else {
            return isEven(x) ? BOTTOM_LEFT : BOTTOM_RIGHT;
        }
    }

    /**
     * Determine if a number is even or odd
     *
     * @param number The number to check
     * @return True if it is even, else false
     */
    private static boolean isEven(long number) {
        // In Java, a negative odd number % 2 gives -1, which is still not 0, so negatives are
        // classified correctly: -3 is odd and -4 is even.
        return (number % 2) == 0;
    }

    /**
     * Create the indices (x, y) in this type from the raw indices given (which may be outside of
     * the tile bounds (this function does not check for this, it just applies the transformation
     * relevant to this type)
     *
     * @param rawIndices The raw indices (x, y) which will be transformed to this type (if required)
     *                   the raw indices can be any integer array of length 2
     * @param offset     The offset to add to the indices this type transforms
     * @return The transformed indices (x, y) with the offset for this type applied (if the type is
     * TOP_LEFT then the indices will remain the same (no offset)
     */
    public final int[] getIndicesFromRawIndices(int[] rawIndices, int offset) {
        int[] indices;
        // A null input returns the 0/1 flags themselves and ignores offset.
        if (rawIndices == null) {
            // We have no data so just return this type's own offsets
            indices = new int[]{column, row};
        } else {
            // rawIndices needs at least two elements, or this throws
            // ArrayIndexOutOfBoundsException; any extra elements are dropped. The result is a new
            // array, e.g. BOTTOM_RIGHT with {3, 5} and offset 2 gives {5, 7}, and TOP_RIGHT gives
            // {5, 5}.
            indices = new int[2];
            switch (this) {
                case TOP_LEFT:
                    indices[COLUMN_INDEX] = rawIndices[COLUMN_INDEX];
                    indices[ROW_INDEX] = rawIndices[ROW_INDEX];
                    break;
                case TOP_RIGHT:
                    // int addition wraps silently on overflow, and nothing checks bounds.
                    indices[COLUMN_INDEX] = rawIndices[COLUMN_INDEX] + offset;
                    indices[ROW_INDEX] = rawIndices[ROW_INDEX];
                    break;
                case BOTTOM_LEFT:
                    indices[COLUMN_INDEX] = rawIndices[COLUMN_INDEX];
                    indices[ROW_INDEX] = rawIndices[ROW_INDEX] + offset;
                    break;
                case BOTTOM_RIGHT:
                    indices[COLUMN_INDEX] = rawIndices[COLUMN_INDEX] + offset;
                    indices[ROW_INDEX] = rawIndices[ROW_INDEX] + offset;
                    break;
                // Unreachable with the four constants. This branch would hand back the caller's
                // own array rather than a new one.
                default:
                    // This should not happen (we just use the rawIndices provided if it does)
                    indices = rawIndices;
                    break;
            }
        }
        return indices;
    }
}
