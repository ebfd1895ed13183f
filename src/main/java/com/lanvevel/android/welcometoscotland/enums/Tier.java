package com.lanvevel.android.welcometoscotland.enums;

import com.geoguides.scotland.R;

/**
 * Enum for storing Tier values. A Tier controls the presence and type of image for a detail
 */
public enum Tier {
    // Parameters
    /**
     * Images allowed, no highlighting
     */
    NONE(-1, true, true, false, -1, true),

    /**
     * No image to be displayed, no highlighting
     */
    FREE(32, false, false, false, -1, false),

    /**
     * Single static image.
     * No highlighting, click-through, slideshow
     */
    BASIC(64, true, false, false, -1, true),

    /**
     * Image slideshow.
     * Click-through, slideshow and highlighting
     */
    PREMIUM(128, true, true, true, R.string.wts_premium, true);

    /**
     * An integer defining the value of this tier
     */
    private final int value;

    /**
     * Whether an image may be displayed on a detail page
     */
    private final boolean imageAllowed;

    /**
     * Boolean describing whether multiple images are allowed
     */
    private final boolean multipleImagesAllowed;

    /**
     * Whether this type uses highlighting and the highlight overlay
     */
    private final boolean useHighlighting;

    /**
     * A string resource id, or NO_BANNER. Only PREMIUM has a banner.
     */
    private final int bannerTitle;
    /**
     * Only FREE sets this false.
     */
    private final boolean showText;

    /**
     * The same -1 that NONE, FREE and BASIC pass as bannerTitle. Compare against it before
     * treating getBannerTitle as a resource id.
     */
    public static final int NO_BANNER = -1;

    /**
     * The arguments are positional booleans. NONE and PREMIUM both allow multiple images and
     * differ in highlighting and banner, and NONE's value -1 sits outside the 32, 64, 128
     * sequence.
     */
    Tier(int value, boolean imageAllowed, boolean multipleImagesAllowed, boolean useHighlighting, int bannerTitle, boolean showText) {
        this.value = value;
        this.imageAllowed = imageAllowed;
        this.multipleImagesAllowed = multipleImagesAllowed;
        this.useHighlighting = useHighlighting;
        this.bannerTitle = bannerTitle;
        this.showText = showText;
    }

    // Accessors
    public final int getValue() {
        return value;
    }

    public final boolean isImageAllowed() {
        return imageAllowed;
    }

    public final boolean isMultipleImagesAllowed() {
        return multipleImagesAllowed;
    }

    public final boolean isUseHighlighting() {
        return useHighlighting;
    }

    public final int getBannerTitle() {
        return bannerTitle;
    }

    public final boolean isShowText() {
        return showText;
    }
}
