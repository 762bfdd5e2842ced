package com.download.lucky.happy.fancy;

import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The application under Robolectric (robolectric.properties): the app's own, after forgetting what
 * ARouter kept in its statics from the previous test, so that its init runs again on this application,
 * with utilcode initialised as its provider does on a device, and with the preference helpers reading
 * this application's preferences.
 */
public class TestStoreApplication extends StoreApplication {

    @Override
    public void onCreate() {
        try {
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            setStatic(Class.forName("com.alibaba.android.arouter.launcher.ARouter"), "hasInit", false);
            setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // On a device utilcode's UtilsFileProvider (in the manifest) does this before the application
        // starts; Robolectric creates no manifest providers.
        Utils.init(this);
        super.onCreate();
        try {
            // The preference helpers keep the previous test's preferences (token, user) in statics.
            for (String[] helper : new String[][] {{"SharedPreferencesUtils", "sp"}, {"PrefUtil", "sPref"}}) {
                Class<?> type = Class.forName("com.download.lucky.happy.fancy.utils." + helper[0]);
                SharedPreferences preferences = getSharedPreferences("qxz", MODE_PRIVATE);
                setStatic(type, helper[1], preferences);
                setStatic(type, "editor", preferences.edit());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

}
