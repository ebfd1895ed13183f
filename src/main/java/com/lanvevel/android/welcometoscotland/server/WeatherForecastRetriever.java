package com.lanvevel.android.welcometoscotland.server;

import com.b.a.a_2;
import com.b.a.b_2;
import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.enums.Units;
import com.lanvevel.android.welcometoscotland.models.weather.Coordinates;
import com.lanvevel.android.welcometoscotland.models.weather.WeatherForecast;
import com.lanvevel.android.welcometoscotland.models.weather.WeatherForecastGroup;

import java.util.Calendar;
import java.util.TimeZone;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WeatherForecastRetriever implements Callback<WeatherForecastGroup> {

    public static final OpenWeatherMapApi OPEN_WEATHER_MAP_API;

    static {
        OPEN_WEATHER_MAP_API = new RestAdapter.Builder()
                .setEndpoint("http://api.openweathermap.org")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(OpenWeatherMapApi.class);
    }

    private Callback<WeatherForecastGroup> forecastCallback;

    public WeatherForecastRetriever(Callback<WeatherForecastGroup> forecastCallback) {
        this.forecastCallback = forecastCallback;
    }

    public void retrieveForecasts(double lat, double lng, int days, Units units) {
        OPEN_WEATHER_MAP_API.getDailyForecast("YOUR_OPENWEATHERMAP_APP_ID", lat, lng, validateDaysValue(days), units.getWeatherUnits(), this);
    }

    @Override
    public void success(WeatherForecastGroup weatherForecastGroup, Response response) {
        forecastCallback.success(processForecastResponse(weatherForecastGroup), response);
    }

    @Override
    public void failure(RetrofitError error) {
        forecastCallback.failure(error);
    }

    private int validateDaysValue(int days) {
        if (days <= 0) {
            days = 1;
        }
        if (days > 16) {
            days = 16;
        }
        return days;
    }

    private WeatherForecastGroup processForecastResponse(WeatherForecastGroup weatherForecastGroup) {
        // Forecast days are counted in the GB (Europe/London) time zone.
        TimeZone timezone = TimeZone.getTimeZone("GB");

        final Calendar calendar = Calendar.getInstance(timezone);

        a_2 calculator = null;
        if (weatherForecastGroup.getCity() != null) {
            Coordinates coordinates = weatherForecastGroup.getCity().getCoordinates();
            if (coordinates != null) {
                com.b.a.b.a_2 location = new com.b.a.b.a_2(coordinates.getLatitude(), coordinates.getLongitude());
                calculator = new a_2(location, timezone);
            }
        }

        for (WeatherForecast forecast : weatherForecastGroup.getForecasts()) {
            if (calculator != null) {
                forecast.setSunriseTime(com.b.a.a.a_2.a(calculator.a.a(b_2.d, calendar, true), calendar).getTime());
                forecast.setSunsetTime(com.b.a.a.a_2.a(calculator.a.a(b_2.d, calendar, false), calendar).getTime());
            }
            forecast.setDayOfWeekResId(getResIdForDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK)));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        return weatherForecastGroup;
    }

    private int getResIdForDayOfWeek(int day) {
        switch (day) {
            case Calendar.SUNDAY:
                return R.string.wts_label_sunday;
            case Calendar.MONDAY:
                return R.string.wts_label_monday;
            case Calendar.TUESDAY:
                return R.string.wts_label_tuesday;
            case Calendar.WEDNESDAY:
                return R.string.wts_label_wednesday;
            case Calendar.THURSDAY:
                return R.string.wts_label_thursday;
            case Calendar.FRIDAY:
                return R.string.wts_label_friday;
            case Calendar.SATURDAY:
                return R.string.wts_label_saturday;
            default:
                throw new IllegalStateException("Day " + day + ", is not valid for getting resource.");
        }
    }
}
