/*
 * Connects each annotated view field of WithdrawsActivity to its view in the layout, and clears
 * those fields again on unbind. The constructors look up every view by id and assign it to the
 * matching field. unbind nulls the fields and the stored target, so it can run only once.
 */
package com.download.lucky.happy.fancy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.view.MyRadioGroup;
import com.download.lucky.happy.fancy.view.TitleBarView;

public class WithdrawsActivity_ViewBinding implements Unbinder {
  private WithdrawsActivity target;

  @UiThread
  public WithdrawsActivity_ViewBinding(WithdrawsActivity target) {
    // With no source given, the window's decor view is searched, so the views must already be
    // inflated by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawsActivity_ViewBinding(WithdrawsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", MyRadioGroup.class);
    target.remain = Utils.findRequiredViewAsType(source, R.id.remain, "field 'remain'", TextView.class);
    target.drawtime = Utils.findRequiredViewAsType(source, R.id.drawtime, "field 'drawtime'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.how = Utils.findRequiredViewAsType(source, R.id.how, "field 'how'", TextView.class);
    target.exchange = Utils.findRequiredViewAsType(source, R.id.exchange, "field 'exchange'", TextView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", Button.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawsActivity target = this.target;
    // The cleared target marks a finished unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.remain = null;
    target.drawtime = null;
    target.money = null;
    target.how = null;
    target.exchange = null;
    target.action = null;
    target.titlebar = null;
  }
}
