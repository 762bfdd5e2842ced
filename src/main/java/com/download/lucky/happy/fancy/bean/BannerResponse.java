package com.download.lucky.happy.fancy.bean;

import java.util.List;

/**
 * The banners of the tasks tab.
 */
public class BannerResponse {
    private List<BannerInfo> list;

    public List<BannerInfo> getList() {
        return list;
    }
}
