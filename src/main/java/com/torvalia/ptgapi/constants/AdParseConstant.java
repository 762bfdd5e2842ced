package com.torvalia.ptgapi.constants;

/**
 * Values the PTG ad server sends in an ad, and the codes the engine answers with.
 */
public class AdParseConstant {
    /** Express style of an ad shown as a single-image banner. */
    public static final String AD_BANNER = "banner";

    /** Ad style (server) for three images and for a left image. */
    public static final String STYLE_THREE_IMG = "1";
    public static final String STYLE_LEFT_IMG = "3";

    /** Ad action (server): a click is only reported, or it also opens the deep link or page. */
    public static final int ACTION_REPORT = 0;
    public static final int ACTION_OPEN = 1;

    /** Interaction types handed to the app. */
    public static final int INTERACTION_TYPE_NONE = 1;
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_UNKNOWN = -1;

    /** Image modes handed to the app. */
    public static final int IMAGE_MODE_GROUP = 1;
    public static final int IMAGE_MODE_SMALL = 3;
    public static final int IMAGE_MODE_LARGE = 5;

    public static final int ERROR_NO_AD = 10000;
    public static final int ERROR_LOAD_FAIL = 1007;
}
