/*
 * Static helpers over the private preferences file "qxz", opened once at class load through the
 * application context. That context must therefore exist before first use. setKey and deleteKey
 * each write through a fresh editor and commit synchronously. notCommitSetKey only buffers values
 * in one shared editor until commit() is called. The getters return the given default for absent
 * keys.
 */
package com.download.lucky.happy.fancy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.download.lucky.happy.fancy.StoreApplication;

public class PrefUtil {
    private static SharedPreferences sPref;

    private static final String sPreferenceName = "qxz";

    /**
     * One editor shared by all notCommitSetKey calls. Its changes stay pending until commit(). The
     * separate editors used by setKey do not flush them.
     */
    private static SharedPreferences.Editor editor;

    static {
        sPref = StoreApplication.getContext().getSharedPreferences(sPreferenceName, Context.MODE_PRIVATE);
        editor = sPref.edit();
    }

    public static int getKeyInt(String key, int defaultValue) {
        return sPref.getInt(key, defaultValue);
    }

    public static boolean getKeyBoolean(String key, boolean defaultValue) {
        return sPref.getBoolean(key, defaultValue);
    }

    public static String getKeyString(String key, String defaultValue) {
        return sPref.getString(key, defaultValue);
    }

    public static long getKeyLong(String key, long defaultValue) {
        return sPref.getLong(key, defaultValue);
    }

    public static float getKeyFloat(String key, float defaultValue) {
        return sPref.getFloat(key, defaultValue);
    }

    public static void setKey(String key, int values) {
        // commit() writes to disk on the calling thread before returning. Its success flag is
        // ignored.
        sPref.edit().putInt(key, values).commit();
    }

    public static void setKey(String key, boolean values) {
        sPref.edit().putBoolean(key, values).commit();
    }

    public static void setKey(String key, String values) {
        sPref.edit().putString(key, values).commit();
    }

    public static void setKey(String key, long values) {
        sPref.edit().putLong(key, values).commit();
    }

    public static void setKey(String key, float values) {
        sPref.edit().putFloat(key, values).commit();
    }

    public static void notCommitSetKey(String key, int values) {
        editor.putInt(key, values);
    }

    public static void notCommitSetKey(String key, boolean values) {
        editor.putBoolean(key, values);
    }

    public static void notCommitSetKey(String key, String values) {
        editor.putString(key, values);
    }

    public static void notCommitSetKey(String key, long values) {
        editor.putLong(key, values);
    }

    public static void notCommitSetKey(String key, float values) {
        editor.putFloat(key, values);
    }

    /**
     * Writes every value buffered by notCommitSetKey since the last commit, in one synchronous
     * write.
     */
    public static void commit() {
        editor.commit();
    }

    public static void deleteKey(String key) {
        sPref.edit().remove(key).commit();
    }

    public static boolean containsKey(String key) {
        return sPref.contains(key);
    }

}
