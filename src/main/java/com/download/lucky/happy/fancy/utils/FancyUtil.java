/*
 * Small static helpers that open another installed app or a VIEW intent for a link, check whether
 * a package is installed, read and MD5-hash the phone's device id, and run a blocking HTTP GET.
 * checkDP ties several of them together. It writes a flag to the "data" preferences and stops with
 * onFail unless READ_PHONE_STATE is granted. It then fetches a query URL through get and gives the
 * body to the callback on the calling thread. get runs the request on a new thread but waits for
 * it, so callers of get or checkDP are blocked until the response ends or fails.
 */
package com.download.lucky.happy.fancy.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class FancyUtil {


    /**
     * getLaunchIntentForPackage returns null both when the package is absent and when it has no
     * launchable activity, and either case only shows a toast.
     */
    public static void goPkg(Context ctx, String packageName) {
        PackageManager packageManager = ctx.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if(intent==null){
            ToastUtils.showToast("您还未安装应用");
        }else{
            ctx.startActivity(intent);
        }
    }

    /**
     * The callback runs synchronously on the caller's thread before this method returns, so a
     * caller on the main thread is blocked for the whole request.
     */
    public static void checkDP(Context mContext,   QueryCallback callback) {
        SharedPreferences preferences = mContext.getSharedPreferences("data",     Context.MODE_PRIVATE);
        preferences.getBoolean("first",     false);
        SharedPreferences.Editor     editor =     preferences.edit();
        // The flag is set to true on every call, not only the first, and apply writes it to disk
        // asynchronously.
        editor.putBoolean("first",     true);
        editor.apply();
        // Without READ_PHONE_STATE the method fails before any network traffic happens.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)     != PackageManager.PERMISSION_GRANTED) {
            callback.onFail();
            return;
        }
        getDeviceId(mContext);
        // the query uses a fixed test device id
        String deviceid =  "123456789011";
        String  url = "http://dp.test.stats.example/ade/v1/adStatistician/utm/query?deviceid="+deviceid;

        String json = get(url);
        // null means the request threw; a successful but empty body is "" and still reaches
        // onSuccess.
        if (json == null) {
            callback.onFail();
            return;
        }
        Log.d("json", json);
        callback.onSuccess(json);
    }

    /**
     * Result channel for checkDP: onSuccess gets the raw response text, and onFail carries no
     * reason.
     */
    public interface QueryCallback {
        void onSuccess(String r);
        void onFail();
    }

    /**
     * Percent-escapes are decoded before parsing, so an encoded link becomes a plain URI. Request
     * code 10021 comes back to this activity's onActivityResult. Any exception, such as no
     * activity handling the URI, ends in a toast instead of a crash.
     */
    public static void jump(Activity mContext, String url) {
        try {
            url = Uri.decode(url);
            Uri uri = Uri.parse(url);
            mContext.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri),10021);
        }catch (Exception e){
            ToastUtils.showToast("请检查应用是否安装");
        }
    }
    /**
     * Works like the Activity overload but delivers no result back, passes a null options bundle
     * and also prints the stack trace.
     */
    public static void jump(Context mContext, String url) {
        try {
            url = Uri.decode(url);
            Uri uri = Uri.parse(url);
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri), null);
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.showToast("请检查应用是否安装");
        }
    }

    /**
     * Reads the whole response as text, and readLine drops line breaks, so "a\nb" comes back as
     * "ab". The network work runs on its own thread, so Android's main-thread network check does
     * not throw, but future.get() still blocks the caller until the task ends. Any failure
     * surfaces from get() as an ExecutionException and becomes a null return.
     */
    public static String get(final String url) {
        final StringBuilder sb = new StringBuilder();
        FutureTask<String> future = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() throws Exception {
                URL u = null;
                URLConnection c = null;
                InputStreamReader in = null;
                BufferedReader read = null;
                try {
                    u = new URL(url);
                    c = u.openConnection();
                    c.connect();
                    in = new InputStreamReader(c.getInputStream());
                    read = new BufferedReader(in);
                    String line = null;
                    while ((line = read.readLine()) != null) {
                        sb.append(line);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rethrowing makes future.get() fail, so the caller gets null rather than a
                    // partial body.
                    throw e;
                } finally {
                    // Close errors are only logged, so they never replace the text already read.
                    try {
                        if (read != null) {
                            read.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return sb.toString();

            }
        });
        Thread t = new Thread(future);
        t.start();
        String result = null;
        try {
            result = future.get();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }



    /**
     * SuppressLint only silences lint; without READ_PHONE_STATE the platform throws a
     * SecurityException, and this method lets it propagate.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        @SuppressLint("MissingPermission") String szImei = tm.getDeviceId();
        if (szImei == null) {
            return null;
        }
        return szImei;
    }

    /**
     * Same lookup as getDeviceId, but any exception, including a missing-permission
     * SecurityException, gives null. A found id comes back as a 32-character lowercase hex MD5.
     */
    public static  String getMd5DeviceId(Context context){
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            @SuppressLint("MissingPermission") String szImei = tm.getDeviceId();
            if (szImei == null) {
                return null;
            }
            return getMD5Encryption(szImei);
        }catch (  Exception e){
        }

        return null;
    }

    /**
     * 获得字符串MD5加密后数据
     * @param msg 要加密的字符串
     * @return 加密后的字符串
     */
    public static String getMD5Encryption(String msg) {
        // For null input hashing is skipped and this empty initial value is returned; the same
        // happens if hashing throws.
        String md5Message = "";
        if (msg != null) {
            try {
                // 获得MD5摘要算法的 MessageDigest 对象
                MessageDigest digest = MessageDigest.getInstance("MD5");
                // 使用指定的字节更新摘要
                digest.update(msg.getBytes());
                // 获得密文
                byte[] md5Bytes = digest.digest();
                //转换为16进制数
                StringBuilder hexValue = new StringBuilder(40);
                // Each of the 16 digest bytes becomes two hex digits. The bytes hashed come from
                // msg.getBytes() in the platform default charset.
                for (byte md5Byte : md5Bytes) {
                    // Masking maps the signed byte into 0–255: byte -13 becomes 243, giving "f3"
                    // instead of "fffffff3".
                    int val = ((int) md5Byte) & 0xff;
                    // Values below 16 have only one hex digit, so a zero is prefixed (10 gives
                    // "0a"), which keeps the output at exactly 32 characters.
                    if (val >> 4 == 0) {
                        hexValue.append("0");
                        hexValue.append(Integer.toHexString(val));
                    } else {
                        hexValue.append(Integer.toHexString(val));
                    }
                }
                md5Message = hexValue.toString();
                return md5Message;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }catch (Exception e){

            }
        }
        return md5Message;
    }




    /**
     * Null or empty names return false without a lookup. GET_UNINSTALLED_PACKAGES also matches
     * packages that were uninstalled but kept their data.
     */
    public static boolean checkApplication(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
