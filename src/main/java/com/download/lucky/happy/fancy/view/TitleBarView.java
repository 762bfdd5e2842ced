package com.download.lucky.happy.fancy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.download.lucky.happy.fancy.R;

/**
 * Title bar: a back button on the left and the title (android:text) in the middle.
 */
public class TitleBarView extends RelativeLayout {
    private TextView back;
    private TextView title;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_title_bar, this);
        back = findViewById(R.id.title_back);
        title = findViewById(R.id.title_text);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            title.setText(array.getText(0));
            array.recycle();
        }
    }

    public void setBackClickListen(View.OnClickListener listener) {
        back.setOnClickListener(listener);
    }
}
