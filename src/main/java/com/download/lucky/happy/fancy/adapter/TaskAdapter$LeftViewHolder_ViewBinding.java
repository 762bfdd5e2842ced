/*
 * Generated ButterKnife binder for the task list's row holder. The constructor looks up eleven
 * views in the inflated row and writes each into the matching holder field. unbind reverses that
 * by nulling the same fields. It is created when the holder calls ButterKnife.bind, and unbind can
 * succeed only once per binding.
 */
package com.download.lucky.happy.fancy.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.view.RoundAngleImageView;
import com.download.lucky.happy.fancy.view.widget.CustomProgressBar;

public class TaskAdapter$LeftViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which marks the binding as cleared.
   */
  private TaskAdapter.LeftViewHolder target;

  @UiThread
  public TaskAdapter$LeftViewHolder_ViewBinding(TaskAdapter.LeftViewHolder target, View source) {
    this.target = target;

    target.right_middle_layout = Utils.findRequiredViewAsType(source, R.id.right_middle_layout, "field 'right_middle_layout'", RelativeLayout.class);
    target.AppListItem = Utils.findRequiredViewAsType(source, R.id.AppListItem, "field 'AppListItem'", RelativeLayout.class);
    target.appicon = Utils.findRequiredViewAsType(source, R.id.appicon, "field 'appicon'", RoundAngleImageView.class);
    target.roundbar = Utils.findRequiredViewAsType(source, R.id.roundbar, "field 'roundbar'", CustomProgressBar.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
    target.desc_layout = Utils.findRequiredViewAsType(source, R.id.desc_layout, "field 'desc_layout'", LinearLayout.class);
    target.gotask = Utils.findRequiredViewAsType(source, R.id.gotask, "field 'gotask'", Button.class);
    target.ItemTitle = Utils.findRequiredViewAsType(source, R.id.ItemTitle, "field 'ItemTitle'", TextView.class);
    target.ItemText = Utils.findRequiredViewAsType(source, R.id.ItemText, "field 'ItemText'", TextView.class);
    target.ItemText_star = Utils.findRequiredViewAsType(source, R.id.ItemText_star, "field 'ItemText_star'", TextView.class);
    target.memo = Utils.findRequiredViewAsType(source, R.id.memo, "field 'memo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released. A
    // second unbind therefore finds null and throws instead of running again.
    TaskAdapter.LeftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_middle_layout = null;
    target.AppListItem = null;
    target.appicon = null;
    target.roundbar = null;
    target.title_layout = null;
    target.desc_layout = null;
    target.gotask = null;
    target.ItemTitle = null;
    target.ItemText = null;
    target.ItemText_star = null;
    target.memo = null;
  }
}
