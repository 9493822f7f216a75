/*
 * Gives typed access to the views of one repayment_overdue_item_layout row and holds its one
 * bindable variable, an OverdueFineItem. Callers get an instance through inflate or bind and set
 * the item with the abstract setOverdueFineItem; the view fields are assigned once in the
 * constructor.
 */
package com.lr.jimoboxmobile.module.user.databinding;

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

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.OverdueFineItem;

public abstract class RepaymentOverdueItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView rateLabel;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final TypeFaceTextView overdueAmount;

  /**
   * Last value given to setOverdueFineItem, null until then.
   */
  @Bindable
  protected OverdueFineItem mOverdueFineItem;

  /**
   * View arguments are positional and three of them share the plain View type, so passing them out
   * of order still compiles but binds the wrong view.
   */
  protected RepaymentOverdueItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomLine, View horizontalLine, TextView rateLabel,
      ImageView statusIcon, View verticalLine, TypeFaceTextView overdueAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.horizontalLine = horizontalLine;
    this.rateLabel = rateLabel;
    this.statusIcon = statusIcon;
    this.verticalLine = verticalLine;
    this.overdueAmount = overdueAmount;
  }

  /**
   * Implemented by a subclass, which stores the item and refreshes the row; null is allowed.
   */
  public abstract void setOverdueFineItem(@Nullable OverdueFineItem overdueFineItem);

  @Nullable
  public OverdueFineItem getOverdueFineItem() {
    return mOverdueFineItem;
  }

  /**
   * Inflates unattached, with the default binding component.
   */
  @NonNull
  public static RepaymentOverdueItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RepaymentOverdueItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false means the caller adds the root to a list or container
    // itself.
    return ViewDataBinding.<RepaymentOverdueItemLayoutBinding>inflateInternal(inflater, R.layout.repayment_overdue_item_layout, null, false, bindingComponent);
  }

  /**
   * A parent supplies layout params for the row's root; attachToRoot decides whether the root is
   * also added to it.
   */
  @NonNull
  public static RepaymentOverdueItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RepaymentOverdueItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<RepaymentOverdueItemLayoutBinding>inflateInternal(inflater, R.layout.repayment_overdue_item_layout, root, attachToRoot, bindingComponent);
  }

  public static RepaymentOverdueItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RepaymentOverdueItemLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if the view is the root of repayment_overdue_item_layout.
    return (RepaymentOverdueItemLayoutBinding)bind(bindingComponent, view, R.layout.repayment_overdue_item_layout);
  }
}
