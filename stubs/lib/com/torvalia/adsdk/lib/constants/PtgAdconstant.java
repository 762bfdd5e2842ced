// Stand-in for the ad SDK's PtgAdconstant (com.torvalia.adsdk.lib, served by no registry).
package com.torvalia.adsdk.lib.constants;

public class PtgAdconstant {
    public enum RitScenes {
    }
}
