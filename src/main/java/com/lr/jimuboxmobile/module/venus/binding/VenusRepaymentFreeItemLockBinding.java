package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.model.VenusRepaymentPlanItem;

/**
 * Typed handle to venus_repayment_free_item_lock. One variable, planItem, feeds all three
 * TypeFaceTextView fields.
 */
public abstract class VenusRepaymentFreeItemLockBinding extends ViewDataBinding {
    /**
     * Null until setPlanItem is called. The views read from it at the next binding pass.
     */
    @android.databinding.Bindable
    protected VenusRepaymentPlanItem planItem;

    @android.support.annotation.NonNull
    public final TypeFaceTextView payPhaseText;

    @android.support.annotation.NonNull
    public final TypeFaceTextView payedText;

    @android.support.annotation.NonNull
    public final TypeFaceTextView planPayAtText;

    /**
     * All three parameters share one type, so swapping them compiles silently. The Impl passes
     * slots 2, 1 and 3, in that order, for payPhase, payed and planPayAt.
     */
    protected VenusRepaymentFreeItemLockBinding(Object obj, View view, int i, TypeFaceTextView typeFaceTextView, TypeFaceTextView typeFaceTextView2, TypeFaceTextView typeFaceTextView3) {
        super(obj, view, i);
        this.payPhaseText = typeFaceTextView;
        this.payedText = typeFaceTextView2;
        this.planPayAtText = typeFaceTextView3;
    }

    @android.support.annotation.Nullable
    public VenusRepaymentPlanItem getPlanItem() {
        return this.planItem;
    }

    /**
     * z decides whether the root is added to viewGroup. The parent's layout params apply to the
     * root in both cases.
     */
    @android.support.annotation.NonNull
    public static VenusRepaymentFreeItemLockBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @android.support.annotation.NonNull
    public static VenusRepaymentFreeItemLockBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable ViewGroup viewGroup, boolean z, @android.support.annotation.Nullable Object obj) {
        return (VenusRepaymentFreeItemLockBinding) inflateInternal(layoutInflater, R.layout.venus_repayment_free_item_lock, viewGroup, z, obj);
    }

    @android.support.annotation.NonNull
    public static VenusRepaymentFreeItemLockBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent, the root's layout attributes from the XML are dropped.
     */
    @Deprecated
    @android.support.annotation.NonNull
    public static VenusRepaymentFreeItemLockBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable Object obj) {
        return (VenusRepaymentFreeItemLockBinding) inflateInternal(layoutInflater, R.layout.venus_repayment_free_item_lock, null, false, obj);
    }

    public static VenusRepaymentFreeItemLockBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VenusRepaymentFreeItemLockBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object obj) {
        return (VenusRepaymentFreeItemLockBinding) bind(obj, view, R.layout.venus_repayment_free_item_lock);
    }

    /**
     * Null is accepted and still marks the binding dirty for a rebind.
     */
    public abstract void setPlanItem(@android.support.annotation.Nullable VenusRepaymentPlanItem venusRepaymentPlanItem);
}
