/*
 * Describes one row: an int resource id, a main text, a right-side text and two display flags, one
 * for an arrow and one for a divider.
 */
package com.download.lucky.happy.fancy.bean;

public class MineBean {
    /**
     * Package-private fields, so code in the same package can change them without going through
     * the setters.
     */
    int resId;
    String text;
    String textRight;
    boolean hideDivide;

    boolean showArrow;

    /**
     * Parameter order puts showArrow before hideDivide, unlike the field order; both are boolean,
     * so swapped arguments still compile and silently flip the two flags.
     */
    public MineBean(int resId, String text, String textRight, boolean showArrow, boolean hideDivide) {
        this.resId = resId;
        this.text = text;
        this.hideDivide = hideDivide;
        this.textRight = textRight;
        this.showArrow = showArrow;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isHideDivide() {
        return hideDivide;
    }

    public void setHideDivide(boolean hideDivide) {
        this.hideDivide = hideDivide;
    }

    public String getTextRight() {
        return textRight;
    }

    public void setTextRight(String textRight) {
        this.textRight = textRight;
    }
}
