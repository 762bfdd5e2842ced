/*
 * Shows a pull-to-refresh, paged list of tasks whose adapter also carries two header views: an
 * image banner and a seven-day check-in row. finishCreateView builds the views and headers first,
 * then asks the server for the check-in state, and every onVisible call reloads the banner and the
 * first task page. The field page is shared by the refresh and load-more listeners and getMission,
 * which remembers the page it asked for so that a late reply or a failure is matched to that page.
 * An install click keeps its InstallUtil in mInstallUtil so the permission and activity-result
 * callbacks can retry the same install.
 */
package com.download.lucky.happy.fancy.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.adapter.HeaderAndFooterAdapter;
import com.download.lucky.happy.fancy.adapter.RecycleViewDivider;
import com.download.lucky.happy.fancy.adapter.SignInAdapter;
import com.download.lucky.happy.fancy.adapter.SimpleDividerItemDecoration;
import com.download.lucky.happy.fancy.bean.BannerInfo;
import com.download.lucky.happy.fancy.bean.BannerResponse;
import com.download.lucky.happy.fancy.bean.CheckInInfo;
import com.download.lucky.happy.fancy.bean.CheckInModel;
import com.download.lucky.happy.fancy.bean.TaskBean;
import com.download.lucky.happy.fancy.bean.TaskResponse;
import com.download.lucky.happy.fancy.bean.TopBean;
import com.download.lucky.happy.fancy.interfaces.OnInstallClickListener;
import com.download.lucky.happy.fancy.login.bean.ErrorBean;
import com.download.lucky.happy.fancy.network.NetConstants;
import com.download.lucky.happy.fancy.network.NetManager;
import com.download.lucky.happy.fancy.network.ProductApi;
import com.download.lucky.happy.fancy.network.SchedulerUtil;
import com.download.lucky.happy.fancy.network.httplib.BaseObserver;
import com.download.lucky.happy.fancy.network.httplib.HttpUiTips;
import com.download.lucky.happy.fancy.utils.AppUtils;
import com.download.lucky.happy.fancy.utils.GlideUtils;
import com.download.lucky.happy.fancy.utils.InstallUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainFragment extends LazyBaseFragment {
    private static final int INSTALL_PERMISS_CODE = 10086;
    private static final String TAG = "MainFragment";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.img_container)
    RelativeLayout img_container;
    @BindView(R.id.img)
    ImageView img;
    /**
     * Matched in onRequestPermissionsResult, where a grant only shows a toast and resets mTopBean.
     */
    private static final int REQUEST_CODE_STORAGE = 1;
    private HeaderAndFooterAdapter taskAdapter;
    private TopBean mTopBean;
    private boolean hasTurn;
    /**
     * Set on each install click and reused by onRequestPermissionsResult and onActivityResult,
     * which assume a click has already set it.
     */
    private InstallUtil mInstallUtil;//安装工具
    Banner banner;//轮播图
    LinearLayout checkinLy;//签到
    RecyclerView signInRecyclerView;
    SignInAdapter signInAdapter;
    TextView checkStatus;//签到按钮
    /**
     * 1-based page of the task list last requested: reset to 1 by refresh and onVisible, advanced
     * by load-more, and stepped back by getMission's failure handler.
     */
    int page = 1;

    private List<String> networkImages = new ArrayList<>();


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main;
    }

    /**
     * initView must run first, because it creates signInAdapter, checkStatus and checkinLy, which
     * the check-in reply in initCheckIn writes to.
     */
    @Override
    public void finishCreateView(Bundle state) {
        page = 1;
        initView();
        initCheckIn();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    List<BannerInfo> bannerInfos = new ArrayList<>();


    /**
     * 签到列表
     */
    private void initCheckIn() {
        NetManager.getInstance().getApi(ProductApi.class).checkInListNew()
                .compose(SchedulerUtil.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<CheckInModel>(mContext, true
                        , "/rich/v1/incentive/checkInListNew") {
                    @Override
                    public void onSuccess(CheckInModel bean) {
                        // Builds the seven day cells from the highest checked-in index. For
                        // example, maxsignday 3 gives day 0 built with 0 and status 1, days 1 and
                        // 2 built with 2, and days 3 to 6 built with 1; maxsignday 0 gives day 0
                        // status 0 and all the others built with 1.
                        int maxsignday = bean.getMaxCheckIndex();
                        // Clears the same list the adapter was created with in initSignInView, so
                        // the refill and setNewData replace the placeholders instead of adding to
                        // them.
                        checkInInfos.clear();
                        for (int i = 0; i < 7; i++) {
                            CheckInInfo checkInInfo = null;
                            if (i == 0) {
                                checkInInfo = new CheckInInfo(0);
                                checkInInfo.setStatus(maxsignday > 0 ? 1 : 0);
                            } else if (i < maxsignday) {
                                checkInInfo = new CheckInInfo(2);
                            } else {
                                checkInInfo = new CheckInInfo(1);
                            }
                            checkInInfo.setDay(i);
                            checkInInfos.add(checkInInfo);
                        }
                        signInAdapter.setNewData(checkInInfos);

                        // Only 1 and 0 are handled; any other value leaves the button text and
                        // click listener as they were.
                        int todayChecked = bean.getTodayChecked();
                        if (todayChecked == 1) {//今天已经签到
                            checkStatus.setText("已签到");
                            // Removing the listener stops a second check-in request on the same
                            // day.
                            checkinLy.setOnClickListener(null);
                        } else if (todayChecked == 0) {//今天没签到
                            checkinLy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    checkin();
                                }
                            });
                            checkStatus.setText("签到");
                        }

                    }
                });
    }


    private void initView() {
        // appBeen starts empty; tasks arrive through getMission's setNewData and addData.
        taskAdapter = new HeaderAndFooterAdapter(appBeen);
        taskAdapter.setListener(new OnInstallClickListener() {
            @Override
            public void onInstallClicked(String pkg, File file) {
                try {
                    // A new InstallUtil is made per click and kept in the field, so a later
                    // permission grant or activity result can call install() again for this same
                    // package and file.
                    mInstallUtil = new InstallUtil(getActivity(), pkg, file);
                    mInstallUtil.install();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });


        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        header.setColorSchemeColors(getResources().getColor(R.color.qtt_green));
        // Pull-to-refresh always restarts at page 1, which getMission treats as a replace rather
        // than an append.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getMission();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request; if the request fails, getMission's failure
                // handler steps it back.
                page++;
                getMission();
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        int marginlr = QMUIDisplayHelper.dp2px(getContext(), 18);
        RecycleViewDivider divider = new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL);
        SimpleDividerItemDecoration dividerItemDecoration = new SimpleDividerItemDecoration(getContext(), R.drawable.divider, marginlr, 0);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(taskAdapter);
        // Both header methods call taskAdapter.addHeaderView, so they need the adapter created
        // above; the banner header is added before the sign-in header.
        initBannerView();
        initSignInView();

    }


    private void initSignInView() {
        // Inflated against the list's parent for layout parameters but not attached, since the
        // task adapter hosts it as a header.
        View layout = getLayoutInflater().inflate(R.layout.frament_signin, (ViewGroup) recyclerView.getParent(), false);
        checkinLy = (LinearLayout) layout.findViewById(R.id.checkin);
        checkStatus = (TextView) layout.findViewById(R.id.checkStatus);
        signInRecyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);

        // Seven placeholder cells are shown until initCheckIn's reply replaces them; the adapter
        // holds checkInInfos itself, and initCheckIn later refills that list.
        checkInInfos.clear();
        checkInInfos.add(new CheckInInfo(0, 0));
        checkInInfos.add(new CheckInInfo(1, 1));
        checkInInfos.add(new CheckInInfo(1, 2));
        checkInInfos.add(new CheckInInfo(1, 3));
        checkInInfos.add(new CheckInInfo(1, 4));
        checkInInfos.add(new CheckInInfo(1, 5));
        checkInInfos.add(new CheckInInfo(1, 6));
        signInAdapter = new SignInAdapter(checkInInfos);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        signInRecyclerView.setLayoutManager(manager);
        signInRecyclerView.setAdapter(signInAdapter);
        taskAdapter.addHeaderView(layout);
    }

    private void checkin() {
        NetManager.getInstance().getApi(ProductApi.class).checkIn()
                .compose(SchedulerUtil.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<Object>(mContext, false
                        , "/rich/v1/incentive/checkInList") {
                    @Override
                    public void onSuccess(Object bean) {
                        // Reloads the check-in list so the day cells and button text reflect the
                        // new check-in.
                        HttpUiTips.alertTip(mContext, "签到成功", HttpUiTips.SUCCESS);
                        initCheckIn();
                    }
                });
    }


    private void initBannerView() {
        View layout = getLayoutInflater().inflate(R.layout.frament_banner, (ViewGroup) recyclerView.getParent(), false);
        banner = layout.findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);

        taskAdapter.addHeaderView(layout);
    }

    /**
     * Banner image loader that hands each path to GlideUtils; the String cast holds because
     * initBanner only passes the image strings taken from the banner list.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            GlideUtils.loadImageViewDiskCache(context, (String) path, imageView);
        }
    }

    private void initBanner() {
        NetManager.getInstance().getApi(ProductApi.class).getBanner(5)
                .compose(SchedulerUtil.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<BannerResponse>(mContext, true
                        , "/rich/v1/richTask/getBannerList") {
                    @Override
                    public void onSuccess(BannerResponse bean) {
                        try {
                            // These local lists shadow the fields of the same names. The click
                            // handler reads this local bannerInfos, whose order matches
                            // networkImages, so a click position maps to that slide's own entry.
                            List<BannerInfo> bannerInfos = bean.getList();
                            List<String> networkImages = new ArrayList<>();
                            for (int i = 0; i < bannerInfos.size(); i++) {
                                networkImages.add(bannerInfos.get(i).getImage());
                            }
                            // Delay between slides, in milliseconds.
                            banner.setDelayTime(3000);
                            banner.setImageLoader(new GlideImageLoader());
                            banner.setImages(networkImages);
                            banner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // Ignores rapid repeated taps, so one tap opens one page.
                                    if(AppUtils.isNotFastClick()){
                                        BannerInfo info = bannerInfos.get(position);
                                        String url = info.getClickUrl();
                                        ARouter.getInstance().build("/web/common")
                                                .withString("h5url", url)
                                                .withInt("need_token", 2)
                                                .navigation();
                                    }

                                }
                            });
                            // Called after the loader, images and listener are set, because
                            // start() shows the banner with whatever has been configured.
                            banner.start();

                        } catch (Exception e) {
                            // Any failure while reading the reply, such as a null list, is printed
                            // and leaves the banner as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the playing Jzvd video while the fragment is not in front; onResume resumes it.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // banner is created in initBannerView, so onStop and onResume rely on finishCreateView
        // having run.
        banner.stopAutoPlay();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the slide timer that onStop halted.
        banner.startAutoPlay();
        Jzvd.goOnPlayOnResume();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                //用户授权成功
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort("授权成功");
                    mTopBean = new TopBean();
                } else {
                    ToastUtils.showShort("授权失败 可能会影响应用的使用");
                }
                break;
            //安装未知来源应用请求
            case 2018:
                // On a grant, retries the install that the last install click set up.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        mInstallUtil.install();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mTopBean is reset for every activity result, whatever the request code.
        mTopBean = new TopBean();
        // A result for InstallUtil.UNKNOWN_CODE retries the pending install, which needs
        // mInstallUtil to have been set by an install click.
        if (requestCode == InstallUtil.UNKNOWN_CODE) {
            try {
                mInstallUtil.install();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the task page held in page and routes the reply by the page requested. Page 1
     * replaces the list and ends the refresh, later pages append and end load-more, and an empty
     * later page marks the list as fully loaded.
     */
    public void getMission() {
        // Tasks are requested 15 per page; the answer is taken as the page it was asked for.
        final int requestPage = page;
        NetManager.getInstance().getApi(ProductApi.class).getMission(page, NetConstants.PAGE_SIZE)
                .compose(SchedulerUtil.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<TaskResponse>(getActivity(), false, "/rich/v1/richTask/getTaskList") {
                    @Override
                    public void onSuccess(TaskResponse bean) {
                        try {
                            List<TaskBean> tasks = bean.getList();
                            if (requestPage == 1) {
                                refreshLayout.finishRefresh();
                                if (tasks != null && taskAdapter != null) {
                                    taskAdapter.setNewData(tasks);
                                }
                            } else {
                                // An empty later page ends paging: the footer switches to its
                                // no-more-data state.
                                if ( tasks.size()==0) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    if (taskAdapter != null) {
                                        refreshLayout.finishLoadMore();
                                        taskAdapter.addData(tasks);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ErrorBean bean) {
                        super.onFailure(bean);
                        // Both finish calls run because the failed request may have come from
                        // either a refresh or a load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failed later page is asked for again by the next load-more.
                        if (page == requestPage && page > 1) {
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    boolean hasLoad = false;

    List<TaskBean> appBeen = new ArrayList<>();

    /**
     * Each onVisible call reloads the banner and the first task page; the check-in row is
     * refreshed only at creation and after a check-in.
     */
    @Override
    protected void onVisible() {
        initBanner();
        page = 1;
        getMission();

    }


    String[] PERMISSION_STORAGES = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.REQUEST_INSTALL_PACKAGES};


    /**
     * Shared cell list: SignInAdapter is constructed with it, and initCheckIn clears and refills
     * it in place.
     */
    List<CheckInInfo> checkInInfos = new ArrayList<>();

}
