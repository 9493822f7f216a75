package com.lr.jimuboxmobile.module.creditassign.databinding;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.module.creditassign.R;
import com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignItem;

/**
 * Binding for invest_creditassign_layout. It holds its 18 views and the CreditAssignItem being
 * shown.
 */
public abstract class InvestCreditAssignBinding extends ViewDataBinding {
    @NonNull
    public final TextView allInButton;
    @NonNull
    public final TypeFaceTextView balanceText;
    @NonNull
    public final JimuboxBottomView bottomView;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final LinearLayout expectLayout;
    @NonNull
    public final TextView agreeText;
    @NonNull
    public final EditText amountInput;
    @NonNull
    public final TextView investLabel;
    @NonNull
    public final TypeFaceTextView expectAmountText;
    @NonNull
    public final LinearLayout investTopLayout;
    @NonNull
    public final View keyboardView;
    @NonNull
    public final RelativeLayout noticeLayout;
    @NonNull
    public final TextView notifyText;
    @NonNull
    public final TypeFaceTextView projectExpectAmountText;
    @NonNull
    public final TypeFaceTextView projectNameText;
    @NonNull
    public final TextView rechargeText;
    @NonNull
    public final TypeFaceTextView payMoneyText;
    @NonNull
    public final TextView userAgreementText;
    @Bindable
    protected CreditAssignItem creditAssignItem;

    /**
     * The parameters are assigned to the fields in this order. The subclass must pass its bindings
     * array slots in the same order.
     */
    protected InvestCreditAssignBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView allInButton
        , TypeFaceTextView balanceText
        , JimuboxBottomView bottomView
        , CheckBox agreeCheckBox
        , LinearLayout expectLayout
        , TextView agreeText
        , EditText amountInput
        , TextView investLabel
        , TypeFaceTextView expectAmountText
        , LinearLayout investTopLayout
        , View keyboardView
        , RelativeLayout noticeLayout
        , TextView notifyText
        , TypeFaceTextView projectExpectAmountText
        , TypeFaceTextView projectNameText
        , TextView rechargeText
        , TypeFaceTextView payMoneyText
        , TextView userAgreementText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allInButton = allInButton;
        this.balanceText = balanceText;
        this.bottomView = bottomView;
        this.agreeCheckBox = agreeCheckBox;
        this.expectLayout = expectLayout;
        this.agreeText = agreeText;
        this.amountInput = amountInput;
        this.investLabel = investLabel;
        this.expectAmountText = expectAmountText;
        this.investTopLayout = investTopLayout;
        this.keyboardView = keyboardView;
        this.noticeLayout = noticeLayout;
        this.notifyText = notifyText;
        this.projectExpectAmountText = projectExpectAmountText;
        this.projectNameText = projectNameText;
        this.rechargeText = rechargeText;
        this.payMoneyText = payMoneyText;
        this.userAgreementText = userAgreementText;
    }
    /**
     * Implementations must store the item and request a rebind. getCreditAssignItem returns only
     * the stored value.
     */
    public abstract void setCreditAssignItem(@Nullable CreditAssignItem CreditAssignItem);
    @Nullable
    public CreditAssignItem getCreditAssignItem() {
        return creditAssignItem;
    }
    @NonNull
    public static InvestCreditAssignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static InvestCreditAssignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while invest_creditassign_layout is bound by an
        // InvestCreditAssignBinding subclass.
        return (InvestCreditAssignBinding)ViewDataBinding.inflateInternal(inflater, R.layout.invest_creditassign_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static InvestCreditAssignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static InvestCreditAssignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must add the root view.
        return (InvestCreditAssignBinding)ViewDataBinding.inflateInternal(inflater, R.layout.invest_creditassign_layout, null, false, bindingComponent);
    }
    public static InvestCreditAssignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InvestCreditAssignBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view inflated from invest_creditassign_layout.
        return (InvestCreditAssignBinding)bind(bindingComponent, view, R.layout.invest_creditassign_layout);
    }
}
