/*
 * Gives typed access to the views of activity_credit_assign_all_layout and holds one
 * AllCreditConfirm value for a subclass to render. The subclass passes every view to the protected
 * constructor, which keeps each one in a final field, and it implements the abstract
 * setAllCreditConfirm. getAllCreditConfirm only reads back what that setter stored. Instances come
 * from inflate, which creates new views from the layout, or from bind, which wraps a root view
 * that was already inflated. On both routes the short overloads supply DataBindingUtil's default
 * component, and the deprecated overloads make the ViewDataBinding call and cast its result.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimuboxmobile.lib.common.bean.AllCreditConfirm;
import com.lr.jimuboxmobile.module.creditassign.R;

/**
 * Typed view holder for R.layout.activity_credit_assign_all_layout. allCreditConfirm is the only
 * bound variable, set through the BR.data id.
 */
public abstract class ActivityCreditAssignAllLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button creditBtn;
    @NonNull
    public final TextView creditCountText;
    @NonNull
    public final RelativeLayout creditInfoLayout;
    @NonNull
    public final LinearLayout creditMidLayout;
    @NonNull
    public final LinearLayout discountLayout;
    @NonNull
    public final TextView feeTips;
    @NonNull
    public final TextView labCount;
    @NonNull
    public final TextView labCreditCount;
    @NonNull
    public final TextView labCreditMoney;
    @NonNull
    public final TextView labHasCount;
    @NonNull
    public final TextView labProjectDate;
    @NonNull
    public final TextView labRutrun;
    @NonNull
    public final TextView originalAmount;
    @NonNull
    public final TextView outAmount;
    @NonNull
    public final TextView receivableInterestAmount;
    @NonNull
    public final TextView sellAmount;
    /**
     * showDisAmount is the only EditText and receives no bound value, so its text belongs entirely
     * to callers.
     */
    @NonNull
    public final EditText showDisAmount;
    @NonNull
    public final TextView projectRate;
    @NonNull
    public final TextView countValue;
    @NonNull
    public final TextView fairAmount;
    @NonNull
    public final TextView receiptAmount;
    @NonNull
    public final TextView serviceFeeRatio;
    @Bindable
    protected AllCreditConfirm allCreditConfirm;

    /**
     * The argument order must match the order in which the subclass reads its bindings array. Most
     * arguments are TextViews, so a swap would compile and silently show values in the wrong
     * place.
     */
    protected ActivityCreditAssignAllLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button creditBtn
        , TextView creditCountText
        , RelativeLayout creditInfoLayout
        , LinearLayout creditMidLayout
        , LinearLayout discountLayout
        , TextView feeTips
        , TextView labCount
        , TextView labCreditCount
        , TextView labCreditMoney
        , TextView labHasCount
        , TextView labProjectDate
        , TextView labRutrun
        , TextView originalAmount
        , TextView outAmount
        , TextView receivableInterestAmount
        , TextView sellAmount
        , EditText showDisAmount
        , TextView projectRate
        , TextView countValue
        , TextView fairAmount
        , TextView receiptAmount
        , TextView serviceFeeRatio
    ) {
        // Java needs the super call first. The base class keeps the component and root view and
        // uses _localFieldCount to size its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.creditBtn = creditBtn;
        this.creditCountText = creditCountText;
        this.creditInfoLayout = creditInfoLayout;
        this.creditMidLayout = creditMidLayout;
        this.discountLayout = discountLayout;
        this.feeTips = feeTips;
        this.labCount = labCount;
        this.labCreditCount = labCreditCount;
        this.labCreditMoney = labCreditMoney;
        this.labHasCount = labHasCount;
        this.labProjectDate = labProjectDate;
        this.labRutrun = labRutrun;
        this.originalAmount = originalAmount;
        this.outAmount = outAmount;
        this.receivableInterestAmount = receivableInterestAmount;
        this.sellAmount = sellAmount;
        this.showDisAmount = showDisAmount;
        this.projectRate = projectRate;
        this.countValue = countValue;
        this.fairAmount = fairAmount;
        this.receiptAmount = receiptAmount;
        this.serviceFeeRatio = serviceFeeRatio;
    }
    /**
     * Implementations store the value and schedule a rebind. Null is accepted: counts show "0" and
     * fee tips are hidden.
     */
    public abstract void setAllCreditConfirm(@Nullable AllCreditConfirm allCreditConfirm);
    @Nullable
    public AllCreditConfirm getAllCreditConfirm() {
        return allCreditConfirm;
    }
    @NonNull
    public static ActivityCreditAssignAllLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so the four-argument overload is the
        // one inflate path that names the layout id together with a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Reached from the three-argument overload; a component supplied by the caller is passed
     * straight through to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static ActivityCreditAssignAllLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while activity_credit_assign_all_layout is a data-binding layout
        // whose binding class is this one.
        return (ActivityCreditAssignAllLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_credit_assign_all_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCreditAssignAllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the two-argument overload, which passes a null parent and attachToRoot
        // false, so the returned root is detached and has no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCreditAssignAllLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityCreditAssignAllLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_credit_assign_all_layout, null, false, bindingComponent);
    }
    /**
     * The view must have been inflated from activity_credit_assign_all_layout, or the cast below
     * fails.
     */
    public static ActivityCreditAssignAllLayoutBinding bind(@NonNull View view) {
        // Uses the default component, as the non-deprecated inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCreditAssignAllLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Unlike inflate, this creates no views. ViewDataBinding's bind takes the component, the
        // existing view and this layout id, and its result is cast to this type.
        return (ActivityCreditAssignAllLayoutBinding)bind(bindingComponent, view, R.layout.activity_credit_assign_all_layout);
    }
}
