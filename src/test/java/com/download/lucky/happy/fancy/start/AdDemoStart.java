package com.download.lucky.happy.fancy.start;

import com.torvalia.ptgapi.server.PtgAdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        Screens.openSplash("demo.SplashAdActivity");
    }
}
