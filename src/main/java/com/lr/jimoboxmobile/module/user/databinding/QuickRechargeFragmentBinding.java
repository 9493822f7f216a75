/*
 * Gives typed access to the views of the quick_recharge_fragment layout and holds its one bindable
 * variable, a RechargeCardInfo. Callers get an instance through inflate or bind, hand it the card
 * info with setRechargeCardInfo, and reach views through the public final fields, which are
 * assigned once in the constructor and never reassigned. The setter is abstract; a subclass such
 * as QuickRechargeFragmentBindingImpl stores the value and updates the views from it. Every
 * factory names R.layout.quick_recharge_fragment, so an instance always describes that layout.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimuboxmobile.lib.common.bean.RechargeCardInfo;

public abstract class QuickRechargeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeChBox;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView bankNameValue;

  @NonNull
  public final View bindCardDivider;

  @NonNull
  public final LinearLayout openQuickLayout;

  @NonNull
  public final Button bindCardButton;

  @NonNull
  public final Button rechargeButton;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ConstraintLayout cardInfoLayout;

  @NonNull
  public final TypeFaceTextView bankCardNumber;

  @NonNull
  public final TextView dayLimit;

  @NonNull
  public final TextView dayLimitLabel;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout hintLayout;

  @NonNull
  public final TextView protocolLink;

  @NonNull
  public final View keyboard;

  @NonNull
  public final TypeFaceTextView singlePayLimitText;

  @NonNull
  public final LinearLayout limitAmountLayout;

  @NonNull
  public final LinearLayout notSupportLayout;

  @NonNull
  public final TextView notSupportMessage;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final RelativeLayout rechargeInputLayout;

  @NonNull
  public final LinearLayout rechargeInputRow;

  @NonNull
  public final RelativeLayout limitLayout;

  @NonNull
  public final LinearLayout protocolLayout;

  @NonNull
  public final TextView rechargeTips;

  @NonNull
  public final TextView rechargeWebLink;

  @NonNull
  public final TextView rechargeWebLinkBind;

  /**
   * Held as a TextView, not a container, and filled from the view with id support_cards_layout.
   */
  @NonNull
  public final TextView supportCardsLayout;

  /**
   * Filled from the view with id textView3, which the id table in QuickRechargeFragmentBindingImpl
   * puts in slot 25.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView transLimit;

  @NonNull
  public final TextView transLimitLabel;

  @NonNull
  public final EditText bankNumberInput;

  @NonNull
  public final TypeFaceTextView canUseMoney;

  @NonNull
  public final EditText rechargeMoneyInput;

  /** The recharge part, shown while a quick card is bound (the bind-card part is openQuickLayout). */
  @NonNull
  public final RelativeLayout rechargeLayout;

  @Bindable
  protected RechargeCardInfo mRechargeCardInfo;

  /**
   * Stores each view found in the inflated layout. All view arguments are positional and many
   * share a type, so a subclass that passes them out of order still compiles but wires the wrong
   * view to a field. _localFieldCount is the number of observable fields the subclass watches.
   */
  protected QuickRechargeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreeChBox, LinearLayout balanceLayout, ImageView bankIcon, TextView bankName,
      TextView bankNameValue, View bindCardDivider, LinearLayout openQuickLayout,
      Button bindCardButton, Button rechargeButton, ImageView cardImage,
      ConstraintLayout cardInfoLayout, TypeFaceTextView bankCardNumber, TextView dayLimit,
      TextView dayLimitLabel, View divider, LinearLayout hintLayout, TextView protocolLink,
      View keyboard, TypeFaceTextView singlePayLimitText, LinearLayout limitAmountLayout,
      LinearLayout notSupportLayout, TextView notSupportMessage, TextView ownerName,
      RelativeLayout rechargeInputLayout, LinearLayout rechargeInputRow,
      RelativeLayout limitLayout, LinearLayout protocolLayout, TextView rechargeTips,
      TextView rechargeWebLink, TextView rechargeWebLinkBind, TextView supportCardsLayout,
      TextView title, TextView transLimit, TextView transLimitLabel, EditText bankNumberInput,
      TypeFaceTextView canUseMoney, EditText rechargeMoneyInput, RelativeLayout rechargeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeChBox = agreeChBox;
    this.balanceLayout = balanceLayout;
    this.bankIcon = bankIcon;
    this.bankName = bankName;
    this.bankNameValue = bankNameValue;
    this.bindCardDivider = bindCardDivider;
    this.openQuickLayout = openQuickLayout;
    this.bindCardButton = bindCardButton;
    this.rechargeButton = rechargeButton;
    this.cardImage = cardImage;
    this.cardInfoLayout = cardInfoLayout;
    this.bankCardNumber = bankCardNumber;
    this.dayLimit = dayLimit;
    this.dayLimitLabel = dayLimitLabel;
    this.divider = divider;
    this.hintLayout = hintLayout;
    this.protocolLink = protocolLink;
    this.keyboard = keyboard;
    this.singlePayLimitText = singlePayLimitText;
    this.limitAmountLayout = limitAmountLayout;
    this.notSupportLayout = notSupportLayout;
    this.notSupportMessage = notSupportMessage;
    this.ownerName = ownerName;
    this.rechargeInputLayout = rechargeInputLayout;
    this.rechargeInputRow = rechargeInputRow;
    this.limitLayout = limitLayout;
    this.protocolLayout = protocolLayout;
    this.rechargeTips = rechargeTips;
    this.rechargeWebLink = rechargeWebLink;
    this.rechargeWebLinkBind = rechargeWebLinkBind;
    this.supportCardsLayout = supportCardsLayout;
    this.title = title;
    this.transLimit = transLimit;
    this.transLimitLabel = transLimitLabel;
    this.bankNumberInput = bankNumberInput;
    this.canUseMoney = canUseMoney;
    this.rechargeMoneyInput = rechargeMoneyInput;
    this.rechargeLayout = rechargeLayout;
  }

  /**
   * Replaces the bound card info, which must lead to the views being refreshed; null is accepted
   * and the implementation decides how it is shown.
   */
  public abstract void setRechargeCardInfo(@Nullable RechargeCardInfo rechargeCardInfo);

  @Nullable
  public RechargeCardInfo getRechargeCardInfo() {
    // Returns the last value given to the setter, or null if none was set yet.
    return mRechargeCardInfo;
  }

  /**
   * Inflates with no parent and the default binding component, so the root comes back unattached
   * and without parent layout params.
   */
  @NonNull
  public static QuickRechargeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; passing null as the parent with attachToRoot false means the
   * caller must add the returned root to a container itself.
   */
  @Deprecated
  @NonNull
  public static QuickRechargeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<QuickRechargeFragmentBinding>inflateInternal(inflater, R.layout.quick_recharge_fragment, null, false, bindingComponent);
  }

  /**
   * Passing a parent lets the root pick up that parent's layout params; attachToRoot chooses
   * whether it is also added to it.
   */
  @NonNull
  public static QuickRechargeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuickRechargeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<QuickRechargeFragmentBinding>inflateInternal(inflater, R.layout.quick_recharge_fragment, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view tree that was already inflated from quick_recharge_fragment, using the default
   * component.
   */
  public static QuickRechargeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuickRechargeFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when the view is the root of this layout, since the lookup is keyed by
    // R.layout.quick_recharge_fragment.
    return (QuickRechargeFragmentBinding)bind(bindingComponent, view, R.layout.quick_recharge_fragment);
  }
}
