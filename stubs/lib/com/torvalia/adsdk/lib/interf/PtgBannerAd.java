// Stand-in for the ad SDK's PtgBannerAd (com.torvalia.adsdk.lib, served by no registry): a banner ad.
package com.torvalia.adsdk.lib.interf;

import android.view.View;

public interface PtgBannerAd extends PtgExpressAd {
    View getBannerView();

    void setSlideIntervalTime(int intervalTime);

    void setBannerInteractionListener(AdInteractionListener adInteractionListener);

    interface AdInteractionListener extends ExpressAdInteractionListener {
    }
}
