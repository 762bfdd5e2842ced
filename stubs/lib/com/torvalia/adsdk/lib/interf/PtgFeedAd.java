// Stand-in for the ad SDK's PtgFeedAd (com.torvalia.adsdk.lib, served by no registry): a self-render feed ad, maybe a video.
package com.torvalia.adsdk.lib.interf;

import android.view.View;

import com.torvalia.adsdk.lib.model.PtgImage;

public interface PtgFeedAd extends PtgNativeAd {
    void setVideoAdListener(VideoAdListener videoAdListener);

    View getAdView();

    PtgImage getVideoCoverImage();

    double getVideoDuration();

    interface VideoAdListener {
        void onVideoLoad(PtgFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(PtgFeedAd ad);

        void onVideoAdPaused(PtgFeedAd ad);

        void onVideoAdContinuePlay(PtgFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(PtgFeedAd ad);
    }
}
