/*
 * ButterKnife view binding for LoginAcitivty. The constructor looks up each bound id in the source
 * view and assigns it to the matching activity field, and the lookup fails if a view is missing or
 * of the wrong type. unbind clears the fields and the target reference.
 */
package com.download.lucky.happy.fancy.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.view.CheckEdit;

public class LoginAcitivty_ViewBinding implements Unbinder {
  private LoginAcitivty target;

  @UiThread
  public LoginAcitivty_ViewBinding(LoginAcitivty target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAcitivty_ViewBinding(LoginAcitivty target, View source) {
    this.target = target;

    target.phonenumEdit = Utils.findRequiredViewAsType(source, R.id.phonenumEdit, "field 'phonenumEdit'", CheckEdit.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.codeEdit, "field 'codeEdit'", CheckEdit.class);
    target.changeContainer = Utils.findRequiredViewAsType(source, R.id.changeContainer, "field 'changeContainer'", LinearLayout.class);
    target.changeAction = Utils.findRequiredViewAsType(source, R.id.changeAction, "field 'changeAction'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.sendCode, "field 'sendCode'", Button.class);
    target.sendRegistCode = Utils.findRequiredViewAsType(source, R.id.sendRegistCode, "field 'sendRegistCode'", Button.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAcitivty target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonenumEdit = null;
    target.codeEdit = null;
    target.changeContainer = null;
    target.changeAction = null;
    target.mViewPager = null;
    target.sendCode = null;
    target.sendRegistCode = null;
    target.root = null;
  }
}
