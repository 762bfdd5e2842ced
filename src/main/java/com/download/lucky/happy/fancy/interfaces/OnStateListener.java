package com.download.lucky.happy.fancy.interfaces;

/**
 * Note that 0 stands for two states, waiting to download and paused.
 */
public interface OnStateListener {

    /**
     * 下载状态，对应下载
     * @param id
     * -----当前状态------
     * 等待下载：0
     * 等待中：1
     * 取消排队(等待中点击)：2
     * 暂停,重新下载等：0
     * 下载中：3
     * 等待安装：4
     * 已安装：5
     * 打开：6
     */
    void OnStateChanges(int id);
}
