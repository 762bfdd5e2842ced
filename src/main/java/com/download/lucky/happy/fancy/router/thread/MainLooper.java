package com.download.lucky.happy.fancy.router.thread;

/**
 * Runs work on the main thread: the one in com.torvalia.ptgapi.utils under the router's name.
 */
public class MainLooper extends com.torvalia.ptgapi.utils.MainLooper {
}
