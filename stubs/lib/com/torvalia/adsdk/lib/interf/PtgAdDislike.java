// Stand-in for the ad SDK's PtgAdDislike (com.torvalia.adsdk.lib, served by no registry): the dislike callback.
package com.torvalia.adsdk.lib.interf;

public interface PtgAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
