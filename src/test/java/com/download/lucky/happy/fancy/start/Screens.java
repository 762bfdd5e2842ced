package com.download.lucky.happy.fancy.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.download.lucky.happy.fancy.RobolectricScreens;
import com.download.lucky.happy.fancy.StoreApplication;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * For the start commands: opens a program's launcher as the manifest declares it, follows the
 * screens it opens, and prints what each one shows.
 */
final class Screens {

    private Screens() {
    }

    /** The manifest's launcher activity whose class name ends with the given name. */
    static Intent launcher(String classNameSuffix) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(StoreApplication.getContext().getPackageName());
        for (ResolveInfo info : StoreApplication.getContext().getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.name.endsWith(classNameSuffix)) {
                return new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        throw new IllegalStateException("no launcher " + classNameSuffix + " in the manifest");
    }

    /** Opens the intent's activity, prints it, and goes on with each activity it starts (a permission request ends the walk). */
    static Activity open(Intent intent) throws ClassNotFoundException {
        Activity activity = null;
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            RobolectricScreens.idleUntil(() -> false);
            print(activity);
            intent = RobolectricScreens.nextStartedActivity();
        }
        return activity;
    }

    /** Opens a launcher that shows a splash ad: prints it, lets the ad's time run out and follows on. */
    static void openSplash(String classNameSuffix) throws ClassNotFoundException {
        Intent launcher = launcher(classNameSuffix);
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(type, launcher).setup().get();
        RobolectricScreens.idleUntil(() -> false);
        print(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        open(RobolectricScreens.nextStartedActivity());
    }

    static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
