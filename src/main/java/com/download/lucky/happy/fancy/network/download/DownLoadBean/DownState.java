package com.download.lucky.happy.fancy.network.download.DownLoadBean;

/**
 * Where a download stands.
 */
public enum DownState {
    START,
    DOWN,
    PAUSE,
    ERROR,
    FINISH;

    /**
     * The state kept under a stored number, START for an unknown one.
     */
    public static DownState of(int ordinal) {
        return ordinal >= 0 && ordinal < values().length ? values()[ordinal] : START;
    }
}
