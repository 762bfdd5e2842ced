/*
 * Binds task rows of two layouts, a plain row and a row with up to three images or videos. convert
 * fills the shared title, text and icon views. Type-1 tasks get a task button that opens a detail
 * page or reports completion. Other tasks get a download controller whose state callbacks switch
 * the button between download, progress, install and open. The controller is stored in the row's
 * tag so the next bind can detach it. Install clicks are passed on to the listener set through
 * setListener, and three-image rows then fill their media slots.
 */
package com.download.lucky.happy.fancy.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jzvd.JzvdStd;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.bean.TaskBean;
import com.download.lucky.happy.fancy.interfaces.DownLoadInfoLisenter;
import com.download.lucky.happy.fancy.interfaces.OnInstallClickListener;
import com.download.lucky.happy.fancy.network.download.DownLoadBean.DownloadBean;
import com.download.lucky.happy.fancy.presenter.TaskReportPresenter;
import com.download.lucky.happy.fancy.utils.AppUtils;
import com.download.lucky.happy.fancy.utils.GlideUtils;
import com.download.lucky.happy.fancy.utils.MediaUtils;
import com.download.lucky.happy.fancy.utils.MyDownLoadController;
import com.download.lucky.happy.fancy.utils.ToastUtils;
import com.download.lucky.happy.fancy.view.PkDialog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.List;

public class HeaderAndFooterAdapter extends BaseMultiItemQuickAdapter<TaskBean, BaseViewHolder> {



    private int itemType;

    public HeaderAndFooterAdapter(List<TaskBean> data) {
        super(data);
        // The type constants pick the layout for each item; the media section in convert compares
        // against the same values.
        addItemType(DOWNLOAD, R.layout.applistitem_pro);
        addItemType(THREE_IMG, R.layout.applistitem_threeimg);
    }

    public int getItemType() {
        return itemType;
    }

    @Nullable
    @Override
    public TaskBean getItem(int position) {
        return super.getItem(position);
    }

    /**
     * All binding except the media section sits in one try, so a failure is printed and reported
     * to Bugly while the media slots are still filled.
     */
    @Override
    protected void convert( BaseViewHolder holder,  TaskBean appBean) {
        try{
            // A row shown again for another task stops taking the earlier task's download state.
            MyDownLoadController oldController = (MyDownLoadController) holder.itemView.getTag(R.id.gotask);
            if (oldController != null) {
                oldController.setDownLoadInfoLisenter(null);
            }
            RelativeLayout progress_container = holder.getView(R.id.progress_container);
            RelativeLayout action_container= holder.getView(R.id.action_container);
            TextView progress = holder.getView(R.id.progress);
            RoundCornerProgressBar roundCornerProgressBar = holder.getView(R.id.roundbar);
            holder.setText(R.id.ItemTitle,appBean.getTitle());
            final Button gotask = holder.getView(R.id.gotask);
            holder.setText(R.id.ItemText_star,appBean.getDesc());
            holder.setText(R.id.memo, appBean.getWelfare());
            holder.setText(R.id.award, appBean.getBasicWelfare());
            ImageView appIcon = holder.getView(R.id.appicon);
            GlideUtils.loadImageViewDiskCache(mContext,appBean.getImage(), appIcon,R.drawable.empty_square);
            // Type 1 tasks have no download; the button runs the task, and a row click does the
            // same through performClick.
            if(appBean.getType() == 1){
                progress_container.setVisibility(View.GONE);
                action_container.setVisibility(View.VISIBLE);
                gotask.setText("做任务");
                gotask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // hasDetailPage 0 reports completion and goes to the H5 page; any other
                        // value opens the detail route, and value 2 also reports completion first.
                        // Integer.valueOf("2") unboxes, so this is a plain comparison with 2.
                        if(appBean.getHasDetailPage()!=0){
                            if(appBean.getHasDetailPage()==Integer.valueOf("2")){
                                TaskReportPresenter.reportTaskCompleteDirectly(mContext,appBean.getId(),1,true);
                            }
                            // isNotFastClick keeps a quick double tap from opening the detail page
                            // twice.
                            if(AppUtils.isNotFastClick()) {
                                ARouter.getInstance().build("/native/taskdetail")
                                        .withString("taskId", String.valueOf(appBean.getId()))
                                        .withString("detail_type", String.valueOf(appBean.getHasDetailPage()))
                                        .navigation();
                            }
                        }else{
                            TaskReportPresenter.reportTaskCompleteDirectly(mContext,appBean.getId(),1,true);

                            PkDialog.toJDH5(appBean);
                        }
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotask.performClick();
                    }
                });
            }else{
                // For download tasks a row click only opens the detail page, and the button
                // handles the download states.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(appBean.getHasDetailPage()!=0){
                            if(AppUtils.isNotFastClick()){
                                ARouter.getInstance().build("/native/taskdetail")
                                        .withString("taskId", String.valueOf(appBean.getId()))
                                        .withString("detail_type", String.valueOf(appBean.getHasDetailPage()))
                                        .navigation();
                            }
                        }else{
                            ToastUtils.showToast("该任务没有详情页");
                        }

                    }
                });
                progress_container.setVisibility(View.GONE);
                action_container.setVisibility(View.VISIBLE);
                // The download record takes its id from the task, and its file name is the package
                // name plus ".apk", e.g. a package "a.b" gives "a.b.apk".
                DownloadBean downloadBean = new DownloadBean(appBean.getDownloadUrl());
                downloadBean.setFileId(appBean.getId());
                downloadBean.setPkgName(appBean.getPkgName());
                downloadBean.setFileName(appBean.getPkgName()+ ".apk");

                final MyDownLoadController controller = new MyDownLoadController(downloadBean);
                // R.id.gotask is used only as a tag key; the check at the top of convert reads
                // this controller back when the row is bound again.
                holder.itemView.setTag(R.id.gotask, controller);
                controller.setDownLoadInfoLisenter(new DownLoadInfoLisenter() {
                    // Highest progress shown so far for this controller; 0 means none yet.
                    int oldProgress;
                    @Override
                    public void onNeedDown() {
                        gotask.setText("下载");
                        gotask.setBackgroundResource(R.drawable.comm_button_style);
                        gotask.setTextColor(Color.WHITE);
                        progress_container.setVisibility(View.GONE);
                        action_container.setVisibility(View.VISIBLE);
                        gotask.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.startDownLoad();
                            }
                        });
                    }

                    @Override
                    public void onLoadingTask(final int progress_) {
                        // A value is shown only if it is the first one or it is larger, so 40
                        // followed by 35 keeps 40; the update is posted so it runs on the view's
                        // thread.
                        if (oldProgress == 0 || progress_ > oldProgress) {
                            oldProgress = progress_;
                            gotask.post(new Runnable() {
                                @Override
                                public void run() {
                                    progress_container.setVisibility(View.VISIBLE);
                                    action_container.setVisibility(View.GONE);
                                    progress.setText(progress_ + "%");
                                    roundCornerProgressBar.setProgress(progress_);
                                    roundCornerProgressBar.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }

                    @Override
                    public void onWaitInstallTask() {
                        // Reset so a later download of the same row can show progress from its
                        // first value.
                        oldProgress=0;
                        progress_container.setVisibility(View.GONE);
                        action_container.setVisibility(View.VISIBLE );
                        gotask.setText("安装");
                        gotask.setBackgroundResource(R.drawable.button_white_selector);
                        gotask.setTextColor(mContext.getResources().getColor(R.color.qtt_green));
                        gotask.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.installApp();
                            }
                        });
                    }

                    @Override
                    public void onPauseTask(int progress_) {
                        progress_container.setVisibility(View.VISIBLE);
                        action_container.setVisibility(View.GONE);
                        progress.setText(progress_ + "%");
                        roundCornerProgressBar.setProgress(progress_);
                        roundCornerProgressBar.setVisibility(View.VISIBLE);
                        gotask.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.startDownLoad();
                            }
                        });
                        // Setting the listener and then clicking it restarts the download as soon
                        // as a paused state is reported.
                        gotask.performClick();
                    }

                    @Override
                    public void onInstalledTask() {
                        progress_container.setVisibility(View.GONE);
                        action_container.setVisibility(View.VISIBLE);
                        // Reports the task with step 2 each time the installed state is shown.
                        TaskReportPresenter.reportTaskComplete(mContext,appBean.getId(),2);
                        gotask.setBackgroundResource(R.drawable.button_white_selector);
                        gotask.setTextColor(mContext.getResources().getColor(R.color.qtt_green));
                        gotask.setText("打开");
                        gotask.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.openApp();
                            }
                        });
                    }

                    @Override
                    public void onFinishTask() {
                        progress_container.setVisibility(View.GONE);
                        action_container.setVisibility(View.VISIBLE);
                        gotask.setBackgroundResource(R.drawable.button_white_selector);
                        gotask.setText("安装");
                        gotask.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.installApp();
                            }
                        });
                        // The click starts installation right after the download finishes.
                        gotask.performClick();
                    }
                });
                // Called after the listener is attached, so whatever state the controller reports
                // updates this row.
                controller.checkAppdownLoadState();
                controller.setOnInstallClickListener(new OnInstallClickListener() {
                    @Override
                    public void onInstallClicked(String apkPath,File apkFile) {
                        // Install clicks are dropped when no listener has been set.
                        if (listener!=null){
                            listener.onInstallClicked(apkPath, apkFile);
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        // Runs outside the try for every row, but only rows of the three-image type have these
        // views.
        int type = holder.getItemViewType();
        switch (type){
            case THREE_IMG:
                JzvdStd video1 = holder.getView(R.id.video1);
                JzvdStd video2 = holder.getView(R.id.video2);
                JzvdStd video3 = holder.getView(R.id.video3);
                ImageView img1 = holder.getView(R.id.img1);
                ImageView img2 = holder.getView(R.id.img2);
                ImageView img3 = holder.getView(R.id.img3);
                List<TaskBean.DisplayConfigBean> configBeans = appBean.getDisplayConfig();
                // Every slot is hidden first, so a reused row shows only this task's entries.
                img1.setVisibility(View.GONE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                video1.setVisibility(View.GONE);
                video2.setVisibility(View.GONE);
                video3.setVisibility(View.GONE);
                // Entries 0 to 2 use their own slots, and any later entry falls back to video1;
                // e.g. a fourth entry with a video replaces the first player's content, and a
                // fourth without one hides video1 and shows no image.
                for (int i = 0; i < configBeans.size(); i++) {
                    JzvdStd video ;
                    TaskBean.DisplayConfigBean bean = configBeans.get(i);
                    if(i==0){
                        video = video1;
                    }else if(i==1){
                        video = video2;
                    }else if(i==2){
                        video =video3;
                    }else{
                        video = video1;
                    }
                    // An entry with a video shows the player and uses its image as the thumbnail,
                    // or a frame taken from the video when the image is empty.
                    if(!TextUtils.isEmpty(bean.getVideoUrl())){
                        video.setVisibility(View.VISIBLE);
                        video.setUp(bean.getVideoUrl(),"",0);
                        if(TextUtils.isEmpty(bean.getImgUrl())){
                            MediaUtils.getImageFileForVideo(bean.getVideoUrl(), new MediaUtils.OnLoadVideoImageFileListener() {
                                @Override
                                public void onLoadImage(File file) {
                                    // Skipped when the row's player now shows another video.
                                    if (bean.getVideoUrl().equals(String.valueOf(video.jzDataSource.getCurrentUrl()))) {
                                        GlideUtils.loadImageViewDiskCache(mContext,file,video.thumbImageView);
                                    }
                                }
                            });
                        }else{
                            GlideUtils.loadImageViewDiskCache(mContext,bean.getImgUrl(),video.thumbImageView);
                        }
                    }else{
                        if(i==0) {
                            img1.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewDiskCache(mContext, bean.getImgUrl(),img1);
                        }else if(i==1){
                            img2.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewDiskCache(mContext,bean.getImgUrl(),img2);
                        }else if(i==2){
                            img3.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewDiskCache(mContext,bean.getImgUrl(),img3);
                        }
                        // An image-only entry hides the player of the same slot.
                        video.setVisibility(View.GONE);
                    }
                }
                break;
        }

    }
    /**
     * Item view types, matched against holder.getItemViewType in convert.
     */
    public static final int DOWNLOAD=0;
    public static final int THREE_IMG =1;
    public static final int JUMP=2;
    /**
     * Receives install clicks from every row's controller; it may stay null.
     */
    OnInstallClickListener listener;
    public void setListener(OnInstallClickListener listener) {
        this.listener = listener;
    }
}
