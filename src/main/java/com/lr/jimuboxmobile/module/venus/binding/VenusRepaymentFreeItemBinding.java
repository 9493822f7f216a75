/*
 * Declares the binding for one venus_repayment_free_item row: four TextViews held in final fields,
 * plus one bindable VenusRepaymentPlanItem. Instances come from the inflate overloads, which build
 * R.layout.venus_repayment_free_item, or from bind on an existing root. The short overloads pass
 * DataBindingUtil's default component. A caller supplies the plan item through setPlanItem, and
 * the shown implementation formats its fields into the four text views.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.model.VenusRepaymentPlanItem;

public abstract class VenusRepaymentFreeItemBinding extends ViewDataBinding {
    /**
     * Null until setPlanItem runs. The implementation still formats a null item, supplying null
     * inputs to its formatters.
     */
    @android.databinding.Bindable
    protected VenusRepaymentPlanItem planItem;

    /**
     * Each view field is final and assigned once in the constructor.
     */
    @android.support.annotation.NonNull
    public final TextView overdueText;

    @android.support.annotation.NonNull
    public final TextView payedText;

    @android.support.annotation.NonNull
    public final TextView phaseText;

    @android.support.annotation.NonNull
    public final TextView planPayAtText;

    /**
     * Subclasses must pass the views in this order: payedText, planPayAtText, overdueText,
     * phaseText. All four are TextViews, so a swapped pair still compiles.
     */
    protected VenusRepaymentFreeItemBinding(Object bindingComponent, View view, int localFieldCount, TextView payedText, TextView planPayAtText, TextView overdueText, TextView phaseText) {
        super(bindingComponent, view, localFieldCount);
        this.payedText = payedText;
        this.planPayAtText = planPayAtText;
        this.overdueText = overdueText;
        this.phaseText = phaseText;
    }

    /**
     * Returns the last stored item, or null if none has been set.
     */
    @android.support.annotation.Nullable
    public VenusRepaymentPlanItem getPlanItem() {
        return this.planItem;
    }

    /**
     * attachToRoot decides whether the root is added to viewGroup. The parent's layout params apply
     * either way.
     */
    @android.support.annotation.NonNull
    public static VenusRepaymentFreeItemBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Forwards with the default component, which stays null unless the app set one.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @android.support.annotation.NonNull
    public static VenusRepaymentFreeItemBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable ViewGroup viewGroup, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the layout maps to another binding class.
        return (VenusRepaymentFreeItemBinding) inflateInternal(layoutInflater, R.layout.venus_repayment_free_item, viewGroup, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static VenusRepaymentFreeItemBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent. The caller attaches the row and supplies its layout params.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @android.support.annotation.NonNull
    public static VenusRepaymentFreeItemBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable Object bindingComponent) {
        // The null parent and the false attachToRoot are fixed here.
        return (VenusRepaymentFreeItemBinding) inflateInternal(layoutInflater, R.layout.venus_repayment_free_item, null, false, bindingComponent);
    }

    public static VenusRepaymentFreeItemBinding bind(@android.support.annotation.NonNull View view) {
        // Wraps a view already inflated from venus_repayment_free_item; it should be that layout's
        // root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VenusRepaymentFreeItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object bindingComponent) {
        // The layout id selects the binding class, and the result is cast to this type.
        return (VenusRepaymentFreeItemBinding) bind(bindingComponent, view, R.layout.venus_repayment_free_item);
    }

    /**
     * The shown implementation stores the item, marks it dirty and requests a rebind.
     */
    public abstract void setPlanItem(@android.support.annotation.Nullable VenusRepaymentPlanItem venusRepaymentPlanItem);
}
