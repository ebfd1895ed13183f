/*
 * Drives the weather screen against a local stub server and checks what it shows: the seven-day
 * forecast with its day names, temperatures in the units picked in settings, the error state when
 * nothing answers, and the loading dialog when the screen is left and re-entered mid-request.
 * setUp chooses the port once and publishes it as a system property. Tests that need replies start
 * the stub on that port through forecastShown, and tearDown stops it. All waiting goes through
 * waitFor, which also drains the main looper so posted UI work runs.
 */
package com.lanvevel.android.welcometoscotland.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.enums.Units;
import com.lanvevel.android.welcometoscotland.models.weather.WeatherForecast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import stub.weather.WeatherStubServer;

/** Against the weather stub server; the app builds its endpoint once, so the port stays the same. */
@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    /**
     * 0 means no port has been chosen yet; being static, the value carries over to every later
     * test in the run.
     */
    private static int port;
    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, since that field runs from SUNDAY = 1 to SATURDAY = 7;
     * Wednesday is 4, which gives index 3 and wts_label_wednesday.
     */
    private static final int[] DAYS = {R.string.wts_label_sunday, R.string.wts_label_monday, R.string.wts_label_tuesday,
            R.string.wts_label_wednesday, R.string.wts_label_thursday, R.string.wts_label_friday, R.string.wts_label_saturday};

    private Application app;
    private WeatherStubServer server;

    @Before
    public void setUp() throws Exception {
        if (port == 0) {
            // An endpoint set before (the app may have read it already) keeps its port.
            String endpoint = System.getProperty(WeatherStubServer.ENDPOINT_PROPERTY);
            // Binding port 0 lets the OS pick a free port, and try-with-resources closes the
            // socket so the stub can bind that port later. When an endpoint was already set, its
            // port is used and the picked one is dropped.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = endpoint != null ? java.net.URI.create(endpoint).getPort() : socket.getLocalPort();
            }
            System.setProperty(WeatherStubServer.ENDPOINT_PROPERTY, "http://127.0.0.1:" + port);
        }
        app = RuntimeEnvironment.getApplication();
        ListScreens.lastSync(System.currentTimeMillis());
    }

    @After
    public void tearDown() {
        // Stays null in tests that never start the stub.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Polls up to 800 times, 25 ms apart (about 20 s), idling the main looper after each sleep so
     * callbacks posted by background work get to run. The final assertTrue fails the test if the
     * condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private WeatherActivity forecastShown() throws Exception {
        server = WeatherStubServer.start(port);
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // The scroll view turning visible marks the forecast as loaded, and the data-unavailable
        // text must then be hidden.
        waitFor(() -> activity.findViewById(R.id.wts_scroll_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.wts_text_view_data_unavailable).getVisibility());
        return activity;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSevenDaysFromTodayWithSunriseBeforeSunset() throws Exception {
        WeatherActivity activity = forecastShown();
        // Today in the GB time zone: the header shows today's name, and each row below is one day
        // later.
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GB"));
        assertEquals(app.getString(DAYS[day.get(Calendar.DAY_OF_WEEK) - 1]), text(activity.findViewById(R.id.wts_view_header_weather), R.id.wts_text_view_day));

        ListView list = (ListView) activity.findViewById(R.id.wts_list_view_weather_forecasts);
        // Six rows plus the header make the seven days.
        assertEquals(6, list.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            WeatherForecast forecast = (WeatherForecast) list.getAdapter().getItem(i);
            assertTrue(forecast.getSunriseTime().before(forecast.getSunsetTime()));
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(app.getString(DAYS[day.get(Calendar.DAY_OF_WEEK) - 1]), text(row, R.id.wts_text_view_day));
            // Accepts whole-degree Celsius values such as 12°C or -3°C.
            assertTrue(text(row, R.id.wts_text_view_temperature).matches("-?\\d+°C"));
        }
    }

    @Test
    public void unitsChosenInSettingsShowInTheForecast() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((Spinner) settings.findViewById(R.id.wts_spinner_measurement_units)).setSelection(Units.IMPERIAL.ordinal());
        // Idles the main looper so the spinner's pending selection work runs before the weather
        // screen is opened.
        shadowOf(Looper.getMainLooper()).idle();

        String temperature = text(forecastShown().findViewById(R.id.wts_view_header_weather), R.id.wts_text_view_temperature);
        // The value must end in °F and exceed 32; the text itself is the failure message.
        assertTrue(temperature, temperature.endsWith("°F") && Integer.parseInt(temperature.replace("°F", "")) > 32);
    }

    /** With no forecast ever shown, an unreachable server shows the error state and no out-of-date warning. */
    @Test
    public void anUnreachableServerShowsTheErrorState() throws Exception {
        // No stub is started here, so nothing listens on the port.
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        waitFor(() -> !loading.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wts_text_view_data_unavailable).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.wts_scroll_view).getVisibility());
    }

    /** Left and re-entered before the forecast arrives: once the replies are in, no loading dialog is left. */
    @Test
    public void returningBeforeTheForecastArrivesLeavesNoLoadingDialog() throws Exception {
        Dialog first;
        Dialog second;
        // This socket is bound but never accepts, so connections queue without a reply and the
        // requests stay pending through pause and resume. Closing it at the end of the try ends
        // them.
        try (ServerSocket silent = new ServerSocket(port)) {
            ActivityController<WeatherActivity> controller = Robolectric.buildActivity(WeatherActivity.class).setup();
            first = ShadowDialog.getLatestDialog();
            // The latest dialog after resume may be a new one, and both must end up hidden.
            controller.pause().resume();
            second = ShadowDialog.getLatestDialog();
        }
        waitFor(() -> !second.isShowing());
        assertFalse(first.isShowing());
    }
}
