/*
 * Gives typed access to the views of one repayment_principal_rate_item_layout row (three icons,
 * three amount texts, five labels, six dividers and a constraint Group) and holds the one bindable
 * variable, a PrincipalInterestListItem. Callers get an instance through inflate or bind and pass
 * the item to the abstract setPrincipalInterestItem; the view fields are assigned once in the
 * constructor and never change.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.PrincipalInterestListItem;

public abstract class RepaymentPrincipalRateItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final TypeFaceTextView amountText1;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TypeFaceTextView amountText2;

  @NonNull
  public final View divider2;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call shows
   * or hides that set together.
   */
  @NonNull
  public final Group dateGroup;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TypeFaceTextView amountText3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  /**
   * Last value given to setPrincipalInterestItem, null until then.
   */
  @Bindable
  protected PrincipalInterestListItem mPrincipalInterestItem;

  /**
   * All eighteen view arguments are positional and many share a type (six View dividers, five
   * TextView labels), so a swap still compiles but wires the wrong view.
   */
  protected RepaymentPrincipalRateItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider1, ImageView icon1, ImageView icon2, ImageView icon3,
      TypeFaceTextView amountText1, TextView label1, TypeFaceTextView amountText2, View divider2,
      Group dateGroup, View divider3, TextView label2, TextView label3, TextView label4,
      TextView label5, TypeFaceTextView amountText3, View divider4, View divider5, View divider6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider1 = divider1;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.amountText1 = amountText1;
    this.label1 = label1;
    this.amountText2 = amountText2;
    this.divider2 = divider2;
    this.dateGroup = dateGroup;
    this.divider3 = divider3;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.amountText3 = amountText3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
  }

  /**
   * Implemented by a subclass; the item may be null.
   */
  public abstract void setPrincipalInterestItem(
      @Nullable PrincipalInterestListItem principalInterestItem);

  @Nullable
  public PrincipalInterestListItem getPrincipalInterestItem() {
    return mPrincipalInterestItem;
  }

  /**
   * Inflates unattached, using the default binding component.
   */
  @NonNull
  public static RepaymentPrincipalRateItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RepaymentPrincipalRateItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false leaves the root detached for the caller to add.
    return ViewDataBinding.<RepaymentPrincipalRateItemLayoutBinding>inflateInternal(inflater, R.layout.repayment_principal_rate_item_layout, null, false, bindingComponent);
  }

  /**
   * A parent gives the root its layout params; attachToRoot decides whether the root is added to
   * it too.
   */
  @NonNull
  public static RepaymentPrincipalRateItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RepaymentPrincipalRateItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<RepaymentPrincipalRateItemLayoutBinding>inflateInternal(inflater, R.layout.repayment_principal_rate_item_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view tree already inflated from this layout, using the default component.
   */
  public static RepaymentPrincipalRateItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RepaymentPrincipalRateItemLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if the view is the root of repayment_principal_rate_item_layout.
    return (RepaymentPrincipalRateItemLayoutBinding)bind(bindingComponent, view, R.layout.repayment_principal_rate_item_layout);
  }
}
