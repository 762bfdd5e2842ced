package com.download.lucky.happy.fancy.start;

import com.download.lucky.happy.fancy.server.BackendServer;
import com.torvalia.ptgapi.server.PtgAdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        Screens.openSplash("activity.SplashAdActivity");
    }
}
