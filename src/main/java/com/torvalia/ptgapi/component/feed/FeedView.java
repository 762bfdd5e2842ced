/*
 * Hosts one feed ad as a RelativeLayout. setAd picks a child view from the ad's express style or
 * its style, sizes this view from the AdSlot's accepted width and height, and gives the child two
 * relay listeners. The relays pass show, render, click and dislike events to whichever host
 * listeners are set when each event arrives; clicks first go through DpUtil.checkDp and
 * PtgAdProxy.onAdClicked. setAdSlot must come before setAd, which reads the slot, and the host
 * listener must be set before setAd to receive its onAdShow call. render then reports either a
 * render failure or the child's size.
 */
package com.torvalia.ptgapi.component.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.torvalia.adsdk.lib.interf.PtgAdDislike;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgExpressAd;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.ptgapi.PtgAdProxy;
import com.torvalia.ptgapi.constants.AdParseConstant;
import com.torvalia.ptgapi.utils.DpUtil;
import com.torvalia.ptgapi.utils.ResourceUtil;
import com.torvalia.ptgapi.utils.ScreenUtils;

public class FeedView extends RelativeLayout {


    private PtgAppDownloadListener appDownloadListener; // 下载回调

    private PtgNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener; //广告监听

    private PtgAdDislike.DislikeInteractionCallback dislikeInteractionCallback; // 不喜欢回调

    private final Context context;

    private AdSlot adSlot; // 广告位信息

    private Ad ad; // 广告


    private BaseFeedView baseFeedView; // 具体样式的广告view

    // 信息流不喜欢回调
    PtgAdDislike.DislikeInteractionCallback callback = new PtgAdDislike.DislikeInteractionCallback() {
        @Override
        public void onSelected(int position, String value) {
            if (dislikeInteractionCallback != null){
                dislikeInteractionCallback.onSelected(position,value);
            }
        }

        @Override
        public void onCancel() {
            if (dislikeInteractionCallback != null) {
                dislikeInteractionCallback.onCancel();
            }
        }
    };

    // 广告监听
    PtgExpressAd.ExpressAdInteractionListener adInteractionListener = new PtgExpressAd.ExpressAdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {

            // Works on the ad most recently passed to setAd, so the click is checked and reported
            // before the host listener hears of it.
            DpUtil.checkDp(ad, getContext());
            PtgAdProxy.onAdClicked(ad);
            if (expressAdInteractionListener != null) {
                expressAdInteractionListener.onAdClicked(view,type);
            }
        }

        @Override
        public void onAdShow(View view, int type) {

            if (expressAdInteractionListener != null) {
                // The child's type is not passed on; the host always receives 0 here.
                expressAdInteractionListener.onAdShow(view,0);
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {

            if (expressAdInteractionListener != null) {
                expressAdInteractionListener.onRenderFail(view,msg,code);
            }
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {

            if (expressAdInteractionListener != null) {
                expressAdInteractionListener.onRenderSuccess(view,width,height);
            }
        }
    };

    /**
     * 设置广告位信息
     */
    public  void setAdSlot(AdSlot adSlot){
        this.adSlot = adSlot;
    }

    /**
     * 设置广告下载监听
     */
    public void setDownloadListener(PtgAppDownloadListener downloadListener){
        this.appDownloadListener = downloadListener;
    }

    /**
     * 设置广告交互监听
     */
    public void setExpressAdInteractionListener(PtgNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener){
        this.expressAdInteractionListener = expressAdInteractionListener;
    }

    public void setDislikeInteractionCallback(PtgAdDislike.DislikeInteractionCallback dislikeInteractionCallback){
        this.dislikeInteractionCallback = dislikeInteractionCallback;
    }

    // 构造函数
    public FeedView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public FeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    /**
     * Installs RelativeLayout params that fill the parent; setAd resizes whatever params the view
     * holds then, these or those its parent gave it.
     */
    private void init(){
        LayoutParams params= new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        // Inflates the ptg_feed_view layout, looked up by name, directly into this view as its
        // parent.
        inflate(context ,ResourceUtil.getLayoutId(context, "ptg_feed_view"), this);
    }

    /**
     * 设置广告数据
     */
    public void setAd(Ad ad){

        this.ad = ad;
        // A view reused for another ad drops the child of the earlier one.
        removeView(baseFeedView);
        baseFeedView = null;
        // 根据不同的广告动态加载不同view

        if(!TextUtils.isEmpty(ad.getExpressStyle()) && ad.getExpressStyle().equals(AdParseConstant.AD_BANNER)){ // 图片banner
            baseFeedView = new NativeExpressBannerADView(context);
            baseFeedView.setAd(ad);
        } else { // 动态view
            // An empty style returns after the old child was already removed. The view stays
            // empty, the slot is not read, no onAdShow is sent, and a later render reports
            // ERROR_NO_AD.
            if (TextUtils.isEmpty(ad.getStyle())) {
                return;
            }

            // Any non-empty style other than the three-image and left-image constants gets a
            // NativeExpressADView.
            switch (ad.getStyle()){ // 根据不同的广告类型加载不同view
                case AdParseConstant.STYLE_THREE_IMG: // 三图
                    baseFeedView = new NativeThreeImgADView(context);
                    baseFeedView.setAd(ad);
                    break;
                case AdParseConstant.STYLE_LEFT_IMG: // 左侧大图信息流
                    baseFeedView = new NativeLeftImgADView(context);
                    baseFeedView.setAd(ad);
                    break;
                default: // 动性view
                    baseFeedView = new NativeExpressADView(context);
                    baseFeedView.setAd(ad);
                    break;
            }
        }

        // Not null here, because every constructor runs init, which installs params.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Width always comes from the slot. A height of 0 keeps the current height, which init set
        // to match_parent unless a parent has given its own params.
        layoutParams.width = ScreenUtils.dp2px(adSlot.getExpressViewAcceptedWidth());
        float height = adSlot.getExpressViewAcceptedHeight();
        if(height != 0){
            layoutParams.height = ScreenUtils.dp2px(height);
        }
        setLayoutParams(layoutParams);
        // Passes the final pixel size on. Of the children shown, only NativeThreeImgADView uses
        // it, to size its image row.
        baseFeedView.setParams(layoutParams.width,layoutParams.height);
        // The child gets the relays, not the host objects, so every click goes through the click
        // handling in the relay.
        baseFeedView.setExpressAdInteractionListener(adInteractionListener);
        baseFeedView.setDislikeInteractionCallback(callback);
        // A child that already holds params keeps them; a child with none gets wrap_content from
        // addView.
        addView(baseFeedView);

        if (expressAdInteractionListener != null) {
            // render calls onAdShow again, so a host that calls both methods sees it twice.
            expressAdInteractionListener.onAdShow(this, 0);
        }
    }


    public void render() {
        // With no host listener set, render does nothing.
        if (expressAdInteractionListener != null) {
            // With no child from setAd (no ad set, or an empty style) the render fails. The size is
            // read from the child, not this view. If the child had no params of its own, addView
            // gave it wrap_content, so -2 is reported for both values.
            if (baseFeedView == null) {
                expressAdInteractionListener.onRenderFail(this, "没有可展示的广告样式", AdParseConstant.ERROR_NO_AD);
                return;
            }
            // The cast holds because addView into this RelativeLayout gives the child
            // RelativeLayout params.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseFeedView.getLayoutParams();
            expressAdInteractionListener.onAdShow(this, 0);
            expressAdInteractionListener.onRenderSuccess(this, layoutParams.width, layoutParams.height);
        }
    }
}
