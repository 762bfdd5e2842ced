/*
 * Manages downloading and installing one app, identified by the package name in the DownloadBean
 * it is built from. The constructor loads any saved DownInfo record and fixes the output file
 * under PATH. checkAppdownLoadState turns the record and the file's presence into listener
 * callbacks. startDownLoad hands the record to HttpDownManager, whose progress, error and
 * completion events arrive in downLoadListener. That listener reports actions to the server, keeps
 * the record up to date, and on completion marks it FINISH and calls the install listener.
 * Whenever the file is missing or the download failed, the record is deleted and downInfo is set
 * to null, so the next startDownLoad begins a fresh record.
 */
package com.download.lucky.happy.fancy.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.download.lucky.happy.fancy.StoreApplication;
import com.download.lucky.happy.fancy.interfaces.DownLoadInfoLisenter;
import com.download.lucky.happy.fancy.interfaces.OnInstallClickListener;
import com.download.lucky.happy.fancy.network.BaseInterceptor;
import com.download.lucky.happy.fancy.network.BaseResponse;
import com.download.lucky.happy.fancy.network.NetManager;
import com.download.lucky.happy.fancy.network.ProductApi;
import com.download.lucky.happy.fancy.network.download.DbDownUtil;
import com.download.lucky.happy.fancy.network.download.DownLoadBean.DownInfo;
import com.download.lucky.happy.fancy.network.download.DownLoadBean.DownState;
import com.download.lucky.happy.fancy.network.download.DownLoadBean.DownloadBean;
import com.download.lucky.happy.fancy.network.download.DownLoadListener.HttpDownOnNextListener;
import com.download.lucky.happy.fancy.network.download.HttpDownManager;
import com.download.lucky.happy.fancy.network.httplib.BaseObserver;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MyDownLoadController {
    /**
     * Receives the state callbacks. Every method that uses it checks for null first, so leaving it
     * unset just silences the callbacks.
     */
    DownLoadInfoLisenter downLoadInfoLisenter;
     private String downloadUrl, packageName,savepath;
    private File outFile;
    private Context mContext;
     OnInstallClickListener onInstallClickListener;
    /**
     * Base directory for every output file, evaluated once at class load. resolveInDir keeps each
     * file inside it.
     */
    public static String PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/fancy";
    private HttpDownManager mHttpDownManager;
    private DownInfo downInfo;
    private DbDownUtil mDownUtil;
     /**
      * Zero means the bean carried no file id. onStart and onComplete then report through
      * reportActions, which sends no id, instead of reportAction.
      */
     private int mFileId = 0;//用来上报fileId

    public MyDownLoadController(DownloadBean downloadBean) {
        this.downloadUrl = downloadBean.getUrl();
        this.packageName = downloadBean.getPkgName();
        this.mFileId = downloadBean.getFileId();
        // 初始化下载引擎
        mHttpDownManager = HttpDownManager.getInstance();
        mDownUtil = DbDownUtil.getInstance();
        String fileName = downloadBean.getFileName();
        // The record is looked up by package-name hash, the id startDownLoad saves it under. A name
        // not ending in ".apk" is replaced by the URL itself as the file name.
        downInfo = mDownUtil.queryDownBy(packageName.hashCode());
        if (TextUtils.isEmpty(fileName) || !fileName.endsWith(".apk")) {
            fileName=downloadUrl;
        }
        // Fixed for the controller's lifetime. Every existence check and every install call uses
        // this same File.
        outFile = resolveInDir(PATH, fileName);
    }

    /**
     * Returns dir/name only when its canonical path still lies under dir. The trailing separator
     * stops a sibling such as "/fancy2/x" from matching "/fancy". Otherwise only the last path
     * component is kept, e.g. "../../x.apk" becomes dir/x.apk.
     */
    private static File resolveInDir(String dir, String name) {
        File baseDir = new File(dir);
        File candidate = new File(baseDir, name);
        try {
            String basePath = baseDir.getCanonicalPath() + File.separator;
            if (candidate.getCanonicalPath().startsWith(basePath)) {
                return candidate;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String leaf = new File(name).getName();
        // An empty, "." or ".." leaf would point at the directory itself or at its parent, so the
        // decimal hash of the whole name is used as the file name instead.
        if (leaf.isEmpty() || ".".equals(leaf) || "..".equals(leaf)) {
            leaf = String.valueOf(name.hashCode());
        }
        return new File(baseDir, leaf);
    }

    public void setDownLoadInfoLisenter(DownLoadInfoLisenter downLoadInfoLisenter) {
        this.downLoadInfoLisenter = downLoadInfoLisenter;
    }

    /**
     * 设置安装监听
     *
     * @param onInstallClickListener
     */
    public void setOnInstallClickListener(OnInstallClickListener onInstallClickListener) {
        this.onInstallClickListener = onInstallClickListener;
    }


    public DownInfo getDownInfo() {
        return downInfo;
    }

    public void setDownInfo(DownInfo downInfo) {
        this.downInfo = downInfo;
    }

    /**
     * Exactly one of onNeedDown, onWaitInstallTask or onPauseTask fires synchronously.
     * onInstalledTask may follow later on the main thread. Nothing happens if no info listener is
     * set.
     */
    public void checkAppdownLoadState(){
        if (downLoadInfoLisenter == null)
            return;
        // Filled lazily from the application context. The install check below needs it.
        if (mContext == null){
            mContext = StoreApplication.getContext();
        }
        if (downInfo == null) {
            downLoadInfoLisenter.onNeedDown();

        } else {
            //如果文件不存在
            if (!outFile.exists()) {
                mDownUtil.deleteDowninfo(downInfo);
                downInfo = null;
                downLoadInfoLisenter.onNeedDown();

            } else {
                if (downInfo.getState() == DownState.FINISH) {
                        downLoadInfoLisenter.onWaitInstallTask();
                } else if (downInfo.getState() == DownState.ERROR) {
                    mDownUtil.deleteDowninfo(downInfo);
                    downInfo = null;
                    downLoadInfoLisenter.onNeedDown();

                } else {
                    // Computed in long arithmetic before the cast, e.g. 512 read of 2048 gives
                    // 51200 / 2048 = 25.
                    int percent = (int) (downInfo.getReadLength() * 100 / downInfo.getCountLength());
                    downLoadInfoLisenter.onPauseTask(percent);
                }
            }
        }

       // The installed check runs on an io thread and its result is delivered on the main thread.
       // It runs after whichever branch above fired, so an installed app can get onInstalledTask
       // after onNeedDown.
       Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                boolean isInstal = CheckAppInstalledUtil.isInstalled(mContext, packageName);
                e.onNext(isInstal);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isInstal) throws Exception {
                // No listener once the row that asked shows another item.
                if (isInstal && downLoadInfoLisenter != null){
                    downLoadInfoLisenter.onInstalledTask();
                }
            }
        });

    }

    /**
     * When the file exists and a record is present, the install listener gets the saved path and
     * the file. When the file exists but no install listener is set, nothing happens. When the
     * file is missing, the record is dropped and a new download is requested.
     */
    public void installApp(){
       if (outFile.exists()){
            if (onInstallClickListener != null){
                if (downInfo != null){
                    onInstallClickListener.onInstallClicked(downInfo.getSavePath(),outFile);
                }else {
                    if (mDownUtil != null){
                        if (downInfo != null) {
                            mDownUtil.deleteDowninfo(downInfo);
                            downInfo = null;
                        }
                    }
                    if (downLoadInfoLisenter != null){
                        downLoadInfoLisenter.onNeedDown();
                    }
                }
            }
        }else {
            if (downInfo != null && mDownUtil != null){
                mDownUtil.deleteDowninfo(downInfo);
                downInfo = null;
            }
            if (downLoadInfoLisenter != null){
                downLoadInfoLisenter.onNeedDown();
            }
        }
    }

    /**
     * Launches the package if it is installed. Otherwise onNeedDown fires whether or not the
     * downloaded file exists.
     */
    public void openApp(){
        if (mContext == null){
            mContext = StoreApplication.getContext();
        }
        if (FancyUtil.checkApplication(mContext,packageName)){
            FancyUtil.goPkg(mContext,packageName);
        }else {
            if (outFile.exists()){
               if (downLoadInfoLisenter != null){
                   downLoadInfoLisenter.onNeedDown();
               }
            }else {
                if (downLoadInfoLisenter != null){
                    downLoadInfoLisenter.onNeedDown();
                }
            }
        }
    }

    /**
     * An existing record, loaded from the database or kept from an earlier call, is reused with
     * the listener re-bound, so progress reaches this controller. A new record is saved in START
     * state before the manager starts it.
     */
    public void startDownLoad(){
        if (downInfo == null) {
            downInfo = new DownInfo(this.downloadUrl);
            downInfo.setListener(downLoadListener);
            // The record id is the package-name hash, the key the constructor looks it up by.
            downInfo.setId((long) packageName.hashCode());
            downInfo.setSavePath(outFile.getAbsolutePath());
            downInfo.setState(DownState.START);
            mDownUtil.save(downInfo);
        } else {
            downInfo.setListener(downLoadListener);
        }
        mHttpDownManager.startDown(downInfo);
    }


    /***************************** 下载回调*****************************************/
    private HttpDownOnNextListener downLoadListener = new HttpDownOnNextListener() {

        @Override
        public void onError(Throwable e) {
            // Shows the error text, then deletes the record and clears downInfo, so
            // checkAppdownLoadState and startDownLoad treat the app as never downloaded.
            super.onError(e);
            ToastUtils.showToast(e.getMessage());
            if (mDownUtil != null && downInfo != null) {
                mDownUtil.deleteDowninfo(downInfo);
                downInfo = null;
            }


        }

        @Override
        public void onComplete() {

           // Reports the "downloaded" action, with mFileId when present. Responses are ignored and
           // errors are only printed, so a failed report never affects the local record.
           if (mFileId != 0){
               Observable<BaseResponse<String>> call = NetManager.getInstance().getApi(ProductApi.class).reportAction("downloaded",mFileId,BaseInterceptor.getCommonParams());
               call.subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<String>>() {
                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onNext(BaseResponse<String> baseResponse) {

                   }

                   @Override
                   public void onError(Throwable e) {
                       e.printStackTrace();
                   }

                   @Override
                   public void onComplete() {

                   }
               });
           }else {
               Observable<BaseResponse<String>> call = NetManager.getInstance().getApi(ProductApi.class).reportActions("downloaded",BaseInterceptor.getCommonParams());
               call.subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<String>>() {
                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onNext(BaseResponse<String> baseResponse) {

                   }

                   @Override
                   public void onError(Throwable e) {
                       e.printStackTrace();
                   }

                   @Override
                   public void onComplete() {

                   }
               });
           }

            // FINISH is persisted first, so the record is finished even with no install listener
            // or an install call that throws.
            try {
                if (mDownUtil != null && downInfo != null) {
                    downInfo.setState(DownState.FINISH);
                    mDownUtil.update(downInfo);
                }
                if (onInstallClickListener != null) {
                    onInstallClickListener.onInstallClicked(downInfo.getSavePath(),outFile);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onStart() {
            // With a file id, two reports go out: the "download" action with the id, and a task
            // summary with status 1.
            if (mFileId != 0){
                reportTaskWithId();//上报下载
                reportTask(1);
            }else {
                Observable<BaseResponse<String>> call = NetManager.getInstance().getApi(ProductApi.class).reportActions("download",BaseInterceptor.getCommonParams());
                call.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> baseResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

        }

        @Override
        public void onNext(Object t) {

        }

        @Override
        public void updateProgress(long readLength, long countLength) {
            // Any exception here is logged and sent to Bugly instead of reaching the download
            // engine. That includes division by zero when countLength is 0.
            try {
                // The same long-before-cast arithmetic as in checkAppdownLoadState, e.g. 300 of
                // 1200 gives 25.
                int percent = (int) (readLength * 100 / countLength);
                if (downLoadInfoLisenter != null) {
                    downLoadInfoLisenter.onLoadingTask(percent);
                }
                // Persists downInfo on every progress tick, so the stored record follows the
                // running download.
                if (mDownUtil != null && downInfo != null) {
                    mDownUtil.update(downInfo);
                }
            }catch (Exception e){
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }


        }

    };

    /********
     * 下载的时候采用id上报
     */
    private void reportTaskWithId(){
        Observable<BaseResponse<String>> call = NetManager.getInstance().getApi(ProductApi.class).reportAction("download",mFileId, BaseInterceptor.getCommonParams());
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<String> baseResponse) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*****
     * 上报任务信息
     */
    private void reportTask(int completeStatus) {
        Map<String, Object> map = new HashMap<>();
        map.put("taskId",mFileId);
        map.put("taskCompleteStatus", completeStatus);
        map.put("timestampMs",  System.currentTimeMillis());
        map.put("version","v1.0");
        map.put("sign", BaseInterceptor.sortMap(map));
        map.put("imei", AppUtil.getDeviceId(StoreApplication.getContext()));
        map.put("androidId",AppUtil.getAndroidId(StoreApplication.getContext()));
        map.put("appVersion",AppUtil.getVersionName(StoreApplication.getContext()));
        Observable<BaseResponse<String>> call = NetManager.getInstance().getApi(ProductApi.class).reportTaskSummary(map);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(mContext, false,"/rich/v1/richTaskReport/reportTaskSummary") {
                    @Override
                    public void onSuccess(String o) {


                    }
                });
    }

    /**
     * Persists the current record when both the util and the record exist.
     */
    public void onDestroyUpdata(){
        if (mDownUtil != null && downInfo != null) {
            isDestroy = true;
            mDownUtil.update(downInfo);
        }
    }
private boolean isDestroy = false;
    /**
     * Pauses the download in the manager first, then persists the record when both the util and
     * the record exist.
     */
    public void setPasue(){
        mHttpDownManager.pause(downInfo);
        if (mDownUtil != null && downInfo != null) {
            isDestroy = true;
            mDownUtil.update(downInfo);
        }
    }


}
