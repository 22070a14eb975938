/*
 * Assigns and clears LiveClass's back-arrow view for ButterKnife; here that view is bound as an
 * ImageView, and unbind nulls it.
 */
package com.galretec.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galretec.R;

public class LiveClass_ViewBinding implements Unbinder {
  private LiveClass target;

  @UiThread
  public LiveClass_ViewBinding(LiveClass target) {
    // Searches from the window's decor view, so the view may be anywhere in the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveClass_ViewBinding(LiveClass target, View source) {
    this.target = target;

    // Fails when the id is absent or the view found there is not an ImageView.
    target.messageBackArrowBtn = Utils.findRequiredViewAsType(source, R.id.messageBackArrowBtn, "field 'messageBackArrowBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveClass target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageBackArrowBtn = null;
  }
}
