/*
 * Typed handle for the home_enter_item_view layout, exposing its icon image, its label text and
 * one bindable HomeIcon value. The static inflate and bind methods all end in ViewDataBinding
 * calls for that layout id, and the shorter forms fill in DataBindingUtil's default component. The
 * concrete subclass supplies setHomeIcon and pushes the value into the views.
 */
package com.lr.jimuboxmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.lib.common.bean.ApiUpdate;

public abstract class HomeEnterItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Written by setHomeIcon in the subclass; getHomeIcon returns the value last set, or null before
   * any call.
   */
  @Bindable
  protected ApiUpdate.HomeIcon homeIcon;

  protected HomeEnterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  public abstract void setHomeIcon(@Nullable ApiUpdate.HomeIcon homeIcon);

  @Nullable
  public ApiUpdate.HomeIcon getHomeIcon() {
    return homeIcon;
  }

  @NonNull
  public static HomeEnterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach flag, so passing attachToRoot as true adds the inflated
    // view to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeEnterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (HomeEnterItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_enter_item_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HomeEnterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeEnterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached, with a null root and a false attach flag, so the caller must add the root
    // view itself.
    return (HomeEnterItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_enter_item_view, null, false, bindingComponent);
  }

  public static HomeEnterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeEnterItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Goes through the mapper for this layout id, so the view's tag must be the layout's _0 tag or
    // the mapper throws.
    return (HomeEnterItemBinding)bind(bindingComponent, view, R.layout.home_enter_item_view);
  }
}
