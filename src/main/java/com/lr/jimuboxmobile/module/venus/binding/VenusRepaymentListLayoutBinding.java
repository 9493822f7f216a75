/*
 * Declares the binding for the venus_repayment_list_layout screen. It holds a title, an
 * empty-state text, a RecyclerView and a ScrollChildSwipeRefreshLayout, and has no bindable
 * inputs. An instance comes from an inflate overload, which creates the layout, or from bind,
 * which wraps an existing root. The short overloads forward to the long ones with
 * DataBindingUtil's default component. Since no variables exist, callers set the title, the empty
 * text, the list adapter and the refresh behaviour directly through the four final fields.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.module.venus.R;

public abstract class VenusRepaymentListLayoutBinding extends ViewDataBinding {
    /**
     * Final and assigned once. The binding sets no text or visibility on it, so the caller decides
     * when the empty state shows.
     */
    @android.support.annotation.NonNull
    public final TextView emptyText;

    @android.support.annotation.NonNull
    public final RecyclerView recyclerView;

    @android.support.annotation.NonNull
    public final ScrollChildSwipeRefreshLayout refreshLayout;

    @android.support.annotation.NonNull
    public final TypeFaceTextView titleText;

    /**
     * Subclasses must pass recyclerView, emptyText, refreshLayout and titleText in this order.
     * That differs from the field declaration order.
     */
    protected VenusRepaymentListLayoutBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, TextView emptyText, ScrollChildSwipeRefreshLayout refreshLayout, TypeFaceTextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
    }

    /**
     * attachToRoot decides whether the root is added to viewGroup. The parent's layout params apply
     * either way.
     */
    @android.support.annotation.NonNull
    public static VenusRepaymentListLayoutBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Forwards the default component, which is null unless the app set one.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @android.support.annotation.NonNull
    public static VenusRepaymentListLayoutBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable ViewGroup viewGroup, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the layout resolves to another binding class.
        return (VenusRepaymentListLayoutBinding) inflateInternal(layoutInflater, R.layout.venus_repayment_list_layout, viewGroup, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static VenusRepaymentListLayoutBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent. The caller must attach the root view and give it layout params.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @android.support.annotation.NonNull
    public static VenusRepaymentListLayoutBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable Object bindingComponent) {
        // A null parent and a false attachToRoot mean that nothing is added to the view hierarchy
        // here.
        return (VenusRepaymentListLayoutBinding) inflateInternal(layoutInflater, R.layout.venus_repayment_list_layout, null, false, bindingComponent);
    }

    public static VenusRepaymentListLayoutBinding bind(@android.support.annotation.NonNull View view) {
        // Wraps a view already inflated from venus_repayment_list_layout; it should be that
        // layout's root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VenusRepaymentListLayoutBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object bindingComponent) {
        // The layout id picks the binding class, and the result is cast to this type.
        return (VenusRepaymentListLayoutBinding) bind(bindingComponent, view, R.layout.venus_repayment_list_layout);
    }
}
