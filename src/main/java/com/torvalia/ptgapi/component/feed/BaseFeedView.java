/*
 * Each constructor runs the subclass's init first and then bindClicks. So only the ll_item and
 * close views that init has set by then get click handlers. The handlers read the listener fields
 * at click time. Listeners set after construction still take effect, and clicks before any are set
 * do nothing. An ad click reports this view with type 0. A close click reports option 0 with the
 * ptg_dislike string.
 */
package com.torvalia.ptgapi.component.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ptgapi.R;
import com.torvalia.adsdk.lib.interf.PtgAdDislike;
import com.torvalia.adsdk.lib.interf.PtgExpressAd;
import com.torvalia.adsdk.lib.model.Ad;

/**
 * One style of feed ad. The subclass inflates its layout in init and sets ll_item (the clickable
 * ad), tips and close; a click on the ad and on close goes to the listeners FeedView sets.
 */
public abstract class BaseFeedView extends RelativeLayout {
    /**
     * Must be assigned in init; if left null, ad clicks are never wired.
     */
    protected View ll_item;
    protected TextView tips;
    protected ImageView close;

    private PtgExpressAd.ExpressAdInteractionListener expressAdInteractionListener;
    private PtgAdDislike.DislikeInteractionCallback dislikeInteractionCallback;

    public BaseFeedView(Context context) {
        super(context);
        // init runs inside the superclass constructor, before the subclass's own field
        // initializers, so a subclass field given an initializer would overwrite what init stored.
        init(context);
        bindClicks();
    }

    public BaseFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        bindClicks();
    }

    public BaseFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        bindClicks();
    }

    /**
     * Runs once per construction; a view swapped into ll_item or close afterwards gets no handler.
     */
    private void bindClicks() {
        if (ll_item != null) {
            ll_item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expressAdInteractionListener != null) {
                        expressAdInteractionListener.onAdClicked(BaseFeedView.this, 0);
                    }
                }
            });
        }
        if (close != null) {
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dislikeInteractionCallback != null) {
                        dislikeInteractionCallback.onSelected(0, getContext().getString(R.string.ptg_dislike));
                    }
                }
            });
        }
    }

    public void setExpressAdInteractionListener(PtgExpressAd.ExpressAdInteractionListener listener) {
        this.expressAdInteractionListener = listener;
    }

    public void setDislikeInteractionCallback(PtgAdDislike.DislikeInteractionCallback callback) {
        this.dislikeInteractionCallback = callback;
    }

    protected abstract void init(Context context);

    protected abstract void setAd(Ad ad);

    protected abstract void initAttr(AttributeSet attrs, int defStyle);

    protected abstract void startAnimation();

    public abstract void setParams(int width, int height);
}
