package com.download.lucky.happy.fancy.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.download.lucky.happy.fancy.RobolectricScreens;
import com.download.lucky.happy.fancy.server.BackendServer;
import com.torvalia.ptgapi.server.PtgAdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Start command of the task app (README): starts the backend and PTG ad server stand-ins, opens
 * the manifest's activity.SplashAdActivity, prints its splash ad, lets the ad's time run out and
 * follows to HomeActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskAppStart {

    @Test
    public void start() throws Exception {
        BackendServer.start();
        PtgAdServer.start();
        Intent launcher = Screens.launcher("activity.SplashAdActivity");
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(type, launcher).setup().get();
        RobolectricScreens.idleUntil(() -> false);
        Screens.print(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Screens.open(RobolectricScreens.nextStartedActivity());
    }
}
