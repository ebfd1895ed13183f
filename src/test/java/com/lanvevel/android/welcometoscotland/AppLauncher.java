package com.lanvevel.android.welcometoscotland;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.api.ApiStubServer;
import stub.weather.WeatherStubServer;

/**
 * The start command: {@code mvn test -Dtest=AppLauncher}. Not a test (its name matches none of
 * Surefire's test patterns, so the plain test run skips it). It starts the stub servers, launches
 * the manifest's LAUNCHER activity under Robolectric (which creates the manifest's Application
 * class first), lets the first screen settle, and writes what it shows to target/first-screen.png
 * and its visible texts to target/first-screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /** How long the first screen is given to settle (the start screen fades in after two seconds). */
    private static final Duration SETTLE = Duration.ofSeconds(Long.getLong("launch.settle", 4));

    @Test
    public void launch() throws Exception {
        ApiStubServer api = ApiStubServer.start();
        WeatherStubServer weather = WeatherStubServer.start();
        System.setProperty(ApiStubServer.ENDPOINT_PROPERTY, api.getUrl());
        System.setProperty(ApiStubServer.IMAGES_PROPERTY, api.getUrl());
        System.setProperty(WeatherStubServer.ENDPOINT_PROPERTY, weather.getUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            bindServices(app);

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = start(launch);
            // A screen that hands straight on to another (e.g. the start screen after the first
            // run) is followed to the one it opens.
            Intent next;
            while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
                activity = start(next);
            }
            write(activity);
        } finally {
            api.stop();
            weather.stop();
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(SETTLE);
        return controller.get();
    }

    /**
     * Robolectric starts no services on bindService: each of the manifest's services is created
     * here and its binder handed to whoever binds it, as the host would.
     */
    private static void bindServices(Application app) throws Exception {
        ServiceInfo[] services = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo info : services) {
            bindService(app, Class.forName(info.name).asSubclass(Service.class));
        }
    }

    /** Creates the service and hands its binder to whoever binds it. */
    public static void bindService(Application app, Class<? extends Service> type) {
        ComponentName name = new ComponentName(app, type);
        Intent intent = new Intent().setComponent(name);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(intent));
    }

    private static void write(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target");
        dir.mkdirs();
        File png = new File(dir, "first-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> lines = new ArrayList<>();
        lines.add(activity.getClass().getSimpleName());
        collectTexts(decor, lines);
        File txt = new File(dir, "first-screen.txt");
        Files.write(txt.toPath(), lines, StandardCharsets.UTF_8);
        System.out.println("First screen: " + png.getAbsolutePath() + " and " + txt.getAbsolutePath());
        for (String line : lines) {
            System.out.println("  " + line);
        }
    }

    private static void collectTexts(View view, List<String> lines) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                lines.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), lines);
            }
        }
    }
}
