/*
 * Fetches a daily forecast and decorates each day before passing it on. retrieveForecasts clamps
 * the day count and sends the request with this object as the Retrofit callback. On success, each
 * forecast gets sunrise, sunset and a weekday label before the group is forwarded to the wrapped
 * callback; on failure the error is forwarded untouched. The API client is built once per class
 * load and shared by all instances.
 */
package com.lanvevel.android.welcometoscotland.server;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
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
        // The endpoint can be overridden with the weather.endpoint system property; otherwise the
        // public OpenWeatherMap host is used.
        OPEN_WEATHER_MAP_API = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("weather.endpoint", "http://api.openweathermap.org"))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(OpenWeatherMapApi.class);
    }

    private Callback<WeatherForecastGroup> forecastCallback;

    public WeatherForecastRetriever(Callback<WeatherForecastGroup> forecastCallback) {
        this.forecastCallback = forecastCallback;
    }

    public void retrieveForecasts(double lat, double lng, int days, Units units) {
        // The day count is clamped before sending, and this object receives the response so it can
        // post-process it.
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

    /**
     * Clamps to the range 1 to 16: 0 or -3 becomes 1, 20 becomes 16, and 7 stays 7.
     */
    private int validateDaysValue(int days) {
        if (days <= 0) {
            days = 1;
        }
        if (days > 16) {
            days = 16;
        }
        return days;
    }

    /**
     * The first forecast is taken to be today in GB time and each later one the next calendar day.
     * Labels and sun times therefore follow list order rather than any date carried in the
     * response.
     */
    private WeatherForecastGroup processForecastResponse(WeatherForecastGroup weatherForecastGroup) {
        // Forecast days are counted in the GB (Europe/London) time zone.
        TimeZone timezone = TimeZone.getTimeZone("GB");

        final Calendar calendar = Calendar.getInstance(timezone);

        // Sun times are computed only when the response includes city coordinates. Without them
        // they stay unset, but weekday labels are still filled.
        SunriseSunsetCalculator calculator = null;
        if (weatherForecastGroup.getCity() != null) {
            Coordinates coordinates = weatherForecastGroup.getCity().getCoordinates();
            if (coordinates != null) {
                com.luckycatlabs.sunrisesunset.dto.Location location = new com.luckycatlabs.sunrisesunset.dto.Location(coordinates.getLatitude(), coordinates.getLongitude());
                calculator = new SunriseSunsetCalculator(location, timezone);
            }
        }

        for (WeatherForecast forecast : weatherForecastGroup.getForecasts()) {
            if (calculator != null) {
                forecast.setSunriseTime(calculator.getOfficialSunriseCalendarForDate(calendar).getTime());
                forecast.setSunsetTime(calculator.getOfficialSunsetCalendarForDate(calendar).getTime());
            }
            forecast.setDayOfWeekResId(getResIdForDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK)));
            // Moves forward one day per forecast. Starting on a Friday, three forecasts get
            // Friday, Saturday and Sunday.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        return weatherForecastGroup;
    }

    /**
     * Maps Calendar weekday constants to string resources; any other value throws
     * IllegalStateException.
     */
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
