// Stand-in for the ad SDK's PtgFilterWord (com.torvalia.adsdk.lib, served by no registry): one dislike reason.
package com.torvalia.adsdk.lib.model;

public class PtgFilterWord {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
