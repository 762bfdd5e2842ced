/*
 * Connects a MineFragment to its view. The constructor looks up eleven views by resource id and
 * stores each one in the matching field of the fragment. unbind later sets those fields back to
 * null and lets go of the fragment. The binding can only be built once the view exists, and unbind
 * may be called only once.
 */
package com.download.lucky.happy.fancy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.download.lucky.happy.fancy.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is caught.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is absent from source or the
    // view has another type, so the layout must hold all eleven views.
    target.codeimg = Utils.findRequiredViewAsType(source, R.id.codeimg, "field 'codeimg'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.toMainPage = Utils.findRequiredViewAsType(source, R.id.toMainPage, "field 'toMainPage'", LinearLayout.class);
    target.tomoney = Utils.findRequiredViewAsType(source, R.id.tomoney, "field 'tomoney'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.getmoney = Utils.findRequiredViewAsType(source, R.id.getmoney, "field 'getmoney'", TextView.class);
    target.moneytoday = Utils.findRequiredViewAsType(source, R.id.moneytoday, "field 'moneytoday'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind fail the check above.
    this.target = null;

    target.codeimg = null;
    target.avatar = null;
    target.container = null;
    target.toMainPage = null;
    target.tomoney = null;
    target.recyclerView = null;
    target.code = null;
    target.name = null;
    target.getmoney = null;
    target.moneytoday = null;
    target.money = null;
  }
}
