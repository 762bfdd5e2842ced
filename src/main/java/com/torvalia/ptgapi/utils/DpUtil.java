/*
 * Starts the deep link only when resolveActivity finds a handler for it. Otherwise, or when there
 * is no deep link, it opens the URL and logs if nothing handles it. NEW_TASK lets a non-activity
 * context start either one.
 */
package com.torvalia.ptgapi.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.torvalia.adsdk.lib.model.Ad;

/**
 * Opens a clicked ad: its deep link when an installed app takes it, else its landing page.
 */
public class DpUtil {
    public static void checkDp(Ad ad, Context context) {
        if (!TextUtils.isEmpty(ad.getDeeplink())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getDeeplink()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android 11, resolveActivity can return null for apps hidden by package
            // visibility, which sends the click on to the URL.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return;
            }
        }
        if (!TextUtils.isEmpty(ad.getUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getUrl()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
