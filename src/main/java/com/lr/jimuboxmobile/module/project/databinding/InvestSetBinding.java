/*
 * Typed access point for invest_set_layout. It pairs a final reference to each view the layout
 * exposes with two bindable variables, a ProjectSetDetailVM and a UserBalance. The static inflate
 * and bind methods create or attach a binding for that one layout and return it as this type. A
 * concrete subclass supplies the views through the constructor and implements the two abstract
 * setters. Callers inflate or bind first and then set the variables, while the getters only hand
 * back the last value stored.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.bean.UserBalance;
import com.lr.jimuboxmobile.module.project.R;
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectSetDetailVM;

/**
 * Typed view handles and bound variables for invest_set_layout. Field names overlap
 * InvestProjectBinding, but the types need not match: choosePayWayLayout is a LinearLayout here and a
 * RelativeLayout there. Code shared between the two screens cannot treat these fields alike.
 */
public abstract class InvestSetBinding extends ViewDataBinding {
  /**
   * Like every view field here, assigned once in the constructor and final, so a reference taken
   * from it stays valid for this binding's life.
   */
  @NonNull
  public final TextView allIn;

  @NonNull
  public final TypeFaceTextView balanceText;

  @NonNull
  public final JimuboxBottomView bottomBtn;

  @NonNull
  public final TextView assignInfo;

  @NonNull
  public final LinearLayout assignInfoLayout;

  @NonNull
  public final TypeFaceTextView cashAmount;

  @NonNull
  public final LinearLayout cashCouponLayout;

  @NonNull
  public final CheckBox checkbox;

  /**
   * choosePayWayLayout, displayRate, the pay way views, setTip and the three rate rows have no
   * counterpart field in InvestProjectBinding, so code written against that class cannot reach
   * them.
   */
  @NonNull
  public final LinearLayout choosePayWayLayout;

  @NonNull
  public final RelativeLayout counponLayout;

  @NonNull
  public final ImageView couponIcon;

  @NonNull
  public final TextView couponInfo;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final TextView displayRate;

  @NonNull
  public final TypeFaceTextView expectCouponAmount;

  @NonNull
  public final LinearLayout expectLayout;

  @NonNull
  public final EditText inputAmount;

  @NonNull
  public final TypeFaceTextView projectName;

  @NonNull
  public final LinearLayout investTop;

  @NonNull
  public final View keyboard;

  @NonNull
  public final RelativeLayout investLayout;

  @NonNull
  public final TextView lab;

  /**
   * The month, quarter and reinvest rows share one shape: an ImageView icon, a LinearLayout around
   * the icon, a LinearLayout for the row and a TypeFaceTextView for the rate.
   */
  @NonNull
  public final ImageView monthInterestIcon;

  @NonNull
  public final LinearLayout monthInterestIconLayout;

  @NonNull
  public final LinearLayout monthInterestLayout;

  @NonNull
  public final TypeFaceTextView monthInterestRate;

  @NonNull
  public final TextView notifyInfo;

  @NonNull
  public final ImageView payWayIcon;

  @NonNull
  public final LinearLayout payWayLayout;

  @NonNull
  public final RelativeLayout priorLayout;

  @NonNull
  public final TextView priorMoneyTip;

  @NonNull
  public final TypeFaceTextView projectExpectAmount;

  @NonNull
  public final TypeFaceTextView setTip;

  @NonNull
  public final ImageView quarterInvestIcon;

  @NonNull
  public final LinearLayout quarterInvestIconLayout;

  @NonNull
  public final LinearLayout quarterInvestLayout;

  @NonNull
  public final TypeFaceTextView quarterInvestRate;

  @NonNull
  public final ImageView reInvestIcon;

  @NonNull
  public final LinearLayout reInvestIconLayout;

  @NonNull
  public final LinearLayout reInvestLayout;

  @NonNull
  public final TypeFaceTextView reInvestRate;

  @NonNull
  public final TextView recharge;

  @NonNull
  public final TextView tipsView;

  @NonNull
  public final Switch usePriorSwitch;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final LinearLayout userPriorLayout;

  @NonNull
  public final TypeFaceTextView userPriorMoney;

  /**
   * Typed as ProjectSetDetailVM, not the ProjectDetailVM that InvestProjectBinding takes, so a
   * view model from that screen cannot be set here.
   */
  @Bindable
  protected ProjectSetDetailVM projectSetDetailVM;

  /**
   * Same type as the userBalance variable in InvestProjectBinding, so one UserBalance instance can
   * be set on both bindings.
   */
  @Bindable
  protected UserBalance userBalance;

  /**
   * Views are taken by position. Many neighbours share a type, such as the runs of LinearLayout
   * and TypeFaceTextView in the rate rows, so swapping two of them still compiles but stores the
   * wrong view. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected InvestSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allIn, TypeFaceTextView balanceText, JimuboxBottomView bottomBtn, TextView assignInfo,
      LinearLayout assignInfoLayout, TypeFaceTextView cashAmount,
      LinearLayout cashCouponLayout, CheckBox checkbox, LinearLayout choosePayWayLayout,
      RelativeLayout counponLayout, ImageView couponIcon, TextView couponInfo,
      LinearLayout couponLayout, TextView displayRate, TypeFaceTextView expectCouponAmount,
      LinearLayout expectLayout, EditText inputAmount, TypeFaceTextView projectName,
      LinearLayout investTop, View keyboard, RelativeLayout investLayout, TextView lab,
      ImageView monthInterestIcon, LinearLayout monthInterestIconLayout, LinearLayout monthInterestLayout,
      TypeFaceTextView monthInterestRate, TextView notifyInfo, ImageView payWayIcon, LinearLayout payWayLayout,
      RelativeLayout priorLayout, TextView priorMoneyTip, TypeFaceTextView projectExpectAmount,
      TypeFaceTextView setTip, ImageView quarterInvestIcon, LinearLayout quarterInvestIconLayout,
      LinearLayout quarterInvestLayout, TypeFaceTextView quarterInvestRate,
      ImageView reInvestIcon, LinearLayout reInvestIconLayout, LinearLayout reInvestLayout,
      TypeFaceTextView reInvestRate, TextView recharge, TextView tipsView, Switch usePriorSwitch,
      TextView userAgreement, LinearLayout userPriorLayout, TypeFaceTextView userPriorMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allIn = allIn;
    this.balanceText = balanceText;
    this.bottomBtn = bottomBtn;
    this.assignInfo = assignInfo;
    this.assignInfoLayout = assignInfoLayout;
    this.cashAmount = cashAmount;
    this.cashCouponLayout = cashCouponLayout;
    this.checkbox = checkbox;
    this.choosePayWayLayout = choosePayWayLayout;
    this.counponLayout = counponLayout;
    this.couponIcon = couponIcon;
    this.couponInfo = couponInfo;
    this.couponLayout = couponLayout;
    this.displayRate = displayRate;
    this.expectCouponAmount = expectCouponAmount;
    this.expectLayout = expectLayout;
    this.inputAmount = inputAmount;
    this.projectName = projectName;
    this.investTop = investTop;
    this.keyboard = keyboard;
    this.investLayout = investLayout;
    this.lab = lab;
    this.monthInterestIcon = monthInterestIcon;
    this.monthInterestIconLayout = monthInterestIconLayout;
    this.monthInterestLayout = monthInterestLayout;
    this.monthInterestRate = monthInterestRate;
    this.notifyInfo = notifyInfo;
    this.payWayIcon = payWayIcon;
    this.payWayLayout = payWayLayout;
    this.priorLayout = priorLayout;
    this.priorMoneyTip = priorMoneyTip;
    this.projectExpectAmount = projectExpectAmount;
    this.setTip = setTip;
    this.quarterInvestIcon = quarterInvestIcon;
    this.quarterInvestIconLayout = quarterInvestIconLayout;
    this.quarterInvestLayout = quarterInvestLayout;
    this.quarterInvestRate = quarterInvestRate;
    this.reInvestIcon = reInvestIcon;
    this.reInvestIconLayout = reInvestIconLayout;
    this.reInvestLayout = reInvestLayout;
    this.reInvestRate = reInvestRate;
    this.recharge = recharge;
    this.tipsView = tipsView;
    this.usePriorSwitch = usePriorSwitch;
    this.userAgreement = userAgreement;
    this.userPriorLayout = userPriorLayout;
    this.userPriorMoney = userPriorMoney;
  }

  /**
   * Abstract; the concrete binding decides how a new value is stored and when the views refresh,
   * and null is accepted.
   */
  public abstract void setProjectSetDetailVM(@Nullable ProjectSetDetailVM projectSetDetailVM);

  /**
   * Reads the protected field directly, so it returns whatever the setter last stored, or null
   * before any set.
   */
  @Nullable
  public ProjectSetDetailVM getProjectSetDetailVM() {
    return projectSetDetailVM;
  }

  /**
   * Same contract as setProjectSetDetailVM; a null balance is allowed.
   */
  public abstract void setUserBalance(@Nullable UserBalance userBalance);

  @Nullable
  public UserBalance getUserBalance() {
    return userBalance;
  }

  /**
   * Default-component overload; it forwards to the deprecated variant with
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static InvestSetBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InvestSetBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates R.layout.invest_set_layout, attaching it to root only when attachToRoot is true,
    // and returns the binding for it.
    return ViewDataBinding.<InvestSetBinding>inflateInternal(inflater, R.layout.invest_set_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InvestSetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InvestSetBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root view to a
    // hierarchy.
    return ViewDataBinding.<InvestSetBinding>inflateInternal(inflater, R.layout.invest_set_layout, null, false, component);
  }

  public static InvestSetBinding bind(View view) {
    // Resolves a binding for a view already in a hierarchy, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InvestSetBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from invest_set_layout.
    return (InvestSetBinding)bind(component, view, R.layout.invest_set_layout);
  }
}
