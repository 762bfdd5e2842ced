/*
 * Fills the fragment's RecyclerView and FrameLayout fields in the constructor. After unbind() the
 * binding keeps no reference to the fragment and cannot be used again.
 */
package com.download.lucky.happy.fancy.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.download.lucky.happy.fancy.R;

/**
 * Binds NewsMainFragment's list and container from the inflated view and clears them in unbind().
 */
public class NewsMainFragment_ViewBinding implements Unbinder {
  private NewsMainFragment target;

  @UiThread
  public NewsMainFragment_ViewBinding(NewsMainFragment target, View source) {
    this.target = target;

    // The lookup fails if the inflated layout lacks this id or the view there is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsMainFragment target = this.target;
    // A second unbind() throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.container = null;
  }
}
