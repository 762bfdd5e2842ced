// Stand-in for the Tencent DK ad SDK's DkTmAdManage (com.tencent.tmsecure.dksdk, served by no registry): loads the ads of
// an ad type from the PTG ad server stand-in (slot = the ad type) and reports clicks to it.
package com.tencent.tmsecure.dksdk.ad;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.tmsecure.dksdk.util.DkAppDownloadListener;
import com.tmsdk.module.ad.StyleAdEntity;
import com.torvalia.ptgapi.PtgAdProxy;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class DkTmAdManage {
    private final Context context;

    public DkTmAdManage(Context context, String deviceId) {
        this.context = context;
    }

    public void loadTmAdById(String appKey, int adType, int count, DkAppDownloadListener listener) {
        new Thread(() -> {
            List<StyleAdEntity> ads;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(PtgAdProxy.getServer()
                        + "/api/ad?slot_id=" + adType).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    ads = JSON.parseObject(body).getJSONArray("ad").toJavaList(StyleAdEntity.class);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                listener.onLoadFail("-1", String.valueOf(e.getMessage()));
                return;
            }
            if (ads.isEmpty()) {
                listener.onLoadEmpty(context.getPackageName());
            } else {
                listener.onLoadSuccess(ads.subList(0, Math.min(count, ads.size())), context.getPackageName());
            }
        }).start();
    }

    public void onAdClick(StyleAdEntity entity) {
        PtgAdProxy.reportClick(entity.mUniqueKey);
    }
}
