// Stand-in for the ad SDK's AdConstant (com.torvalia.adsdk.lib, served by no registry).
package com.torvalia.adsdk.lib.constants;

public class AdConstant {
    public static final String ADTYPE = "adtype";
}
