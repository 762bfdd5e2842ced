/*
 * Two lookups with no state. The ad's action becomes an interaction type, and its style string
 * becomes an image mode. Unknown values fall to UNKNOWN and LARGE.
 */
package com.torvalia.ptgapi.utils;

import com.torvalia.ptgapi.constants.AdParseConstant;

/**
 * Maps the ad server's values to the values the ad SDK hands to the app.
 */
public class Transformer {

    public static int ptgInteractionType(int action) {
        switch (action) {
            case AdParseConstant.ACTION_REPORT:
                return AdParseConstant.INTERACTION_TYPE_NONE;
            case AdParseConstant.ACTION_OPEN:
                return AdParseConstant.INTERACTION_TYPE_BROWSER;
            default:
                return AdParseConstant.INTERACTION_TYPE_UNKNOWN;
        }
    }

    public static int ptgImageMode(String style) {
        // equals is called on the constant, so a null style gives IMAGE_MODE_LARGE without
        // throwing.
        if (AdParseConstant.STYLE_THREE_IMG.equals(style)) {
            return AdParseConstant.IMAGE_MODE_GROUP;
        }
        if (AdParseConstant.STYLE_LEFT_IMG.equals(style)) {
            return AdParseConstant.IMAGE_MODE_SMALL;
        }
        return AdParseConstant.IMAGE_MODE_LARGE;
    }
}
