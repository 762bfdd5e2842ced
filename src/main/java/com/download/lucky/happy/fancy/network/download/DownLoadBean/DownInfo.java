package com.download.lucky.happy.fancy.network.download.DownLoadBean;

import com.download.lucky.happy.fancy.network.download.DownLoadListener.HttpDownOnNextListener;

/**
 * A download record: the URL, the file it is saved to, how many of how many bytes are read, and
 * its state. DbDownUtil keeps it under its id; the listener is not kept.
 */
public class DownInfo {
    private long id;
    private String url;
    private String savePath;
    private long readLength;
    private long countLength;
    private DownState state = DownState.START;
    private HttpDownOnNextListener listener;

    public DownInfo(String url) {
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public long getCountLength() {
        return countLength;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public DownState getState() {
        return state;
    }

    public void setState(DownState state) {
        this.state = state;
    }

    public HttpDownOnNextListener getListener() {
        return listener;
    }

    public void setListener(HttpDownOnNextListener listener) {
        this.listener = listener;
    }
}
