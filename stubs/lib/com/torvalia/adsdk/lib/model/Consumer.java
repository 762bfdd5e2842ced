// Stand-in for the ad SDK's Consumer (com.torvalia.adsdk.lib, served by no registry): where an ad comes from.
package com.torvalia.adsdk.lib.model;

public enum Consumer {
    PTG
}
