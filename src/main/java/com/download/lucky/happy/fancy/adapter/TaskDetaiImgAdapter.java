/*
 * Binds task-detail display entries, each with a video URL or an image URL, into rows that contain
 * a video player and an image view. An entry with a video shows the player and gives it a
 * thumbnail. The thumbnail comes from the image URL when one is set; otherwise it is a frame file
 * that MediaUtils delivers later. An entry without a video hides the player and shows its image at
 * a fixed width.
 */
package com.download.lucky.happy.fancy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.bean.TaskDetailBean;
import com.download.lucky.happy.fancy.utils.GlideUtils;
import com.download.lucky.happy.fancy.utils.MediaUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.File;
import java.util.List;

public class TaskDetaiImgAdapter extends BaseQuickAdapter<TaskDetailBean.DisplayConfigBean,BaseViewHolder> {
    /**
     * Recomputed on every bind and read by setUpImgView, so convert must set it before that call.
     */
    private int width;
    String testVideoUrl="http://media.example/tmp/MP4.mp4";
    public TaskDetaiImgAdapter(List<TaskDetailBean.DisplayConfigBean> data) {
        super(R.layout.item_taskdetail_img,data);

    }

    @Override
    protected void convert(final BaseViewHolder holder, TaskDetailBean.DisplayConfigBean displayConfigBean) {
        final JzvdStd video=holder.getView(R.id.video);
        final ImageView img=holder.getView(R.id.img);
        // Screen width less 36 dp; for example, a 1080 px wide screen at density 3 gives 1080 -
        // 108 = 972 px.
        width = QMUIDisplayHelper.getScreenWidth(mContext)-QMUIDisplayHelper.dpToPx(36);
        if (!TextUtils.isEmpty(displayConfigBean.getVideoUrl())){
            video.setVisibility(View.VISIBLE);
            // The player gets an empty title and screen mode 0.
            video.setUp(displayConfigBean.getVideoUrl(), "", 0);
            if (!TextUtils.isEmpty(displayConfigBean.getImgUrl())){
            GlideUtils.loadImageViewDiskCache(mContext,displayConfigBean.getImgUrl(),video.thumbImageView);
            }else {
                // The frame arrives through a callback, possibly after this row has been rebound
                // to another entry, so the URL check inside is needed.
                MediaUtils.getImageFileForVideo(displayConfigBean.getVideoUrl(), new MediaUtils.OnLoadVideoImageFileListener() {
                    @Override
                    public void onLoadImage(File file) {
                        // Skipped when the row's player now shows another video.
                        if (displayConfigBean.getVideoUrl().equals(String.valueOf(video.jzDataSource.getCurrentUrl()))) {
                            GlideUtils.loadImageViewDiskCache(mContext,file,video.thumbImageView);
                        }
                    }
                });
            }
        }else {
            // The image view's size is fixed before the load, so the picture is laid out at the
            // computed width.
            video.setVisibility(View.GONE);
            setUpImgView(img);
            GlideUtils.loadImageViewDiskCache(mContext,displayConfigBean.getImgUrl(),img);
        }
    }

    /**
     * Width is set to the computed value and height follows the content, capped at five widths;
     * with a width of 972 the image can be at most 4860 px tall.
     */
    private void setUpImgView(ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(layoutParams);
        imageView.setMaxWidth(width);
        imageView.setMaxHeight(width * 5);
    }
}
