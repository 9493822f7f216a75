/*
 * Gives typed access to the views of the credit_assign_item layout and to its one bindable value,
 * a CreditAssignItem. The static inflate and bind methods create an instance in one of two ways:
 * by inflating that layout, or by wrapping a view already inflated from it. Each overload without
 * a component argument passes DataBindingUtil.getDefaultComponent() to the deprecated overload
 * that takes one. The view fields are fixed at construction, while item changes only through the
 * abstract setItem, so a subclass decides how a new item reaches the views.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.module.creditassign.R;
import com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignItem;

public abstract class CreditAssignItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout discountLayout;
    @NonNull
    public final LinearLayout centerLayout;
    @NonNull
    public final TextView infoRatePercentLabel;
    @NonNull
    public final RelativeLayout infoLayout;
    @NonNull
    public final TypeFaceTextView payDayText;
    @NonNull
    public final LinearLayout repaymentDayLayout;
    @NonNull
    public final TypeFaceTextView remainDaysText;
    @NonNull
    public final TypeFaceTextView interestText;
    @NonNull
    public final TypeFaceTextView investAmountText;
    @NonNull
    public final TypeFaceTextView discountRateText;
    @NonNull
    public final TextView projectAmountTypeText;
    @NonNull
    public final TypeFaceTextView projectNameText;
    @NonNull
    public final TypeFaceTextView projectTotalText;
    @NonNull
    public final TextView repaymentDescText;
    /**
     * Last value handed to setItem, returned by getItem; it is null until an item is set, or after
     * null is passed.
     */
    @Bindable
    protected CreditAssignItem item;

    /**
     * Receives every view the subclass has already located and keeps each in a final field, so no
     * view reference can be swapped later. _localFieldCount goes to ViewDataBinding as the number
     * of observed fields.
     */
    protected CreditAssignItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout discountLayout, LinearLayout centerLayout, TextView infoRatePercentLabel,
                                      RelativeLayout infoLayout, TypeFaceTextView payDayText, LinearLayout repaymentDayLayout, TypeFaceTextView remainDaysText, TypeFaceTextView interestText,
                                      TypeFaceTextView investAmountText, TypeFaceTextView discountRateText, TextView projectAmountTypeText, TypeFaceTextView projectNameText,
                                      TypeFaceTextView projectTotalText, TextView repaymentDescText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.discountLayout = discountLayout;
        this.centerLayout = centerLayout;
        this.infoRatePercentLabel = infoRatePercentLabel;
        this.infoLayout = infoLayout;
        this.payDayText = payDayText;
        this.repaymentDayLayout = repaymentDayLayout;
        this.remainDaysText = remainDaysText;
        this.interestText = interestText;
        this.investAmountText = investAmountText;
        this.discountRateText = discountRateText;
        this.projectAmountTypeText = projectAmountTypeText;
        this.projectNameText = projectNameText;
        this.projectTotalText = projectTotalText;
        this.repaymentDescText = repaymentDescText;
    }

    public abstract void setItem(@Nullable CreditAssignItem item);

    @Nullable
    public CreditAssignItem getItem() {
        return item;
    }

    /**
     * Inflates into root. When attachToRoot is false, root only supplies layout parameters and the
     * caller must add the returned root view itself.
     */
    @NonNull
    public static CreditAssignItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form with an explicit binding component. The layout id is fixed, so only the
     * parent, the attach flag and the component vary.
     */
    @NonNull
    @Deprecated
    public static CreditAssignItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.credit_assign_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the returned root view has no parent layout parameters until it
     * is added somewhere.
     */
    @NonNull
    public static CreditAssignItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes null and false, so the view is never attached here.
     */
    @NonNull
    @Deprecated
    public static CreditAssignItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.credit_assign_item, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from credit_assign_item instead of inflating a new one.
     */
    public static CreditAssignItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Gets the binding for view using the credit_assign_item layout id and casts the result to
     * this type.
     */
    @Deprecated
    public static CreditAssignItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CreditAssignItemBinding) bind(bindingComponent, view, R.layout.credit_assign_item);
    }
}
