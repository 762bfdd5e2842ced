/*
 * Item model for list entries that carries content, video and ad fields side by side. The fromCPC
 * and openProgram flags start false, and a native express ad object can be attached to the item.
 */
package com.download.lucky.happy.fancy.model;

import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;

import java.util.List;

public class ListCommonModel {
    public String title;
    public String url;
    public String v_url;
    public String is_hot;
    public Integer has_video;
    public List<String> cover;
    public String duration;
    public Integer comment_count;
    public Long show_time;
    public String detail;
    public String detail_url;
    public String type;
    public String tips;
    public String playtime;
    /**
     * Kept private behind isSelect and setSelect, and starts false like any boolean field.
     */
    private boolean isSelect;
    public String cover_show_type;
    public String programId;
    public String appId;
    public String status;
    public String source_name;
    public String dp_clk;
    public String pageIndex;//广告所在位置
    public boolean fromCPC=false;
    public boolean openProgram=false;
    public PtgNativeExpressAd fancyNativeExpressAd;


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
