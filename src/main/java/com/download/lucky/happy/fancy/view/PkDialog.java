/*
 * An AlertDialog that shows the dialog_author layout with a single close button, plus two static
 * helpers that open a web page through the router with session and device parameters added. The
 * dialog records in hasClick whether it was closed by that button: onCreate starts it at false,
 * the button sets it just before dismissing, and the dismiss listener reads it. The helpers never
 * touch a dialog instance. Each builds a URL from a task's address and hands it to the /web/common
 * route inside a Bundle, under WebActivity.WEB_URL.
 */
package com.download.lucky.happy.fancy.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.StoreApplication;
import com.download.lucky.happy.fancy.activity.WebActivity;
import com.download.lucky.happy.fancy.bean.TaskBean;
import com.download.lucky.happy.fancy.bean.TaskDetailBean;
import com.download.lucky.happy.fancy.router.RouterUtils;
import com.download.lucky.happy.fancy.utils.AppUtil;
import com.download.lucky.happy.fancy.utils.UserDataUtil;

import io.reactivex.disposables.Disposable;

public class PkDialog extends AlertDialog {



    Button posstiveBtn, negativeBtn;
    TextView title, name, text, countView;
    Context mContext;


    /**
     * 标识当前对话框是否点击
     */
    boolean hasClick;

    Disposable disposable;
    int pkId;

    public interface DiaLogClickListen {

        void onShareClick();
    }


    public PkDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public PkDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public PkDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_author);
        // The flag starts false so that any dismissal not made through the button (back key, touch
        // outside, code) keeps it false.
        hasClick = false;
        negativeBtn = findViewById(R.id.negativeBtn);
        text = findViewById(R.id.text);
        title = findViewById(R.id.title);
        name = findViewById(R.id.name);
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before dismiss(), because dismiss() runs the dismiss
                // listener, which reads it. With the order swapped, a button close would look like
                // any other dismissal.
                hasClick = true;
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!hasClick) {

                }

            }
        });

    }


    public static void toJDH5(TaskBean bean) {
        String url = bean.getUrl();
        StringBuilder urlBuilder = new StringBuilder(url)

                .append(url.contains("?") ? "&" : "?")
                .append("token=")
                .append(UserDataUtil.getInstance().getToken())
                .append("&taskId=")
                .append(bean.getId())

                .append("&timestampMs=")
                .append(System.currentTimeMillis())
                .append("&imei=")
                .append(AppUtil.getDeviceId(StoreApplication.getContext()))
                .append("&androidId=")
                .append(AppUtil.getAndroidId(StoreApplication.getContext()))
                .append("&appVersion=")
                .append(AppUtil.getVersionName(StoreApplication.getContext()));

        Bundle bundle = new Bundle();

        bundle.putString(WebActivity.WEB_URL, urlBuilder.toString());
        // 需要token
        bundle.putInt("need_token", 2);
        // need_token is put as 2 in the same Bundle as the URL, and both go to the common web
        // route together.
        RouterUtils.routerGoWithParma("/web/common", bundle);
    }


    /**
     * Same as the TaskBean overload but for a sub-task, reading its target URL. The parameter
     * names and order match, so the page receives the same query shape from either entry point.
     */
    public static void toJDH5(TaskDetailBean.SubTasksBean bean) {
        String url = bean.getTargetUrl();
        StringBuilder urlBuilder = new StringBuilder(url)

                .append(url.contains("?") ? "&" : "?")
                .append("token=")
                .append(UserDataUtil.getInstance().getToken())
                .append("&taskId=")
                .append(bean.getId())

                .append("&timestampMs=")
                .append(System.currentTimeMillis())
                .append("&imei=")
                .append(AppUtil.getDeviceId(StoreApplication.getContext()))
                .append("&androidId=")
                .append(AppUtil.getAndroidId(StoreApplication.getContext()))
                .append("&appVersion=")
                .append(AppUtil.getVersionName(StoreApplication.getContext()));

        Bundle bundle = new Bundle();

        bundle.putString(WebActivity.WEB_URL, urlBuilder.toString());
        // 需要token
        bundle.putInt("need_token", 2);
        RouterUtils.routerGoWithParma("/web/common", bundle);
    }


}
