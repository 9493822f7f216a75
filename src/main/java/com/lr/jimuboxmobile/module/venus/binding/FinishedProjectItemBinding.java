/*
 * Declares the typed view handle for the finished-project list row laid out by
 * venus_finshed_project_item_layout. It holds public final references to seven of the row's views
 * and a bindable HoldingProjectItem, and offers static helpers that inflate the layout or wrap an
 * existing view. Every inflate and bind helper ends in a call keyed on that one layout id and
 * casts the result, so the object returned is whatever binding class the data binding library maps
 * to that layout. FinishedProjectItemBindingImpl in this package supplies the item setter and the
 * rendering.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem;
import com.lr.jimuboxmobile.module.venus.R;

public abstract class FinishedProjectItemBinding extends ViewDataBinding {
    @NonNull
    public final TypeFaceTextView amountText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView rateText;
    @NonNull
    public final TypeFaceTextView projectNameText;
    @NonNull
    public final TextView firstLabelText;
    @NonNull
    public final TextView secondLabelText;
    @NonNull
    public final TextView repaidText;
    /**
     * Last item handed to setProjectItem, read back by getProjectItem and by the subclass when it
     * refreshes the views; null is allowed and is also the value before any call.
     */
    @Bindable
    protected HoldingProjectItem projectItem;

    /**
     * The seven views arrive already resolved by the subclass; _localFieldCount goes to the base
     * class as the number of observable fields it watches.
     */
    protected FinishedProjectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypeFaceTextView amountText
        , TextView titleText
        , TextView rateText
        , TypeFaceTextView projectNameText
        , TextView firstLabelText
        , TextView secondLabelText
        , TextView repaidText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.titleText = titleText;
        this.rateText = rateText;
        this.projectNameText = projectNameText;
        this.firstLabelText = firstLabelText;
        this.secondLabelText = secondLabelText;
        this.repaidText = repaidText;
    }

    /**
     * The subclass stores the item, marks it changed and schedules a rebind, so the views update
     * on that later pass rather than during this call.
     */
    public abstract void setProjectItem(@Nullable HoldingProjectItem projectItem);
    @Nullable
    public HoldingProjectItem getProjectItem() {
        return projectItem;
    }

    /**
     * Uses the default binding component; with attachToRoot false, root only lends layout
     * parameters and the row is not added to it.
     */
    @NonNull
    public static FinishedProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FinishedProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FinishedProjectItemBinding)inflateInternal(inflater, R.layout.venus_finshed_project_item_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the row gets no layout parameters until it is placed in a
     * container.
     */
    @NonNull
    public static FinishedProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FinishedProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FinishedProjectItemBinding)inflateInternal(inflater, R.layout.venus_finshed_project_item_layout, null, false, bindingComponent);
    }
    /**
     * The view must come from the same layout, because the lookup is keyed on that layout id.
     */
    public static FinishedProjectItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FinishedProjectItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FinishedProjectItemBinding)bind(bindingComponent, view, R.layout.venus_finshed_project_item_layout);
    }
}
