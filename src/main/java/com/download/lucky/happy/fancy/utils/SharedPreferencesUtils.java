/*
 * Typed get and set over the same private "qxz" preferences file that PrefUtil opens. The runtime
 * simple class name of the value, or of the default, picks which SharedPreferences method is
 * called. String, Integer, Boolean, Float and Long map directly. Doubles are stored as floats and
 * read back as Doubles. Writes go through one shared editor and are applied asynchronously. Any
 * other type is neither written nor read; the getter returns the default unchanged.
 */
package com.download.lucky.happy.fancy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.download.lucky.happy.fancy.StoreApplication;

import java.util.ArrayList;

public class SharedPreferencesUtils {
    //SharedPreferences文件名，以仅本应用访问的模式打开
    private static final String FILE_NAME = "qxz";

    private static SharedPreferences sp;

    private static SharedPreferences.Editor editor;

    static {
        sp = StoreApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * 保存数据方法
     *
     * @param key:键名
     * @param data：键值，支持String、Integer、Boolean、Float、Double、Long
     */
    public static void setParam(String key, Object data) {
        setParam(StoreApplication.getContext(), key, data);
    }

    /**
     * 保存数据方法(需传上下文)
     *
     * @param context：上下文
     * @param key：键名
     * @param data：键值，支持String、Integer、Boolean、Float、Double、Long
     */
    public static void setParam(Context context, String key, Object data) {
        // A null context, key or value writes nothing.
        if (context == null || data == null || key == null) return;
        // Dispatch is by simple class name, e.g. Integer 5 gives "Integer" and is stored with
        // putInt.
        String type = data.getClass().getSimpleName();
        if (String.class.getSimpleName().equals(type)) {          //字符串
            editor.putString(key, (String) data);

        } else if (Integer.class.getSimpleName().equals(type)) {
            editor.putInt(key, (Integer) data);

        } else if (Boolean.class.getSimpleName().equals(type)) {
            editor.putBoolean(key, (Boolean) data);

        } else if (Float.class.getSimpleName().equals(type)) {
            editor.putFloat(key, (Float) data);

        } else if (Double.class.getSimpleName().equals(type)) {
            // Goes through the decimal string into a float, e.g. 0.1d becomes "0.1" and then 0.1f.
            // Digits beyond float precision are lost.
            editor.putFloat(key, (Float.parseFloat(data+"")));

        } else if (Long.class.getSimpleName().equals(type)) {
            editor.putLong(key, (Long) data);

        } else if (ArrayList.class.getSimpleName().equals(type)) {

        } else {//其他类型
        }
        // apply() updates the in-memory values at once and writes to disk in the background. It is
        // reached even for unsupported types, and then it commits whatever else is pending on the
        // shared editor.
        editor.apply();
    }

    /**
     * 获取保存数据方法
     */
    public static Object getParam(String key, Object data) {
        // A null default becomes "", so the key is read as a String.
        data = data==null ? "" : data;
        return getParam(StoreApplication.getContext(), key, data);
    }

    /**
     * 获取保存数据方法(需传上下文)
     *
     * @param context：上下文
     */
    public static Object getParam(Context context, String key, Object data) {
        if (context == null || data == null || key == null) return data;
        String type = data.getClass().getSimpleName();
        // The default's type must match how the key was stored. SharedPreferences throws
        // ClassCastException when it doesn't.
        if (String.class.getSimpleName().equals(type)) {          // 字符串
            return sp.getString(key, (String) data);

        } else if (Integer.class.getSimpleName().equals(type)) {
            return sp.getInt(key, (Integer) data);

        } else if (Boolean.class.getSimpleName().equals(type)) {
            return sp.getBoolean(key, (Boolean) data);

        } else if (Float.class.getSimpleName().equals(type)) {
            return sp.getFloat(key, (Float) data);

        } else if (Double.class.getSimpleName().equals(type)) {
            // Reads the stored float and widens it through its string form, e.g. 0.1f becomes
            // "0.1" and then 0.1 as a Double, not 0.10000000149.
            return Double.parseDouble(sp.getFloat(key, (Float.parseFloat(data+""))) + "");

        } else if (Long.class.getSimpleName().equals(type)) {
            return sp.getLong(key, (Long) data);

        } else if (ArrayList.class.getSimpleName().equals(type)) {
        }

        // Unsupported types, including ArrayList, get the default back without touching the file.
        return data;
    }
}
