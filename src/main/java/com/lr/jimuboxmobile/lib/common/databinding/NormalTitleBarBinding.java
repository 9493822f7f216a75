/*
 * Gives typed access to the views of the normal_title_bar layout, either by inflating that layout
 * or by binding a view tree that already contains it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.normal_title_bar. Both bind overloads end in the
 * library's bind lookup for the same layout, so the concrete instance comes from the library and
 * not from this class. The constructor fills the public final view fields once, and they never
 * change afterwards.
 */
package com.lr.jimuboxmobile.lib.common.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.PagerSlidingTabStrip;
import com.lr.jimuboxmobile.lib.common.R;

public abstract class NormalTitleBarBinding extends ViewDataBinding {
  @NonNull
  public static NormalTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so the result matches the four-argument form called with
    // that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NormalTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NormalTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal returning the binding created for
    // R.layout.normal_title_bar.
    return (NormalTitleBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.normal_title_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NormalTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated tree comes back detached, and the caller
    // must add getRoot() to a container itself.
    return (NormalTitleBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.normal_title_bar, null, false, component);
  }

  public static NormalTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NormalTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated normal_title_bar layout.
    return (NormalTitleBarBinding)bind(component, view, R.layout.normal_title_bar);
  }

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView rightImage2;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final LinearLayout titleRight;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount goes to the base class unchanged. The views are stored in parameter order,
   * and a subclass must pass them in that same order.
   */
  protected NormalTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, View bottomDivider, TextView centerTitle, PagerSlidingTabStrip tabs,
      ProgressBar progressBar, Button rightButton, ImageView rightImage, ImageView rightImage2,
      TextView rightText, LinearLayout titleRight, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.bottomDivider = bottomDivider;
    this.centerTitle = centerTitle;
    this.tabs = tabs;
    this.progressBar = progressBar;
    this.rightButton = rightButton;
    this.rightImage = rightImage;
    this.rightImage2 = rightImage2;
    this.rightText = rightText;
    this.titleRight = titleRight;
    this.toolbar = toolbar;
  }
}
