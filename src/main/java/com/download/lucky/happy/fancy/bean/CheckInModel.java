package com.download.lucky.happy.fancy.bean;

/**
 * The check-in state: how many days in a row are checked in, and whether today is (1) or not (0).
 */
public class CheckInModel {
    private int maxCheckIndex;
    private int todayChecked;

    public int getMaxCheckIndex() {
        return maxCheckIndex;
    }

    public int getTodayChecked() {
        return todayChecked;
    }
}
