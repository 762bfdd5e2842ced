// Stand-in for the ad SDK's PtgExpressAd (com.torvalia.adsdk.lib, served by no registry): what every rendered ad offers.
package com.torvalia.adsdk.lib.interf;

import android.view.View;

import com.torvalia.adsdk.lib.model.Consumer;

import java.util.Map;

public interface PtgExpressAd {
    int getInteractionType();

    Consumer getConsumer();

    void setDownloadListener(PtgAppDownloadListener downloadListener);

    void destroy();

    Map<String, Object> getMediaExtraInfo();

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
