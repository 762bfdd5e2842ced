// Stand-in for the ad SDK's Ad model (com.torvalia.adsdk.lib, served by no registry): one ad as the PTG ad server sends it.
package com.torvalia.adsdk.lib.model;

import java.util.List;

public class Ad {
    private String id;
    private String title;
    private String desc;
    private String src;
    private List<String> ext_urls;
    private String style;
    private String expressStyle;
    private String source;
    private double duration;
    private int action;
    private String url;
    private String deeplink;
    private int width;
    private int height;
    private List<PtgFilterWord> filterWords;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public List<String> getExt_urls() {
        return ext_urls;
    }

    public void setExt_urls(List<String> ext_urls) {
        this.ext_urls = ext_urls;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getExpressStyle() {
        return expressStyle;
    }

    public void setExpressStyle(String expressStyle) {
        this.expressStyle = expressStyle;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<PtgFilterWord> getFilterWords() {
        return filterWords;
    }

    public void setFilterWords(List<PtgFilterWord> filterWords) {
        this.filterWords = filterWords;
    }
}
