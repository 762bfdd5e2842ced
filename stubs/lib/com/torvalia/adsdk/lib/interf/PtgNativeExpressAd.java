// Stand-in for the ad SDK's PtgNativeExpressAd (com.torvalia.adsdk.lib, served by no registry): a template ad the SDK renders.
package com.torvalia.adsdk.lib.interf;

import android.app.Activity;
import android.view.View;

import com.torvalia.adsdk.lib.component.PtgDislikeDialogAbstract;
import com.torvalia.adsdk.lib.model.PtgFilterWord;

import java.util.List;

public interface PtgNativeExpressAd extends PtgExpressAd {
    View getExpressAdView();

    int getImageMode();

    List<PtgFilterWord> getFilterWords();

    void setDislikeDialog(PtgDislikeDialogAbstract dialog);

    void setExpressInteractionListener(ExpressAdInteractionListener expressAdInteractionListener);

    void setExpressInteractionListener(AdInteractionListener adInteractionListener);

    void render();

    void setDislikeCallback(Activity activity, PtgAdDislike.DislikeInteractionCallback dislikeInteractionCallback);

    void showInteractionExpressAd(Activity activity);

    void setSlideIntervalTime(int interval);

    void setVideoAdListener(ExpressVideoAdListener videoAdListener);

    void setCanInterruptVideoPlay(boolean canInterruptVideoPlay);

    interface ExpressAdInteractionListener extends PtgExpressAd.ExpressAdInteractionListener {
    }

    interface AdInteractionListener extends ExpressAdInteractionListener {
    }

    interface ExpressVideoAdListener {
    }
}
