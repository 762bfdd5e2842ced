package com.download.lucky.happy.fancy;

import android.app.Application;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Robolectric runs no resetter of these test shadows between tests, so each test's app would meet
 * ARouter still set up on the first test's app: ARouter.init clears it first, then runs as given.
 */
@Implements(className = "com.alibaba.android.arouter.launcher.ARouter")
public class ShadowARouter {

    @Implementation
    protected static void init(Application application) throws ReflectiveOperationException {
        ShadowARouterClassUtils.reset();
        reflector(ARouterReflector.class).init(application);
    }

    @ForType(className = "com.alibaba.android.arouter.launcher.ARouter")
    interface ARouterReflector {
        @Static
        @Direct
        void init(Application application);
    }
}
