/*
 * Assigns the tab strip and the pager found in a NewsFragment's view to the fragment's fields, and
 * fails if either id is missing or has another type. unbind nulls both fields and throws if called
 * a second time.
 */
package com.download.lucky.happy.fancy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.download.lucky.happy.fancy.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.mViewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagerTab, "field 'mViewpagertab'", SmartTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails the check above.
    this.target = null;

    target.mViewpagertab = null;
    target.mViewpager = null;
  }
}
