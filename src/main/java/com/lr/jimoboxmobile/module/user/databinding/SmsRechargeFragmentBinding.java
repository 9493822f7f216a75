/*
 * Declares a bindable RechargeCardInfo and public references to the sixteen views of
 * sms_recharge_fragment, plus static factories that inflate or bind that layout and cast the
 * result to this type. A concrete subclass fills every reference through the protected constructor
 * and implements setCardInfo. Callers reach the views through these fields instead of looking them
 * up by id; the short factory forms pass DataBindingUtil's default component on to the longer
 * ones.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimuboxmobile.lib.common.bean.RechargeCardInfo;

public abstract class SmsRechargeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout balanceLayout;
    @NonNull
    public final LinearLayout bankLabel;
    @NonNull
    public final RelativeLayout bankTitleLayout;
    @NonNull
    public final ImageView bankArrow;
    @NonNull
    public final LinearLayout bankLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final Button rechargeButton;
    @NonNull
    public final View divider;
    /**
     * Typed as plain View, so a caller needs a cast for anything beyond View methods.
     */
    @NonNull
    public final View keyboard;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout rechargeInputLayout;
    @NonNull
    public final LinearLayout rechargeLayout;
    @NonNull
    public final TextView rechargeTipsText;
    @NonNull
    public final TextView rechargeWebLinkText;
    @NonNull
    public final TypeFaceTextView canUseMoneyText;
    @NonNull
    public final EditText rechargeMoneyInput;
    /**
     * getCardInfo returns whatever the subclass's setCardInfo last stored, or null before any
     * call.
     */
    @Bindable
    protected RechargeCardInfo cardInfo;

    protected SmsRechargeFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout balanceLayout
        , LinearLayout bankLabel
        , RelativeLayout bankTitleLayout
        , ImageView bankArrow
        , LinearLayout bankLayout
        , LinearLayout contentLayout
        , Button rechargeButton
        , View divider
        , View keyboard
        , RelativeLayout headerLayout
        , LinearLayout rechargeInputLayout
        , LinearLayout rechargeLayout
        , TextView rechargeTipsText
        , TextView rechargeWebLinkText
        , TypeFaceTextView canUseMoneyText
        , EditText rechargeMoneyInput
    ) {
        // Every reference is assigned exactly once here and the fields are final, so they cannot
        // be swapped after construction.
        super(bindingComponent, root, localFieldCount);
        this.balanceLayout = balanceLayout;
        this.bankLabel = bankLabel;
        this.bankTitleLayout = bankTitleLayout;
        this.bankArrow = bankArrow;
        this.bankLayout = bankLayout;
        this.contentLayout = contentLayout;
        this.rechargeButton = rechargeButton;
        this.divider = divider;
        this.keyboard = keyboard;
        this.headerLayout = headerLayout;
        this.rechargeInputLayout = rechargeInputLayout;
        this.rechargeLayout = rechargeLayout;
        this.rechargeTipsText = rechargeTipsText;
        this.rechargeWebLinkText = rechargeWebLinkText;
        this.canUseMoneyText = canUseMoneyText;
        this.rechargeMoneyInput = rechargeMoneyInput;
    }
    public abstract void setCardInfo(@Nullable RechargeCardInfo CardInfo);

    @Nullable
    public RechargeCardInfo getCardInfo() {
        return cardInfo;
    }
    @NonNull
    public static SmsRechargeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, so this form behaves like the
        // four-argument one given that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SmsRechargeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the binding class built for sms_recharge_fragment extends this
        // type; otherwise it throws ClassCastException.
        return (SmsRechargeFragmentBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.sms_recharge_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SmsRechargeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SmsRechargeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the layout is inflated detached, and the root's
        // XML layout params are not applied until it is added to a parent.
        return (SmsRechargeFragmentBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.sms_recharge_fragment, null, false, bindingComponent);
    }
    public static SmsRechargeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SmsRechargeFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of sms_recharge_fragment; the layout id selects which binding
        // class is built for it.
        return (SmsRechargeFragmentBinding)bind(bindingComponent, view, R.layout.sms_recharge_fragment);
    }
}
