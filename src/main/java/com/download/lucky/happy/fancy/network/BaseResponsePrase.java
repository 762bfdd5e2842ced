/*
 * Adapts an RxJava Consumer into success and error handlers. A BaseResponse with code 0 goes to
 * myOnResponse. Any other code is copied, with its message, into an ErrorBean and sent to
 * myOnError. Values that are not BaseResponse instances go to myOnResponse unchanged.
 */
package com.download.lucky.happy.fancy.network;

import com.download.lucky.happy.fancy.login.bean.ErrorBean;

import io.reactivex.functions.Consumer;

public abstract class BaseResponsePrase<T> implements Consumer<T> {
    @Override
    public void accept(T entity) throws Exception {
        // A null entity fails the instanceof test and reaches myOnResponse as null.
        if (entity instanceof BaseResponse) {
            BaseResponse tBaseResponse = (BaseResponse) entity;
            if ((tBaseResponse.getCode() == 0)) {
                myOnResponse(entity);
            } else {
                ErrorBean errorBean = new ErrorBean();
                errorBean.setCode(tBaseResponse.getCode());
                errorBean.setErrmsg(tBaseResponse.getMessage());
                myOnError(errorBean);
            }
        } else {
            myOnResponse(entity);
        }

    }

    protected abstract void myOnResponse(T entity);

    protected abstract void myOnError(ErrorBean errorBean);
}
