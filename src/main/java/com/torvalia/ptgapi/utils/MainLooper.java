package com.torvalia.ptgapi.utils;

/**
 * The engine's name for the ad SDK's main-thread helper (runOnUiThread).
 */
public class MainLooper extends com.torvalia.adsdk.lib.utils.MainLooper {
}
