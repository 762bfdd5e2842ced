/*
 * Posts the runnable to the main thread's looper once the delay has passed.
 */
package com.lanrito.wxpai.lib

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    fun runMain(runnable: Runnable, delayMillis: Long) {
        Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis)
    }
}
