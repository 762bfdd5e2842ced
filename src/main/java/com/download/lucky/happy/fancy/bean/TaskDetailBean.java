package com.download.lucky.happy.fancy.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A task's detail page: the app to download, its description, images and videos, and its
 * subtasks.
 */
public class TaskDetailBean {
    private String appName;
    private String appIcon;
    private String pkgName;
    private String downloadUrl;
    private String awardTxt;
    private String welfare;
    private String detailDesc;
    private List<DisplayConfigBean> displayConfig;
    private List<SubTasksBean> subTasks;

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getAwardTxt() {
        return awardTxt;
    }

    public String getWelfare() {
        return welfare;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public List<DisplayConfigBean> getDisplayConfig() {
        return displayConfig == null ? new ArrayList<DisplayConfigBean>() : displayConfig;
    }

    public List<SubTasksBean> getSubTasks() {
        return subTasks == null ? new ArrayList<SubTasksBean>() : subTasks;
    }

    /**
     * An image, or a video with an optional cover image, as in a task's row.
     */
    public static class DisplayConfigBean extends TaskBean.DisplayConfigBean {
    }

    /**
     * A subtask. Type 1 opens targetUrl as an H5 page, type 2 runs the app for targetValue
     * seconds, type 3 opens a WeChat mini-program. Status 2 means done.
     */
    public static class SubTasksBean {
        private int id;
        private int type;
        private int status;
        private int targetValue;
        private String targetUrl;
        private String title;
        private String desc;
        private String welfare;
        private String actionTxt;
        private String awardedTxt;
        private String pkgName;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public int getTargetValue() {
            return targetValue;
        }

        public String getTargetUrl() {
            return targetUrl;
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

        public String getActionTxt() {
            return actionTxt;
        }

        public String getAwardedTxt() {
            return awardedTxt;
        }

        public String getPkgName() {
            return pkgName;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }
    }
}
