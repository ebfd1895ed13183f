package com.lanvevel.android.welcometoscotland.models.weather;

import android.content.Context;

import com.geoguides.scotland.R;
import com.google.gson.annotations.SerializedName;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The forecast for one day ("temp" and "weather" of an entry in the answer's "list"). Sunrise,
 * sunset and the day name are added after the answer arrives.
 */
public class WeatherForecast {

    @SerializedName("temp")
    private Temperature temperature;

    @SerializedName("weather")
    private List<Weather> weather;

    private Date sunriseTime;

    private Date sunsetTime;

    private int dayOfWeekResId;

    public Temperature getTemperature() {
        return temperature;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public Date getSunriseTime() {
        return sunriseTime;
    }

    public void setSunriseTime(Date sunriseTime) {
        this.sunriseTime = sunriseTime;
    }

    public Date getSunsetTime() {
        return sunsetTime;
    }

    public void setSunsetTime(Date sunsetTime) {
        this.sunsetTime = sunsetTime;
    }

    public int getDayOfWeekResId() {
        return dayOfWeekResId;
    }

    public void setDayOfWeekResId(int dayOfWeekResId) {
        this.dayOfWeekResId = dayOfWeekResId;
    }

    /**
     * The day's temperature, in the units the forecast was asked for (the user's units setting).
     */
    public static class Temperature {

        @SerializedName("day")
        private double day;

        /**
         * For example "14°C".
         */
        public String buildDisplayString(Context context) {
            return String.format(Locale.UK, "%d%s", Math.round(day),
                    context.getString(new LocationProvider(context).getUnits().getTempResource()));
        }

        public String buildContentDescription(Context context) {
            return context.getString(R.string.wts_cd_temperature, buildDisplayString(context));
        }
    }
}
