/*
 * Loads a rewarded video ad when the button is pressed and shows it as soon as it arrives. The
 * load call gets the application context, while showing uses the activity. An interaction listener
 * is set before showing, so show, click, close, completion, error, skip and reward events each
 * produce a toast. Load errors are logged and toasted, and a separate callback reports when the
 * video is cached.
 */
package com.download.lucky.happy.fancy.demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.download.lucky.happy.fancy.R;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.constants.AdConstant;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.utils.PtgToast;

/**
 * 激励视频使用
 */

@Route(path = "/native/reward")
public class RewardVideoAdActivity extends Activity {
    private static final String TAG = "RewardVideoAdActivity";
    private FrameLayout mExpressContainer;
    private Button mButtonLoadAd;
    int type;
    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(AdConstant.ADTYPE, 0);
        setContentView(R.layout.activity_reward_video);
        // Application context used for the load request and the event toasts; showing the ad uses
        // the activity instead.
        mContext = getApplicationContext();

        mExpressContainer = findViewById(R.id.express_container);
        mButtonLoadAd = findViewById(R.id.btn_reward_video_load);
        mButtonLoadAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRewardVideoAdAd();
            }
        });

    }


    private void loadRewardVideoAdAd() {

        // Fixed slot id with deep links allowed; unlike the express list, no view size is set.
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setPtgSlotId("17030")
                .build();


        PtgAdSdk.get().loadRewardVideoAd(mContext, adSlot,new PtgAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, message);
                PtgToast.showToast(RewardVideoAdActivity.this,message);
            }

            @Override
            public void onRewardVideoAdLoad(final PtgRewardVideoAd ad) {

                // Load success is toasted with the activity, while later events use mContext.
                PtgToast.showToast(RewardVideoAdActivity.this, "激励视频已加载");

                //设置激励广告交互回调
                ad.setRewardAdInteractionListener(new PtgRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        PtgToast.showToast(mContext, "广告展示");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        PtgToast.showToast(mContext, "广告被点击");
                    }

                    @Override
                    public void onAdClose() {
                        PtgToast.showToast(mContext, "广告关闭");
                    }

                    @Override
                    public void onVideoComplete() {
                        PtgToast.showToast(mContext, "视频播放完成");
                    }

                    @Override
                    public void onVideoError() {
                        PtgToast.showToast(mContext, "视频错误");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // When rewardVerify is false, only "没有奖励" is shown. When true, the amount
                        // and name are formatted in, e.g. 10 and "coins" give "发送奖励 10 coins".
                        if (rewardVerify) {
                            Log.e(TAG, String.format("发送奖励 %d %s", rewardAmount, rewardName));
                            PtgToast.showToast(mContext, String.format("发送奖励 %d %s", rewardAmount, rewardName));
                        } else {
                            Log.e(TAG, "没有奖励");
                            PtgToast.showToast(mContext, "没有奖励");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        PtgToast.showToast(mContext, "视频跳过");
                    }
                });
                // Shown immediately on load, after the listener is set, so events from the start
                // of playback are delivered to it.
                ad.showRewardVideoAd(RewardVideoAdActivity.this);
            }

            @Override
            public void onRewardVideoCached() {
                PtgToast.showToast(RewardVideoAdActivity.this, "激励视频已缓存");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
