package com.download.lucky.happy.fancy.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * JSON to model and back, for the values kept in preferences.
 */
public class JsonModelUtils {
    public static final JsonModelUtils INSTANCE = new JsonModelUtils();

    private final Gson gson = new Gson();

    private JsonModelUtils() {
    }

    /**
     * Null for empty or unreadable text.
     */
    public <T> T getEntityFrom(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String toJsonFromObject(Object object) {
        return gson.toJson(object);
    }
}
