// Stand-in for the youth banner 1.x library (com.youth.banner), which no registry serves:
// the banner styles.
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
}
