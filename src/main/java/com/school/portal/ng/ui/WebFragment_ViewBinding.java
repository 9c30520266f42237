/*
 * Binds the fragment's three view fields from its inflated layout and clears them again on unbind.
 * The constructor looks up each id and fails at once if the view is missing or of another type.
 * unbind nulls the fields and the stored target, so a second unbind throws.
 */
package com.school.portal.ng.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.school.portal.ng.R;

import im.delight.android.webview.AdvancedWebView;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  /**
   * Must run on the UI thread, because it reads and assigns views.
   */
  @UiThread
  public WebFragment_ViewBinding(WebFragment target, View source) {
    this.target = target;

    // The source is the fragment's inflated view, so each id must be in fragment_web.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", AdvancedWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mswipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_browser, "field 'mswipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFragment target = this.target;
    // The target is nulled on the first unbind, so finding null here marks a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding views of a layout that has been
    // torn down.
    target.webview = null;
    target.progressBar = null;
    target.mswipeRefreshLayout = null;
  }
}
