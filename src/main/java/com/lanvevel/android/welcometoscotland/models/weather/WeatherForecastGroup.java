package com.lanvevel.android.welcometoscotland.models.weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A daily forecast answer: the place ("city") and its forecast days in order ("list").
 */
public class WeatherForecastGroup {

    @SerializedName("city")
    private City city;

    @SerializedName("list")
    private List<WeatherForecast> forecasts;

    public City getCity() {
        return city;
    }

    public List<WeatherForecast> getForecasts() {
        return forecasts;
    }

    public static class City {

        @SerializedName("coord")
        private Coordinates coordinates;

        public Coordinates getCoordinates() {
            return coordinates;
        }
    }
}
