package com.download.lucky.happy.fancy.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import com.download.lucky.happy.fancy.R;

/**
 * Asks the user to confirm the chosen withdrawal amount before it is sent.
 */
public class SecondConfirmDialog extends AlertDialog {

    TextView text;
    ConfirmListener listen;

    public interface ConfirmListener {
        void onSuccess();
    }

    public SecondConfirmDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public void setListen(ConfirmListener listen) {
        this.listen = listen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_second_confirm);
        text = findViewById(R.id.text);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listen != null) {
                    listen.onSuccess();
                }
            }
        });
    }

    /**
     * Shows the amount in yuan; called after show(), once the views exist.
     */
    public void setData(int amount) {
        text.setText("确认提现" + amount + "元到支付宝？");
    }
}
