/*
 * Feed and banner loads share one path. It sends a GET to /api/ad with the slot's PTG id as
 * slot_id. A 2xx body is parsed by fastjson into an AdObject. A network failure or any other
 * status reaches the callback as ERROR_LOAD_FAIL. Clicks go as a form POST to /api/click. The base
 * address is read again on each request, so a changed property takes effect on the next call.
 */
package com.torvalia.ptgapi;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdObject;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.Callback;
import com.torvalia.ptgapi.constants.AdParseConstant;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Talks to the PTG ad server: fetches the ads of a slot and reports clicks. The answer comes back
 * on OkHttp's thread.
 */
public class PtgAdProxy {
    /**
     * The ad server's address; the system property ptg.ad.server points it elsewhere.
     */
    public static final String DEFAULT_SERVER = "http://ptg.ads.example";

    /**
     * One client for every request, so OkHttp pools connections and threads across ad loads and
     * click reports.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static String getServer() {
        return System.getProperty("ptg.ad.server", DEFAULT_SERVER);
    }

    /**
     * Feed and banner requests are identical; only the slot decides which ad comes back.
     */
    public static void getFeedAd(Context context, AdSlot adSlot, final Callback<AdObject> callback) {
        requestAd(adSlot, callback);
    }

    public static void getBannerAd(Context context, AdSlot adSlot, final Callback<AdObject> callback) {
        requestAd(adSlot, callback);
    }

    private static void requestAd(AdSlot adSlot, final Callback<AdObject> callback) {
        // HttpUrl.get throws on a malformed base, so a bad ptg.ad.server value fails here on the
        // calling thread instead of in the callback; addQueryParameter encodes the slot id.
        HttpUrl url = HttpUrl.get(getServer() + "/api/ad").newBuilder()
                .addQueryParameter("slot_id", adSlot.getPtgSlotId())
                .build();
        // enqueue returns at once; exactly one of onFailure or onResponse runs later on OkHttp's
        // thread.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(new AdError(AdParseConstant.ERROR_LOAD_FAIL, "获取广告失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read before the status check so the body is consumed and closed on both paths;
                // string() closes it.
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    callback.onError(new AdError(AdParseConstant.ERROR_LOAD_FAIL, "获取广告失败"));
                    return;
                }
                // Only 2xx responses get here; fastjson maps JSON keys onto AdObject fields by
                // name.
                callback.onSuccess(JSON.parseObject(body, AdObject.class));
            }
        });
    }

    /**
     * Sends a click report for the ad; its answer is not awaited.
     */
    public static void onAdClicked(Ad ad) {
        // Only the ad's id is reported.
        reportClick(ad.getId());
    }

    public static void reportClick(String adId) {
        // A null id is posted as an empty ad_id field.
        Request request = new Request.Builder().url(getServer() + "/api/click")
                .post(new FormBody.Builder().add("ad_id", adId == null ? "" : adId).build())
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing releases the connection; the answer itself is ignored.
                response.close();
            }
        });
    }
}
