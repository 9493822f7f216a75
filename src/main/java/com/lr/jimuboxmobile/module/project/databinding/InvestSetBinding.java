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
 * InvestProjectBinding, but the types need not match: counponLayout is a LinearLayout here and a
 * RelativeLayout there. Code shared between the two screens cannot treat these fields alike.
 */
public abstract class InvestSetBinding extends ViewDataBinding {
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
  public final LinearLayout counponLayout;

  @NonNull
  public final RelativeLayout keyboardLayout;

  @NonNull
  public final ImageView couponIcon;

  @NonNull
  public final TextView couponInfo;

  @NonNull
  public final LinearLayout expectLayout;

  @NonNull
  public final TextView expectAmount;

  @NonNull
  public final TypeFaceTextView projectExpectAmount;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final EditText inputAmount;

  @NonNull
  public final TypeFaceTextView projectName;

  @NonNull
  public final LinearLayout investTop;

  @NonNull
  public final View keyboard;

  @NonNull
  public final RelativeLayout priorLayout;

  @NonNull
  public final TextView priorMoneyTip;

  @NonNull
  public final ImageView usePriorIcon;

  @NonNull
  public final LinearLayout userPriorLayout;

  @NonNull
  public final LinearLayout priorInfoLayout;

  @NonNull
  public final TypeFaceTextView priorTitle;

  @NonNull
  public final TextView recharge;

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView lab;

  @NonNull
  public final TypeFaceTextView setInfo;

  @NonNull
  public final TypeFaceTextView setTip;

  @NonNull
  public final ImageView usePriorArrow;

  @NonNull
  public final LinearLayout couponArrow;

  @NonNull
  public final LinearLayout couponExtraLayout;

  @NonNull
  public final TypeFaceTextView couponExtraInfo;

  @NonNull
  public final ImageView couponExtraIcon;

  @NonNull
  public final LinearLayout notifyLayout;

  @NonNull
  public final LinearLayout notifyContainer;

  @NonNull
  public final TypeFaceTextView notifyText;

  @NonNull
  public final TextView notifyLabel;

  @NonNull
  public final TextView notifyValue;

  @NonNull
  public final Switch agreementSwitch;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final TypeFaceTextView agreementLink;

  @Bindable
  protected ProjectSetDetailVM projectSetDetailVM;

  @Bindable
  protected UserBalance userBalance;

  /**
   * Arguments are positional, and each must be the view from invest_set_layout with the matching
   * name. Many neighbours share a type, LinearLayout and TypeFaceTextView especially, so a swapped
   * pair still compiles but binds the wrong view.
   */
  protected InvestSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allIn, TypeFaceTextView balanceText, JimuboxBottomView bottomBtn, TextView assignInfo,
      LinearLayout assignInfoLayout, TypeFaceTextView cashAmount,
      LinearLayout cashCouponLayout, CheckBox checkbox, LinearLayout counponLayout,
      RelativeLayout keyboardLayout, ImageView couponIcon, TextView couponInfo,
      LinearLayout expectLayout, TextView expectAmount, TypeFaceTextView projectExpectAmount,
      LinearLayout couponLayout, EditText inputAmount, TypeFaceTextView projectName,
      LinearLayout investTop, View keyboard, RelativeLayout priorLayout, TextView priorMoneyTip,
      ImageView usePriorIcon, LinearLayout userPriorLayout, LinearLayout priorInfoLayout,
      TypeFaceTextView priorTitle, TextView recharge, ImageView tipsIcon, LinearLayout tipsLayout,
      RelativeLayout bottomLayout, TextView lab, TypeFaceTextView setInfo,
      TypeFaceTextView setTip, ImageView usePriorArrow, LinearLayout couponArrow,
      LinearLayout couponExtraLayout, TypeFaceTextView couponExtraInfo,
      ImageView couponExtraIcon, LinearLayout notifyLayout, LinearLayout notifyContainer,
      TypeFaceTextView notifyText, TextView notifyLabel, TextView notifyValue, Switch agreementSwitch,
      TextView agreementText, LinearLayout agreementLayout, TypeFaceTextView agreementLink) {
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
    this.keyboardLayout = keyboardLayout;
    this.couponIcon = couponIcon;
    this.couponInfo = couponInfo;
    this.expectLayout = expectLayout;
    this.expectAmount = expectAmount;
    this.projectExpectAmount = projectExpectAmount;
    this.couponLayout = couponLayout;
    this.inputAmount = inputAmount;
    this.projectName = projectName;
    this.investTop = investTop;
    this.keyboard = keyboard;
    this.priorLayout = priorLayout;
    this.priorMoneyTip = priorMoneyTip;
    this.usePriorIcon = usePriorIcon;
    this.userPriorLayout = userPriorLayout;
    this.priorInfoLayout = priorInfoLayout;
    this.priorTitle = priorTitle;
    this.recharge = recharge;
    this.tipsIcon = tipsIcon;
    this.tipsLayout = tipsLayout;
    this.bottomLayout = bottomLayout;
    this.lab = lab;
    this.setInfo = setInfo;
    this.setTip = setTip;
    this.usePriorArrow = usePriorArrow;
    this.couponArrow = couponArrow;
    this.couponExtraLayout = couponExtraLayout;
    this.couponExtraInfo = couponExtraInfo;
    this.couponExtraIcon = couponExtraIcon;
    this.notifyLayout = notifyLayout;
    this.notifyContainer = notifyContainer;
    this.notifyText = notifyText;
    this.notifyLabel = notifyLabel;
    this.notifyValue = notifyValue;
    this.agreementSwitch = agreementSwitch;
    this.agreementText = agreementText;
    this.agreementLayout = agreementLayout;
    this.agreementLink = agreementLink;
  }

  /**
   * Implementations store the view model and schedule a rebind rather than updating views inside
   * this call. Null is accepted.
   */
  public abstract void setProjectSetDetailVM(@Nullable ProjectSetDetailVM projectSetDetailVM);

  /**
   * Returns the last value passed to setProjectSetDetailVM, or null until one is set.
   */
  @Nullable
  public ProjectSetDetailVM getProjectSetDetailVM() {
    return projectSetDetailVM;
  }

  /**
   * Same contract as setProjectSetDetailVM: the value is stored and a rebind is scheduled. Null is
   * accepted.
   */
  public abstract void setUserBalance(@Nullable UserBalance userBalance);

  /**
   * Returns the last value passed to setUserBalance, or null until one is set.
   */
  @Nullable
  public UserBalance getUserBalance() {
    return userBalance;
  }

  /**
   * With attachToRoot true the inflated root is added to root. With false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static InvestSetBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This form takes an explicit binding component. The overloads without one pass
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static InvestSetBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<InvestSetBinding>inflate(inflater, R.layout.invest_set_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the XML root's layout parameters are not
   * applied until the view is placed.
   */
  @NonNull
  public static InvestSetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InvestSetBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<InvestSetBinding>inflate(inflater, R.layout.invest_set_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated invest_set_layout. The result is cast to
   * InvestSetBinding.
   */
  public static InvestSetBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InvestSetBinding bind(View view, Object component) {
    return (InvestSetBinding)bind(component, view, R.layout.invest_set_layout);
  }
}
