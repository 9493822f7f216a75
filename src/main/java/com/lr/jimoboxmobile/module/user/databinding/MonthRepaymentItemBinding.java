/*
 * Holds the views of one month repayment row (a divider and two TypeFaceTextViews) together with
 * two bindable strings, primaryText and secondaryText. The getters return the stored fields. The
 * setters are abstract, so the implementing subclass decides how a new string restyles the row.
 * Every static inflate and bind overload resolves to R.layout.month_repayment_item, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent().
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

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.R;

public abstract class MonthRepaymentItemBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @Bindable
    protected String secondaryText;

    @NonNull
    public final TypeFaceTextView valueText;
    @NonNull
    public final TypeFaceTextView labelText;
    @Bindable
    protected String primaryText;

    /**
     * Views are stored in parameter order. Because valueText and labelText share a type, a
     * subclass that swaps them still compiles but styles the wrong view.
     */
    protected MonthRepaymentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View divider, TypeFaceTextView valueText, TypeFaceTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.valueText = valueText;
        this.labelText = labelText;
    }

    @Nullable
    public String getSecondaryText() {
        return secondaryText;
    }

    /**
     * Abstract so that an assignment also marks the row for rebinding. Writing the protected field
     * directly bypasses the setter.
     */
    public abstract void setSecondaryText(@Nullable String secondaryText);

    @Nullable
    public String getPrimaryText() {
        return primaryText;
    }

    public abstract void setPrimaryText(@Nullable String primaryText);

    @NonNull
    public static MonthRepaymentItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static MonthRepaymentItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same inflation with a caller-chosen binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.month_repayment_item, root, attachToRoot, component);
    }


    @NonNull
    public static MonthRepaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static MonthRepaymentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent; the caller adds the returned root to a container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.month_repayment_item, null, false, component);
    }


    /**
     * Wraps a view already inflated from month_repayment_item instead of inflating a new one.
     */
    public static MonthRepaymentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static MonthRepaymentItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding created for that layout is of this type.
        return (MonthRepaymentItemBinding)bind(component, view, R.layout.month_repayment_item);
    }


}
