package com.download.lucky.happy.fancy.bean;

/**
 * One banner: its image and the page a click opens.
 */
public class BannerInfo {
    private String image;
    private String clickUrl;

    public String getImage() {
        return image;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
