/*
 * Declares the binding for activity_withdraw_layout, which exposes each view of that layout as a
 * public final field and holds a WithdrawVM variable whose setter is left to a subclass. A
 * subclass maps the layout's views and passes them to the protected constructor, which stores each
 * one; after that the fields never change. The static inflate and bind methods resolve the layout
 * id through ViewDataBinding and cast the result to this type. When no component is given they use
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.viewmodel.WithdrawVM;

public abstract class WithdrawBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout bankLayout;
  @NonNull
  public final RelativeLayout accountLayout;
  @NonNull
  public final TypeFaceTextView accountText;
  @NonNull
  public final LinearLayout limitLayout;
  @NonNull
  public final TextView limitText;
  /**
   * Typed as a plain View, so a view of any class in the layout can fill this slot; the same holds
   * for divider.
   */
  @NonNull
  public final View lineView;
  @NonNull
  public final RelativeLayout cardLayout;
  @NonNull
  public final LinearLayout cardContainer;
  @NonNull
  public final ImageView cardIcon;
  @NonNull
  public final TextView cardNameText;
  @NonNull
  public final TextView cardNumberText;
  @NonNull
  public final TypeFaceTextView tipText;
  @NonNull
  public final RelativeLayout noticeLayout;
  @NonNull
  public final LinearLayout noticeContainer;
  @NonNull
  public final ImageView noticeIcon;
  @NonNull
  public final TextView noticeText;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final LinearLayout timeLayout;
  @NonNull
  public final TypeFaceTextView timeText;
  @NonNull
  public final TextView statusText;
  /**
   * The only EditText among the fields.
   */
  @NonNull
  public final EditText amountInput;
  @NonNull
  public final LinearLayout inputLayout;
  @NonNull
  public final ImageView clearImage;
  @NonNull
  public final TextView maxText;
  @NonNull
  public final RelativeLayout passwordLayout;
  @NonNull
  public final LinearLayout passwordContainer;
  @NonNull
  public final TextView passwordText;
  @NonNull
  public final LinearLayout bottomLayout;
  @NonNull
  public final TextView titleLabel;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView descText;
  @NonNull
  public final TextView warningText;
  @NonNull
  public final RelativeLayout channelLayout;
  @NonNull
  public final RelativeLayout channelItemLayout;
  @NonNull
  public final TextView channelText;
  @NonNull
  public final TextView channelNameText;
  @NonNull
  public final LinearLayout channelContainer;
  /**
   * The only RadioGroup among the fields.
   */
  @NonNull
  public final RadioGroup channelGroup;
  @NonNull
  public final LinearLayout containerLayout;
  @NonNull
  public final View divider;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final LinearLayout itemLayout;
  @NonNull
  public final ImageView arrowImage;
  @NonNull
  public final TextView valueText;
  @NonNull
  public final LinearLayout rowLayout;
  /**
   * submitButton and withdrawButton have the same type and sit next to each other in the
   * constructor. Swapping them in a subclass call would still compile but would wire each field to
   * the other button.
   */
  @NonNull
  public final Button submitButton;
  @NonNull
  public final Button withdrawButton;
  @NonNull
  public final LinearLayout footerLayout;
  @NonNull
  public final TypeFaceTextView amountText;
  @NonNull
  public final TypeFaceTextView feeText;
  @NonNull
  public final TypeFaceTextView balanceText;
  // variables
  @Bindable
  protected WithdrawVM mWithdrawVM;

  /**
   * Views arrive in this parameter order, which differs from the field declaration order. The
   * arguments are positional, so a subclass must follow this list exactly; the compiler cannot
   * catch two same-typed neighbours that are swapped. _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected WithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout containerLayout
      , View divider
      , ImageView iconImage
      , TextView titleText
      , LinearLayout itemLayout
      , ImageView arrowImage
      , TextView valueText
      , LinearLayout rowLayout
      , Button submitButton
      , Button withdrawButton
      , LinearLayout footerLayout
      , TypeFaceTextView amountText
      , TypeFaceTextView feeText
      , TypeFaceTextView balanceText
      , LinearLayout bankLayout
      , RelativeLayout accountLayout
      , TypeFaceTextView accountText
      , LinearLayout limitLayout
      , TextView limitText
      , View lineView
      , RelativeLayout cardLayout
      , LinearLayout cardContainer
      , ImageView cardIcon
      , TextView cardNameText
      , TextView cardNumberText
      , TypeFaceTextView tipText
      , RelativeLayout noticeLayout
      , LinearLayout noticeContainer
      , ImageView noticeIcon
      , TextView noticeText
      , TextView hintText
      , LinearLayout timeLayout
      , TypeFaceTextView timeText
      , TextView statusText
      , EditText amountInput
      , LinearLayout inputLayout
      , ImageView clearImage
      , TextView maxText
      , RelativeLayout passwordLayout
      , LinearLayout passwordContainer
      , TextView passwordText
      , LinearLayout bottomLayout
      , TextView titleLabel
      , TextView subtitleText
      , TextView descText
      , TextView warningText
      , RelativeLayout channelLayout
      , RelativeLayout channelItemLayout
      , TextView channelText
      , TextView channelNameText
      , LinearLayout channelContainer
      , RadioGroup channelGroup
  ) {
    // Java requires the super call to come first; after it, the assignments can run in any order
    // because each one only copies its own argument.
    super(_bindingComponent, _root, _localFieldCount);
    this.bankLayout = bankLayout;
    this.accountLayout = accountLayout;
    this.accountText = accountText;
    this.limitLayout = limitLayout;
    this.limitText = limitText;
    this.lineView = lineView;
    this.cardLayout = cardLayout;
    this.cardContainer = cardContainer;
    this.cardIcon = cardIcon;
    this.cardNameText = cardNameText;
    this.cardNumberText = cardNumberText;
    this.tipText = tipText;
    this.noticeLayout = noticeLayout;
    this.noticeContainer = noticeContainer;
    this.noticeIcon = noticeIcon;
    this.noticeText = noticeText;
    this.hintText = hintText;
    this.timeLayout = timeLayout;
    this.timeText = timeText;
    this.statusText = statusText;
    this.amountInput = amountInput;
    this.inputLayout = inputLayout;
    this.clearImage = clearImage;
    this.maxText = maxText;
    this.passwordLayout = passwordLayout;
    this.passwordContainer = passwordContainer;
    this.passwordText = passwordText;
    this.bottomLayout = bottomLayout;
    this.titleLabel = titleLabel;
    this.subtitleText = subtitleText;
    this.descText = descText;
    this.warningText = warningText;
    this.channelLayout = channelLayout;
    this.channelItemLayout = channelItemLayout;
    this.channelText = channelText;
    this.channelNameText = channelNameText;
    this.channelContainer = channelContainer;
    this.channelGroup = channelGroup;
    // The first 14 constructor parameters are stored last; the order of these copies has no
    // effect.
    this.containerLayout = containerLayout;
    this.divider = divider;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.itemLayout = itemLayout;
    this.arrowImage = arrowImage;
    this.valueText = valueText;
    this.rowLayout = rowLayout;
    this.submitButton = submitButton;
    this.withdrawButton = withdrawButton;
    this.footerLayout = footerLayout;
    this.amountText = amountText;
    this.feeText = feeText;
    this.balanceText = balanceText;
  }
  /**
   * Left to the subclass, which decides how storing the model leads to a rebind.
   */
  public abstract void setWithdrawVM(@Nullable WithdrawVM withdrawVM);
  @Nullable
  public WithdrawVM getWithdrawVM() {
    // Returns the stored model, or null if none has been set; nothing is read from the views.
    return mWithdrawVM;
  }
  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated layout is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates activity_withdraw_layout with the given component and casts the binding created for
    // it to WithdrawBinding.
    return (WithdrawBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.activity_withdraw_layout,
      root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view stays detached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (WithdrawBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.activity_withdraw_layout,
      null, false, bindingComponent);
  }
  public static WithdrawBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static WithdrawBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up the binding for the given view with this layout id and casts it to WithdrawBinding.
    return (WithdrawBinding)bind(bindingComponent, view, R.layout.activity_withdraw_layout);
  }
}
