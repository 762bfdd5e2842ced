/*
 * Static helpers report a task's completion status to the server's reportTaskSummary endpoint.
 * Each helper builds the same parameter map and signs it with BaseInterceptor.sortMap. The request
 * runs on the io scheduler and the result comes back on the main thread. The device fields are
 * added after the signature, so they are not part of the signed content. The success callbacks are
 * empty, except in reportTaskCompleteDirectly, which can chain a second report.
 */
package com.download.lucky.happy.fancy.presenter;

import android.content.Context;

import com.download.lucky.happy.fancy.StoreApplication;
import com.download.lucky.happy.fancy.bean.TaskDetailBean;
import com.download.lucky.happy.fancy.network.BaseInterceptor;
import com.download.lucky.happy.fancy.network.NetManager;
import com.download.lucky.happy.fancy.network.ProductApi;
import com.download.lucky.happy.fancy.network.httplib.BaseObserver;
import com.download.lucky.happy.fancy.utils.AppUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TaskReportPresenter {

    /**
     * 上报任务完成状态
     */
    public static void reportTaskComplete(final Context context,int id, int taskCompleteStatus) {
        Map<String, Object> map = new HashMap<>();
        map.put("taskId",id);
        map.put("taskCompleteStatus",taskCompleteStatus);
        // Millisecond time of the call, part of the signed fields.
        map.put("timestampMs", System.currentTimeMillis());              //时间戳
        map.put("version", "v1.0");                             //版本信息
        // The sign is computed from the four entries put so far: taskId, taskCompleteStatus,
        // timestampMs and version. Moving any put above this line changes what is signed.
        map.put("sign", BaseInterceptor.sortMap(map));          //签名
        map.put("imei", AppUtil.getDeviceId(StoreApplication.getContext()));
        map.put("androidId", AppUtil.getAndroidId(StoreApplication.getContext()));
        map.put("appVersion", AppUtil.getVersionName(StoreApplication.getContext()));
        // No failure handler is overridden here, so errors go only to BaseObserver's own handling.
        NetManager.getInstance().getApi(ProductApi.class)
                .reportTaskSummary(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,false,"/rich/v1/richTaskReport/reportTaskSummary") {
                    @Override
                    public void onSuccess(Object o) {

                    }
                });
    }

    /**
     * 上报任务完成状态，needDirect 为 true 时成功后再上报一次完成状态 2
     */
    public static void  reportTaskCompleteDirectly(final Context mContext, final int id, int taskCompleteStatus , boolean needDirect)
    {


        // Same map and signing order as reportTaskComplete(Context, int, int).
        Map<String, Object> map = new HashMap<>();
        map.put("taskId",id);
        map.put("taskCompleteStatus",taskCompleteStatus);
        map.put("timestampMs", System.currentTimeMillis());              //时间戳
        map.put("version", "v1.0");                             //版本信息
        map.put("sign", BaseInterceptor.sortMap(map));          //签名
        map.put("imei", AppUtil.getDeviceId(StoreApplication.getContext()));
        map.put("androidId", AppUtil.getAndroidId(StoreApplication.getContext()));
        map.put("appVersion", AppUtil.getVersionName(StoreApplication.getContext()));
        NetManager.getInstance().getApi(ProductApi.class)
                .reportTaskSummary(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext,false,"/rich/v1/richTaskReport/reportTaskSummary") {
                    @Override
                    public void onSuccess(Object o) {
                        // The chained call passes needDirect as false, so the chain stops after
                        // one extra request. For example, with status 1 and needDirect true,
                        // status 1 is reported first. Only after that succeeds is status 2
                        // reported, and nothing follows it.
                        if (needDirect)
                        {
                            reportTaskCompleteDirectly(mContext,id,2,false);
                        }
                    }
                });

    }

    /**
     * Always reports status 2 for the given sub-task. The task must be non-null, because its id is
     * read right away.
     */
    public static void reportTaskComplete(final Context context, final TaskDetailBean.SubTasksBean task) {
        Map<String, Object> map = new HashMap<>();
        map.put("taskId",task.getId());
        // Status is fixed at 2, not taken from the caller.
        map.put("taskCompleteStatus",2);
        map.put("timestampMs", System.currentTimeMillis());              //时间戳
        map.put("version", "v1.0");                             //版本信息
        map.put("sign", BaseInterceptor.sortMap(map));          //签名
        map.put("imei", AppUtil.getDeviceId(StoreApplication.getContext()));
        map.put("androidId", AppUtil.getAndroidId(StoreApplication.getContext()));
        map.put("appVersion", AppUtil.getVersionName(StoreApplication.getContext()));
        NetManager.getInstance().getApi(ProductApi.class)
                .reportTaskSummary(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,false,"/rich/v1/richTaskReport/reportTaskSummary") {
                    @Override
                    public void onSuccess(Object o) {

                    }
                });









    }


}
