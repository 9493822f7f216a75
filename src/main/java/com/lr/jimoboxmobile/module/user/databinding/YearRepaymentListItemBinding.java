/*
 * Declares the three text views and the YearRepaymentItem variable for
 * year_repayment_list_item_layout, plus static factories that inflate or bind that layout and cast
 * the result to this type. The subclass supplies the views through the constructor and implements
 * setYearRepaymentItem. getYearRepaymentItem only returns what the setter stored. The overloads
 * without a binding component delegate to the deprecated ones, using DataBindingUtil's default
 * component.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.bean.YearRepaymentItem;

public abstract class YearRepaymentListItemBinding extends ViewDataBinding {
    /**
     * Stays null until the subclass setter assigns it.
     */
    @android.databinding.Bindable
    protected YearRepaymentItem yearRepaymentItem;

    @android.support.annotation.NonNull
    public final TypeFaceTextView monthText;
    @android.support.annotation.NonNull
    public final TypeFaceTextView paidAmountText;
    @android.support.annotation.NonNull
    public final TypeFaceTextView amountText;

    /**
     * The views arrive already mapped by the subclass; this constructor only stores them.
     */
    protected YearRepaymentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
, TypeFaceTextView monthText
, TypeFaceTextView paidAmountText
, TypeFaceTextView amountText
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.monthText = monthText;
        this.paidAmountText = paidAmountText;
        this.amountText = amountText;
    }

    /**
     * The subclass turns the item into month and amount text and schedules the rebind.
     */
    public abstract void setYearRepaymentItem(@android.support.annotation.Nullable YearRepaymentItem yearRepaymentItem);
    @android.support.annotation.Nullable
    public YearRepaymentItem getYearRepaymentItem() {
        return yearRepaymentItem;
    }

    @android.support.annotation.NonNull
    public static YearRepaymentListItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static YearRepaymentListItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated row to root, while false leaves it detached.
        return (YearRepaymentListItemBinding)ViewDataBinding.inflateInternal(inflater, com.lr.jimoboxmobile.module.user.R.layout.year_repayment_list_item_layout, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static YearRepaymentListItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static YearRepaymentListItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object bindingComponent) {
        // No parent is given, so the row is inflated detached.
        return (YearRepaymentListItemBinding)ViewDataBinding.inflateInternal(inflater, com.lr.jimoboxmobile.module.user.R.layout.year_repayment_list_item_layout, null, false, bindingComponent);
    }
    public static YearRepaymentListItemBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static YearRepaymentListItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object bindingComponent) {
        // Wraps an already inflated row instead of creating one; the cast assumes the view came
        // from this layout.
        return (YearRepaymentListItemBinding)bind(bindingComponent, view, com.lr.jimoboxmobile.module.user.R.layout.year_repayment_list_item_layout);
    }
}
