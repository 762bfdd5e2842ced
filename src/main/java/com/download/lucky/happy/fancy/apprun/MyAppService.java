package com.download.lucky.happy.fancy.apprun;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.download.lucky.happy.fancy.presenter.TaskReportPresenter;

/**
 * Times the app that a subtask opened: bound with the package (PKGNAME), the subtask id (TASKID)
 * and the seconds to run (TIME). When the time is up it reports the subtask complete and tells
 * the detail screen to end the binding.
 */
public class MyAppService extends Service {
    private static final String TAG = "MyAppService";
    public static final String PKGNAME = "pkgName";
    public static final String TASKID = "taskId";
    public static final String TIME = "time";
    public static final String END_ACTION = "com.download.lucky.happy.fancy.activity.TaskDetailActivity.EndReceiver";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String pkgName;
    private int taskId;
    private int time;

    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            TaskReportPresenter.reportTaskComplete(getApplicationContext(), taskId, 2);
            sendBroadcast(new Intent(END_ACTION));
        }
    };

    public class MyAppBinder extends Binder {
        public MyAppService getService() {
            return MyAppService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        pkgName = intent.getStringExtra(PKGNAME);
        taskId = intent.getIntExtra(TASKID, 0);
        time = intent.getIntExtra(TIME, 0);
        handler.removeCallbacks(timeUp);
        handler.postDelayed(timeUp, time * 1000L);
        return new MyAppBinder();
    }

    public void showMyInfo() {
        Log.d(TAG, "timing " + pkgName + " for task " + taskId + ": " + time + "s");
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(timeUp);
        super.onDestroy();
    }
}
