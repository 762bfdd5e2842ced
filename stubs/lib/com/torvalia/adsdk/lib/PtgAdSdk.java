// Stand-in for the ad SDK's entry point PtgAdSdk (com.torvalia.adsdk.lib, served by no registry): gives the loader and the config.
package com.torvalia.adsdk.lib;

import com.torvalia.adsdk.lib.provider.PtgAdNative;

public class PtgAdSdk {
    private static final PtgAdNative AD_NATIVE = new PtgAdNative();
    private static final Config CONFIG = new Config();

    public static PtgAdNative get() {
        return AD_NATIVE;
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static class Config {
        private String ptgAppKey = "";

        public String getPtgAppKey() {
            return ptgAppKey;
        }
    }
}
