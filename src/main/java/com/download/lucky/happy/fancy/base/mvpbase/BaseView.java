/*
 * Minimal view contract: every view a presenter holds must be able to show a message through
 * showToast.
 */
package com.download.lucky.happy.fancy.base.mvpbase;

public interface BaseView {

    void showToast(String msg);
}
