// Stand-in for the ad SDK's AdSlot (com.torvalia.adsdk.lib, served by no registry): the slot a load asks for.
package com.torvalia.adsdk.lib.model;

import android.view.ViewGroup;

public class AdSlot {
    private String ptgSlotId;
    private boolean supportDeepLink;
    private boolean needSkipView;
    private ViewGroup adContainer;
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;

    public String getPtgSlotId() {
        return ptgSlotId;
    }

    public boolean isSupportDeepLink() {
        return supportDeepLink;
    }

    public boolean isNeedSkipView() {
        return needSkipView;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setPtgSlotId(String ptgSlotId) {
            slot.ptgSlotId = ptgSlotId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setNeedSkipView(boolean needSkipView) {
            slot.needSkipView = needSkipView;
            return this;
        }

        public Builder setAdContainer(ViewGroup adContainer) {
            slot.adContainer = adContainer;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewAcceptedWidth = width;
            slot.expressViewAcceptedHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
