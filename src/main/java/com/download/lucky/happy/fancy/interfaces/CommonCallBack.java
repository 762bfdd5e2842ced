/*
 * Callback pair for an asynchronous result, which reports either a value or an ErrorBean.
 */
package com.download.lucky.happy.fancy.interfaces;

import com.download.lucky.happy.fancy.login.bean.ErrorBean;

public interface CommonCallBack<T> {
     void onSuccess(T t);
     void onFailure(ErrorBean bean);
}
