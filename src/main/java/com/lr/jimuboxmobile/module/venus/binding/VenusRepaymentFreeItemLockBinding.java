/*
 * Declares the binding for one venus_repayment_free_item_lock row: three TypeFaceTextViews plus
 * one bindable VenusRepaymentPlanItem. Instances come from the inflate overloads for
 * R.layout.venus_repayment_free_item_lock, or from bind on an existing root. The short overloads
 * pass DataBindingUtil's default component. setPlanItem supplies the data, and the shown
 * implementation turns the phase, the paid amount and the pay date into text.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.model.VenusRepaymentPlanItem;

public abstract class VenusRepaymentFreeItemLockBinding extends ViewDataBinding {
    /**
     * Null until setPlanItem is called. The implementation then shows phase 0 and formats null
     * inputs.
     */
    @android.databinding.Bindable
    protected VenusRepaymentPlanItem planItem;

    /**
     * Final view field, assigned once in the constructor; the same holds for the two below.
     */
    @android.support.annotation.NonNull
    public final TypeFaceTextView payPhaseText;

    @android.support.annotation.NonNull
    public final TypeFaceTextView payedText;

    @android.support.annotation.NonNull
    public final TypeFaceTextView planPayAtText;

    /**
     * Subclasses must pass payPhaseText, payedText and planPayAtText in this order. All three
     * share one type, so a swap would compile and wire the wrong view.
     */
    protected VenusRepaymentFreeItemLockBinding(Object bindingComponent, View view, int localFieldCount, TypeFaceTextView payPhaseText, TypeFaceTextView payedText, TypeFaceTextView planPayAtText) {
        super(bindingComponent, view, localFieldCount);
        this.payPhaseText = payPhaseText;
        this.payedText = payedText;
        this.planPayAtText = planPayAtText;
    }

    /**
     * Returns the last stored item, or null.
     */
    @android.support.annotation.Nullable
    public VenusRepaymentPlanItem getPlanItem() {
        return this.planItem;
    }

    /**
     * attachToRoot decides whether the root is added to viewGroup. The parent's layout params apply
     * to the root in both cases.
     */
    @android.support.annotation.NonNull
    public static VenusRepaymentFreeItemLockBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Forwards the default component, which is null unless the app set one.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @android.support.annotation.NonNull
    public static VenusRepaymentFreeItemLockBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable ViewGroup viewGroup, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the layout maps to a different binding class.
        return (VenusRepaymentFreeItemLockBinding) inflateInternal(layoutInflater, R.layout.venus_repayment_free_item_lock, viewGroup, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static VenusRepaymentFreeItemLockBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent. Attaching the row and supplying its layout params is left to
        // the caller.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @android.support.annotation.NonNull
    public static VenusRepaymentFreeItemLockBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable Object bindingComponent) {
        // The null parent and the false attachToRoot are fixed here.
        return (VenusRepaymentFreeItemLockBinding) inflateInternal(layoutInflater, R.layout.venus_repayment_free_item_lock, null, false, bindingComponent);
    }

    public static VenusRepaymentFreeItemLockBinding bind(@android.support.annotation.NonNull View view) {
        // Wraps an existing root of venus_repayment_free_item_lock.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VenusRepaymentFreeItemLockBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object bindingComponent) {
        // The layout id decides which binding class the base lookup returns.
        return (VenusRepaymentFreeItemLockBinding) bind(bindingComponent, view, R.layout.venus_repayment_free_item_lock);
    }

    /**
     * The shown implementation stores the item, marks bit 1 dirty and requests a rebind.
     */
    public abstract void setPlanItem(@android.support.annotation.Nullable VenusRepaymentPlanItem venusRepaymentPlanItem);
}
