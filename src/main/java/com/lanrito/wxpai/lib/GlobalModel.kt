package com.lanrito.wxpai.lib

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * The pat-pat tool's shared state: whether the user let the upgrade pass, which parts are on, and
 * the pat-pat text waiting for PaiAccessService.
 */
object GlobalModel {
    private var ignoreUpgrade = false

    /**
     * The text PaiAccessService fills into WeChat's input field; null when none is waiting.
     */
    @Volatile
    var pendingText: String? = null

    val userIgnoreUpgrade: Boolean
        get() = ignoreUpgrade

    fun setUserIgnoreUpgrade(ignore: Boolean) {
        ignoreUpgrade = ignore
    }

    fun enableAd(): Boolean {
        return true
    }

    fun enableShare(): Boolean {
        return true
    }

    /**
     * Keeps "name“拍了拍你suffix”" for the service. While the service is off it goes to the
     * clipboard instead, so the user can paste it into WeChat.
     */
    fun start(context: Context?, name: String, suffix: String) {
        val text = "${name}“拍了拍你${suffix}”"
        pendingText = text
        if (!PaiAccessService.isRunning()) {
            val manager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            manager?.setPrimaryClip(ClipData.newPlainText(null, text))
        }
    }
}
