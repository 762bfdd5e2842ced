/*
 * Left-image child for FeedView. init inflates ptg_native_img_left, looks up the title, cover,
 * tips, close and bottom-row views among others, and adds the layout so it fills this view. setAd
 * writes the title, makes the bottom row and tips visible, and starts an image task for the ad's
 * src into cover. setParams and startAnimation do nothing, so this view takes no size from the
 * slot.
 */
package com.torvalia.ptgapi.component.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.RequiresApi;

import com.example.ptgapi.R;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.utils.ContextUtils;
import com.torvalia.ptgapi.utils.DownloadImageTask;

public class NativeLeftImgADView extends BaseFeedView {
    TextView source;
    TextView comment;
    TextView time;
    TextView title;
    ImageView cover;
    View line;
    RelativeLayout Rl_bot1;
    RelativeLayout Rl_bot2;
    RelativeLayout rl_video;
    VideoView videoView;
    private View itemView;

    public NativeLeftImgADView(Context context) {
        super(context);
        initAttr(null,0);
    }

    public NativeLeftImgADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(attrs,0);
    }

    @SuppressLint("NewApi")
    public NativeLeftImgADView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(attrs,defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void init(Context context) {
        // Inflated with no root, so the layout root's params are dropped; the addView below makes
        // it fill this view.
        itemView = LayoutInflater.from(context).inflate(R.layout.ptg_native_img_left, null);
        source = itemView.findViewById(R.id.source);
        line = itemView.findViewById(R.id.line);
        ll_item = itemView.findViewById(R.id.ll_item);
        title = itemView.findViewById(R.id.tv_title);
        cover = itemView.findViewById(R.id.img_1);
        tips = itemView.findViewById(R.id.tv_1);
        comment = itemView.findViewById(R.id.tv_2);
        time = itemView.findViewById(R.id.tv_3);
        close = itemView.findViewById(R.id.img_close);
        Rl_bot1 = itemView.findViewById(R.id.rl_bot1);
        addView(itemView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected  void setAd(Ad ad){
       // Exceptions are swallowed without any trace. The steps run in order, so one that fails,
       // for example on a view the layout lacks, leaves every later step undone.
       try {
           title.setText(ad.getTitle());
           Rl_bot1.setVisibility(View.VISIBLE);
           tips.setVisibility(View.VISIBLE);
           // Only src is loaded; this style never reads ext_urls.
           new DownloadImageTask(ContextUtils.getApplication(this),cover).execute(ad.getSrc());
       } catch (Exception e) {}
    }


    @Override
    protected void initAttr(AttributeSet attrs, int defStyle) {}

    @Override
    protected void startAnimation() {

    }

    @Override
    public void setParams(int width, int height) {

    }
}
