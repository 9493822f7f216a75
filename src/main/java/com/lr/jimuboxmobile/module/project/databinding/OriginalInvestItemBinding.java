/*
 * Declares the typed view holder for the invest-item row layout. It keeps final references to the
 * row's views and the bindable item, and offers static inflate and bind entry points that all
 * resolve to original_invest_item_layout. A subclass supplies setItem and the code that copies
 * item values into the views. Callers inflate or bind first, then call setItem to fill the row.
 */
package com.lr.jimuboxmobile.module.project.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem;
import com.lr.jimuboxmobile.module.project.R;

public abstract class OriginalInvestItemBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView projectIdText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @Bindable
  protected HoldingProjectItem item;

  /**
   * The base only stores the views it is given, so a subclass that passes two same-typed views in
   * swapped order still compiles but wires the wrong widgets.
   */
  protected OriginalInvestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, TextView amountText, TextView projectIdText, TextView nameText,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.amountText = amountText;
    this.projectIdText = projectIdText;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  public abstract void setItem(@Nullable HoldingProjectItem item);

  @Nullable
  public HoldingProjectItem getItem() {
    return item;
  }

  @NonNull
  public static OriginalInvestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless one was installed
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OriginalInvestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it.
    return ViewDataBinding.<OriginalInvestItemBinding>inflateInternal(inflater, R.layout.original_invest_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OriginalInvestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OriginalInvestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OriginalInvestItemBinding>inflateInternal(inflater, R.layout.original_invest_item_layout, null, false, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one.
   */
  public static OriginalInvestItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OriginalInvestItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (OriginalInvestItemBinding)bind(component, view, R.layout.original_invest_item_layout);
  }
}
