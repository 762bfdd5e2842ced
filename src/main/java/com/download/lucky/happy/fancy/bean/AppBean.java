/*
 * Read-only data of one app row: title, size text, reward text and image reference, exposed only
 * through getters.
 */
package com.download.lucky.happy.fancy.bean;

/**
 * An app row of TaskAdapter.
 */
public class AppBean {
    private String title;
    private String sizeDesc;
    private String welfare;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getSizeDesc() {
        return sizeDesc;
    }

    public String getWelfare() {
        return welfare;
    }

    public String getImage() {
        return image;
    }
}
