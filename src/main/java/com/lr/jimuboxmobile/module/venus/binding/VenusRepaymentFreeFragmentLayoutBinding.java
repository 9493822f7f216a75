/*
 * Declares the binding for the venus_repayment_free_fragment_layout screen. It exposes a
 * RecyclerView and a ScrollChildSwipeRefreshLayout and has no bindable inputs. An instance comes
 * from an inflate overload, which creates the layout, or from bind, which wraps an existing root.
 * The short overloads forward to the long ones with DataBindingUtil's default component. Callers
 * then set up the list and the refresh gesture directly through the two final fields.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimuboxmobile.module.venus.R;

public abstract class VenusRepaymentFreeFragmentLayoutBinding extends ViewDataBinding {
    /**
     * Fixed by the constructor. The shown implementation puts no content into it, so whoever holds
     * the binding must attach an adapter.
     */
    @android.support.annotation.NonNull
    public final RecyclerView recyclerView;

    /**
     * Like recyclerView, this refresh layout gets no listeners or state from the binding itself.
     */
    @android.support.annotation.NonNull
    public final ScrollChildSwipeRefreshLayout refreshLayout;

    /**
     * Subclasses must pass the list first and the refresh layout second. Both are typed arguments,
     * so swapping them would not compile.
     */
    protected VenusRepaymentFreeFragmentLayoutBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, ScrollChildSwipeRefreshLayout refreshLayout) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * attachToRoot decides whether the root is added to viewGroup. The parent's layout params apply
     * either way.
     */
    @android.support.annotation.NonNull
    public static VenusRepaymentFreeFragmentLayoutBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Forwards the default component, which may be null, to the four-argument overload.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @android.support.annotation.NonNull
    public static VenusRepaymentFreeFragmentLayoutBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable ViewGroup viewGroup, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        // Casts the base result. The cast fails with ClassCastException if the layout resolves to
        // a different binding class.
        return (VenusRepaymentFreeFragmentLayoutBinding) inflateInternal(layoutInflater, R.layout.venus_repayment_free_fragment_layout, viewGroup, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static VenusRepaymentFreeFragmentLayoutBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent. The caller must therefore attach the root view and supply its
        // layout params.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @android.support.annotation.NonNull
    public static VenusRepaymentFreeFragmentLayoutBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable Object bindingComponent) {
        // A null parent and a false attachToRoot mean that nothing is added to the view hierarchy
        // here.
        return (VenusRepaymentFreeFragmentLayoutBinding) inflateInternal(layoutInflater, R.layout.venus_repayment_free_fragment_layout, null, false, bindingComponent);
    }

    public static VenusRepaymentFreeFragmentLayoutBinding bind(@android.support.annotation.NonNull View view) {
        // Wraps an existing root of this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VenusRepaymentFreeFragmentLayoutBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object bindingComponent) {
        // The layout id passed here selects which binding class the base lookup returns.
        return (VenusRepaymentFreeFragmentLayoutBinding) bind(bindingComponent, view, R.layout.venus_repayment_free_fragment_layout);
    }
}
