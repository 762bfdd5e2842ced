// Stand-in for the ad SDK's PtgRewardVideoAd (com.torvalia.adsdk.lib, served by no registry): a reward video ad.
package com.torvalia.adsdk.lib.interf;

import android.app.Activity;

import com.torvalia.adsdk.lib.constants.PtgAdconstant;

import java.util.Map;

public interface PtgRewardVideoAd {
    void showRewardVideoAd(Activity activity);

    void showRewardVideoAd(Activity activity, PtgAdconstant.RitScenes ritScenes, String scenesName);

    void setRewardAdInteractionListener(RewardAdInteractionListener rewardAdInteractionListener);

    void setShowDownLoadBar(boolean show);

    void setDownloadListener(PtgAppDownloadListener downloadListener);

    void destroy();

    Map<String, Object> getMediaExtraInfo();

    int getRewardVideoAdType();

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
