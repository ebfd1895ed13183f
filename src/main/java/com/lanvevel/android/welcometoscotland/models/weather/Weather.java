package com.lanvevel.android.welcometoscotland.models.weather;

import com.google.gson.annotations.SerializedName;
import com.lanvevel.android.welcometoscotland.enums.WeatherType;

/**
 * One weather condition of a forecast day; its icon code ("01d", "10n" ...) names the type.
 */
public class Weather {

    @SerializedName("icon")
    private String icon;

    public WeatherType getType() {
        return WeatherType.getEnum(icon);
    }
}
