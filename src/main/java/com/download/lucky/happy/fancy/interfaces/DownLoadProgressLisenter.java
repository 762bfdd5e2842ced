/*
 * Single callback that reports a download's progress as an integer percentage.
 */
package com.download.lucky.happy.fancy.interfaces;

public interface DownLoadProgressLisenter {
    void onLoadingTask(int precent);
}
