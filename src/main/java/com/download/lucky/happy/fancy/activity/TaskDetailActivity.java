/*
 * Shows one task's detail screen. Each resume fetches the task from the server, fills the subtask
 * list, description, screenshot list and icon, and builds a download controller whose state
 * callbacks relabel and rewire the gotask button. The action button and subtask clicks only
 * forward to gotask, so they trigger whichever download, install or open step was set last.
 * Clicking a subtask of an installed app stores it in taskBean. startService then reports it,
 * opens the app and, for timed subtasks, binds MyAppService once usage access is granted.
 * EndBindReceiver's broadcast or onDestroy releases that binding.
 */
package com.download.lucky.happy.fancy.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.adapter.RecycleViewDivider;
import com.download.lucky.happy.fancy.adapter.TaskDetaiImgAdapter;
import com.download.lucky.happy.fancy.adapter.TaskSubAdapter;
import com.download.lucky.happy.fancy.apprun.MyAppService;
import com.download.lucky.happy.fancy.apprun.utils.SystemTool;
import com.download.lucky.happy.fancy.base.BaseActivity;
import com.download.lucky.happy.fancy.bean.TaskBean;
import com.download.lucky.happy.fancy.bean.TaskDetailBean;
import com.download.lucky.happy.fancy.interfaces.DownLoadInfoLisenter;
import com.download.lucky.happy.fancy.interfaces.OnInstallClickListener;
import com.download.lucky.happy.fancy.login.bean.ErrorBean;
import com.download.lucky.happy.fancy.network.NetManager;
import com.download.lucky.happy.fancy.network.ProductApi;
import com.download.lucky.happy.fancy.network.SchedulerUtil;
import com.download.lucky.happy.fancy.network.download.DownLoadBean.DownloadBean;
import com.download.lucky.happy.fancy.network.httplib.BaseObserver;
import com.download.lucky.happy.fancy.network.httplib.HttpUiTips;
import com.download.lucky.happy.fancy.presenter.TaskReportPresenter;
import com.download.lucky.happy.fancy.utils.CheckAppInstalledUtil;
import com.download.lucky.happy.fancy.utils.FancyUtil;
import com.download.lucky.happy.fancy.utils.FastScrollLinearLayoutManager;
import com.download.lucky.happy.fancy.utils.GlideUtils;
import com.download.lucky.happy.fancy.utils.InstallUtil;
import com.download.lucky.happy.fancy.utils.MyDownLoadController;
import com.download.lucky.happy.fancy.utils.ToastUtils;
import com.download.lucky.happy.fancy.view.RoundAngleImageView;
import com.download.lucky.happy.fancy.view.TitleBarView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reached through ARouter at this path. The generated injector fills taskId and detailType from
 * the same extra keys that onCreate reads again.
 */
@Route(path = "/native/taskdetail")
/**
 * 下载和完成任务 在app 运行 type = 2 无操作
 */
public class TaskDetailActivity extends BaseActivity {
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.tasktop)
    RelativeLayout tasktop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.img)
    RoundAngleImageView img;
    @BindView(R.id.action)
    Button action;
    @BindView(R.id.gotask)
    Button gotask;
    @BindView(R.id.progress_container)
    RelativeLayout progress_container;
    @BindView(R.id.action_container)
    RelativeLayout action_container;
    @BindView(R.id.roundbar)
    RoundCornerProgressBar roundbar;
    @BindView(R.id.imgRecycle)
    RecyclerView imgRecycle;
    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.progress)
    TextView progress;
    @BindView(R.id.award)
    TextView award;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.desc_content)
    TextView desc_content;
    @BindView(R.id.desc_container)
    LinearLayout desc_container;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.arrow_container)
    RelativeLayout arrow_container;
    @BindView(R.id.arrow)
    ImageView arrow;
    /**
     * Detail type with no download step. For it, initTopAction hides the download area, and
     * subtask clicks for an uninstalled app show an alert instead of starting a download.
     */
    public final static String NO_MAIN_TASK = "2";
    /**
     * Extra keys shared by the ARouter injector and onCreate, so a changed key must match in both.
     */
    public final static String DETAIL_INTENT = "detail_type";
    public final static String TASKID_INTENT = "taskId";
    @Autowired(name = DETAIL_INTENT)
    String detailType;//任务类型
    @Autowired(name = TASKID_INTENT)
    String taskId;// 任务id

    /**
     * Reused list that each fetch clears and refills, stamping every subtask with the detail's
     * package name.
     */
    List<TaskDetailBean.SubTasksBean> subTasksBeans = new ArrayList<>();
    TaskSubAdapter taskSubAdapter;
    /**
     * Rebuilt from each detail response, with taskId parsed as an int for its id.
     */
    TaskBean appBean;
    /**
     * Replaced on each fetch. startService and the gotask listeners call whichever controller is
     * current.
     */
    MyDownLoadController mController;
    String pkgname;
    String descDes;
    /**
     * Replaced by the response's list on each fetch. Its size decides whether the description area
     * folds behind an arrow.
     */
    List<TaskDetailBean.DisplayConfigBean> displayConfigs = new ArrayList<>();
    List<JzvdStd> videos = new ArrayList<>();
    List<ImageView> imageViews = new ArrayList<>();
    String url = "qtt://web?from=%E6%9D%A5%E6%BA%90&need_login=1&url=http%3A%2F%2Fstatic.app.example%2Fauth.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only broadcasts with exactly this action reach EndBindReceiver, which unbinds the timing
        // service. The receiver is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("com.download.lucky.happy.fancy.activity.TaskDetailActivity.EndReceiver");
        receiver = new EndBindReceiver();
        registerReceiver(receiver, filter);
        Bundle bundle = getIntent().getExtras();
        // Overwrites the injected values, defaulting each missing key to "0". getTaskDetail sends
        // taskId, and initRoundBar and onInstalledTask parse it as an int.
        this.taskId = bundle.getString(TASKID_INTENT, "0");
        this.detailType = bundle.getString(DETAIL_INTENT, "0");
    }

    /**
     * Holds the service reference only while connected, so appService != null is the test for a
     * live binding in onDestroy and EndBindReceiver.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            appService = ((MyAppService.MyAppBinder) iBinder).getService();
            appService.showMyInfo();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            appService = null;
        }
    };
    EndBindReceiver receiver;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_taskdetail);
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        taskSubAdapter = new TaskSubAdapter(subTasksBeans);
        // If the app is not installed, the subtask click behaves like pressing the main action
        // button, except for type "2", which has none and shows an alert as startService does. If
        // it is installed, the subtask is remembered for startService.
        taskSubAdapter.setOnSubTaskClickListen(new TaskSubAdapter.OnSubTaskClickListen() {
            @Override
            public void onClickWhenNotInstall() {
                if (NO_MAIN_TASK.equals(detailType)) {
                    HttpUiTips.alertTip(mActivity, "应用未安装", HttpUiTips.ERROR);
                    return;
                }
                ToastUtils.showToast("完成下载安装任务…");
                action.performClick();
            }

            @Override
            public void onClickWhenInstall(TaskDetailBean.SubTasksBean bean) {
                taskBean = bean;
                startService();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        RecycleViewDivider divider = new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(taskSubAdapter);
        titlebar.setBackClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imgAdapter = new TaskDetaiImgAdapter(displayConfigs);
        // The screenshot list cannot scroll by itself, so the fold or expand of container decides
        // how much of it shows.
        FastScrollLinearLayoutManager fastScrollLinearLayoutManager = new FastScrollLinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        imgRecycle.setLayoutManager(fastScrollLinearLayoutManager);
        imgRecycle.setAdapter(imgAdapter);
    }

    TaskDetaiImgAdapter imgAdapter;

    /**
     * Called from every onResume, so returning from an install or a timed run refreshes the
     * subtask statuses and the download state.
     */
    private void getTaskDetail() {
        NetManager.getInstance().getApi(ProductApi.class).getTaskDetail(taskId)
                .compose(SchedulerUtil.compose(bindToLifecycle()))
                .subscribe(
                        new BaseObserver<TaskDetailBean>(this, true, "/rich/v1/richTask/getTaskDetail") {
                            @Override
                            public void onSuccess(TaskDetailBean taskDetailBean) {
                                List<TaskDetailBean.SubTasksBean> beans = taskDetailBean.getSubTasks();
                                subTasksBeans.clear();
                                for (int i = 0; i < beans.size(); i++) {
                                    TaskDetailBean.SubTasksBean bean = beans.get(i);
                                    // startService checks installation with the subtask's package
                                    // name, so each subtask carries the parent app's package.
                                    bean.setPkgName(taskDetailBean.getPkgName());
                                    subTasksBeans.add(bean);
                                }
                                // With no subtasks, the subtask header area is hidden.
                                if (beans.size() == 0) {
                                    tasktop.setVisibility(View.GONE);
                                } else {
                                    tasktop.setVisibility(View.VISIBLE);
                                }
                                taskSubAdapter.setNewData(subTasksBeans);
                                award.setText(taskDetailBean.getAwardTxt());
                                desc.setText(taskDetailBean.getWelfare());
                                name.setText(taskDetailBean.getAppName());
                                // The adapter gets the new list object, and initArrow later reads
                                // its size.
                                displayConfigs = taskDetailBean.getDisplayConfig();
                                imgAdapter.setNewData(displayConfigs);
                                descDes = taskDetailBean.getDetailDesc();
                                // initDesc sets the text and waits for the next pre-draw to
                                // measure it, so the fold height is known only after layout.
                                initDesc();
                                GlideUtils.loadImageViewDiskCache(mActivity, taskDetailBean.getAppIcon(), img, R.drawable.empty_square);
                                // Builds a fresh download controller, which reports the current
                                // download state through its listener.
                                initRoundBar(taskDetailBean);

                                // Runs after initRoundBar, so for type "2" its hiding of the
                                // containers wins over the visibility initRoundBar just set.
                                initTopAction();
                            }

                            @Override
                            public void onFailure(ErrorBean errorBean) {
                                super.onFailure(errorBean);
                            }
                        });
    }

    /**
     * Height in pixels of the laid-out description. 55 is used only until the first pre-draw
     * measures it.
     */
    private int foldHeight = 55;

    private void initDesc() {
        // With at most 50 lines, foldHeight is the height of up to 50 lines of text.
        desc_content.setMaxLines(50);
        // The listener removes itself after one pass, so the height is measured once per initDesc
        // call, after setText has been laid out.
        desc_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                desc_content.getLineCount();
                foldHeight = desc_content.getHeight();
                desc_content.getViewTreeObserver().removeOnPreDrawListener(this);
                // Needs displayConfigs already replaced. getTaskDetail assigns it before calling
                // initDesc.
                initArrow(displayConfigs.size());
                // Returning true lets this frame draw as usual.
                return true;
            }
        });
        desc_content.setText(descDes);
    }

    boolean needArrow;
    /**
     * True while the description area is expanded. A later refetch then leaves it open instead of
     * folding it.
     */
    boolean hasOpen;

    /**
     * With any display configs, folds container to the description height plus 43dp and shows the
     * arrow. For example, a measured 120 px at density 3 gives 120 + 129 = 249 px. With none, the
     * arrow is hidden.
     */
    private void initArrow(int size) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        if (size > 0) {
            needArrow = true;
            if (hasOpen) {//展开的时候选择，不向下折叠
                // Returns before the arrow image and click listener are set again, so the listener
                // from an earlier call stays in use.
                return;
            }
            layoutParams.height = foldHeight + QMUIDisplayHelper.dpToPx(43);
            container.setLayoutParams(layoutParams);
            arrow_container.setVisibility(View.VISIBLE);
            // The area is now folded, so the next arrow click must expand it.
            arrArrowStatus = true;
        } else {
            needArrow = false;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            arrow_container.setVisibility(View.GONE);
        }
        arrow.setImageResource(R.drawable.on);
        arrow_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current state and then flips it, so clicks alternate between
                // expanding and folding.
                initTopHeight(arrArrowStatus);
                arrArrowStatus = !arrArrowStatus;
            }
        });
    }

    /**
     * Direction of the next arrow click: true expands and false folds. initArrow sets it to true
     * whenever it folds the area.
     */
    boolean arrArrowStatus;

    /**
     * The parameter shadows the field. true expands container to WRAP_CONTENT with the up arrow.
     * false folds it back to foldHeight plus 43dp. Both paths hand displayConfigs to the image
     * adapter again.
     */
    private void initTopHeight(boolean arrArrowStatus) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        if (!arrArrowStatus) {
            layoutParams.height = foldHeight + QMUIDisplayHelper.dpToPx(43);
            container.setLayoutParams(layoutParams);
            arrow.setImageResource(R.drawable.on);
            hasOpen = false;
            imgAdapter.setNewData(displayConfigs);
        } else {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(layoutParams);
            arrow.setImageResource(R.drawable.up);
            hasOpen = true;
            imgAdapter.setNewData(displayConfigs);
        }
    }

    private void initTopAction() {
        // action never acts by itself. It replays gotask, whose click listener the controller
        // callbacks swap between download, resume, install and open.
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotask.performClick();
            }
        });
        // Calls equals on detailType, which holds "0" rather than null when the extra is absent,
        // thanks to onCreate's default.
        if (detailType.equals(NO_MAIN_TASK)) {//只是显示下载文字标识
            bottom.setVisibility(View.GONE);
            progress_container.setVisibility(View.GONE);
            action_container.setVisibility(View.GONE);
        } else {//有下载提示
            bottom.setVisibility(View.VISIBLE);
            progress_container.setVisibility(View.VISIBLE);
            action_container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, which also rebuilds the download controller.
        getTaskDetail();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    /**
     * Creates a download controller for the app's APK, saving package p as p.apk. It maps each
     * download state to the progress bar or to gotask's label and click action. A null bean leaves
     * the current controller in place.
     */
    private void initRoundBar(final TaskBean appBean) {
        if (appBean == null) {
            return;
        }
        progress_container.setVisibility(View.GONE);
        action_container.setVisibility(View.VISIBLE);
        DownloadBean bean = new DownloadBean(appBean.getDownloadUrl());
        bean.setFileId(appBean.getId());
        bean.setPkgName(appBean.getPkgName());
        bean.setFileName(appBean.getPkgName() + ".apk");
        mController = new MyDownLoadController(bean);
        mController.setDownLoadInfoLisenter(new DownLoadInfoLisenter() {
            @Override
            public void onPauseTask(int progress) {
                progress_container.setVisibility(View.VISIBLE);
                action_container.setVisibility(View.GONE);
                TaskDetailActivity.this.progress.setText(progress + "%");
                action.setText("下载中");
                roundbar.setProgress(progress);
                roundbar.setVisibility(View.VISIBLE);
                gotask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mController.startDownLoad();
                    }
                });
                // Clicking right after rewiring makes a paused download resume at once, without
                // waiting for the user.
                gotask.performClick();
            }

            @Override
            public void onFinishTask() {
                progress_container.setVisibility(View.GONE);
                action_container.setVisibility(View.VISIBLE);
                gotask.setBackgroundResource(R.drawable.button_white_selector);
                gotask.setText("安装");
                action.setText("安装");
                gotask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mController.installApp();
                    }
                });
                // In the same way, a finished download goes straight to installation.
                gotask.performClick();
            }

            @Override
            public void onLoadingTask(final int progress) {
                // View.post runs these updates on the UI thread, whichever thread calls
                // onLoadingTask.
                gotask.post(new Runnable() {
                    @Override
                    public void run() {
                        progress_container.setVisibility(View.VISIBLE);
                        action_container.setVisibility(View.GONE);
                        TaskDetailActivity.this.progress.setText(progress + "%");
                        action.setText("下载中");
                        roundbar.setProgress(progress);
                        roundbar.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onWaitInstallTask() {
                progress_container.setVisibility(View.GONE);
                action_container.setVisibility(View.VISIBLE);
                gotask.setText("安装");
                action.setText("安装");
                gotask.setBackgroundResource(R.drawable.button_white_selector);
                gotask.setTextColor(mActivity.getResources().getColor(R.color.qtt_green));
                gotask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mController.installApp();
                    }
                });
            }

            @Override
            public void onInstalledTask() {
                progress_container.setVisibility(View.GONE);
                action_container.setVisibility(View.VISIBLE);
                // Reports the download-and-install task as complete with type 2. taskId must parse
                // as an int, or Integer.parseInt throws NumberFormatException.
                TaskReportPresenter.reportTaskComplete(TaskDetailActivity.this.getApplicationContext(), Integer.parseInt(taskId), 2);
                gotask.setBackgroundResource(R.drawable.button_white_selector);
                gotask.setTextColor(mActivity.getResources().getColor(R.color.qtt_green));
                gotask.setText("打开");
                action.setText("打开");
                gotask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mController.openApp();
                    }
                });
            }

            @Override
            public void onNeedDown() {
                gotask.setText("下载");
                action.setText("下载");
                gotask.setBackgroundResource(R.drawable.comm_button_style);
                gotask.setTextColor(Color.WHITE);
                progress_container.setVisibility(View.GONE);
                action_container.setVisibility(View.VISIBLE);
                gotask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mController.startDownLoad();
                    }
                });

            }
        });
        // Called after the listener is attached, so the first state report reaches the callbacks
        // above.
        mController.checkAppdownLoadState();
        // Install clicks are handled here through InstallUtil, and any exception during install is
        // only printed.
        mController.setOnInstallClickListener(new OnInstallClickListener() {
            @Override
            public void onInstallClicked(String packageName, File file) {
                try {
                    mInstallUtil = new InstallUtil(mActivity, packageName, file);
                    mInstallUtil.install();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private InstallUtil mInstallUtil;

    /**
     * Wraps the response's download URL and package, with taskId as the numeric id, keeps the
     * result in appBean and builds the controller from it.
     */
    private void initRoundBar(TaskDetailBean taskDetailBean) {
        this.appBean = new TaskBean();
        this.appBean.setDownloadUrl(taskDetailBean.getDownloadUrl());
        this.appBean.setPkgName(taskDetailBean.getPkgName());
        this.appBean.setId(Integer.parseInt(taskId));
        initRoundBar(this.appBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the usage-access settings (which sets no result) with access granted
        // retries the subtask remembered in taskBean.
        if (requestCode == REQUESTCODE_USAGE && SystemTool.hasUsageAccess(this)) {
            startService();
        }
    }

    /**
     * Subtask chosen last through the installed-app click. startService reads it, including when
     * onActivityResult retries, so it must be set before either runs.
     */
    TaskDetailBean.SubTasksBean taskBean;
    /**
     * Non-null only while the timing service is bound.
     */
    private MyAppService appService;

    /**
     * Decides per subtask. If the app is missing, type "2" gets an alert and other types take the
     * download path. Status 2 just opens the app. A target of 0 reports directly and opens the
     * app. Otherwise, once usage access is held, it reports, opens the target URL or the app, and
     * binds MyAppService to time the run.
     */
    private void startService() {
        //判断手机是否安装了app   连一个子任务
        boolean installed = CheckAppInstalledUtil.isInstalled(mActivity, taskBean.getPkgName());
        if (!installed) {
            if (NO_MAIN_TASK.equals(detailType)) {//跳转回来没有安装app直接点击打开，弹窗提醒
                HttpUiTips.alertTip(mActivity, "应用未安装", HttpUiTips.ERROR);
            } else {
                ToastUtils.showToast("完成下载安装任务…");
                action.performClick();
            }
            return;
        }

        if (taskBean.getStatus() == 2) {// 判断是不是已经做过任务
            mController.openApp();
            return;
        }
        if (taskBean.getTargetValue() == 0) {//不用负载直接请求显示金币
            TaskReportPresenter.reportTaskCompleteDirectly(getApplicationContext(), taskBean.getId(), 1, true);
            mController.openApp();
            return;
        }
        //需要时先获取查看应用使用情况的权限
        if (checkPermission()) {
            //上报任务，打开APP并启动计时服务
            TaskReportPresenter.reportTaskComplete(getApplicationContext(), taskBean.getId(), 1);
            // A non-empty target URL is opened instead of launching the app itself.
            if (!TextUtils.isEmpty(taskBean.getTargetUrl())) {
                FancyUtil.jump(this, taskBean.getTargetUrl());
            } else {
                mController.openApp();
            }
            // The service gets the package, subtask id and required seconds. For example,
            // targetValue 30 also yields a toast asking for a 30 s run.
            Intent intent = new Intent(this, MyAppService.class);
            intent.putExtra(MyAppService.PKGNAME, taskBean.getPkgName());
            intent.putExtra(MyAppService.TASKID, taskBean.getId());
            intent.putExtra(MyAppService.TIME, taskBean.getTargetValue());
            // BIND_AUTO_CREATE creates the service if needed, and conn fills appService once
            // bound.
            bindService(intent, conn, BIND_AUTO_CREATE);
            Toast.makeText(this, "打开APP运行" + taskBean.getTargetValue() + "s完成任务", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ties the usage-access settings request in checkPermission to its handling in
     * onActivityResult.
     */
    private final static int REQUESTCODE_USAGE = 1232;

    /**
     * Returns true below Lollipop, when access is already granted, or when the device has no
     * usage-access settings screen. Otherwise it opens that screen and returns false, leaving the
     * retry to onActivityResult.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//判断以下手机系统
            if (!SystemTool.hasUsageAccess(this) && SystemTool.hasUsageAccessSettings(this)) {
                //没有权限
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                if (Build.VERSION.SDK_INT >= 21) {//5.0
                    // These extras name this app's package and uid for the settings screen.
                    intent.putExtra("app_package", this.getPackageName());
                    intent.putExtra("app_uid", this.getApplicationInfo().uid);
                } else if (Build.VERSION.SDK_INT >= 9) {//2.3
                    intent.setData(Uri.fromParts("package", this.getPackageName(), null));
                }
                Toast.makeText(this, "需要取得查看手机app运行时间的权限", Toast.LENGTH_SHORT).show();
                startActivityForResult(intent, REQUESTCODE_USAGE);
                return false;
            }
        }
        return true;
    }

    private static final int REQUESTCODE_OVER = 1234;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbindService throws for a connection that is no longer bound. EndBindReceiver can
        // unbind first without clearing appService, so the error is caught and sent to the crash
        // reporter.
        if (appService != null) {
            try {
                unbindService(conn);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        // Releases all video players, to go with the Jzvd pause and resume calls in onPause and
        // onResume.
        Jzvd.releaseAllVideos();
    }

    /**
     * Lets a broadcast with the action registered in onCreate end the timed binding early. It
     * unbinds only while the service is connected.
     */
    public class EndBindReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (appService != null) {
                unbindService(conn);
            }
        }
    }

}
