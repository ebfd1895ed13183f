/*
 * Maps each weather condition code to an icon drawable, a header drawable and a
 * content-description string resource. A code is two digits plus a d or n suffix for day or night.
 * getEnum resolves an incoming code to its constant with a case-insensitive linear scan, falling
 * back to UNRECOGNISED when nothing matches. toString returns the code again, and since every code
 * is distinct, getEnum(t.toString()) gives back t for each constant.
 */
package com.lanvevel.android.welcometoscotland.enums;

import com.geoguides.scotland.R;

/**
 * Enum type of weather types for storing the current weather related data
 */
public enum WeatherType {
    // Values
    CLEAR_DAY("01d", R.drawable.wts_icon_sunny, R.drawable.wts_header_sunny, R.string.wts_cd_weather_clear),
    /**
     * Day and night variants always share a content description, and several codes share
     * drawables, e.g. SHOWER_RAIN_DAY and SHOWER_RAIN_NIGHT use the same icon and header.
     */
    CLEAR_NIGHT("01n", R.drawable.wts_icon_clear_night, R.drawable.wts_header_clear_night, R.string.wts_cd_weather_clear),
    FEW_CLOUDS_DAY("02d", R.drawable.wts_icon_sun_cloudy, R.drawable.wts_header_sun_cloudy, R.string.wts_cd_weather_few_clouds),
    FEW_CLOUDS_NIGHT("02n", R.drawable.wts_icon_cloudy_night, R.drawable.wts_header_cloudy_night, R.string.wts_cd_weather_few_clouds),
    SCATTERED_CLOUDS_DAY("03d", R.drawable.wts_icon_cloudy, R.drawable.wts_header_cloudy, R.string.wts_cd_weather_scattered_clouds),
    SCATTERED_CLOUDS_NIGHT("03n", R.drawable.wts_icon_cloudy_night, R.drawable.wts_header_cloudy_night, R.string.wts_cd_weather_scattered_clouds),
    BROKEN_CLOUDS_DAY("04d", R.drawable.wts_icon_cloudy, R.drawable.wts_header_cloudy, R.string.wts_cd_weather_broken_clouds),
    BROKEN_CLOUDS_NIGHT("04n", R.drawable.wts_icon_cloudy_night, R.drawable.wts_header_cloudy_night, R.string.wts_cd_weather_broken_clouds),
    SHOWER_RAIN_DAY("09d", R.drawable.wts_icon_showers, R.drawable.wts_header_showers, R.string.wts_cd_weather_shower_rain),
    SHOWER_RAIN_NIGHT("09n", R.drawable.wts_icon_showers, R.drawable.wts_header_showers, R.string.wts_cd_weather_shower_rain),
    RAIN_DAY("10d", R.drawable.wts_icon_rainy, R.drawable.wts_header_rainy, R.string.wts_cd_weather_rain),
    RAIN_NIGHT("10n", R.drawable.wts_icon_rainy, R.drawable.wts_header_rainy, R.string.wts_cd_weather_rain),
    THUNDERSTORM_DAY("11d", R.drawable.wts_icon_thunderstorm, R.drawable.wts_header_stormy, R.string.wts_cd_weather_thunderstorm),
    THUNDERSTORM_NIGHT("11n", R.drawable.wts_icon_thunderstorm, R.drawable.wts_header_stormy, R.string.wts_cd_weather_thunderstorm),
    SNOW_DAY("13d", R.drawable.wts_icon_snowy, R.drawable.wts_header_snowy, R.string.wts_cd_weather_snow),
    SNOW_NIGHT("13n", R.drawable.wts_icon_snowy, R.drawable.wts_header_snowy, R.string.wts_cd_weather_snow),
    MIST_DAY("50d", R.drawable.wts_icon_windy, R.drawable.wts_header_windy, R.string.wts_cd_weather_mist),
    MIST_NIGHT("50n", R.drawable.wts_icon_windy, R.drawable.wts_header_windy, R.string.wts_cd_weather_mist),
    /**
     * UNRECOGNISED has an empty code and 0 for both drawables, so anything showing its icon or
     * header must allow for a 0 id.
     */
    UNRECOGNISED("", 0, 0, R.string.wts_cd_weather_unrecognised);

    // Fields
    private final String value;
    private final int iconResId;
    private final int headerResId;
    /**
     * A string resource id for the accessibility description, not the text itself.
     */
    private final int contentDescription;

    /**
     * Constructor for enum
     *
     * @param value              The weather code value
     * @param iconResId          The drawable resource for the weather type icon
     * @param headerResId        The drawable resource for the weather type header
     * @param contentDescription The string resource describing the weather type
     */
    WeatherType(String value, int iconResId, int headerResId, int contentDescription) {
        this.value = value;
        this.iconResId = iconResId;
        this.headerResId = headerResId;
        this.contentDescription = contentDescription;
    }

    public static WeatherType getEnum(String value) {
        for (WeatherType item : WeatherType.values()) {
            // equalsIgnoreCase returns false for null, so a null code matches nothing and falls
            // through to UNRECOGNISED; "10N" matches RAIN_NIGHT.
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        // An empty code is matched by the UNRECOGNISED entry inside the loop, which yields the
        // same constant as this fallback.
        return UNRECOGNISED;
    }

    // Accessors
    public final int getIconResId() {
        return iconResId;
    }

    public final int getHeaderResId() {
        return headerResId;
    }

    public final int getContentDescription() {
        return contentDescription;
    }

    // Returns the weather code value
    @Override
    public final String toString() {
        return value;
    }
}
