/*
 * Declares the abstract binding for the mars_detail_layout layout: it exposes the layout's views
 * as final fields and holds the MarsItem variable, whose setter a subclass has to supply. The
 * inflate overloads all reach ViewDataBinding.inflateInternal with R.layout.mars_detail_layout,
 * filling in DataBindingUtil's default component when none is given, while bind wraps a view that
 * is already inflated. The view fields are assigned once in the constructor, in the order the
 * subclass passes them.
 */
package com.lr.jimuboxmobile.module.mars.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView;
import com.lr.jimoboxmobile.lib.view.weight.PullScrollView;
import com.lr.jimuboxmobile.module.mars.R;
import com.lr.jimuboxmobile.module.mars.model.MarsItem;

public abstract class MarsDetailLayoutBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final JimuboxBottomView btnInvest;

  @NonNull
  public final RelativeLayout layoutBtn;

  @NonNull
  public final LinearLayout profitLayout;

  @NonNull
  public final PullScrollView pullList;

  @NonNull
  public final TextView amountText;

  /**
   * Written by the subclass's setItem, which also marks the binding dirty; assigning the field
   * directly would change getItem's result without any rebind.
   */
  @Bindable
  protected MarsItem item;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; each view argument
   * lands in the field of the same position, so the order has to match.
   */
  protected MarsDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout, JimuboxBottomView btnInvest, RelativeLayout layoutBtn,
        LinearLayout profitLayout, PullScrollView pullList, TextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.btnInvest = btnInvest;
    this.layoutBtn = layoutBtn;
    this.profitLayout = profitLayout;
    this.pullList = pullList;
    this.amountText = amountText;
  }

  public abstract void setItem(@Nullable MarsItem item);

  @Nullable
  public MarsItem getItem() {
    return item;
  }

  @NonNull
  public static MarsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as they do for LayoutInflater: root supplies layout parameters
    // and, when attachToRoot is true, also becomes the parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.mars_detail_layout,
                root, attachToRoot, component);
  }

  @NonNull
  public static MarsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false leaves the new root view detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.mars_detail_layout, null, false, component);
  }

  public static MarsDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarsDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because, for this layout id, the mapper returns a
    // MarsDetailLayoutBindingImpl; a view without the expected tag makes the mapper throw instead.
    return (MarsDetailLayoutBinding)bind(component, view, R.layout.mars_detail_layout);
  }
}
