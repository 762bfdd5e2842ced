/*
 * Runs the screen where the user types a name and a suffix, previews the resulting line, and opens
 * the app with package com.tencent.mm after passing both values to GlobalModel.start.
 * onViewCreated wires every button and text watcher. The watchers and the first setup call
 * generatePreviewTip, which reads the live field text and falls back to DEFAULT_NAME and
 * DEFAULT_SUFFIX when a field is empty. isAccessibilitySettingsOn checks the secure settings for
 * PaiAccessService. The generate button, the accessibility button and onResume all use that check,
 * and onResume keeps the radio button in step after the user returns from settings.
 */
package com.lanrito.wxpai.lib

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ToastUtils
import com.torvalia.adsdk.lib.PtgAdSdk
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd
import com.torvalia.adsdk.lib.model.AdSlot
import com.torvalia.adsdk.lib.provider.PtgAdNative
import com.torvalia.ptgapi.utils.ScreenUtils
import com.umeng.analytics.MobclickAgent

import java.io.File
import java.io.FileOutputStream

/**
 * The layout is inflated through the Fragment constructor argument, so every findViewById below
 * runs against an existing view.
 */
class WXPaiFragment : Fragment(R.layout.fragment_wxpai) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.share_btn).setOnClickListener {
            val manager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipText = "http://static.clap-share.example/activity/clap.html"
            manager.setPrimaryClip(ClipData.newPlainText(null, clipText))
            ToastUtils.showShort("复制成功，去分享给好友吧～")
        }

        val nameEt = view.findViewById<EditText>(R.id.name_et)
        val suffixEt = view.findViewById<EditText>(R.id.suffix_et)
        // Decodes the bundled QR drawable on each click and writes it through saveBitmap; nothing
        // happens while the fragment has no context.
        view.findViewById<Button>(R.id.share_qc_btn).setOnClickListener {
            context?.let {
                val bitmap = BitmapFactory.decodeResource(it.resources, R.drawable.wxpai_share_qc)
                saveBitmap(bitmap, "wxpai_share_qc.jpeg")
            }
        }
        view.findViewById<Button>(R.id.go_btn).setOnClickListener {
            // Logs the raw field text, even when empty, before any default is applied.
            val map = mutableMapOf<String, Any>()
            map["name"] = nameEt?.text?.toString() ?: ""
            map["suffix"] = suffixEt?.text?.toString() ?: ""
            MobclickAgent.onEventObject(context, "wx_pai_generate_btn", map);

            nameEt.clearFocus()
            suffixEt.clearFocus()
            // getLaunchIntentForPackage returns null when that package is not installed, and then
            // the whole block, including GlobalModel.start, is skipped without a message.
            val intent = context?.packageManager?.getLaunchIntentForPackage("com.tencent.mm")
            intent?.let {
                // NEW_TASK is needed because the launch goes through the application context
                // rather than an activity.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context?.applicationContext?.startActivity(it)

                // Empty fields fall back to the same defaults that generatePreviewTip uses; e.g.
                // an empty name with suffix "x" passes DEFAULT_NAME and "x".
                val name =
                    if (view.findViewById<EditText>(R.id.name_et).text.toString().isEmpty()) {
                        DEFAULT_NAME
                    } else {
                        view.findViewById<EditText>(R.id.name_et).text.toString()
                    }
                val suffix =
                    if (view.findViewById<EditText>(R.id.suffix_et).text.toString().isEmpty()) {
                        DEFAULT_SUFFIX
                    } else {
                        view.findViewById<EditText>(R.id.suffix_et).text.toString()
                    }
                GlobalModel.start(context, name, suffix)

                // The long toast is shown only when PaiAccessService is not enabled.
                if (!isAccessibilitySettingsOn()) {
                    ToastUtils.showLong("已将结果添加到粘贴板中")
                }
            }
        }

        view.findViewById<RadioButton>(R.id.go_accessibility_btn)?.apply {
            setOnClickListener {
                nameEt.clearFocus()
                suffixEt.clearFocus()
                // The toast wording depends on the current service state, so the user is told to
                // turn the service off if it is on and on if it is off.
                if (isAccessibilitySettingsOn()) {
                    ToastUtils.showLong("在无障碍中找到\"拍一拍生成器\"选项，关闭该功能")
                } else {
                    ToastUtils.showLong("在无障碍中找到\"拍一拍生成器\"选项，开启该功能后返回本软件点击生成结果")
                }

                // The settings screen is opened through ThreadUtils.runMain with a 2000 argument,
                // so the toast appears before the user leaves the app.
                ThreadUtils.runMain({
                    startAccessibilitySettings();
                }, 2000)
            }
        }

        // Set once now, then rewritten by each watcher's afterTextChanged, so the preview always
        // reflects both fields.
        val previewTipTv = view.findViewById<TextView>(R.id.preview_example_tv)
        previewTipTv.text = generatePreviewTip()
        nameEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                previewTipTv.text = generatePreviewTip()
            }

            // Only afterTextChanged does work; TextWatcher requires this callback and
            // onTextChanged, so both are left empty.
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        suffixEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                previewTipTv.text = generatePreviewTip()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Both flags are read once per view creation, and the share panel is only ever made
        // visible here, never hidden again.
        if (GlobalModel.enableAd()) {
            loadBannerAd("17029")
        }

        if (GlobalModel.enableShare()) {
            view.findViewById<ViewGroup>(R.id.share_ll).apply {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Requests a native express ad sized to the screen width in dp, renders it, and puts its view
     * into ad_fl when rendering succeeds. Nothing loads if there is no activity or the activity is
     * finishing.
     */
    private fun loadBannerAd(slotId: String) {
        activity?.let { activity ->
            if (activity.isFinishing) {
                return
            }

            // Width is in dp; e.g. a 360dp-wide screen requests 360F, and the height is passed as
            // 0F.
            val adSlot: AdSlot =
                AdSlot.Builder().setSupportDeepLink(true).setPtgSlotId(slotId)
                    .setExpressViewAcceptedSize(
                        ScreenUtils.getScreenWidthDp(
                            activity
                        ).toFloat(), 0F
                    ).build()

            PtgAdSdk.get().loadNativeExpressAd(activity, adSlot, object : PtgAdNative.NativeExpressAdListener {
                // Load errors are ignored, so ad_fl stays empty.
                override fun onError(code: Int, msg: String?) {
                }

                override fun onNativeExpressAdLoad(ptgNativeExpressAd: PtgNativeExpressAd?) {
                    if (ptgNativeExpressAd == null) {
                        return
                    }
                    // With a null express view no listener is attached, but render is still called
                    // below.
                    val expressAdView: View? = ptgNativeExpressAd.expressAdView
                    if (expressAdView != null) {
                        ptgNativeExpressAd.setExpressInteractionListener(object :
                            PtgNativeExpressAd.ExpressAdInteractionListener {

                            override fun onAdClicked(view: View?, type: Int) {
                            }

                            override fun onAdShow(view: View?, type: Int) {
                            }

                            override fun onRenderFail(
                                view: View?,
                                msg: String?,
                                code: Int
                            ) {
                            }

                            override fun onRenderSuccess(
                                view: View?,
                                width: Float,
                                height: Float
                            ) {
                                // The parent check stops a view that is already attached from
                                // being added again. The fragment's view is null once it is
                                // destroyed, so a late callback does nothing. The view inserted is
                                // expressAdView, not the callback's view argument.
                                if (view != null && view.parent == null) {
                                    this@WXPaiFragment.view?.apply {
                                        findViewById<FrameLayout>(R.id.ad_fl)?.apply {
                                            removeAllViews()
                                            addView(expressAdView)
                                        }
                                    }
                                }
                            }
                        })
                    }
                    // The interaction listener is registered before render, so it is in place when
                    // rendering reports back.
                    ptgNativeExpressAd.render()
                }
            })
        }
    }

    /**
     * Builds the preview from the live field text and replaces each empty field with its default.
     * Before the view exists, or after it is gone, it returns a fixed string built only from the
     * defaults.
     */
    private fun generatePreviewTip(): String {
        val nameEt = view?.findViewById<EditText>(R.id.name_et)
        val suffixEt = view?.findViewById<EditText>(R.id.suffix_et)
        if (nameEt == null || suffixEt == null) {
            return "“${DEFAULT_NAME}”拍了拍${DEFAULT_SUFFIX}"
        }

        var nameS = nameEt.text.toString()
        if (nameS.isEmpty()) {
            nameS = DEFAULT_NAME
        }

        var suffixS = suffixEt.text.toString()
        if (suffixS.isEmpty()) {
            suffixS = DEFAULT_SUFFIX
        }
        // e.g. name "A" with an empty suffix gives "A“拍了拍你" followed by DEFAULT_SUFFIX and "”".
        return "${nameS}“拍了拍你${suffixS}”"
    }

    /**
     * Runs again when the user comes back from the accessibility settings, so the radio button
     * matches the service's actual state.
     */
    override fun onResume() {
        super.onResume()

        view?.findViewById<RadioButton>(R.id.go_accessibility_btn)?.apply {
            isChecked = isAccessibilitySettingsOn()
        }
    }

    /**
     * Returns true only when ACCESSIBILITY_ENABLED is 1 and the colon-separated
     * ENABLED_ACCESSIBILITY_SERVICES list holds this app's PaiAccessService entry, compared
     * without regard to case. A missing context, setting or list gives false.
     */
    internal fun isAccessibilitySettingsOn(): Boolean {
        val c = context?.applicationContext
        c ?: return false

        // Each entry of ENABLED_ACCESSIBILITY_SERVICES has the form "package/class", so this
        // builds the entry expected for PaiAccessService, e.g.
        // "com.lanrito.wxpai.lib/com.lanrito.wxpai.lib.PaiAccessService" when the package matches.
        val service = c.packageName + "/" + PaiAccessService::class.java.canonicalName
        var accessibilityEnabled = 0
        try {
            // A SettingNotFoundException leaves the value at 0, which is treated as off.
            accessibilityEnabled = Settings.Secure.getInt(
                c.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED
            )
        } catch (e: Settings.SettingNotFoundException) {
        }

        // e.g. "a/b:c/d" splits into "a/b" and "c/d".
        val mStringColonSplitter = TextUtils.SimpleStringSplitter(':')

        if (accessibilityEnabled == 1) {
            val settingValue = Settings.Secure.getString(
                c.contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue)
                while (mStringColonSplitter.hasNext()) {
                    val accessibilityService = mStringColonSplitter.next()

                    if (accessibilityService.equals(service, ignoreCase = true)) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Opens the system accessibility settings from the application context, which is why NEW_TASK
     * is added; without a context nothing happens.
     */
    internal fun startAccessibilitySettings() {
        context?.let {
            val intent = Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context?.applicationContext?.startActivity(intent)
        }

    }

    /**
     * Writes the bitmap as a JPEG at quality 90 under external storage, then registers it with
     * MediaStore and sends a media-scan broadcast. Two Build.BRAND values send it to DCIM/Camera
     * and every other brand to DCIM. Any exception shows the failure toast, and the finally block
     * closes the stream on every path.
     */
    fun saveBitmap(bitmap: Bitmap, bitName: String) {
        var fos: FileOutputStream? = null
        try {
            // The brand comparison is exact and case-sensitive, so other spellings take the DCIM
            // branch.
            val fileName: String = if (Build.BRAND == "xiaomi") { //小米手机
                Environment.getExternalStorageDirectory().path.toString() + "/DCIM/Camera/" + bitName
            } else if (Build.BRAND == "Huawei") {
                Environment.getExternalStorageDirectory().path.toString() + "/DCIM/Camera/" + bitName
            } else {//其他手机
                Environment.getExternalStorageDirectory().path.toString() + "/DCIM/" + bitName
            }
            val file = File(fileName)
            // Because the file name is fixed, a later save finds the earlier file, shows the
            // completion toast and returns without rewriting it.
            if (file.exists()) {
                ToastUtils.showShort("保存二维码图片完成")
                return
            }
            fos = FileOutputStream(file)
            // compress returns false when encoding fails, which shows the failure toast and skips
            // registration.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush()
                fos.close()

                // Registers the written file with MediaStore, with bitName as its title.
                MediaStore.Images.Media.insertImage(
                    context?.contentResolver,
                    file.absolutePath,
                    bitName,
                    null
                )
            } else {
                ToastUtils.showShort("保存二维码图片失败")
                return
            }
            context?.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://$fileName")
                )
            )
            ToastUtils.showShort("保存二维码图片成功")
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("保存二维码图片失败")
        } finally {
            fos?.close()
        }
    }

    /**
     * These are the defaults shared by the preview and the values passed to GlobalModel.start;
     * nothing here reassigns them.
     */
    companion object {
        private var DEFAULT_NAME = "屈原"
        private var DEFAULT_SUFFIX = "然后送了你一个粽子"
    }
}
