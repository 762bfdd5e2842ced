package com.download.lucky.happy.fancy.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.download.lucky.happy.fancy.BackendTestCase;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.StoreApplication;
import com.download.lucky.happy.fancy.activity.HomeActivity;
import com.download.lucky.happy.fancy.activity.TaskDetailActivity;
import com.download.lucky.happy.fancy.activity.WebActivity;
import com.download.lucky.happy.fancy.adapter.HeaderAndFooterAdapter;
import com.download.lucky.happy.fancy.apprun.MyAppService;
import com.download.lucky.happy.fancy.bean.TaskBean;
import com.download.lucky.happy.fancy.interfaces.DownLoadInfoLisenter;
import com.download.lucky.happy.fancy.network.HostSettings;
import com.download.lucky.happy.fancy.network.download.DbDownUtil;
import com.download.lucky.happy.fancy.network.download.DownLoadBean.DownState;
import com.download.lucky.happy.fancy.network.download.DownLoadBean.DownloadBean;
import com.download.lucky.happy.fancy.utils.MyDownLoadController;
import com.download.lucky.happy.fancy.utils.UserDataUtil;
import com.download.lucky.happy.fancy.web.JavaScriptInterface;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.download.lucky.happy.fancy.RobolectricScreens.idleUntil;
import static com.download.lucky.happy.fancy.RobolectricScreens.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tasks tab, the task detail and the web pages, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest extends BackendTestCase {
    private static final String MOBILE = "13800000001";
    private String token;

    @Before
    public void freshInstallLoggedIn() throws Exception {
        // Each test is a fresh install: statics keep the earlier test's application's download records
        // (the database helper), download directory and FileProvider roots.
        Field downloads = DbDownUtil.class.getDeclaredField("instance");
        downloads.setAccessible(true);
        downloads.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        MyDownLoadController.PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/fancy";
        token = backend.login(MOBILE);
        UserDataUtil.getInstance().setToken(token);
    }

    private List<String> reportedActions() {
        List<String> actions = new ArrayList<>();
        JSONArray reports = backend.reports(backend.user(MOBILE));
        for (int i = 0; i < reports.size(); i++) {
            actions.add(reports.getJSONObject(i).getString("action"));
        }
        return actions;
    }

    private int taskStatus(int taskId) {
        JSONObject statuses = backend.user(MOBILE).getJSONObject("taskStatus");
        return statuses == null ? 0 : statuses.getIntValue(String.valueOf(taskId));
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position);
    }

    private static MainFragment tasksTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainFragment fragment = null;
        for (Object each : home.getSupportFragmentManager().getFragments()) {
            if (each instanceof MainFragment) {
                fragment = (MainFragment) each;
            }
        }
        assertNotNull(fragment);
        return fragment;
    }

    @Test
    public void tasksTabShowsBannerCheckInAndPagedTaskList() throws Exception {
        MainFragment tab = tasksTab();

        ViewPager pages = (ViewPager) tab.banner.getChildAt(0);
        assertTrue(idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2));
        pages.getChildAt(0).performClick();
        Intent web = nextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h5.example/activity/1", web.getStringExtra("h5url"));

        assertTrue(idleUntil(() -> "签到".contentEquals(tab.checkStatus.getText())));
        assertEquals(7, tab.signInAdapter.getData().size());
        tab.checkinLy.performClick();
        assertTrue(idleUntil(() -> "已签到".contentEquals(tab.checkStatus.getText())));
        assertEquals(1, tab.signInAdapter.getData().get(0).getStatus());

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) tab.recyclerView.getAdapter();
        assertTrue(idleUntil(() -> adapter.getData().size() == 4));
        tab.page = 2;
        tab.getMission();
        Field noMoreData = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        noMoreData.setAccessible(true);
        assertTrue(idleUntil(() -> {
            try {
                return noMoreData.getBoolean(tab.refreshLayout);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        assertEquals(4, adapter.getData().size());
    }

    @Test
    public void h5TaskOpensCommonWebPageWithToken() {
        MainFragment tab = tasksTab();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) tab.recyclerView.getAdapter();
        assertTrue(idleUntil(() -> adapter.getData().size() == 4));

        ((Button) row(tab.recyclerView, 1).itemView.findViewById(R.id.gotask)).performClick();

        Intent web = nextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(WebActivity.WEB_URL).startsWith("http://h5.example/task/1?token=" + token + "&taskId=1"));
        assertTrue(idleUntil(() -> taskStatus(1) == 2));
    }

    @Test
    public void downloadTaskDownloadsWithProgressOffersInstallAndReports() {
        MainFragment tab = tasksTab();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) tab.recyclerView.getAdapter();
        assertTrue(idleUntil(() -> adapter.getData().size() == 4));
        View row = row(tab.recyclerView, 2).itemView;
        Button gotask = row.findViewById(R.id.gotask);
        assertEquals("下载", gotask.getText().toString());

        gotask.performClick();

        Intent install = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.download.lucky.happy.fancy.fileProvider", install.getData().getAuthority());
        assertEquals(200 * 1024, new File(MyDownLoadController.PATH, "com.example.demoapp.apk").length());
        assertEquals("100%", ((TextView) row.findViewById(R.id.progress)).getText().toString());
        assertTrue(idleUntil(() -> reportedActions().contains("downloaded")));
        assertTrue(reportedActions().contains("download"));
    }

    @Test
    public void failedDownloadDeletesItsRecordAndOffersDownloadAgain() {
        DownloadBean bean = new DownloadBean(HostSettings.backendUrl + "files/missing.apk");
        bean.setFileId(2);
        bean.setPkgName("com.example.missing");
        bean.setFileName("com.example.missing.apk");
        MyDownLoadController controller = new MyDownLoadController(bean);
        controller.startDownLoad();
        assertNotNull(DbDownUtil.getInstance().queryDownBy("com.example.missing".hashCode()));

        assertTrue(idleUntil(() -> DbDownUtil.getInstance().queryDownBy("com.example.missing".hashCode()) == null));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
        assertEquals("[download]", states(bean));
    }

    @Test
    public void finishedDownloadNotNamedApkIsFoundAgainWaitingToInstall() {
        DownloadBean bean = new DownloadBean(HostSettings.backendUrl + "files/demoapp.apk");
        bean.setPkgName("com.example.demoapp");
        bean.setFileName("demoapp");
        new MyDownLoadController(bean).startDownLoad(); // with no install listener

        idleUntil(() -> DbDownUtil.getInstance().queryDownBy("com.example.demoapp".hashCode()).getState() == DownState.FINISH);
        assertEquals("[install]", states(bean));
    }

    /** The states that a new controller for the item reports at once. */
    private static String states(DownloadBean bean) {
        List<String> states = new ArrayList<>();
        MyDownLoadController again = new MyDownLoadController(bean);
        again.setDownLoadInfoLisenter(new DownLoadInfoLisenter() {
            public void onLoadingTask(int precent) { states.add("loading"); }
            public void onPauseTask(int precent) { states.add("pause"); }
            public void onFinishTask() { states.add("finish"); }
            public void onInstalledTask() { states.add("installed"); }
            public void onWaitInstallTask() { states.add("install"); }
            public void onNeedDown() { states.add("download"); }
        });
        again.checkAppdownLoadState();
        return states.toString();
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        MainFragment tab = tasksTab();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) tab.recyclerView.getAdapter();
        assertTrue(idleUntil(() -> adapter.getData().size() == 4));
        HostSettings.backendUrl = "http://127.0.0.1:1/"; // the connection drops
        Field loadMore = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        loadMore.setAccessible(true);

        ((OnLoadMoreListener) loadMore.get(tab.refreshLayout)).onLoadMore(tab.refreshLayout);

        assertTrue(idleUntil(() -> tab.page == 1));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rowShownForAnotherTaskTakesNoLaterStateOfTheEarlierTask() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.usedapp";
        shadowOf(StoreApplication.getContext().getPackageManager()).installPackage(info);
        MainFragment tab = tasksTab();
        BaseQuickAdapter<?, BaseViewHolder> adapter = (BaseQuickAdapter<?, BaseViewHolder>) tab.recyclerView.getAdapter();
        assertTrue(idleUntil(() -> adapter.getData().size() == 4));
        BaseViewHolder row = adapter.createViewHolder(tab.recyclerView, HeaderAndFooterAdapter.DOWNLOAD);
        // Task 4's app is installed; that state reaches the row through the main looper, after
        // the row has been bound to task 1.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        adapter.bindViewHolder(row, 4);
        RxJavaPlugins.setIoSchedulerHandler(null);
        adapter.bindViewHolder(row, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("做任务", ((Button) row.getView(R.id.gotask)).getText().toString());
    }

    @Test
    public void threeImageRowShownForATaskWithFewerImagesHidesTheRest() {
        Gson gson = new Gson();
        TaskBean three = gson.fromJson("{type:1,displayConfig:[{imgUrl:'a'},{imgUrl:'b'},{videoUrl:'c',imgUrl:'c.png'}]}", TaskBean.class);
        TaskBean one = gson.fromJson("{type:1,displayConfig:[{imgUrl:'d'}]}", TaskBean.class);
        HeaderAndFooterAdapter adapter = new HeaderAndFooterAdapter(new ArrayList<>(List.of(three, one)));
        BaseViewHolder row = adapter.createViewHolder(
                new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get()), HeaderAndFooterAdapter.THREE_IMG);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);

        assertEquals(View.VISIBLE, row.getView(R.id.img1).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.img2).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.video3).getVisibility());
    }

    private static TaskDetailActivity detail(String taskId, String detailType) {
        Intent intent = new Intent(StoreApplication.getContext(), TaskDetailActivity.class)
                .putExtra(TaskDetailActivity.TASKID_INTENT, taskId)
                .putExtra(TaskDetailActivity.DETAIL_INTENT, detailType);
        return Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsSubtasksFoldsAndDownloads() {
        TaskDetailActivity activity = detail("2", "1");
        RecyclerView subtasks = activity.findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> subtasks.getAdapter().getItemCount() == 3));
        assertEquals("体验应用", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        RecyclerView images = activity.findViewById(R.id.imgRecycle);
        assertEquals(1, images.getAdapter().getItemCount());
        View arrow = activity.findViewById(R.id.arrow_container);
        assertTrue(idleUntil(() -> arrow.getVisibility() == View.VISIBLE));
        View container = activity.findViewById(R.id.container);
        int folded = container.getLayoutParams().height;
        assertTrue(folded > 0);
        arrow.performClick();
        assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, container.getLayoutParams().height);
        arrow.performClick();
        assertEquals(folded, container.getLayoutParams().height);

        row(subtasks, 1).itemView.findViewById(R.id.action).performClick();
        Intent web = nextStartedActivity();
        assertTrue(web.getStringExtra(WebActivity.WEB_URL).startsWith("http://h5.example/task/22?token=" + token));

        activity.findViewById(R.id.action).performClick();
        Intent install = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(idleUntil(() -> reportedActions().contains("downloaded")));
    }

    @Test
    public void installedAppSubtaskIsTimedByMyAppServiceAndReported() {
        Application app = (Application) StoreApplication.getContext();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.usedapp";
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent timing = new Intent(app, MyAppService.class)
                .putExtra(MyAppService.PKGNAME, "com.example.usedapp")
                .putExtra(MyAppService.TASKID, 41)
                .putExtra(MyAppService.TIME, 60);
        MyAppService service = Robolectric.buildService(MyAppService.class, timing).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyAppService.class), service.onBind(timing));

        TaskDetailActivity activity = detail("4", TaskDetailActivity.NO_MAIN_TASK);
        RecyclerView subtasks = activity.findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> subtasks.getAdapter().getItemCount() == 1));
        assertEquals(View.GONE, activity.findViewById(R.id.arrow_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom).getVisibility());

        row(subtasks, 0).itemView.findViewById(R.id.action).performClick();

        assertTrue(idleUntil(() -> taskStatus(41) == 1));
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(idleUntil(() -> taskStatus(41) == 2));
        assertTrue(idleUntil(() -> shadowOf(app).getUnboundServiceConnections().size() == 1));
    }

    @Test
    public void commonWebPageLoadsWithAndWithoutTokenAndRoutesJumps() throws Exception {
        Intent withToken = new Intent(StoreApplication.getContext(), WebActivity.class)
                .putExtra(WebActivity.WEB_URL, "http://h5.example/page").putExtra(WebActivity.COMMON_TITLE, "活动");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, withToken).setup().get();
        android.webkit.WebView webView = page.findViewById(R.id.webview);
        assertEquals("http://h5.example/page?token=" + token, shadowOf(webView).getLastLoadedUrl());
        assertEquals("活动", ((TextView) page.findViewById(R.id.web_title)).getText().toString());

        Intent noToken = new Intent(withToken).putExtra(WebActivity.NEED_TOKEN, 2);
        WebActivity plain = Robolectric.buildActivity(WebActivity.class, noToken).setup().get();
        android.webkit.WebView plainView = plain.findViewById(R.id.webview);
        assertEquals("http://h5.example/page", shadowOf(plainView).getLastLoadedUrl());

        JavaScriptInterface js = (JavaScriptInterface) shadowOf(plainView).getJavascriptInterface(WebActivity.JS_NAME);
        js.jumpToPageByUrl(URLEncoder.encode("qyq://app.example/native/taskdetail?taskId=2&detail_type=1", "UTF-8"));
        Intent detail = nextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("taskId"));
    }
}
