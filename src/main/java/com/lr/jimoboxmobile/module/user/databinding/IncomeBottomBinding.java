/*
 * Holds direct references to the views of income_bottom_layout and to the UserAsset bound to them,
 * and offers static ways to create such a holder. The inflate overloads build the views from
 * R.layout.income_bottom_layout and return the holder. bind wraps a view tree that was already
 * built from that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, so every path ends in
 * inflateInternal or bind with the same layout id. setAsset is left to a subclass, which must
 * store the value in mAsset so that getAsset can return it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.UserAsset;

public abstract class IncomeBottomBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView detailInfoText;

  @NonNull
  public final ImageView realInfoIcon;

  @NonNull
  public final TypeFaceTextView realPutInText;

  @NonNull
  public final LinearLayout realPutInTipsLayout;

  @NonNull
  public final TextView rechargedAmountText;

  @NonNull
  public final TextView signText;

  @NonNull
  public final TextView getMoneyText;

  @NonNull
  public final TextView rechargeText;

  @NonNull
  public final TextView withDrawAmountText;

  @Bindable
  protected UserAsset mAsset;

  /**
   * Each view argument is kept unchanged in the matching final field. A subclass supplies the
   * views from its bindings array, so it must pass them in exactly this order. _localFieldCount
   * goes to the superclass as the number of observed local fields.
   */
  protected IncomeBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, TextView detailInfoText, ImageView realInfoIcon,
      TypeFaceTextView realPutInText, LinearLayout realPutInTipsLayout,
      TextView rechargedAmountText, TextView signText, TextView getMoneyText,
      TextView rechargeText, TextView withDrawAmountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.detailInfoText = detailInfoText;
    this.realInfoIcon = realInfoIcon;
    this.realPutInText = realPutInText;
    this.realPutInTipsLayout = realPutInTipsLayout;
    this.rechargedAmountText = rechargedAmountText;
    this.signText = signText;
    this.getMoneyText = getMoneyText;
    this.rechargeText = rechargeText;
    this.withDrawAmountText = withDrawAmountText;
  }

  public abstract void setAsset(@Nullable UserAsset asset);

  @Nullable
  public UserAsset getAsset() {
    return mAsset;
  }

  @NonNull
  public static IncomeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new view tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncomeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.income_bottom_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncomeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncomeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is neither attached nor given layout parameters from a
    // container.
    return ViewDataBinding.<IncomeBottomBinding>inflateInternal(inflater, R.layout.income_bottom_layout, null, false, component);
  }

  public static IncomeBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncomeBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view built from income_bottom_layout, whose holder is of this
    // type.
    return (IncomeBottomBinding)bind(component, view, R.layout.income_bottom_layout);
  }
}
