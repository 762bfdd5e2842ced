// Stand-in for the ad SDK's PtgNativeAd (com.torvalia.adsdk.lib, served by no registry): a self-render ad the app lays out.
package com.torvalia.adsdk.lib.interf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.torvalia.adsdk.lib.model.Consumer;
import com.torvalia.adsdk.lib.model.PtgFilterWord;
import com.torvalia.adsdk.lib.model.PtgImage;

import java.util.List;
import java.util.Map;

public interface PtgNativeAd {
    String getTitle();

    String getDescription();

    String getSource();

    PtgImage getIcon();

    List<PtgImage> getImageList();

    int getInteractionType();

    int getImageMode();

    List<PtgFilterWord> getFilterWords();

    void setDownloadListener(PtgAppDownloadListener downloadListener);

    void setActivityForDownloadApp(Activity activity);

    Consumer getConsumer();

    void destroy();

    PtgDownloadStatusController getDownloadStatusController();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    String getButtonText();

    int getAppScore();

    int getAppCommentNum();

    int getAppSize();

    Map<String, Object> getMediaExtraInfo();

    Bitmap getAdLogo();

    interface AdInteractionListener {
        void onAdClicked(View view, PtgNativeAd ad);

        void onAdCreativeClick(View view, PtgNativeAd ad);

        void onAdShow(PtgNativeAd ad);
    }
}
