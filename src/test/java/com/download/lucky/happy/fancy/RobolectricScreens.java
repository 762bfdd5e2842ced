package com.download.lucky.happy.fancy;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: ARouter and the network calls work on their own threads and then post to the main
 * looper, so a result shows up only after both have run.
 */
public final class RobolectricScreens {

    private RobolectricScreens() {
    }

    /** Runs the main looper until the condition holds or five seconds have passed. */
    public static boolean idleUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The next activity started within five seconds; null when none was. */
    public static Intent nextStartedActivity() {
        ShadowApplication application = shadowOf((Application) StoreApplication.getContext());
        Intent[] found = new Intent[1];
        idleUntil(() -> (found[0] = application.getNextStartedActivity()) != null);
        return found[0];
    }
}
