/*
 * Plain data holder for one ad entry: string fields, a list of URLs, a page-position marker and an
 * openProgram flag that starts false.
 */
package com.download.lucky.happy.fancy.model;

import java.util.List;

public class CPCAdModel {

    public String status;
    public String duration;
    public String img_url;
    public String title;
    public String desc;
    public String type;
    public String source_name;
    public String v_url;
    public String c_url;
    public String dp_clk;
    public List<String> url;
    public String appId;
    public String programId;
    public String pageIndex;//广告所在位置
    public boolean openProgram=false;
}
