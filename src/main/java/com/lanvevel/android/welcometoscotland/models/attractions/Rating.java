package com.lanvevel.android.welcometoscotland.models.attractions;

/** Holds the rating of an attraction including the icon to display and the raw rating itself.*/
public class Rating {

    public static final int EMPTY_RATING = 0;

    private static final double MAX_RATING = 5D;
    private static final double MIN_RATING = 1D;

    private final int iconRes;
    private final double rating;
    private final int labelRes;

    /**
     *
     * @param iconRes The icon to display.
     * @param rating The raw rating. On being created the rating is checked against the MIN_RATING
     *               and MAX_RATING constants and if outwith them the rating is set to {@value
     *               EMPTY_RATING}
     * @param labelRes A string to use as a label to qualify the rating.
     */
    public Rating(int iconRes, double rating, int labelRes){
        this.iconRes = iconRes;
        // Values above 5 or below 1 become 0, the EMPTY_RATING value: 0.5 and 5.5 both store 0,
        // and 3.5 is kept. NaN fails both comparisons and is kept.
        this.rating = (rating > MAX_RATING || rating < MIN_RATING) ? 0D : rating;
        this.labelRes = labelRes;
    }

    public int getIconRes(){
        return iconRes;
    }

    public double getRating(){
        return rating;
    }

    public int getLabelRes(){
        return labelRes;
    }
}
