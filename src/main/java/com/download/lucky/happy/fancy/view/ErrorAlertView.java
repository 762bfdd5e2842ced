/*
 * A frame layout that inflates an error layout holding a message text and a retry text. It hands
 * retry clicks to a registered listener and consumes every touch that reaches it, so views beneath
 * it get none.
 */
package com.download.lucky.happy.fancy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.download.lucky.happy.fancy.R;

public class ErrorAlertView extends FrameLayout {

    public static final int NETWORK_ERROR = 0;
    public static final int DATANULL_ERROR = 1;

    private ClickRetryListener mClickRetryListener;

    private Context mContext;

    private TextView mTv_errorMsg;
    private TextView mTv_retry;

    private int errorType;

    public ErrorAlertView(Context context) {
        super(context);
        init(context);
    }

    public ErrorAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ErrorAlertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context){
        this.mContext=context;
        // Inflated with no parent, so the root's layout attributes are not applied; addView then
        // gives it FrameLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_error_view, null);
        mTv_errorMsg = (TextView) view.findViewById(R.id.tv_error_msg);
        mTv_retry = (TextView) view.findViewById(R.id.tv_retry);

        mTv_retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks made before a listener is set do nothing.
                if (mClickRetryListener != null) {
                    mClickRetryListener.onRetry();
                }
            }
        });
        addView(view);
    }

    public void setClickRetryListener(ClickRetryListener listener) {
        mClickRetryListener = listener;
    }

    public ClickRetryListener getClickRetryListener() {
        return mClickRetryListener;
    }

    public void showErrorType(int type) {
    }


    public interface ClickRetryListener {
        void onRetry();
    }

    /**
     * Returning true consumes each touch event, including ones that no child handles.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

}
