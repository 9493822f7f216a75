/*
 * Declares the typed holder for the mars_item row layout. It has one final field per view the
 * layout exposes, plus the bindable MarsItem the row displays. Callers get an instance from the
 * static inflate or bind factories, which all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.mars_item and cast the result to this type. They then hand it data through setItem,
 * whose implementation decides how the views are refreshed. getItem only returns the stored
 * reference.
 */
package com.lr.jimuboxmobile.module.mars.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lr.jimoboxmobile.lib.view.weight.JimuSeekBar;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.module.mars.R;
import com.lr.jimuboxmobile.module.mars.model.MarsItem;

public abstract class MarsItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityLayout;
  @NonNull
  public final SimpleDraweeView activityImage;
  @NonNull
  public final TypeFaceTextView bidCompleteText;
  @NonNull
  public final LinearLayout bidProgressLayout;
  @NonNull
  public final LinearLayout canBidLayout;
  @NonNull
  public final TypeFaceTextView canBidLabel;
  @NonNull
  public final LinearLayout canInvestLayout;
  @NonNull
  public final RelativeLayout labLayout;
  @NonNull
  public final TypeFaceTextView investLimitText;
  @NonNull
  public final ImageView marsIcon;
  @NonNull
  public final View projectBottom;
  @NonNull
  public final TextView infoRatePercentLabel;
  @NonNull
  public final JimuSeekBar seekBar;
  @NonNull
  public final RelativeLayout seekBarLayout;
  @NonNull
  public final TypeFaceTextView progressText;
  @NonNull
  public final TypeFaceTextView allowInvestText;
  @NonNull
  public final TextView amountUnitText;
  @NonNull
  public final TextView repaymentDescText;
  @NonNull
  public final TypeFaceTextView investedAmountText;
  @NonNull
  public final TypeFaceTextView termText;
  @NonNull
  public final TypeFaceTextView projectNameText;
  @NonNull
  public final TypeFaceTextView interestRateText;
  @NonNull
  public final TypeFaceTextView amountText;
  /**
   * Holds the last value given to setItem and is null until one is set. The subclass writes it in
   * setItem and reads it again at the start of each rebinding pass.
   */
  @Bindable
  protected MarsItem item;

  /**
   * Receives views the subclass has already located and stores each in its final field.
   * _localFieldCount tells the base class how many observable fields to track. The parameter order
   * differs from the field declaration order, so arguments must be matched by position to this
   * signature, not to the field list.
   */
  protected MarsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bidProgressLayout, SimpleDraweeView activityImage,
      LinearLayout activityLayout, TypeFaceTextView bidCompleteText,
      LinearLayout canBidLayout, LinearLayout canInvestLayout,
      RelativeLayout labLayout, TypeFaceTextView investLimitText,
      TextView infoRatePercentLabel, TypeFaceTextView canBidLabel,
      TextView amountUnitText, ImageView marsIcon,
      View projectBottom, JimuSeekBar seekBar,
      RelativeLayout seekBarLayout, TypeFaceTextView progressText,
      TypeFaceTextView allowInvestText, TextView repaymentDescText,
      TypeFaceTextView investedAmountText, TypeFaceTextView termText,
      TypeFaceTextView projectNameText, TypeFaceTextView interestRateText,
      TypeFaceTextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bidProgressLayout = bidProgressLayout;
    this.activityImage = activityImage;
    this.activityLayout = activityLayout;
    this.bidCompleteText = bidCompleteText;
    this.canBidLayout = canBidLayout;
    this.canInvestLayout = canInvestLayout;
    this.labLayout = labLayout;
    this.investLimitText = investLimitText;
    this.infoRatePercentLabel = infoRatePercentLabel;
    this.canBidLabel = canBidLabel;
    this.amountUnitText = amountUnitText;
    this.marsIcon = marsIcon;
    this.projectBottom = projectBottom;
    this.seekBar = seekBar;
    this.seekBarLayout = seekBarLayout;
    this.progressText = progressText;
    this.allowInvestText = allowInvestText;
    this.repaymentDescText = repaymentDescText;
    this.investedAmountText = investedAmountText;
    this.termText = termText;
    this.projectNameText = projectNameText;
    this.interestRateText = interestRateText;
    this.amountText = amountText;
  }

  /**
   * An implementation must store the value in item and arrange for the views to be refreshed. Null
   * is accepted, so the rebinding code has to cope with a missing item.
   */
  public abstract void setItem(@Nullable MarsItem item);

  @Nullable
  public MarsItem getItem() {
    return item;
  }

  @NonNull
  public static MarsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.mars_item and casts the result. With attachToRoot true the inflated view is
   * added to root; with false, root only supplies layout parameters. The cast throws
   * ClassCastException if that layout resource does not yield a MarsItemBinding.
   */
  @Deprecated
  @NonNull
  public static MarsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return (MarsItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mars_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Uses no parent at all, so the row has no container layout parameters until it is added to one.
   */
  @NonNull
  public static MarsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passing null and false means the inflated row is detached and parentless when returned.
    return (MarsItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mars_item, null, false, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated from mars_item. The layout id is passed to the base
   * bind, so a view from any other layout cannot produce this binding.
   */
  public static MarsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarsItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (MarsItemBinding)bind(bindingComponent, view, R.layout.mars_item);
  }
}
