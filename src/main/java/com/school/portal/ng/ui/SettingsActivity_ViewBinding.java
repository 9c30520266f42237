/*
 * Connects SettingsActivity's annotated fields to the views of its inflated layout and later
 * clears them. ButterKnife.bind(activity) finds this class by its name and calls the one-argument
 * constructor, which searches the window's decor view, so binding only works after setContentView.
 * unbind drops the link to the activity and sets every bound field back to null.
 */
package com.school.portal.ng.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.school.portal.ng.R;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which also marks the bindings as cleared.
   */
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The decor view is the root of the whole window, so it can reach ids anywhere in the content
    // layout, including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is not of the requested
    // class, and the given text names the field in the message. So after construction none of
    // these fields is null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switchviewCache = Utils.findRequiredViewAsType(source, R.id.switchview_cache, "field 'switchviewCache'", SwitchView.class);
    target.switchviewLoc = Utils.findRequiredViewAsType(source, R.id.switchview_loc, "field 'switchviewLoc'", SwitchView.class);
    target.switchviewJavascipt = Utils.findRequiredViewAsType(source, R.id.switchview_javascipt, "field 'switchviewJavascipt'", SwitchView.class);
    target.switchviewZoom = Utils.findRequiredViewAsType(source, R.id.switchview_zoom, "field 'switchviewZoom'", SwitchView.class);
    target.switchviewCookie = Utils.findRequiredViewAsType(source, R.id.switchview_Cookie, "field 'switchviewCookie'", SwitchView.class);
    target.switchviewDesktop = Utils.findRequiredViewAsType(source, R.id.switchview_desktop, "field 'switchviewDesktop'", SwitchView.class);
    target.defaultThemeBtn = Utils.findRequiredViewAsType(source, R.id.default_theme_btn, "field 'defaultThemeBtn'", RadioButton.class);
    target.blueThemeBtn = Utils.findRequiredViewAsType(source, R.id.blue_theme_btn, "field 'blueThemeBtn'", RadioButton.class);
    target.redThemeBtn = Utils.findRequiredViewAsType(source, R.id.red_theme_btn, "field 'redThemeBtn'", RadioButton.class);
    target.orangeThemeBtn = Utils.findRequiredViewAsType(source, R.id.orange_theme_btn, "field 'orangeThemeBtn'", RadioButton.class);
    target.purpleThemeBtn = Utils.findRequiredViewAsType(source, R.id.purple_theme_btn, "field 'purpleThemeBtn'", RadioButton.class);
    target.indigoThemeBtn = Utils.findRequiredViewAsType(source, R.id.indigo_theme_btn, "field 'indigoThemeBtn'", RadioButton.class);
    target.lblListItem = Utils.findRequiredViewAsType(source, R.id.lblListItem, "field 'lblListItem'", RadioGroup.class);
    target.themeText = Utils.findRequiredViewAsType(source, R.id.theme_text, "field 'themeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the check above catches any repeat call.
    this.target = null;

    target.toolbar = null;
    target.switchviewCache = null;
    target.switchviewLoc = null;
    target.switchviewJavascipt = null;
    target.switchviewZoom = null;
    target.switchviewCookie = null;
    target.switchviewDesktop = null;
    target.defaultThemeBtn = null;
    target.blueThemeBtn = null;
    target.redThemeBtn = null;
    target.orangeThemeBtn = null;
    target.purpleThemeBtn = null;
    target.indigoThemeBtn = null;
    target.lblListItem = null;
    target.themeText = null;
  }
}
