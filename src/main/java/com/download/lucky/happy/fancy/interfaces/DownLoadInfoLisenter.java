/*
 * Callbacks for a download item's state: progress, pause, finish, waiting to install, installed,
 * or still needing a download.
 */
package com.download.lucky.happy.fancy.interfaces;

public interface DownLoadInfoLisenter {
    void onLoadingTask(int precent);
    void onPauseTask(int precent);
    void onFinishTask();
    void onInstalledTask();
    /**等待安装的任务*/
    void onWaitInstallTask();

    void onNeedDown();
}
