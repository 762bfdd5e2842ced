/*
 * Connects the twenty view fields of TaskDetailActivity to the views of its layout, looked up by
 * id, and sets them back to null on unbind. The one-argument constructor uses the window's decor
 * view as the root, so binding must come after the content view is set; BaseActivity calls
 * initLayout before ButterKnife.bind for this reason. The target reference is held until unbind,
 * which clears it first, so a second unbind throws instead of clearing again.
 */
package com.download.lucky.happy.fancy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.view.RoundAngleImageView;
import com.download.lucky.happy.fancy.view.TitleBarView;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; it marks whether the bindings are still live.
   */
  private TaskDetailActivity target;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // The decor view is the window's root, so every id in the activity's content can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when its id is missing or the view
    // has another type. A layout change that drops or retypes one of these views therefore fails
    // here, at bind time, rather than at first use.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.tasktop = Utils.findRequiredViewAsType(source, R.id.tasktop, "field 'tasktop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundAngleImageView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", Button.class);
    target.gotask = Utils.findRequiredViewAsType(source, R.id.gotask, "field 'gotask'", Button.class);
    target.progress_container = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progress_container'", RelativeLayout.class);
    target.action_container = Utils.findRequiredViewAsType(source, R.id.action_container, "field 'action_container'", RelativeLayout.class);
    target.roundbar = Utils.findRequiredViewAsType(source, R.id.roundbar, "field 'roundbar'", RoundCornerProgressBar.class);
    target.imgRecycle = Utils.findRequiredViewAsType(source, R.id.imgRecycle, "field 'imgRecycle'", RecyclerView.class);
    // titlebar must point to a TitleBarView, or a subclass of it, in the layout.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
    target.award = Utils.findRequiredViewAsType(source, R.id.award, "field 'award'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.desc_content = Utils.findRequiredViewAsType(source, R.id.desc_content, "field 'desc_content'", TextView.class);
    target.desc_container = Utils.findRequiredViewAsType(source, R.id.desc_container, "field 'desc_container'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.arrow_container = Utils.findRequiredViewAsType(source, R.id.arrow_container, "field 'arrow_container'", RelativeLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity target = this.target;
    // The field is cleared before the views, so the double-unbind check holds even if a later line
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the destroyed view tree be garbage-collected even while
    // the activity object is still held; after this, any use of these fields throws
    // NullPointerException.
    target.container = null;
    target.tasktop = null;
    target.recyclerView = null;
    target.bottom = null;
    target.img = null;
    target.action = null;
    target.gotask = null;
    target.progress_container = null;
    target.action_container = null;
    target.roundbar = null;
    target.imgRecycle = null;
    target.titlebar = null;
    target.progress = null;
    target.award = null;
    target.desc = null;
    target.desc_content = null;
    target.desc_container = null;
    target.name = null;
    target.arrow_container = null;
    target.arrow = null;
  }
}
