package com.torvalia.ptgapi.utils;

import android.content.Context;

/**
 * Looks resources up by name in the app that hosts the engine.
 */
public class ResourceUtil {
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
