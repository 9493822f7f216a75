/*
 * Binding base class for the transfer-confirmation layout. It exposes the layout's buttons,
 * labels, value texts and the two editable amount fields as final fields, and holds one bindable
 * AssignConfirmVM whose getters supply formatted holding values such as the original investment,
 * the repaid amount and the remaining days. Concrete subclasses are produced by the inflate and
 * bind factories, all keyed on activity_credit_assign_layout. Call setViewModel after inflating;
 * before that, getViewModel returns null and nothing is bound.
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

import com.lr.jimuboxmobile.module.creditassign.R;
import com.lr.jimuboxmobile.module.creditassign.viewmodel.AssignConfirmVM;

public abstract class ActivityCreditAssignLayoutBinding extends ViewDataBinding  {

    /**
     * Written only through setViewModel in the subclass; this class never assigns it.
     */
    @Bindable
    protected AssignConfirmVM mViewModel;
    @NonNull
    public final Button creditBtn;
    @NonNull
    public final TextView creditDescText;
    @NonNull
    public final RelativeLayout creditInfoLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout discountLayout;
    @NonNull
    public final LinearLayout discountLayoutRate;
    @NonNull
    public final TextView creditNoText;
    @NonNull
    public final TextView holdDayText;
    @NonNull
    public final TextView labCreditMoney;
    @NonNull
    public final TextView labCreditNo;
    @NonNull
    public final TextView labHasCount;
    @NonNull
    public final TextView labHoldDay;
    @NonNull
    public final TextView labOriginInvest;
    @NonNull
    public final TextView labProjectDate;
    @NonNull
    public final TextView labRemainMaturityDays;
    @NonNull
    public final TextView labRutrun;
    @NonNull
    public final TextView hasCountText;
    /**
     * One of the two EditText fields of this binding. Whatever the user types lives in the view
     * itself.
     */
    @NonNull
    public final EditText outAmount;
    @NonNull
    public final TextView rutrunText;
    @NonNull
    public final TextView sellAmount;
    /**
     * The second editable field, alongside showDisAmountRate, which is a read-only TextView.
     */
    @NonNull
    public final EditText showDisAmount;
    @NonNull
    public final TextView showDisAmountRate;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView creditMoneyText;
    @NonNull
    public final TextView remindDaysText;
    @NonNull
    public final TextView originInvestText;
    @NonNull
    public final TextView projectDateText;
    @NonNull
    public final TextView projectNameText;
    @NonNull
    public final TextView remainAmountText;
    @NonNull
    public final TextView txtServiceFeeRatio;

    /**
     * The long parameter list must follow the subclass's argument order exactly. Many parameters
     * share the TextView type, so a swapped pair still compiles but wires the wrong view to the
     * field.
     */
    protected ActivityCreditAssignLayoutBinding(Object bindingComponent, View root, int localFieldCount, Button creditBtn, TextView creditDescText, RelativeLayout creditInfoLayout, LinearLayout contentLayout, LinearLayout discountLayout, LinearLayout discountLayoutRate, TextView creditNoText, TextView holdDayText, TextView labCreditMoney, TextView labCreditNo, TextView labHasCount, TextView labHoldDay, TextView labOriginInvest, TextView labProjectDate, TextView labRemainMaturityDays, TextView labRutrun, TextView hasCountText, EditText outAmount, TextView rutrunText, TextView sellAmount, EditText showDisAmount, TextView showDisAmountRate, LinearLayout titleLayout, TextView titleText, TextView creditMoneyText, TextView remindDaysText, TextView originInvestText, TextView projectDateText, TextView projectNameText, TextView remainAmountText, TextView txtServiceFeeRatio) {
        // localFieldCount tells the base class how many observable fields the subclass tracks for
        // change callbacks.
        super(bindingComponent, root, localFieldCount);
        this.creditBtn = creditBtn ;
        this.creditDescText = creditDescText ;
        this.creditInfoLayout = creditInfoLayout ;
        this.contentLayout = contentLayout ;
        this.discountLayout = discountLayout ;
        this.discountLayoutRate = discountLayoutRate ;
        this.creditNoText = creditNoText ;
        this.holdDayText = holdDayText ;
        this.labCreditMoney = labCreditMoney ;
        this.labCreditNo = labCreditNo ;
        this.labHasCount = labHasCount ;
        this.labHoldDay = labHoldDay ;
        this.labOriginInvest = labOriginInvest ;
        this.labProjectDate = labProjectDate ;
        this.labRemainMaturityDays = labRemainMaturityDays ;
        this.labRutrun = labRutrun ;
        this.hasCountText = hasCountText ;
        this.outAmount = outAmount ;
        this.rutrunText = rutrunText ;
        this.sellAmount = sellAmount ;
        this.showDisAmount = showDisAmount ;
        this.showDisAmountRate = showDisAmountRate ;
        this.titleLayout = titleLayout ;
        this.titleText = titleText ;
        this.creditMoneyText = creditMoneyText ;
        this.remindDaysText = remindDaysText ;
        this.originInvestText = originInvestText ;
        this.projectDateText = projectDateText ;
        this.projectNameText = projectNameText ;
        this.remainAmountText = remainAmountText ;
        this.txtServiceFeeRatio = txtServiceFeeRatio ;
    }

    /**
     * Returns the model last passed to setViewModel, or null before the first call.
     */
    @Nullable
    public AssignConfirmVM getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract so that the subclass can mark its dirty state and schedule a rebind when the model
     * changes.
     */
    public abstract void setViewModel(@Nullable AssignConfirmVM viewModel);

    @NonNull
    public static ActivityCreditAssignLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, the same one the deprecated overload would
        // otherwise need passed in explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCreditAssignLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot is passed through: when it is true, the new view tree is added to root
        // immediately.
        return (ActivityCreditAssignLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_credit_assign_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCreditAssignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCreditAssignLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Without a parent, the root view gets no layout params from a container; attach it
        // yourself afterwards.
        return (ActivityCreditAssignLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_credit_assign_layout, null, false, bindingComponent);
    }

    public static ActivityCreditAssignLayoutBinding bind(@NonNull View view) {
        // Binds an existing view tree instead of inflating a new one, for example a view inflated
        // earlier without data binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCreditAssignLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view came from activity_credit_assign_layout; the layout id decides
        // which binding class is built.
        return (ActivityCreditAssignLayoutBinding)bind(bindingComponent, view, R.layout.activity_credit_assign_layout);
    }
}
