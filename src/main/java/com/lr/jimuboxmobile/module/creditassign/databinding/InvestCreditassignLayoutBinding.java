/*
 * Exposes the views of invest_creditassign_layout as typed final fields and stores the
 * CreditAssignItem that a subclass renders. The subclass supplies every view through the protected
 * constructor and implements setCreditAssignItem, while getCreditAssignItem hands back the stored
 * reference. The two inflate paths and the bind path each end in a ViewDataBinding static call
 * with this layout id. The shorter overloads supply DataBindingUtil's default component.
 */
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
public abstract class InvestCreditassignLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView allIn;
    /**
     * balanceText, expectAmountText, projectExpectAmount, projectNameText and txtPayMoney are
     * TypeFaceTextView fields, and bottomBtn is a JimuboxBottomView. Their own methods are
     * therefore reachable without a cast.
     */
    @NonNull
    public final TypeFaceTextView balanceText;
    @NonNull
    public final JimuboxBottomView bottomBtn;
    /**
     * The only CheckBox. This class does not track its checked state, so callers read checkbox
     * directly.
     */
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final LinearLayout expectLayout;
    @NonNull
    public final TextView iAgree;
    /**
     * The only EditText. This class never reads its text, so an entered amount reaches code only
     * when something reads inputAmount.
     */
    @NonNull
    public final EditText inputAmount;
    @NonNull
    public final TextView investLabel;
    @NonNull
    public final TypeFaceTextView expectAmountText;
    @NonNull
    public final LinearLayout investTopLayout;
    /**
     * Typed as plain View, so any widget in that slot fits. Callers must cast it to reach anything
     * beyond View's own methods.
     */
    @NonNull
    public final View keyboardView;
    @NonNull
    public final RelativeLayout noticeLayout;
    @NonNull
    public final TextView notifyInfo;
    @NonNull
    public final TypeFaceTextView projectExpectAmount;
    @NonNull
    public final TypeFaceTextView projectNameText;
    @NonNull
    public final TextView rechargeText;
    @NonNull
    public final TypeFaceTextView txtPayMoney;
    @NonNull
    public final TextView userAgreementText;
    @Bindable
    protected CreditAssignItem creditAssignItem;

    /**
     * The parameters are assigned to the fields in this order. The subclass must pass its bindings
     * array slots in the same order.
     */
    protected InvestCreditassignLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView allIn
        , TypeFaceTextView balanceText
        , JimuboxBottomView bottomBtn
        , CheckBox checkbox
        , LinearLayout expectLayout
        , TextView iAgree
        , EditText inputAmount
        , TextView investLabel
        , TypeFaceTextView expectAmountText
        , LinearLayout investTopLayout
        , View keyboardView
        , RelativeLayout noticeLayout
        , TextView notifyInfo
        , TypeFaceTextView projectExpectAmount
        , TypeFaceTextView projectNameText
        , TextView rechargeText
        , TypeFaceTextView txtPayMoney
        , TextView userAgreementText
    ) {
        // Must come first in Java. The base class keeps the component and root and sizes its
        // observed-field table from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.allIn = allIn;
        this.balanceText = balanceText;
        this.bottomBtn = bottomBtn;
        this.checkbox = checkbox;
        this.expectLayout = expectLayout;
        this.iAgree = iAgree;
        this.inputAmount = inputAmount;
        this.investLabel = investLabel;
        this.expectAmountText = expectAmountText;
        this.investTopLayout = investTopLayout;
        this.keyboardView = keyboardView;
        this.noticeLayout = noticeLayout;
        this.notifyInfo = notifyInfo;
        this.projectExpectAmount = projectExpectAmount;
        this.projectNameText = projectNameText;
        this.rechargeText = rechargeText;
        this.txtPayMoney = txtPayMoney;
        this.userAgreementText = userAgreementText;
    }
    /**
     * Implementations must store the item and request a rebind. getCreditAssignItem returns only
     * the stored value.
     */
    public abstract void setCreditAssignItem(@Nullable CreditAssignItem CreditAssignItem);
    @Nullable
    public CreditAssignItem getCreditAssignItem() {
        // Null before the first setter call or after a null one.
        return creditAssignItem;
    }
    @NonNull
    public static InvestCreditassignLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static InvestCreditassignLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while invest_creditassign_layout is bound by an
        // InvestCreditassignLayoutBinding subclass.
        return (InvestCreditassignLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.invest_creditassign_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static InvestCreditassignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component through the two-argument overload, which passes a null parent
        // and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static InvestCreditassignLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must add the root view.
        return (InvestCreditassignLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.invest_creditassign_layout, null, false, bindingComponent);
    }
    public static InvestCreditassignLayoutBinding bind(@NonNull View view) {
        // No views are inflated; the existing root is wrapped using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InvestCreditassignLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view inflated from invest_creditassign_layout.
        return (InvestCreditassignLayoutBinding)bind(bindingComponent, view, R.layout.invest_creditassign_layout);
    }
}
