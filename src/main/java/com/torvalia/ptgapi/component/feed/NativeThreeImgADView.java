/*
 * Three-image child for FeedView. init inflates ptg_native_threeimg, looks up the title, image
 * row, three images and bottom-row views, and adds the layout so it fills this view. FeedView
 * calls setAd first and then setParams, which sizes the image row from the final pixel width.
 * setAd writes the title, shows the bottom row, tips and divider, and starts image tasks: src into
 * the first image and the first two ext_urls into the other two.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.example.ptgapi.R;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.utils.ContextUtils;
import com.torvalia.ptgapi.utils.DownloadImageTask;
import com.torvalia.ptgapi.utils.ScreenUtils;

public class NativeThreeImgADView extends BaseFeedView {
    TextView source;
    TextView comment;
    TextView time;
    TextView title;
    ImageView img1;
    ImageView img2;
    ImageView img3;
    View line;
    private View itemView;
    LinearLayout ll_img;
    RelativeLayout Rl_bot1;
    RelativeLayout Rl_bot2;

    public NativeThreeImgADView(Context context) {
        super(context);
        initAttr(null,0);
    }

    public NativeThreeImgADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(attrs,0);
    }

    @SuppressLint("NewApi")
    public NativeThreeImgADView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(attrs,defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void init(Context context) {
        Log.e("custom func","init");
        // Inflated with no root, so the layout root's params are dropped; the addView below makes
        // it fill this view.
        itemView = LayoutInflater.from(context).inflate(R.layout.ptg_native_threeimg, null);
        source = itemView.findViewById(R.id.source);
        ll_item = itemView.findViewById(R.id.ll_item);
        ll_img = itemView.findViewById(R.id.ll_img);
        title = itemView.findViewById(R.id.tv_title);
        line = itemView.findViewById(R.id.line);
        img1 = itemView.findViewById(R.id.img1);
        img2 = itemView.findViewById(R.id.img2);
        img3 = itemView.findViewById(R.id.img3);
        tips = itemView.findViewById(R.id.tv_1);
        comment = itemView.findViewById(R.id.tv_2);
        time = itemView.findViewById(R.id.tv_3);
        close = itemView.findViewById(R.id.img_close);
        Rl_bot1 = itemView.findViewById(R.id.rl_bot1);
        addView(itemView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setParams(int width, int height) {

        // The cast requires the image row's parent in the inflated layout to be a LinearLayout;
        // any other parent throws ClassCastException, which nothing here catches.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_img.getLayoutParams();
        // One of the three 228:150 images sets the row height. Integer math that multiplies before
        // dividing, so nothing is truncated until the last step. Example: width 1000 and
        // dp2px(8) = 24 give 976*150/(228*3) = 146400/684 = 214 after truncation.
        layoutParams.height = (width -ScreenUtils.dp2px(8))*150/(228*3);
        // The row takes the full width, including the 8 dp that the height formula subtracts.
        layoutParams.width = width;
        ll_img.setLayoutParams(layoutParams);
    }

    @Override
    protected  void setAd(Ad ad){
       // Exceptions are swallowed. The steps run in order, so one that fails skips all the steps
       // after it.
       try {
           title.setText(ad.getTitle());
           Rl_bot1.setVisibility(View.VISIBLE);
           tips.setVisibility(View.VISIBLE);
           line.setVisibility(View.VISIBLE);
           // src is loaded first, so img1 still gets its task even when ext_urls is missing or
           // short.
           new DownloadImageTask(ContextUtils.getApplication(this), img1).execute(ad.getSrc());
           // ext_urls needs at least two entries. With none, this get throws and neither img2 nor
           // img3 is loaded; with exactly one, img2 loads and only img3 is skipped.
           new DownloadImageTask(ContextUtils.getApplication(this), img2).execute(ad.getExt_urls().get(0));
           new DownloadImageTask(ContextUtils.getApplication(this), img3).execute(ad.getExt_urls().get(1));
       } catch (Exception e){}
    }
    @Override
    protected void initAttr(AttributeSet attrs, int defStyle) {
    }

    @Override
    protected void startAnimation() {

    }
}
