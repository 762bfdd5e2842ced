// Stand-in for the ad SDK's PtgDislikeDialogAbstract (com.torvalia.adsdk.lib, served by no registry): base of an app's own dislike dialog.
package com.torvalia.adsdk.lib.component;

import android.app.Dialog;
import android.content.Context;

public abstract class PtgDislikeDialogAbstract extends Dialog {
    public PtgDislikeDialogAbstract(Context context) {
        super(context);
    }
}
