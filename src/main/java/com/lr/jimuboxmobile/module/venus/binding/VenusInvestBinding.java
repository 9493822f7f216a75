/*
 * Declares typed handles for the views of venus_invest_layout and two bindable variables, a
 * VenusDetailVM and a UserBalance, on top of the data binding library's ViewDataBinding. The
 * static inflate and bind factories inflate or wrap that layout and cast the result to this type.
 * VenusInvestBindingImpl supplies the two abstract setters; they store the variable and schedule a
 * binding pass that copies its values into some of these views. Callers inflate or bind first,
 * then call setViewModel and setUserBalance; the views change only when that pass runs.
 */
package com.lr.jimuboxmobile.module.venus.binding;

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
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView;
import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.bean.UserBalance;
import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.viewmodel.VenusDetailVM;

/**
 * Holds one final reference per view that has an id or a binding expression. Fields are assigned
 * once in the constructor and never reassigned, so a holder can keep them for the life of the view
 * tree.
 */
public abstract class VenusInvestBinding extends ViewDataBinding {
    @NonNull
    public final TextView allIn;
    /**
     * VenusInvestBindingImpl sets this text to the user's available balance, formatted by
     * MoneyFormat.
     */
    @NonNull
    public final TypeFaceTextView availableBalance;
    @NonNull
    public final JimuboxBottomView bottomBtn;
    @NonNull
    public final TypeFaceTextView cashAmount;
    @NonNull
    public final LinearLayout cashCouponLayout;
    @NonNull
    public final TypeFaceTextView cashTips;
    @NonNull
    public final LinearLayout cashTipsLayout;
    @NonNull
    public final LinearLayout center;
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final LinearLayout choosePayWayLayout;
    @NonNull
    public final RelativeLayout counponLayout;
    @NonNull
    public final View couponDivider;
    @NonNull
    public final ImageView couponIcon;
    @NonNull
    public final TextView couponInfo;
    @NonNull
    public final TextView couponLab;
    @NonNull
    public final LinearLayout couponLayout;
    @NonNull
    public final LinearLayout couponProfitTips;
    @NonNull
    public final TextView couponTipsView;
    @NonNull
    public final TextView displayRate;
    @NonNull
    public final TypeFaceTextView expectAmount;
    @NonNull
    public final TypeFaceTextView expectCouponAmount;
    @NonNull
    public final LinearLayout expectLayout;
    /**
     * VenusInvestBindingImpl sets the hint of this input from VenusDetailVM.getTips().
     */
    @NonNull
    public final EditText amountInput;
    /**
     * VenusInvestBindingImpl writes the view model's getFormattedInterestRate() here.
     */
    @NonNull
    public final TypeFaceTextView hintText;
    @NonNull
    public final View keyboard;
    @NonNull
    public final RelativeLayout keyboardLayout;
    @NonNull
    public final TextView lab;
    @NonNull
    public final ImageView monthInterestIcon;
    @NonNull
    public final LinearLayout monthInterestIconLayout;
    /**
     * VenusInvestBindingImpl shows this layout only when isMonthInterestEnable() is true, and
     * removes it (GONE) otherwise.
     */
    @NonNull
    public final LinearLayout profitTipsLayout;
    /**
     * VenusInvestBindingImpl writes the view model's getFormattedQuarterInvestRate() here.
     */
    @NonNull
    public final TypeFaceTextView titleHint;
    @NonNull
    public final TextView notifyInfo;
    @NonNull
    public final ImageView payWayIcon;
    @NonNull
    public final LinearLayout payWayLayout;
    @NonNull
    public final LinearLayout profitTips;
    @NonNull
    public final TypeFaceTextView projectExpectAmount;
    @NonNull
    public final TypeFaceTextView projectName;
    @NonNull
    public final ImageView quarterInvestIcon;
    @NonNull
    public final LinearLayout quarterInvestIconLayout;
    /**
     * VenusInvestBindingImpl shows this layout only when isQuarterInterestEnable() is true.
     */
    @NonNull
    public final LinearLayout reInvestTipsLayout;
    @NonNull
    public final TypeFaceTextView reInvestText;
    @NonNull
    public final ImageView reInvestIcon;
    @NonNull
    public final LinearLayout reInvestIconLayout;
    /**
     * VenusInvestBindingImpl shows this layout only when isEndInterestEnable() is true.
     */
    @NonNull
    public final LinearLayout rechargeLayout;
    /**
     * VenusInvestBindingImpl writes the view model's getFormattedRemainAmount() here.
     */
    @NonNull
    public final TypeFaceTextView titleText;
    @NonNull
    public final TextView recharge;
    @NonNull
    public final ScrollChildSwipeRefreshLayout refresh;
    @NonNull
    public final TextView tipsView;
    @NonNull
    public final TextView userAgreement;
    @NonNull
    public final View view;
    /**
     * Current view model; written only through setViewModel in VenusInvestBindingImpl, and null
     * until that is called.
     */
    @Bindable
    protected VenusDetailVM mViewModel;
    /**
     * Current balance; written only through setUserBalance, and null until then, in which case the
     * balance text is formatted from null.
     */
    @Bindable
    protected UserBalance mUserBalance;

    /**
     * Takes the views in a fixed parameter order that VenusInvestBindingImpl matches slot by slot
     * from its bindings array. A wrong order would put the wrong view in a field, and it would
     * fail only at the cast or at runtime.
     */
    protected VenusInvestBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView allIn, TypeFaceTextView availableBalance, JimuboxBottomView bottomBtn, TypeFaceTextView cashAmount, LinearLayout cashCouponLayout, TypeFaceTextView cashTips, LinearLayout cashTipsLayout, LinearLayout center, CheckBox checkbox, LinearLayout choosePayWayLayout, RelativeLayout counponLayout, View couponDivider, ImageView couponIcon, TextView couponInfo, TextView couponLab, LinearLayout couponLayout, LinearLayout couponProfitTips, TextView couponTipsView, TextView displayRate, TypeFaceTextView expectAmount, TypeFaceTextView expectCouponAmount, LinearLayout expectLayout, EditText amountInput, TypeFaceTextView hintText, View keyboard, RelativeLayout keyboardLayout, TextView lab, ImageView monthInterestIcon, LinearLayout monthInterestIconLayout, LinearLayout profitTipsLayout, TypeFaceTextView titleHint, TextView notifyInfo, ImageView payWayIcon, LinearLayout payWayLayout, LinearLayout profitTips, TypeFaceTextView projectExpectAmount, TypeFaceTextView projectName, ImageView quarterInvestIcon, LinearLayout quarterInvestIconLayout, LinearLayout reInvestTipsLayout, TypeFaceTextView reInvestText, ImageView reInvestIcon, LinearLayout reInvestIconLayout, LinearLayout rechargeLayout, TypeFaceTextView titleText, TextView recharge, ScrollChildSwipeRefreshLayout refresh, TextView tipsView, TextView userAgreement, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allIn = allIn;
        this.availableBalance = availableBalance;
        this.bottomBtn = bottomBtn;
        this.cashAmount = cashAmount;
        this.cashCouponLayout = cashCouponLayout;
        this.cashTips = cashTips;
        this.cashTipsLayout = cashTipsLayout;
        this.center = center;
        this.checkbox = checkbox;
        this.choosePayWayLayout = choosePayWayLayout;
        this.counponLayout = counponLayout;
        this.couponDivider = couponDivider;
        this.couponIcon = couponIcon;
        this.couponInfo = couponInfo;
        this.couponLab = couponLab;
        this.couponLayout = couponLayout;
        this.couponProfitTips = couponProfitTips;
        this.couponTipsView = couponTipsView;
        this.displayRate = displayRate;
        this.expectAmount = expectAmount;
        this.expectCouponAmount = expectCouponAmount;
        this.expectLayout = expectLayout;
        this.amountInput = amountInput;
        this.hintText = hintText;
        this.keyboard = keyboard;
        this.keyboardLayout = keyboardLayout;
        this.lab = lab;
        this.monthInterestIcon = monthInterestIcon;
        this.monthInterestIconLayout = monthInterestIconLayout;
        this.profitTipsLayout = profitTipsLayout;
        this.titleHint = titleHint;
        this.notifyInfo = notifyInfo;
        this.payWayIcon = payWayIcon;
        this.payWayLayout = payWayLayout;
        this.profitTips = profitTips;
        this.projectExpectAmount = projectExpectAmount;
        this.projectName = projectName;
        this.quarterInvestIcon = quarterInvestIcon;
        this.quarterInvestIconLayout = quarterInvestIconLayout;
        this.reInvestTipsLayout = reInvestTipsLayout;
        this.reInvestText = reInvestText;
        this.reInvestIcon = reInvestIcon;
        this.reInvestIconLayout = reInvestIconLayout;
        this.rechargeLayout = rechargeLayout;
        this.titleText = titleText;
        this.recharge = recharge;
        this.refresh = refresh;
        this.tipsView = tipsView;
        this.userAgreement = userAgreement;
        this.view = view;
    }

    /**
     * Implementations must store the value in mViewModel and mark the view-model views dirty, so
     * the next binding pass refreshes them.
     */
    public abstract void setViewModel(@Nullable VenusDetailVM viewModel);

    @Nullable
    public VenusDetailVM getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations must store the value in mUserBalance and mark the balance text dirty.
     */
    public abstract void setUserBalance(@Nullable UserBalance userBalance);

    @Nullable
    public UserBalance getUserBalance() {
        return mUserBalance;
    }

    /**
     * Uses the library's default binding component. With attachToRoot true, LayoutInflater adds
     * the inflated root to root. A non-null root also gives the root element's layout params a
     * parent to resolve against.
     */
    @NonNull
    public static VenusInvestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.venus_invest_layout through the base class, which maps the views and
     * returns the binding for that layout. It is then cast to this type.
     */
    @NonNull
    @Deprecated
    public static VenusInvestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (VenusInvestBinding) inflateInternal(inflater, R.layout.venus_invest_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root element's layout params are not applied until the
     * caller adds the view somewhere.
     */
    @NonNull
    public static VenusInvestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VenusInvestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (VenusInvestBinding) inflateInternal(inflater, R.layout.venus_invest_layout, null, false, component);
    }

    /**
     * Wraps a view that was already inflated. It must be the root of a venus_invest_layout
     * hierarchy for the cast to this type to hold.
     */
    public static VenusInvestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The base bind matches the view against R.layout.venus_invest_layout and returns the binding
     * for that layout.
     */
    @Deprecated
    public static VenusInvestBinding bind(@NonNull View view, @Nullable Object component) {
        return (VenusInvestBinding) bind(component, view, R.layout.venus_invest_layout);
    }
}
