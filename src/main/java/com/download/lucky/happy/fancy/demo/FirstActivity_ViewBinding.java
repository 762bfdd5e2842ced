/*
 * Fills and clears FirstActivity's six button fields by view id. The single-argument constructor
 * searches the activity's window decor view, and the two-argument one searches any given root.
 * Utils.findRequiredViewAsType throws if an id is absent or the view is not a Button.
 */
package com.download.lucky.happy.fancy.demo;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.download.lucky.happy.fancy.R;

public class FirstActivity_ViewBinding implements Unbinder {
  private FirstActivity target;

  @UiThread
  public FirstActivity_ViewBinding(FirstActivity target) {
    // Delegates to the two-argument form, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstActivity_ViewBinding(FirstActivity target, View source) {
    this.target = target;

    target.toPtgSplash = Utils.findRequiredViewAsType(source, R.id.toPtgSplash, "field 'toPtgSplash'", Button.class);
    target.toPtgFeed = Utils.findRequiredViewAsType(source, R.id.toPtgFeed, "field 'toPtgFeed'", Button.class);
    target.toPtgFeedList = Utils.findRequiredViewAsType(source, R.id.toPtgFeedList, "field 'toPtgFeedList'", Button.class);
    target.toPtgReward = Utils.findRequiredViewAsType(source, R.id.toPtgReward, "field 'toPtgReward'", Button.class);
    target.toPtgBanner = Utils.findRequiredViewAsType(source, R.id.toPtgBanner, "field 'toPtgBanner'", Button.class);
    target.toPtgNative = Utils.findRequiredViewAsType(source, R.id.toPtgNative, "field 'toPtgNative'", Button.class);
  }

  /**
   * Clears target before the fields, so a second unbind throws IllegalStateException instead of
   * clearing twice; afterward the activity's buttons are null and any use of them fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    FirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toPtgSplash = null;
    target.toPtgFeed = null;
    target.toPtgFeedList = null;
    target.toPtgReward = null;
    target.toPtgBanner = null;
    target.toPtgNative = null;
  }
}
