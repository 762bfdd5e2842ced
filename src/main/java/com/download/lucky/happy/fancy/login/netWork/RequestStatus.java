/*
 * Callback pair reporting a raw BaseResponse on success or an ErrorBean on failure.
 */
package com.download.lucky.happy.fancy.login.netWork;

import com.download.lucky.happy.fancy.login.bean.ErrorBean;
import com.download.lucky.happy.fancy.network.BaseResponse;

public interface RequestStatus {
    void onSuccess(BaseResponse result);

    void onError(ErrorBean e);
}
