/*
 * Shows one news channel as a RecyclerView list of articles mixed with ads. When it becomes
 * visible with an empty list, it loads a set of ad rules and then the first news page. Each page
 * is parsed on the OkHttp thread and merged into mList on the UI thread; loadAd then turns the
 * enabled rules into list rows and builds or refreshes the adapter. The adapter calls back to
 * splice those rows in at a position it picks and to request the next page. Each page also asks
 * the ad SDK for one express ad. mList and mIndexList are handed to the adapter.
 */
package com.download.lucky.happy.fancy.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.adapter.RvListAdapter;
import com.download.lucky.happy.fancy.adapter.SimpleDividerItemDecoration;
import com.download.lucky.happy.fancy.model.CPCAdModel;
import com.download.lucky.happy.fancy.model.ListCommonModel;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NewsMainFragment extends LazyBaseFragment {


    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private RvListAdapter mAdapter;
    /**
     * Ad rules from the last successful getAd response, replaced whole each time. loadAd reads
     * them for every page.
     */
    private List<CPCAdModel> mCPCAdModels = new ArrayList<>();
    private List<ListCommonModel> mList = new ArrayList<>();
    /**
     * Position in mList where each page's first article landed, one entry per page since the last
     * top refresh, passed to the adapter together with mList.
     */
    List<Integer> mIndexList = new ArrayList<>();
    private int mOffset = 0;
    @BindView(R.id.container)
    FrameLayout container;

    /**
     * Restored from the arguments in onCreate. When false, the rule-built ad rows are never
     * inserted into the list.
     */
    private boolean needAd;

    /**
     * The fragment manager makes a channel again with this constructor; needAd then comes back
     * from the arguments in onCreate.
     */
    public NewsMainFragment() {
    }

    /**
     * needAd is fixed at construction and kept in the arguments; NewsFragment passes true only for
     * the channel at index 1.
     */
    @SuppressLint("ValidFragment")
    public NewsMainFragment(boolean isNeedAd) {
        Bundle args = new Bundle();
        args.putBoolean("needAd", isNeedAd);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments count as false, so a channel made without them shows no rule-built
        // ads.
        needAd = getArguments() != null && getArguments().getBoolean("needAd");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("JAY_TEST","onViewCreated");
    }

    public void getAd(){
        Log.d("JAY_TEST","onResponse: getAd");
        // A new client is built on every call, with a 10-second connect timeout and OkHttp
        // defaults otherwise.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .build();
        // The news.rule.host system property can override the host; otherwise the built-in default
        // is used.
        final Request request = new Request.Builder()
            .get()
            .url(System.getProperty("news.rule.host", "https://ads.example") + "/api/rule")
            .build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {


            // A network failure is dropped without requesting any news page.
            @Override
            public void onFailure(Call call, IOException e) { }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = null;
                try {
                    if (call.isCanceled()) {
                        return;
                    }
                    body = response.body();
                    String bodyStr = body.string();
                    JSONObject jsonObject = JSONObject.parseObject(bodyStr);
                    // Expects data.list in the response. A missing key or a malformed body throws
                    // into the catch below, and then no news page is requested.
                    mCPCAdModels = jsonObject
                        .getJSONObject("data")
                        .getJSONArray("list")
                        .toJavaList(CPCAdModel.class);
                    Log.d("JAY_TEST","onResponse: getList");
                    // The news page is requested only after the rules are stored, so loadAd sees
                    // them. Passing true replaces the list with the page's top items first.
                    getList(true, false);
                } catch (Exception e) {

                } finally {
                    if (body != null) {
                        // Closing in finally releases the response body whether parsing succeeds
                        // or throws.
                        body.close();
                    }
                }
            }
        });
    }

    /**
     * isRefreshTop true restarts the list from the page's top items and is used for the first
     * load; false appends a page and is used by load-more. isAuto false lets an existing adapter
     * be refreshed in place rather than rebuilt.
     */
    public void getList(boolean isRefreshTop, boolean isAuto) {
        // A new client per call, with the same 10-second connect timeout as getAd.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .build();
        // The request carries a fixed query parameter sent as is. The news.content.host system
        // property can override the host.
        final Request request = new Request.Builder()
            .get()
            .url(System.getProperty("news.content.host", "https://api.1sapp.com") + "/content/getListV2?qdata=RUJBMkZDQ0U1NTcwNTI2MzZDNjZFMDNBNzM5NkFGRUUuY0dGeVlXMGZOR0ZtWWpCbU9ETXRaamd4WlMwME56QmhMV0ZpWkdNdE9EWmpPRGt3WmpsbU0ySmhIblpsY25OcGIyNGZNVEVlY0d4aGRHWnZjbTBmWVc1a2NtOXBaQjVsWXg4eC4UOzpBlIfv3dDjYREk%2B2GY2bTTKug5Jsaf6CQdyqSnhh5ZPbmBbF2z7eoHTvIvqecpIVc8puMFyDgwPTBQD7sFHMW3I4Z2ubxKNHVxRhXci0mMtgUjc%2FRizxvL8%2B9yMsAkOqQfFJIEjn55E9ThNLLp1oDZ3n%2FC5AFY6Xw9zdy0JADDoGw9hRSLWa6fIeYIspj0gOAGDrBvjFRqZ8M4c6uvJtbxDbZ3gfPpS6jOhBKPIQuyGWhBzuFpZ2dXlgQVYGH2oxtMyBtqyJuMkh2P65p8w16mk0DdYDA%2FX43gVcYYSY2xMYemK1BMNLSZyFYD78DdSJBUmqKCgHrtdRGnLzR78TKTOKqBTidNp4VyiJ9Hrm0igwtfS3PXm47Llzn6%2BYIQHAFJLocg3mUtNp%2B4kzHEsS5%2FaY3GfRCs%2Bu2tg6meafW4E74kLrlRKK1fLRJkTceN0kNHk%2BoAAEmhz6dPbXedv72EjemFvHeJZ5t9izrzHid1lABzUXvF2dGDBaeI%2Fr6VsS6qqVn6tMGWl5evhHvbSZqTZ5TK09DXAHt4CW6xn25U1imdH68i1SMVkrJgXRWA7y%2F1AtX5TeyHlqyBqdeOcvQVCjY9karqJGropJkAB062Fywy844bgM%2FM0zmp%2BLA%2BhH6SeeIPDbQTKqGecK%2BTV146IGjbEDF9ltpnIWPIF%2BK0HY4LYfe60QxYcgmnHWNgkNshDAnhzi%2FC94leyEMiNyrX%2FWPOJTuRpMe7xxQCuntYyi17CNTg9tKh0l3VnS9PCmcjdPFFvwG5XibUXb0JkQmanGOn55KShLCQAUWgoOhtp9bKvKcT4KC268bVwTxFFT2bxNoiGLzcqV%2FphAg25ZlM")
            .build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = null;
                try {
                    if (call.isCanceled()) {
                        return;
                    }
                    body = response.body();
                    String bodyStr = body.string();
                    LogUtils.d(bodyStr);
                    // Parsed here on the network thread; only the list changes are posted to the
                    // UI thread.
                    JSONObject jsonObject = JSONObject.parseObject(bodyStr);
                    // The adapter reads mList and mIndexList, so they change only on the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (isRefreshTop) {
                                    mList.clear();
                                    mIndexList.clear();
                                    // On a refresh the list restarts from data.top, so the top
                                    // items sit ahead of the page's articles.
                                    mList = jsonObject
                                        .getJSONObject("data")
                                        .getJSONArray("top")
                                        .toJavaList(ListCommonModel.class);
                                }

                                List<ListCommonModel> data = jsonObject
                                    .getJSONObject("data")
                                    .getJSONArray("data")
                                    .toJavaList(ListCommonModel.class);

                                List<ListCommonModel> listAd = new ArrayList<>();
                                for (int i = 0; i < data.size(); i++) {
                                    ListCommonModel item = data.get(i);
                                    // Items of type "ad" in the feed are dropped. A null type
                                    // throws and is logged by the catch below, and the whole page
                                    // is lost.
                                    if (item.type.equals("ad")) {
                                        listAd.add(item);
                                    }
                                }
                                data.removeAll(listAd);
                                mList.addAll(data);
                                // Records where this page begins. After a refresh with 3 top items
                                // and 10 articles this adds 3, and a next page of 10 adds 13 if
                                // nothing was inserted in between. An empty page throws here, so
                                // no ads load and pageCount does not grow.
                                mIndexList.add(mList.indexOf(data.get(0)));
                                // Runs on the UI thread, so loadAd runs its view work at once.
                                loadAd(isAuto);
                                pageCount++;
                                loadNatvieExpressAd();
                            } catch (Exception e) {
                                Log.e("JAY", "onResponse: "+e.toString() );
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e("JAY", "onResponse: "+e.toString() );
                } finally {
                    if (body != null) {
                        body.close();
                    }
                }
            }
        });
    }

    int pageCount = 0;
    /**
     * Builds one list row per usable ad rule. It then either refreshes the current adapter or
     * creates and installs a new one that will insert those rows.
     */
    private void loadAd(boolean isAuto) {
        List<ListCommonModel> listAd = new ArrayList<>();
            Log.d("JAY", "onResponse: "+ mCPCAdModels.size());
            for (int i = 0; i < mCPCAdModels.size(); i++) {
                // Only rules with status "1" and a type from 1 to 4 become rows. A non-numeric
                // type throws from Integer.valueOf and aborts the page in the caller's catch.
                if (!mCPCAdModels.get(i).status.equals("1")) {
                    continue;
                }
                int adType = Integer.valueOf(mCPCAdModels.get(i).type);
                if (adType <= 0 || adType >= 5) {
                    continue;
                }
                ListCommonModel adModelTemp = new ListCommonModel();
                adModelTemp.openProgram = mCPCAdModels.get(i).openProgram;
                if (adModelTemp.openProgram ) {
                    adModelTemp.appId = mCPCAdModels.get(i).appId;
                    adModelTemp.programId = mCPCAdModels.get(i).programId;
                    adModelTemp.pageIndex = mCPCAdModels.get(i).pageIndex;
                }

                adModelTemp.fromCPC = true;

                // 将 CPC 广告类型映射为 cover_show_type
                String coverShowfinal = "";
                String adtype = mCPCAdModels.get(i).type;
                // Maps the rule type to the row's display type: "1" stays "1", "3" stays "3", and
                // both "2" and "4" become "4".
                switch (adtype) {
                    case "1":
                        coverShowfinal = "1";
                        break;
                    case "2":
                        coverShowfinal = "4";
                        break;
                    case "3":
                        coverShowfinal = "3";
                        break;
                    case "4":
                        coverShowfinal = "4";
                        break;
                    // Reached only by strings that parse to a value from 1 to 4 without matching a
                    // case, such as "01", which is then kept as is.
                    default:
                        coverShowfinal = adtype;
                        break;
                }
                adModelTemp.cover_show_type = coverShowfinal;

                adModelTemp.detail = mCPCAdModels.get(i).desc;
                adModelTemp.url = mCPCAdModels.get(i).c_url;
                adModelTemp.status = mCPCAdModels.get(i).status;
                adModelTemp.title = mCPCAdModels.get(i).title;
                adModelTemp.cover = mCPCAdModels.get(i).url;
                adModelTemp.source_name = mCPCAdModels.get(i).source_name;
                // Optional fields are copied only when non-empty; otherwise the new row keeps its
                // defaults.
                if(!TextUtils.isEmpty(mCPCAdModels.get(i).duration)) {
                    adModelTemp.duration = mCPCAdModels.get(i).duration;
                }
                if(!TextUtils.isEmpty(mCPCAdModels.get(i).v_url)) {
                    adModelTemp.v_url = mCPCAdModels.get(i).v_url;
                }
                if(!TextUtils.isEmpty(mCPCAdModels.get(i).dp_clk)) {
                    adModelTemp.dp_clk = mCPCAdModels.get(i).dp_clk;
                }

                listAd.add(adModelTemp);

            }

        Log.d("JAY", "onResponse: "+ listAd.size());
        getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If an adapter is already in place and isAuto is false, the lists are only
                    // redrawn and the rows built above go unused. Otherwise a new adapter is built
                    // and installed.
                    if(!isAuto && mAdapter != null) {
                        Log.d("JAY", "run: changed");
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mAdapter = new RvListAdapter(getActivity(),mList, mIndexList);
                    // The listener captures this call's listAd, so every later insert reuses the
                    // rows built when the adapter was created, including the same row objects each
                    // time.
                    mAdapter.setInsertListener(new RvListAdapter.InsertListener() {
                        @Override
                        public void onInsert(final int position) {
                            Log.d("JAY", "onInsert: " + position);
                            // Posting with no delay moves the change out of the adapter's callback
                            // to a later pass of the main loop.
                            mRecyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (listAd.size() == 0) {
                                        return;
                                    } else {
                                        if (!needAd) {
                                            return;
                                        }
                                    }
                                    // Skipped when needAd is false or no rule qualified. Otherwise
                                    // all rows go in starting at position, and the adapter is told
                                    // the exact range so only those rows animate in.
                                    mList.addAll(position, listAd);
                                    mAdapter.notifyItemRangeInserted(position, listAd.size());
                                }
                            },0);
                        }
                    });
                    mAdapter.setOnLoadMoreListener(new RvListAdapter.OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            Log.d("JAY", "onLoadMore: MORE");
                            // Each load-more appends a page without refreshing the top items.
                            getList(false, false);
                        }
                    });
                    mRecyclerView.setAdapter(mAdapter);
                    DefaultItemAnimator animator = new DefaultItemAnimator();

                    // Inserted and removed rows animate over 800 ms.
                    animator.setAddDuration(800);
                    animator.setRemoveDuration(800);
                    mRecyclerView.setItemAnimator(animator);
                    mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity(), 0));
                    // Posted so the scroll happens after the new adapter's first layout, which
                    // starts the list at its top.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.scrollToPosition(0);
                        }
                    });
                }
            });

    }


    /**
     * Requests one express ad from the ad SDK for the current page, with deep links allowed and a
     * view 640 wide.
     */
    private  void loadNatvieExpressAd() {
        AdSlot slot = new AdSlot.Builder()
            .setSupportDeepLink(true)
            .setPtgSlotId("17029")
            .setExpressViewAcceptedSize(640f,0)
            .build();

        PtgAdSdk.get().loadNativeExpressAd(getContext(),slot, new PtgAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG,msg);
            }

            @Override
            public void onNativeExpressAdLoad(PtgNativeExpressAd fancyNativeExpressAd) {
                if(fancyNativeExpressAd == null)
                    return;
                ListCommonModel model = new ListCommonModel();
                model.cover_show_type = "8";
                model.fancyNativeExpressAd = fancyNativeExpressAd;

                // An ad that arrives before any articles is discarded, not kept for later.
                if (mList == null || mList.size() == 0) {
                    return;
                }
                // 插入到倒数第 7 条的位置，列表较短时插到开头
                int pos = Math.max(0, mList.size() -7);
                mList.add(pos, model);
                mAdapter.notifyItemInserted(pos);
            }
        });
    }

    @Override
    public void finishCreateView(Bundle state) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_news_content;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter exists only once loadAd has run for a page, hence the null check.
        if(mAdapter != null) {
            mAdapter.onPause();
        }
    }

    @Override
    protected void onVisible() {
        // Fetches only while the list is empty, so revisiting a loaded tab does not reload it, but
        // a failed load is retried. A view made again (the pager dropped this page on a swipe away)
        // gets the loaded list back.
        if(mList.size() == 0)
        getAd();
        else if (mAdapter != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(mAdapter);
        }
    }
}
