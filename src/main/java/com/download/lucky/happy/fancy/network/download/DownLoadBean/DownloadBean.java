package com.download.lucky.happy.fancy.network.download.DownLoadBean;

/**
 * What to download: the URL, the file name to save it under, and the task and app it belongs to.
 */
public class DownloadBean {
    private String url;
    private int fileId;
    private String pkgName;
    private String fileName;

    public DownloadBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
