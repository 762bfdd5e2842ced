/*
 * Builds shared HTTP request data. An OkHttp interceptor adds Authorization headers to each
 * outgoing request, and static helpers build device and version parameter maps, compute an MD5
 * signature over sorted parameters and build multipart image-upload requests. Token and device
 * values are read on every call from UserDataUtil and AppUtil through the application context, so
 * each request or map reflects the current login state.
 */
package com.download.lucky.happy.fancy.network;

import com.blankj.utilcode.util.LogUtils;
import com.download.lucky.happy.fancy.StoreApplication;
import com.download.lucky.happy.fancy.utils.AppUtil;
import com.download.lucky.happy.fancy.utils.FancyUtil;
import com.download.lucky.happy.fancy.utils.UserDataUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class BaseInterceptor implements Interceptor {

    public static final String RELEASE_SIGN = "RELEASE_SIGN_PLACEHOLDER";
    public static final String DEBUG_SIGN = "DEBUG_SIGN_PLACEHOLDER";

    /**
     * Forwards the request with the same URL, method and body, adding each entry of
     * getAuthorization() as a header; addHeader appends rather than replaces, so a request that
     * already carries Authorization ends up with two such headers.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        //拿到原始的请求参数
        HttpUrl httpUrl = originalRequest.url().newBuilder().build();
        Map<String, String> httpUrlParams = new HashMap<>();
        Request.Builder builder = originalRequest.newBuilder();
        String method = originalRequest.method();
        HttpUrl url = httpUrl.newBuilder().build();
        if ("POST".equals(method)) {
            originalRequest.body();
        } else {
            //复制原始请求的所有参数
            for (String key : url.queryParameterNames()) {
                String value = url.queryParameter(key);
                httpUrlParams.put(key, value);
            }
        }

        //构建自己的请求
        Map<String, Object> authoriztion = BaseInterceptor.getAuthorization();
        // getAuthorization builds a fresh map per call, so the token is read again for each
        // request.
        for (String key : authoriztion.keySet()) {
            builder.addHeader(key, String.valueOf(authoriztion.get(key)));
        }
        originalRequest =
                builder
                        .url(url)
                        .build();
        // Logs the rebuilt request under the retrofit2 tag before passing it down the chain.
        LogUtils.i("retrofit2", originalRequest.toString());
        return chain.proceed(originalRequest);

    }


    /**
     * Builds a POST multipart form request to url. Each map entry becomes a text form field, and
     * then the file is appended as part "file" named file.jpg with content type image/png. A null
     * map yields only the file part. Example: map {uid=7} gives two parts, uid first, then file.
     */
    public static Request getFileRequest(String url, File file, Map<String, String> map) {
        MultipartBody.Builder builder = new MultipartBody.Builder().
                setType(MultipartBody.FORM);
        if (map == null) {
            builder.addPart(Headers.of("Content-Disposition",
                    "form-data; name=\"file\";filename=\"file.jpg\""), RequestBody.create(MediaType.parse("image/png"), file)).build();
        } else {
            for (String key : map.keySet()) {
                //map 里面是请求中所需要的 key 和 value
                builder.addFormDataPart(key, map.get(key));
            }
            builder.addPart(Headers.of("Content-Disposition",
                    "form-data; name=\"file\";filename=\"file.jpg\""), RequestBody.create(MediaType.parse("image/png"), file));
        }
        RequestBody multipartBody = builder.build();
        return new Request.Builder()
                .url(url)
                .post(multipartBody)
                .build();
    }

    /**
     * Signs a parameter map. Entries are sorted by key in ascending String order and concatenated
     * as key then value with no separators. The result is wrapped on both sides by RELEASE_SIGN
     * and MD5-hashed by FancyUtil. Example: {b=2, a=1} becomes RELEASE_SIGN + "a1b2" +
     * RELEASE_SIGN before hashing. A null value is appended as the text "null", and a null key
     * makes the comparator throw.
     */
    public static String sortMap(Map<String, Object> params) {
        // LinkedHashMap keeps the sorted insertion order when it is iterated below.
        Map<String, Object> sortArray = new LinkedHashMap();
        List<Map.Entry<String, Object>> list = new ArrayList(params.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> o1, Map.Entry<String, Object> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        for (Map.Entry<String, Object> stringStringEntry : list) {
            sortArray.put(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        StringBuilder sb = new StringBuilder();
        sb.append(RELEASE_SIGN);
        for (Map.Entry<String, Object> stringStringEntry : sortArray.entrySet()) {
            sb.append(stringStringEntry.getKey()).append(stringStringEntry.getValue());
        }
        sb.append(RELEASE_SIGN);
        return FancyUtil.getMD5Encryption(sb.toString());
    }


    /**
     * Writes a request body into an okio Buffer and reads it back as UTF-8. A null body gives an
     * empty string, and an IOException while writing gives the text "did not work".
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Returns a new map with one entry: Authorization set to "Bearer " plus the currently stored
     * token. intercept turns each entry into a header.
     */
    public static Map<String, Object> getAuthorization() {

        Map<String, Object> params = new HashMap<>();

        params.put("Authorization", "Bearer " + UserDataUtil.getInstance().getToken());

        return params;

    }

    /**
     * Returns a new map of device id, Android id and app version name, read from the application
     * context on each call.
     */
    public static Map<String, Object> getExtraParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("imei", AppUtil.getDeviceId(StoreApplication.getContext()));
        params.put("androidId", AppUtil.getAndroidId(StoreApplication.getContext()));
        params.put("appVersion", AppUtil.getVersionName(StoreApplication.getContext()));
        return params;
    }

    /**
     * 公共参数
     */
    public static Map<String, Object> getCommonParams() {

        // Collects app version, OS, OS version, model, identifiers, brand and a timestamp; os is
        // put twice with the same value, which leaves a single entry.
        Map<String, Object> params = new HashMap();
        params.put("appVersion", AppUtil.getVersionName(StoreApplication.getContext())); //版本
        params.put("os", "android");
        params.put("osVersion", AppUtil.getPlatVersion()); //系统版本
        params.put("model", AppUtil.getPhoneModel());//手机型号名称
        params.put("imei", AppUtil.getDeviceId(StoreApplication.getContext()));
        params.put("androidId", AppUtil.getAndroidId(StoreApplication.getContext()));
        params.put("vendor", AppUtil.getPhoneBrand());
        // Current time in milliseconds stored as a String, so two calls produce different maps.
        params.put("timestampMs", String.valueOf(System.currentTimeMillis()));
        params.put("os", "android");

        return params;

    }

    /**
     * Same fields as getCommonParams, except the OS version key is osVer instead of osVersion, and
     * the Authorization bearer token is added as a parameter entry.
     */
    public static Map<String, Object> getCommonParam() {

        Map<String, Object> params = new HashMap();
        params.put("appVersion", AppUtil.getVersionName(StoreApplication.getContext()));
        params.put("os", "android");
        params.put("osVer", AppUtil.getPlatVersion());
        params.put("model", AppUtil.getPhoneModel());
        params.put("imei", AppUtil.getDeviceId(StoreApplication.getContext()));
        params.put("androidId", AppUtil.getAndroidId(StoreApplication.getContext()));
        params.put("vendor", AppUtil.getPhoneBrand());
        params.put("timestampMs", String.valueOf(System.currentTimeMillis()));
        params.put("os", "android");
        params.put("Authorization", "Bearer " + UserDataUtil.getInstance().getToken());

        return params;

    }
}
