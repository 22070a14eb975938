/*
 * Assigns and clears FeedvideoActivity's back-arrow Button for ButterKnife: the constructor finds
 * it in the view tree, and unbind nulls it again.
 */
package com.galretec.activities;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galretec.R;

public class FeedvideoActivity_ViewBinding implements Unbinder {
  private FeedvideoActivity target;

  @UiThread
  public FeedvideoActivity_ViewBinding(FeedvideoActivity target) {
    // Uses the window's decor view as the search root, so the button can be anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedvideoActivity_ViewBinding(FeedvideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the tree or the view there is not a
    // Button.
    target.messageBackArrowBtn = Utils.findRequiredViewAsType(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedvideoActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageBackArrowBtn = null;
  }
}
