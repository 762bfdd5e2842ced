/*
 * Banner child for FeedView. init inflates ptg_native_banner, fills the inherited ll_item, tips
 * and close fields plus its own cover image, and adds the layout so it fills this view. setAd
 * starts an image task for the ad's src into cover and sizes this view from the ad's own width and
 * height, since setParams ignores the size FeedView passes.
 */
package com.torvalia.ptgapi.component.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.example.ptgapi.R;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.utils.ContextUtils;
import com.torvalia.ptgapi.utils.DownloadImageTask;

public class NativeExpressBannerADView extends BaseFeedView {
    private View itemView;
    ImageView cover;

    public NativeExpressBannerADView(Context context) {
        super(context);
        initAttr(null,0);
    }

    public NativeExpressBannerADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(attrs,0);
    }

    @SuppressLint("NewApi")
    public NativeExpressBannerADView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(attrs,defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void init(Context context) {
        Log.e("custom func","init");
        // Inflated with no root, so the layout root's own params are dropped; the addView below
        // makes it fill this view.
        itemView = LayoutInflater.from(context).inflate(R.layout.ptg_native_banner, null);
        ll_item = itemView.findViewById(R.id.ll_item);
        cover = itemView.findViewById(R.id.img_video);
        tips = itemView.findViewById(R.id.tv_1);
        close = itemView.findViewById(R.id.img_close);

        addView(itemView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected  void setAd(Ad ad){
        try {
            new DownloadImageTask(ContextUtils.getApplication(this),cover).execute(ad.getSrc());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            // The ad's width and height are used as pixels with no dp conversion, and
            // FeedView.render reports them as the size.
            layoutParams.width = ad.getWidth();
            layoutParams.height = ad.getHeight();
            setLayoutParams(layoutParams);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void initAttr(AttributeSet attrs, int defStyle) {}

    @Override
    protected void startAnimation() {}

    @Override
    public void setParams(int width, int height) {
    }
}
