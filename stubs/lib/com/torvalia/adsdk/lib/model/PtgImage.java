// Stand-in for the ad SDK's PtgImage (com.torvalia.adsdk.lib, served by no registry): an ad image and its size.
package com.torvalia.adsdk.lib.model;

import android.text.TextUtils;

public class PtgImage {
    private final int width;
    private final int height;
    private final String imageUrl;

    public PtgImage(int width, int height, String imageUrl) {
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(imageUrl);
    }
}
