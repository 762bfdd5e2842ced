package com.lanrito.wxpai.lib

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.os.Bundle
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

/**
 * Fills the pending pat-pat text of GlobalModel into the input field of the WeChat window shown,
 * then clears it.
 */
class PaiAccessService : AccessibilityService() {
    override fun onServiceConnected() {
        super.onServiceConnected()
        running = true
    }

    override fun onUnbind(intent: Intent?): Boolean {
        running = false
        return super.onUnbind(intent)
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        val text = GlobalModel.pendingText ?: return
        if (event?.packageName?.toString() != WECHAT_PACKAGE) {
            return
        }
        val field = findEditable(rootInActiveWindow ?: event.source) ?: return
        val arguments = Bundle()
        arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text)
        if (field.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments)) {
            GlobalModel.pendingText = null
        }
    }

    override fun onInterrupt() {
    }

    private fun findEditable(node: AccessibilityNodeInfo?): AccessibilityNodeInfo? {
        node ?: return null
        if (node.isEditable) {
            return node
        }
        for (i in 0 until node.childCount) {
            findEditable(node.getChild(i))?.let {
                return it
            }
        }
        return null
    }

    companion object {
        private const val WECHAT_PACKAGE = "com.tencent.mm"

        @Volatile
        private var running = false

        fun isRunning(): Boolean {
            return running
        }
    }
}
