package com.download.lucky.happy.fancy;

/**
 * Build constants. Written by hand, as the Maven build has no Android plugin to generate it.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.download.lucky.happy.fancy";
    public static final String LOGIN_CHANNEL = "official";
}
