/*
 * Loads reward-video ads through DkTmAdManage, picks one entity from the returned list, and wraps
 * it in a PtgRewardVideoAd that is handed to the caller's listener on the UI thread. Selection
 * prefers an ad whose package name is set and is not installed on the device; otherwise it falls
 * back to the first entry. The chosen entity, the ad manager, and any interaction or download
 * listeners the caller sets are stored in the RewardMessageHandler singleton, which is the shared
 * state kept outside this class. Showing the ad starts PtgRewardVideoActivity with the entity's
 * fields copied into Intent extras. Empty and failed loads are reported through listener.onError
 * on the UI thread.
 */
package com.torvalia.ptgapi.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.constants.PtgAdconstant;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.Consumer;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.utils.Logger;
import com.torvalia.adsdk.lib.utils.MainLooper;
import com.torvalia.ptgapi.activity.PtgRewardVideoActivity;
import com.torvalia.ptgapi.constants.AdParseConstant;
import com.torvalia.ptgapi.interf.RewardMessageHandler;
import com.torvalia.ptgapi.utils.AppInstallUti;
import com.tencent.tmsecure.dksdk.ad.DkTmAdManage;
import com.tencent.tmsecure.dksdk.util.DkAppDownloadListener;
import com.tencent.tmsecure.dksdk.util.ToolUtil;
import com.tmsdk.module.ad.StyleAdEntity;

import java.util.List;
import java.util.Map;

/**
 * 激励视频广告管理者<br>
 */
public class YybRewardVideoAdManager {
    static final String TAG = "YybRewardVideoAdManager";
    private Context context;
    /**
     * Replaced on every load call, so only the most recent manager is kept here and registered
     * with the handler.
     */
    DkTmAdManage dkAdManage;

    public YybRewardVideoAdManager(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(
            final Context context, AdSlot adSlot, @NonNull final PtgAdNative.RewardVideoAdListener listener
    ) {
        // A new manager is built for each load, using the device IMEI obtained from ToolUtil.
        dkAdManage = new DkTmAdManage(context, ToolUtil.getIMEI(context));
        // The app key comes from the global PtgAdSdk config, and the results arrive through
        // exactly one of the three callbacks below.
        dkAdManage.loadTmAdById(PtgAdSdk.getConfig().getPtgAppKey(), 104, 10, new DkAppDownloadListener() {
            @Override
            public void onLoadSuccess(List<StyleAdEntity> list, String pkgName) {
                //获取成功，优先选择未安装应用的广告
                boolean loadListener = false;
                // The loop returns on the first match. With a list of A (installed), B (not
                // installed) and C (not installed), only B is delivered and C is ignored.
                for (int i = 0; i < list.size(); i++) {
                    StyleAdEntity item = list.get(i);
                    // An entity with an empty package name never counts as uninstalled, so such
                    // entries can only be chosen through the fallback below.
                    if (!TextUtils.isEmpty(item.mPkgName)
                            && !AppInstallUti.checkApplication(context, item.mPkgName)) {
                        loadListener = true;
                        setAdEntityToListen(item, listener);
                        return;
                    }
                }
                if (!loadListener) {
                    // This fallback runs when every entry has no package name or is already
                    // installed, and the first entity is then used as is.
                    StyleAdEntity item = list.get(0);
                    setAdEntityToListen(item, listener);
                }
            }

            @Override
            public void onLoadEmpty(String pkgName) {
                Logger.e("--------  AdEntityList.toString() =" + pkgName);
                // The error is posted to the UI thread so the listener gets it on the same thread
                // as onRewardVideoAdLoad.
                MainLooper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(AdParseConstant.ERROR_NO_AD, "没有获取到广告");
                    }
                });
            }

            @Override
            public void onLoadFail(String code, String message) {
                //获取失败
                MainLooper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(AdParseConstant.ERROR_LOAD_FAIL, "获取广告失败");

                    }
                });
            }
        });
        // This runs right after the load request is issued rather than inside a callback, so the
        // handler holds the manager even if the load later fails or comes back empty.
        RewardMessageHandler.getInstance().registerDktmdAdmanger(dkAdManage);
    }

    private void fake(PtgAdNative.RewardVideoAdListener listener) {
        StyleAdEntity styleAdEntity = new StyleAdEntity();
        styleAdEntity.mAdType = StyleAdEntity.AD_TYPE.APP;
        styleAdEntity.mDownloadUrl = "http://dd.myapp.com/16891/apk/54A4773DD4D58C4B57CE6E9373677DA6.apk?fsname=com.dankegongyu.customer_1.36.200522_200522.apk";
        styleAdEntity.mBtnText = "打开";
        styleAdEntity.mIconUrl = "http://pgdt.gtimg.cn/gdt/0/EAAo64GABQABQAAAA2NBdXlNQBhkWsL2Q.png/0?ck=c267c3e1e3a4ba3b13542751e5958cd4";
        styleAdEntity.mFullScreenPicUrl = null;
        styleAdEntity.mMainTitle = "上海新增一批出租房，房租月付无中介，还能免租2.5个月";
        styleAdEntity.mPkgName = "com.dankegongyu.customer";
        styleAdEntity.mSubTitle = "蛋壳公寓";
        styleAdEntity.mUniqueKey = "c267c3e1e3a4ba3b13542751e5958cd4";
        styleAdEntity.mVideoUrl = "http://adsmind.gdtimg.com/ads_svp_video__0b6b2aab2aaa3uaondoidbpbvuaedxiaahka.f40.mp4?dis_k=73998af965b98d05f96f22f898fc4ca0&dis_t=1590229823";
        setAdEntityToListen(styleAdEntity, listener);
    }

    private void setAdEntityToListen(final StyleAdEntity adEntity, PtgAdNative.RewardVideoAdListener listener) {
        Logger.e("--------  adEntity.toString() =" + adEntity.toString());
        // The entity is stored in the singleton before the ad object exists. A later load
        // overwrites it, so the handler reflects the most recently selected entity.
        RewardMessageHandler.getInstance().setAdEntity(adEntity);

        // This anonymous ad object captures adEntity, and callers receive it only through
        // onRewardVideoAdLoad.
        final PtgRewardVideoAd ptgRewardVideoAd = new PtgRewardVideoAd() {
            public int getInteractionType() {
                return 0;
            }

            public Consumer getConsumer() {
                return Consumer.PTG;
            }

            @Override
            public void showRewardVideoAd(Activity activity) {
                Intent intent = new Intent(activity, PtgRewardVideoActivity.class);
                // Only the APP type is passed as "APP"; every other ad type is sent as "H5".
                switch (adEntity.mAdType) {
                    case APP:
                        intent.putExtra("adtype", "APP");
                        break;
                    default:
                        intent.putExtra("adtype", "H5");
                        break;
                }
                // Extras use plain string keys, so the receiving activity must read them under
                // these exact names.
                intent.putExtra("btnText", adEntity.mBtnText);
                intent.putExtra("mDownloadUrl", adEntity.mDownloadUrl);
                intent.putExtra("mIconUrl", adEntity.mIconUrl);
                intent.putExtra("mMainTitle", adEntity.mMainTitle);
                intent.putExtra("mPkgName", adEntity.mPkgName);
                intent.putExtra("mSubTitle", adEntity.mSubTitle);
                intent.putExtra("mVideoUrl", adEntity.mVideoUrl);
                intent.putExtra("mJumpUrl", adEntity.mJumpUrl);
                intent.putExtra("mUniqueKey", adEntity.mUniqueKey);
                intent.putExtra("mBigPicUrl", adEntity.mBigPicUrl);
                activity.startActivity(intent);
            }

            @Override
            public void showRewardVideoAd(Activity activity, PtgAdconstant.RitScenes ritScenes, String scenesName) {

            }

            @Override
            public void setRewardAdInteractionListener(RewardAdInteractionListener rewardAdInteractionListener) {
                // The listener is not held by this object but forwarded to the shared handler, so
                // the handler decides how it is stored and called.
                RewardMessageHandler.getInstance().registerRewardInteractionListener(rewardAdInteractionListener);
            }

            @Override
            public void setShowDownLoadBar(boolean show) {

            }

            @Override
            public void setDownloadListener(PtgAppDownloadListener downloadListener) {
                // Download listeners are likewise forwarded to the singleton instead of being kept
                // on this ad.
                RewardMessageHandler.getInstance().registerPtgAppDownloadListener(downloadListener);
            }

            @Override
            public void destroy() {

            }

            @Override
            public Map<String, Object> getMediaExtraInfo() {
                return null;
            }

            @Override
            public int getRewardVideoAdType() {
                return 0;
            }
        };
        // The load result is posted to the UI thread so the caller always receives the ad there,
        // matching the error paths.
        MainLooper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(ptgRewardVideoAd);
            }
        });

    }
}
