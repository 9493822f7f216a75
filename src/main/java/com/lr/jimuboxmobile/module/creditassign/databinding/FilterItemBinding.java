/*
 * Abstract binding for R.layout.filiter_credit_assign_item_layout that exposes the tag area (an
 * AutoWidthView), the title TextView and the bound FiliterItem. The static inflate and bind
 * factories pass that layout id to ViewDataBinding and cast the result, and subclasses supply
 * setFiliterItem. The overloads without a component argument use DataBindingUtil's default
 * component.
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
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.AutoWidthView;
import com.lr.jimuboxmobile.module.creditassign.R;
import com.lr.jimuboxmobile.module.creditassign.bean.FiliterItem;

public abstract class FilterItemBinding extends ViewDataBinding {
    @NonNull
    public final AutoWidthView tagLayout;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected FiliterItem filiterItem;

    protected FilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoWidthView tagLayout
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagLayout = tagLayout;
        this.titleText = titleText;
    }
    public abstract void setFiliterItem(@Nullable FiliterItem FiliterItem);
    @Nullable
    public FiliterItem getFiliterItem() {
        return filiterItem;
    }
    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FilterItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.filiter_credit_assign_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the inflated root gets no layout
        // params from a container.
        return (FilterItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.filiter_credit_assign_item_layout, null, false, bindingComponent);
    }
    public static FilterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FilterItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that is already inflated; the cast assumes the view came from this layout.
        return (FilterItemBinding)bind(bindingComponent, view, R.layout.filiter_credit_assign_item_layout);
    }
}
