/*
 * A dialog that inflates the custom_wait_dialog layout and shows an optional message. The message
 * is passed in through the constructor and applied once, when the dialog is created.
 */
package com.download.lucky.happy.fancy.network.httplib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.download.lucky.happy.fancy.R;

public class ProgressDialog extends Dialog {

    private String msg;
    private Context context;

    public ProgressDialog(Context context, int themeResId, String msg) {
        super(context, themeResId);
        this.context = context;
        this.msg = msg;
    }

    /**
     * 加载弹窗 view
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context passed to the constructor inflates the view, and the view has no parent, so
        // setContentView below attaches it.
        View view = View.inflate(context, R.layout.custom_wait_dialog, null);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_MyDialog);
        // A null or empty message leaves the layout's own text in the TextView.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
        setContentView(view);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
