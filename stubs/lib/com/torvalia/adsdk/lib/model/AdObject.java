// Stand-in for the ad SDK's AdObject (com.torvalia.adsdk.lib, served by no registry): the ad server's answer, a list of ads.
package com.torvalia.adsdk.lib.model;

import java.util.ArrayList;
import java.util.List;

public class AdObject {
    private List<Ad> ad = new ArrayList<>();

    public List<Ad> getAd() {
        return ad;
    }

    public void setAd(List<Ad> ad) {
        this.ad = ad;
    }
}
