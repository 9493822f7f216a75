/*
 * Declares the divider and value text views and two String variables, leftText and rightText, for
 * the years_repayment_item layout, with static factories that inflate or bind that layout. A
 * subclass supplies the views and implements both setters, while the getters only return the
 * stored values. The overloads without a binding component delegate to deprecated ones using
 * DataBindingUtil's default component. Each factory ends in inflateInternal or bind with the same
 * layout id.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;

public abstract class YearsRepaymentItemBinding extends ViewDataBinding {
    /**
     * Both strings start null; the subclass decides how they are compared and which one is
     * displayed.
     */
    @android.databinding.Bindable
    protected String leftText;
    @android.databinding.Bindable
    protected String rightText;

    @android.support.annotation.NonNull
    public final View divider;
    @android.support.annotation.NonNull
    public final TypeFaceTextView valueText;

    /**
     * The views arrive already mapped by the subclass; this constructor only stores them.
     */
    protected YearsRepaymentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
, View divider
, TypeFaceTextView valueText
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.valueText = valueText;
    }

    /**
     * Each setter is abstract so that the subclass can mark its own dirty bit before rebinding.
     */
    public abstract void setLeftText(@android.support.annotation.Nullable String leftText);
    @android.support.annotation.Nullable
    public String getLeftText() {
        return leftText;
    }
    public abstract void setRightText(@android.support.annotation.Nullable String rightText);
    @android.support.annotation.Nullable
    public String getRightText() {
        return rightText;
    }

    @android.support.annotation.NonNull
    public static YearsRepaymentItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static YearsRepaymentItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated item to root; the cast assumes this layout id yields
        // this binding type.
        return (YearsRepaymentItemBinding)ViewDataBinding.inflateInternal(inflater, com.lr.jimoboxmobile.module.user.R.layout.years_repayment_item, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static YearsRepaymentItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static YearsRepaymentItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object bindingComponent) {
        // Inflates detached, with no parent.
        return (YearsRepaymentItemBinding)ViewDataBinding.inflateInternal(inflater, com.lr.jimoboxmobile.module.user.R.layout.years_repayment_item, null, false, bindingComponent);
    }
    public static YearsRepaymentItemBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static YearsRepaymentItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object bindingComponent) {
        // Wraps an already inflated item view instead of inflating one.
        return (YearsRepaymentItemBinding)bind(bindingComponent, view, com.lr.jimoboxmobile.module.user.R.layout.years_repayment_item);
    }
}
