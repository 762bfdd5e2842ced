/*
 * Shows the activity_wxpai layout with a transparent status bar. On every resume it calls
 * UpgradeDialog.showIfNeed, unless GlobalModel.userIgnoreUpgrade is set.
 */
package com.lanrito.wxpai.lib

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.jaeger.library.StatusBarUtil

class WXPaiLaunchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_wxpai)
        StatusBarUtil.setTransparent(this)
    }

    override fun onResume() {
        super.onResume()
        if (!GlobalModel.userIgnoreUpgrade) {
            UpgradeDialog.showIfNeed(this)
        }
    }
}
