/*
 * An AppCompat edit text that checks its own content on demand and tells a listener, while the
 * user types, whether six characters have been entered. check() applies its rules in order:
 * non-blank text, then the optional minimum length, then phone or ID-card format chosen by
 * editType, and it takes focus on the later failures. setError shows messages in red.
 */
package com.download.lucky.happy.fancy.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.download.lucky.happy.fancy.utils.EditTextUtil;

public class CheckEdit extends AppCompatEditText {

    private CharSequence errorMsg;
    private int textLeng = 0;

    private CharSequence lengMsg;

    private EditType editType;

    private OnPasswordInputFinish mOnInputFinishListener;

    /**
     * Null or whitespace-only text fails first, without taking focus. The minimum length counts
     * untrimmed characters, so with textLeng 6 the text " 1234" has length 5 and fails.
     */
    public boolean check() {
        if (editType == EditType.CODE) {
            if (this.getText() == null || this.getText().toString().trim().equals("")) {
                return false;
            }
        } else {
            if (this.getText() == null || this.getText().toString().trim().equals("")) {
                return false;
            }
        }
        if (textLeng != 0) {
            if (this.getText().toString().length() < textLeng) {
                requestFocus();
                return false;
            }
        }

        // Only Phone and IDCARD get a format check; CODE or a null editType passes once the blank
        // and length rules hold.
        if (editType == EditType.Phone && !EditTextUtil.isMobileNO(this.getText().toString())) {

            requestFocus();
            return false;
        }

        if (editType == EditType.IDCARD && !EditTextUtil.isIDCard(this.getText().toString())) {

            requestFocus();
            return false;
        }
        return true;
    }

    public CharSequence getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(CharSequence errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getTextLeng() {
        return textLeng;
    }


    public void setmOnInputFinishListener(OnPasswordInputFinish mOnInputFinishListener) {
        this.mOnInputFinishListener = mOnInputFinishListener;
    }

    /**
     * Writes the same field as setMinLen; 0 turns the minimum-length rule off.
     */
    public void setTextLeng(int textLeng) {
        this.textLeng = textLeng;
    }

    public CharSequence getLengMsg() {
        return lengMsg;
    }

    public void setLengMsg(CharSequence lengMsg) {
        this.lengMsg = lengMsg;
    }

    public EditType getEditType() {
        return editType;
    }

    public void setEditType(EditType editType) {
        this.editType = editType;
    }

    @Override
    public void setError(CharSequence error) {
        // A non-null message is wrapped in a red font tag and parsed as HTML, so any markup in the
        // message is parsed too; null clears only when an error is showing.
        if (error != null) {
            super.setError(Html.fromHtml("<font color='red'>" + error + "</font>"));
        } else {
            if (getError() != null) {
                super.setError(null);
            }
        }
    }

    public void setMinLen(int minLen) {
        this.textLeng = minLen;
    }

    public static enum EditType {
        Phone,
        IDCARD,
        CODE
    }

    public CheckEdit(Context context) {
        super(context);
    }

    public CheckEdit(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CheckEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // The current length; the minimum from setTextLeng or setMinLen stays as set.
        int length = text.toString().length();
        invalidate();
        //验证密码
        if (length == 6) {
            if (null != mOnInputFinishListener) {
                mOnInputFinishListener.inputFinish();
            }
        }
        // Exactly 6 characters calls inputFinish and fewer calls inputNotFinish, while more than 6
        // calls neither. Typing the fifth digit gives inputNotFinish, the sixth gives inputFinish,
        // and deleting back to five gives inputNotFinish again.
        if (length < 6) {
            if (null != mOnInputFinishListener) {
                mOnInputFinishListener.inputNotFinish();
            }
        }

    }


    /**
     * Receives the six-character signals that onTextChanged sends on each text change.
     */
    public interface OnPasswordInputFinish {
        //密码输入完成
        void inputFinish();

        void inputNotFinish();

    }
}
