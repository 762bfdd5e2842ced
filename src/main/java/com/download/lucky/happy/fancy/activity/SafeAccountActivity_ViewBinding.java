package com.download.lucky.happy.fancy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.view.CheckEdit;
import com.download.lucky.happy.fancy.view.TitleBarView;

/**
 * Butter Knife binding for SafeAccountActivity. Each field is looked up by id, and
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
public class SafeAccountActivity_ViewBinding implements Unbinder {
  private SafeAccountActivity target;

  @UiThread
  public SafeAccountActivity_ViewBinding(SafeAccountActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeAccountActivity_ViewBinding(SafeAccountActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.aliccount = Utils.findRequiredViewAsType(source, R.id.aliccount, "field 'aliccount'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", RelativeLayout.class);
    target.set = Utils.findRequiredViewAsType(source, R.id.set, "field 'set'", LinearLayout.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", LinearLayout.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", CheckEdit.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.accountEdit, "field 'accountEdit'", CheckEdit.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeAccountActivity target = this.target;
    // Unbinding is allowed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call is detected as repeated.
    this.target = null;

    // Drops the view references so the activity no longer holds its views after unbinding.
    target.titlebar = null;
    target.action = null;
    target.account = null;
    target.name = null;
    target.aliccount = null;
    target.desc = null;
    target.set = null;
    target.detail = null;
    target.nameEdit = null;
    target.accountEdit = null;
  }
}
