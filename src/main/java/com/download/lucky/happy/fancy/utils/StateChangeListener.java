/*
 * Callback contract for reporting each stage of a download or install task.
 */
package com.download.lucky.happy.fancy.utils;

public interface StateChangeListener {
    void startDownLoad();

    void onWaitInstallTask();

    void onInstalledTask();

    void onLoadingTask();

    void onPauseTask();

    void onFinishTask();
}
