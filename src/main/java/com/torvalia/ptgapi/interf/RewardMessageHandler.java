/*
 * A lazily created singleton holds the DK manager, the ad entity and the app's listeners. Each
 * register or set call replaces the one held before. Events come in through sendMessage from any
 * thread and are handled on the UI thread. For a click, handleMessage first reports to the DK
 * manager when both it and the entity are set. It then forwards the event to the listener held at
 * that moment. With no listener the event is dropped.
 */
package com.torvalia.ptgapi.interf;

import com.tencent.tmsecure.dksdk.ad.DkTmAdManage;
import com.tmsdk.module.ad.StyleAdEntity;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.ptgapi.utils.MainLooper;

/**
 * Carries the reward video's events from PtgRewardVideoActivity to the app's listener, on the UI
 * thread, and reports clicks through the DK manager that loaded the ad.
 */
public class RewardMessageHandler {
    public static final int MSG_SHOW = 1;
    public static final int MSG_CLICK = 2;
    public static final int MSG_COMPLETE = 3;
    public static final int MSG_ERROR = 4;
    public static final int MSG_SKIP = 5;
    public static final int MSG_CLOSE = 6;

    private static RewardMessageHandler instance;

    private DkTmAdManage dkTmAdManage;
    private StyleAdEntity adEntity;
    private PtgRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener;
    private PtgAppDownloadListener ptgAppDownloadListener;

    /**
     * Synchronized so threads racing on first use still share one instance.
     */
    public static synchronized RewardMessageHandler getInstance() {
        if (instance == null) {
            instance = new RewardMessageHandler();
        }
        return instance;
    }

    public void registerDktmdAdmanger(DkTmAdManage dkTmAdManage) {
        this.dkTmAdManage = dkTmAdManage;
    }

    public void setAdEntity(StyleAdEntity adEntity) {
        this.adEntity = adEntity;
    }

    public void registerRewardInteractionListener(PtgRewardVideoAd.RewardAdInteractionListener listener) {
        this.rewardAdInteractionListener = listener;
    }

    public void registerPtgAppDownloadListener(PtgAppDownloadListener listener) {
        this.ptgAppDownloadListener = listener;
    }

    /**
     * The listener is read when the posted runnable runs, not when the message is sent, so a
     * listener swapped in between receives it.
     */
    public void sendMessage(final int what) {
        MainLooper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleMessage(what);
            }
        });
    }

    private void handleMessage(int what) {
        // The click report to the DK manager happens even when no app listener is registered.
        if (what == MSG_CLICK && dkTmAdManage != null && adEntity != null) {
            dkTmAdManage.onAdClick(adEntity);
        }
        // Copied to a local so the null check and the call use the same listener.
        PtgRewardVideoAd.RewardAdInteractionListener listener = rewardAdInteractionListener;
        if (listener == null) {
            return;
        }
        switch (what) {
            case MSG_SHOW:
                listener.onAdShow();
                break;
            case MSG_CLICK:
                listener.onAdVideoBarClick();
                break;
            case MSG_COMPLETE:
                listener.onVideoComplete();
                // The DK ad names no reward, so the app is told the reward is earned without one.
                listener.onRewardVerify(true, 0, "");
                break;
            case MSG_ERROR:
                listener.onVideoError();
                break;
            case MSG_SKIP:
                listener.onSkippedVideo();
                break;
            case MSG_CLOSE:
                listener.onAdClose();
                break;
            // Unknown codes are ignored.
            default:
                break;
        }
    }
}
