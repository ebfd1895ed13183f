/*
 * Declares the Retrofit call for a daily weather forecast: one asynchronous GET whose app id,
 * coordinates, day count and units become query parameters, with the parsed group delivered to the
 * callback.
 */
package com.lanvevel.android.welcometoscotland.server;

import com.lanvevel.android.welcometoscotland.models.weather.WeatherForecastGroup;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface OpenWeatherMapApi {

    @GET("/data/2.5/forecast/daily")
    void getDailyForecast(@Query("APPID") String apiId, @Query("lat") double lat, @Query("lon") double lng,
                          @Query("cnt") int days, @Query("units") String units,
                          Callback<WeatherForecastGroup> forecastCallback);

}
