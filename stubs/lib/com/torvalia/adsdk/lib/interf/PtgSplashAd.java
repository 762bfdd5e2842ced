// Stand-in for the ad SDK's PtgSplashAd (com.torvalia.adsdk.lib, served by no registry): a splash ad shown in the slot's container.
package com.torvalia.adsdk.lib.interf;

import android.view.View;

public interface PtgSplashAd {
    void setSplashInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
