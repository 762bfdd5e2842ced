package com.download.lucky.happy.fancy.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.download.lucky.happy.fancy.RobolectricScreens;
import com.torvalia.ptgapi.server.PtgAdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Start command of the ad demo (README): starts the PTG ad server stand-in, opens the manifest's
 * demo.SplashAdActivity, prints its splash ad, lets the ad's time run out and follows to
 * FirstActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDemoStart {

    @Test
    public void start() throws Exception {
        PtgAdServer.start();
        Intent launcher = Screens.launcher("demo.SplashAdActivity");
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(type, launcher).setup().get();
        RobolectricScreens.idleUntil(() -> false);
        Screens.print(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Screens.open(RobolectricScreens.nextStartedActivity());
    }
}
