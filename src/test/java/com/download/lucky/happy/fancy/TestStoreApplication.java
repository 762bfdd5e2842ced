package com.download.lucky.happy.fancy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The application under Robolectric (robolectric.properties): the app's own, after forgetting what
 * ARouter kept in its statics from the previous test, so that its init runs again on this application.
 */
public class TestStoreApplication extends StoreApplication {

    @Override
    public void onCreate() {
        try {
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            setFalse(Class.forName("com.alibaba.android.arouter.launcher.ARouter"), "hasInit");
            setFalse(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void setFalse(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.setBoolean(null, false);
    }
}
