/*
 * Fetches a JSON upgrade config over HTTP and, when its version is above the installed version
 * code, shows a dialog built from it. showIfNeed parses the response into an UpgradeBean and puts
 * it as a Parcelable in the argument bundle passed to show. onCreateView reads it back to fill the
 * views, wires the download button and records whether closing is allowed. onResume applies that
 * setting and, on later resumes, dismisses unless a forced upgrade is still pending; onDestroy
 * marks the upgrade as ignored in GlobalModel.
 */
package com.lanrito.wxpai.lib

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.torvalia.adsdk.lib.utils.AppUtil
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class UpgradeDialog : DialogFragment() {
    /**
     * False until the first onResume, so returning later (for example from the viewer the button
     * opens) can be told apart from the dialog first appearing.
     */
    private var resumedBefore = false
    /**
     * Set in onCreateView from forceUpgrade and read in onResume, which relies on onCreateView
     * having run first.
     */
    private var enableClose: Boolean = true;

    private var expectedVersion = 0

    data class UpgradeBean(
        val version: Int,
        val forceUpgrade: Boolean,
        val title: String?,
        val description: String?,
        val buttonTitle: String?,
        val downloadUrl: String?
    ) : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them; reordering one side without
         * the other corrupts the bean.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readBoolean(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(version)
            parcel.writeBoolean(forceUpgrade)
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeString(buttonTitle)
            parcel.writeString(downloadUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UpgradeBean> {
            override fun createFromParcel(parcel: Parcel): UpgradeBean {
                return UpgradeBean(parcel)
            }

            override fun newArray(size: Int): Array<UpgradeBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_upgrade_dialog, container, false)
        // Arguments must carry the bean under BUNDLE_DATA, as showIfNeed provides; otherwise view
        // creation throws.
        val dialogData = arguments?.getParcelable<UpgradeBean>(BUNDLE_DATA) ?: throw IllegalAccessException("Upgrade data missing")
        if (!dialogData.title.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.title_tv).text = dialogData.title
        }
        if (!dialogData.description.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.description_tv).text = dialogData.description
        }
        view.findViewById<Button>(R.id.upgrade_btn)?.let {
            // A null or empty URL hides the button entirely, so the title and click handler are
            // only set when a link exists.
            if (dialogData.downloadUrl.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                if (!dialogData.buttonTitle.isNullOrEmpty()) {
                    it.text = dialogData.buttonTitle
                }
                it.setOnClickListener {
                    context?.let { ctx ->
                        val uri = Uri.parse(dialogData.downloadUrl)
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            uri
                        )
                        // FLAG_ACTIVITY_NEW_TASK lets the view intent start even when ctx is not
                        // an Activity context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        ctx.startActivity(intent)
                    }
                }
            }
        }

        // A forced upgrade hides the close icon here and, through onResume, makes the dialog
        // non-cancelable.
        enableClose = !dialogData.forceUpgrade
        if (dialogData.forceUpgrade) {
            view.findViewById<ImageView>(R.id.close_iv).visibility = View.GONE
        } else {
            view.findViewById<ImageView>(R.id.close_iv).setOnClickListener {
                dialog?.dismiss()
            }
        }
        // Kept so onResume can recheck the installed version against it.
        expectedVersion = dialogData.version
        return view
    }


    override fun onResume() {
        super.onResume()
        dialog?.let {
            // Applied here, once the Dialog exists, using the flag computed in onCreateView.
            it.setCancelable(enableClose)
            val window = it.window
            window?.let {
                val layoutParams = it.attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.attributes = layoutParams
            }
        }

        // On returning, close unless a forced upgrade is still pending
        val ctx = context
        // The first resume never dismisses. Later, a closable dialog always dismisses; a forced
        // one dismisses only once the app is up to date. With expectedVersion 12, installed code
        // 11 keeps it open, while 12 closes it. A null context keeps a forced dialog open.
        if (resumedBefore && (enableClose || (ctx != null && !enableClose && !checkUpgrade(ctx, expectedVersion)))) {
            dismiss()
        }
        resumedBefore = true
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs whenever the fragment is destroyed, whether closed by the user or by onResume.
        GlobalModel.setUserIgnoreUpgrade(true)
    }

    companion object {
        private const val FG_TAG = "UpgradeDialog"
        private const val BUNDLE_DATA = "BUNDLE_DATA"

        fun showIfNeed(activity: FragmentActivity) {
            // A new client is built per call, with a 10-second connect timeout.
            val client = OkHttpClient.Builder().connectTimeout(10_000, TimeUnit.MILLISECONDS).build()
            client.newCall(
                Request.Builder()
                    .url(System.getProperty("upgrade.config.host", "https://np.upgrade-config.example") + "/inAppConfig/upgrade_config.json")
                    .get().build()
            ).enqueue(object : Callback {
                // Network failures are ignored, so no dialog appears.
                override fun onFailure(call: Call, e: IOException) {
                }

                override fun onResponse(call: Call, response: Response) {
                    // A non-success status or missing body yields empty text, which skips parsing.
                    val responseText = if (response.isSuccessful) response.body?.string() ?: ""
                    else ""
                    if (responseText.isNotEmpty()) {
                        // Malformed JSON or any error while showing is swallowed silently.
                        try {
                            val json = JSONObject(responseText)
                            // A missing version gives 0, which no positive installed code is
                            // below, so nothing is shown. Missing strings give empty text, which
                            // onCreateView treats as "keep the layout default".
                            val version = json.optInt("version")
                            val forceUpgrade = json.optBoolean("force_upgrade")
                            val title = json.optString("title")
                            val description = json.optString("description")
                            val buttonTitle = json.optString("button_title")
                            val downloadUrl = json.optString("download_url")
                            // check version
                            if (checkUpgrade(activity, version)) {
                                val data = UpgradeBean(version, forceUpgrade, title, description, buttonTitle, downloadUrl);
                                val bundle = Bundle()
                                bundle.putParcelable(BUNDLE_DATA, data)
                                show(activity, bundle)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }

            })
        }

        internal fun checkUpgrade(context: Context, expectedVersion: Int): Boolean {
            // Strictly less than: an installed code equal to the config version needs no upgrade.
            return AppUtil.getVersionCode(context) < expectedVersion
        }

        fun show(activity: FragmentActivity, bundle: Bundle?) {
            val dlg = UpgradeDialog()
            bundle?.let {
                dlg.arguments = it
            }
            // Added under FG_TAG in the activity's support fragment manager.
            dlg.show(activity.supportFragmentManager, FG_TAG)
        }
    }
}
