/*
 * Gives each subclass one inflate-and-bind step and a single onVisible() call per created view.
 * That call is re-checked on resume, on the pager's visibility hint and on show/hide, since any of
 * the three can be the last to make the fragment visible.
 */
package com.download.lucky.happy.fancy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.download.lucky.happy.fancy.constants.ActivityPath;
import com.download.lucky.happy.fancy.router.RouterUtils;
import com.download.lucky.happy.fancy.utils.UserDataUtil;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Base tab/page fragment: inflates getLayoutResId(), binds the views, calls finishCreateView, and
 * calls onVisible() the first time the fragment is shown to the user.
 */
public abstract class LazyBaseFragment extends RxFragment {

    protected String TAG = getClass().getSimpleName();
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;
    private Unbinder unbinder;
    private boolean viewCreated;
    private boolean visibleCalled;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;
        // Cleared on each new view, so a view rebuilt after onDestroyView gets onVisible() again.
        visibleCalled = false;
        finishCreateView(savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        // All four must hold. For instance, a fragment that is resumed inside a pager but is not
        // the current page has a false hint, so onVisible() waits until setUserVisibleHint(true).
        if (viewCreated && !visibleCalled && isResumed() && !isHidden() && getUserVisibleHint()) {
            visibleCalled = true;
            onVisible();
        }
    }

    /**
     * The token is no longer valid: it is cleared and the login screen opens.
     */
    protected void handlerTokenError() {
        UserDataUtil.getInstance().clear();
        RouterUtils.routerGoWithOutParma(ActivityPath.LOGIN);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps later hint or hidden changes from calling onVisible() while no view exists.
        viewCreated = false;
        // Guarded because the binding throws if unbind() runs twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public abstract int getLayoutResId();

    public abstract void finishCreateView(Bundle state);

    protected abstract void onVisible();
}
