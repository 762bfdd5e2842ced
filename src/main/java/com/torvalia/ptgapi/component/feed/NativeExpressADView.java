/*
 * Inflates ptg_native_express and hands its ad area, tip and close views to the base class, which
 * wires their clicks. setAd then fills the title and downloads the cover image.
 */
package com.torvalia.ptgapi.component.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ptgapi.R;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.utils.ContextUtils;
import com.torvalia.ptgapi.utils.DownloadImageTask;

/**
 * Feed item with a title over one large image, used for any style without a view of its own.
 */
public class NativeExpressADView extends BaseFeedView {
    TextView title;
    ImageView cover;

    public NativeExpressADView(Context context) {
        super(context);
    }

    public NativeExpressADView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // Inflated without a parent, so the layout root's own layout attributes are dropped;
        // addView then gives it full width and content height.
        View itemView = LayoutInflater.from(context).inflate(R.layout.ptg_native_express, null);
        ll_item = itemView.findViewById(R.id.ll_item);
        title = itemView.findViewById(R.id.tv_title);
        cover = itemView.findViewById(R.id.img_1);
        tips = itemView.findViewById(R.id.tv_1);
        close = itemView.findViewById(R.id.img_close);
        addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void setAd(Ad ad) {
        title.setText(ad.getTitle());
        // The title changes at once; the cover changes only when the download task finishes, and
        // stays as it was if the download fails.
        new DownloadImageTask(ContextUtils.getApplication(this), cover).execute(ad.getSrc());
    }

    @Override
    protected void initAttr(AttributeSet attrs, int defStyle) {
    }

    @Override
    protected void startAnimation() {
    }

    @Override
    public void setParams(int width, int height) {
    }
}
