package com.download.lucky.happy.fancy.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.download.lucky.happy.fancy.adapter.HeaderAndFooterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One task of the task list. Type 1 is an H5 task; other types download an app. A task with
 * display images or videos shows as a THREE_IMG row, any other as a DOWNLOAD row.
 */
public class TaskBean implements MultiItemEntity {
    private int id;
    private int type;
    private int hasDetailPage;
    private String title;
    private String desc;
    private String welfare;
    private String basicWelfare;
    private String image;
    private String url;
    private String downloadUrl;
    private String pkgName;
    private List<DisplayConfigBean> displayConfig;

    @Override
    public int getItemType() {
        return getDisplayConfig().isEmpty() ? HeaderAndFooterAdapter.DOWNLOAD : HeaderAndFooterAdapter.THREE_IMG;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public int getHasDetailPage() {
        return hasDetailPage;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getWelfare() {
        return welfare;
    }

    public String getBasicWelfare() {
        return basicWelfare;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public List<DisplayConfigBean> getDisplayConfig() {
        return displayConfig == null ? new ArrayList<DisplayConfigBean>() : displayConfig;
    }

    /**
     * An image, or a video with an optional cover image.
     */
    public static class DisplayConfigBean {
        private String imgUrl;
        private String videoUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
