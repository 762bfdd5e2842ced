package com.download.lucky.happy.fancy.network.httplib;

import android.app.Activity;
import android.content.Context;

import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.constants.ActivityPath;
import com.download.lucky.happy.fancy.login.bean.ErrorBean;
import com.download.lucky.happy.fancy.network.BaseResponse;
import com.download.lucky.happy.fancy.network.NetConstants;
import com.download.lucky.happy.fancy.network.httplib.dialog.ProgressDialog;
import com.download.lucky.happy.fancy.router.RouterUtils;
import com.download.lucky.happy.fancy.utils.UserDataUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of a backend answer: code 0 goes to onSuccess with the data, any other code or a
 * failed call to onFailure (which shows the message). A token error also clears the token and
 * opens the login screen. With showProgress, a wait dialog shows while the call runs.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {
    protected Context mContext;
    private final boolean showProgress;
    protected final String path;
    private ProgressDialog progressDialog;

    public BaseObserver(Context context, boolean showProgress, String path) {
        this.mContext = context;
        this.showProgress = showProgress;
        this.path = path;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showProgress && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            progressDialog = new ProgressDialog(mContext, R.style.dialog_theme, null);
            progressDialog.show();
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        dismissProgress();
        if (response.getCode() == 0) {
            onSuccess(response.getData());
        } else {
            fail(response.getCode(), response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissProgress();
        if (e instanceof HttpException && ((HttpException) e).code() == NetConstants.TOKEN_ERROR) {
            fail(NetConstants.TOKEN_ERROR, e.getMessage());
        } else {
            fail(-1, "网络异常,请稍后重试");
        }
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    private void fail(int code, String message) {
        ErrorBean errorBean = new ErrorBean();
        errorBean.setCode(code);
        errorBean.setErrmsg(message);
        if (code == NetConstants.TOKEN_ERROR) {
            UserDataUtil.getInstance().clear();
            RouterUtils.routerGoWithOutParma(ActivityPath.LOGIN);
        }
        onFailure(errorBean);
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public abstract void onSuccess(T t);

    public void onFailure(ErrorBean errorBean) {
        HttpUiTips.alertTip(mContext, errorBean.getErrmsg(), HttpUiTips.ERROR);
    }
}
