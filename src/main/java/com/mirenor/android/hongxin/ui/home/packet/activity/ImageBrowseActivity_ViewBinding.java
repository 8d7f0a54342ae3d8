/*
 * Fills ImageBrowseActivity's pager and counter fields from views found by id under the window's
 * decor view, and throws if either id is missing. No listeners are set here: the activity adds its
 * own page listener. unbind nulls both fields and throws if called a second time.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;

/**
 * Binds the pager and the index text by id; unbind clears both fields again.
 */
public class ImageBrowseActivity_ViewBinding implements Unbinder {
  private ImageBrowseActivity target;

  @UiThread
  public ImageBrowseActivity_ViewBinding(ImageBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageBrowseActivity_ViewBinding(ImageBrowseActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.image_browse_vp, "field 'mViewPager'", ViewPager.class);
    target.mIndexTv = Utils.findRequiredViewAsType(source, R.id.image_browse_index_tv, "field 'mIndexTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageBrowseActivity target = this.target;
    // Clearing target marks the binding as used, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndexTv = null;
  }
}
