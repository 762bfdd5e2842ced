/*
 * Carries a list of LatestDpBean entries, each a flat record of app details (name, description,
 * icon, size, package), ad identifiers, device identifiers, link and download strings and an int
 * count named corns. The outer class only holds and hands back the list. The nested class only
 * stores values, with no validation or derived fields, so any checks belong to the code that fills
 * or reads these objects.
 */
package com.download.lucky.happy.fancy.bean;

import java.util.List;

public class FancyAppInfo {

    /**
     * Null until setLatest_dp runs; the getter returns this same list object, so changes made
     * through it are seen by anything else holding the bean.
     */
    private List<LatestDpBean> latest_dp;

    public List<LatestDpBean> getLatest_dp() {
        return latest_dp;
    }

    public void setLatest_dp(List<LatestDpBean> latest_dp) {
        this.latest_dp = latest_dp;
    }

    /**
     * Static nested class, so entries can be created and used without an enclosing FancyAppInfo
     * instance.
     */
    public static class LatestDpBean {

        private String adid;
        private String app_desc;
        private String app_icon;
        private String app_name;
        private String app_size;
        /**
         * The only numeric field: it reads 0 when never set, while every String field reads null,
         * so callers must treat the two kinds of absence differently.
         */
        private int corns;
        /**
         * Device identifier fields are stored exactly as given; the setters do no trimming or
         * format checks.
         */
        private String device_id;
        private String androidid;
        private String openudid;
        private String mac;
        private String dp_url;
        private String download;
        private String pkgname;
        private String pvid;
        private String slot_id;

        public String getAdid() {
            return adid;
        }

        public void setAdid(String adid) {
            this.adid = adid;
        }

        public String getPkgname() {
            return pkgname;
        }

        public void setPkgname(String pkgname) {
            this.pkgname = pkgname;
        }

        public String getPvid() {
            return pvid;
        }

        public void setPvid(String pvid) {
            this.pvid = pvid;
        }

        public String getSlot_id() {
            return slot_id;
        }

        public void setSlot_id(String slot_id) {
            this.slot_id = slot_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getAndroidid() {
            return androidid;
        }

        public void setAndroidid(String androidid) {
            this.androidid = androidid;
        }

        public String getOpenudid() {
            return openudid;
        }

        public void setOpenudid(String openudid) {
            this.openudid = openudid;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getDp_url() {
            return dp_url;
        }

        public void setDp_url(String dp_url) {
            this.dp_url = dp_url;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }

        public String getApp_size() {
            return app_size;
        }

        public void setApp_size(String app_size) {
            this.app_size = app_size;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getApp_desc() {
            return app_desc;
        }

        public void setApp_desc(String app_desc) {
            this.app_desc = app_desc;
        }

        public String getDownload() {
            return download;
        }

        public void setDownload(String download) {
            this.download = download;
        }

        public int getCorns() {
            return corns;
        }

        public void setCorns(int corns) {
            this.corns = corns;
        }
    }
}
