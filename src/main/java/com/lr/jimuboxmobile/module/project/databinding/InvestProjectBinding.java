/*
 * Typed access point for the invest_project_layout screen. It holds a final reference to each view
 * the layout exposes, plus two bindable variables, a UserBalance and a ProjectDetailVM, that feed
 * the displayed values. The static inflate and bind methods create or attach a binding for that
 * one layout. The concrete subclass InvestProjectBindingImpl maps the inflated views into the
 * constructor and does the actual binding. Callers inflate or bind first and then set the
 * variables; the getters only return what was last set and never read from the views.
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
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectDetailVM;

public abstract class InvestProjectBinding extends ViewDataBinding {
  /**
   * Every view field is assigned once in the constructor from the already inflated hierarchy and
   * is final, so a reference taken from here stays valid for the life of this binding.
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

  @NonNull
  public final RelativeLayout counponLayout;

  @NonNull
  public final ImageView couponIcon;

  @NonNull
  public final TextView couponInfo;

  @NonNull
  public final LinearLayout couponLayout;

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

  @NonNull
  public final TextView notifyInfo;

  @NonNull
  public final RelativeLayout priorLayout;

  @NonNull
  public final TextView priorMoneyTip;

  @NonNull
  public final TypeFaceTextView projectExpectAmount;

  @NonNull
  public final TypeFaceTextView projectInfo;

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
   * Written through setUserBalance, which in InvestProjectBindingImpl also raises a dirty bit and
   * a property notification; a subclass writing this field directly skips both, and the views are
   * not refreshed.
   */
  @Bindable
  protected UserBalance userBalance;

  @Bindable
  protected ProjectDetailVM projectDetailVM;

  /**
   * Views arrive in a fixed positional order that must match the order in which the subclass casts
   * them. Several neighbours share a type (TextView, LinearLayout, TypeFaceTextView), so swapping
   * two of them still compiles but stores the wrong view. _localFieldCount is the number of
   * observable fields the binding watches; InvestProjectBindingImpl passes 0.
   */
  protected InvestProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allIn, TypeFaceTextView balanceText, JimuboxBottomView bottomBtn, TextView assignInfo,
      LinearLayout assignInfoLayout, TypeFaceTextView cashAmount,
      LinearLayout cashCouponLayout, CheckBox checkbox, RelativeLayout counponLayout,
      ImageView couponIcon, TextView couponInfo, LinearLayout couponLayout,
      TypeFaceTextView expectCouponAmount, LinearLayout expectLayout, EditText inputAmount,
      TypeFaceTextView projectName, LinearLayout investTop, View keyboard,
      RelativeLayout investLayout, TextView lab, TextView notifyInfo, RelativeLayout priorLayout,
      TextView priorMoneyTip, TypeFaceTextView projectExpectAmount,
      TypeFaceTextView projectInfo, TextView recharge, TextView tipsView, Switch usePriorSwitch,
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
    this.counponLayout = counponLayout;
    this.couponIcon = couponIcon;
    this.couponInfo = couponInfo;
    this.couponLayout = couponLayout;
    this.expectCouponAmount = expectCouponAmount;
    this.expectLayout = expectLayout;
    this.inputAmount = inputAmount;
    this.projectName = projectName;
    this.investTop = investTop;
    this.keyboard = keyboard;
    this.investLayout = investLayout;
    this.lab = lab;
    this.notifyInfo = notifyInfo;
    this.priorLayout = priorLayout;
    this.priorMoneyTip = priorMoneyTip;
    this.projectExpectAmount = projectExpectAmount;
    this.projectInfo = projectInfo;
    this.recharge = recharge;
    this.tipsView = tipsView;
    this.usePriorSwitch = usePriorSwitch;
    this.userAgreement = userAgreement;
    this.userPriorLayout = userPriorLayout;
    this.userPriorMoney = userPriorMoney;
  }

  /**
   * Abstract so that the subclass can mark the value dirty and request a rebind; a null value is
   * accepted.
   */
  public abstract void setUserBalance(@Nullable UserBalance userBalance);

  @Nullable
  public UserBalance getUserBalance() {
    return userBalance;
  }

  public abstract void setProjectDetailVM(@Nullable ProjectDetailVM projectDetailVM);

  @Nullable
  public ProjectDetailVM getProjectDetailVM() {
    return projectDetailVM;
  }

  /**
   * The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() and forward to the
   * deprecated ones that take an explicit component.
   */
  @NonNull
  public static InvestProjectBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InvestProjectBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.invest_project_layout into root, attaching it only when
    // attachToRoot is true, and returns the binding created for it as this type.
    return ViewDataBinding.<InvestProjectBinding>inflateInternal(inflater, R.layout.invest_project_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InvestProjectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InvestProjectBinding inflate(LayoutInflater inflater, Object component) {
    // Same as the overload above but with no parent and no attachment, so the caller must add the
    // returned root view to a hierarchy itself.
    return ViewDataBinding.<InvestProjectBinding>inflateInternal(inflater, R.layout.invest_project_layout, null, false, component);
  }

  public static InvestProjectBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InvestProjectBinding bind(View view, Object component) {
    // Looks up a binding for an existing view under invest_project_layout; the cast assumes the
    // view was inflated from that layout.
    return (InvestProjectBinding)bind(component, view, R.layout.invest_project_layout);
  }
}
