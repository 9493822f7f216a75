/*
 * Binds the venus_list layout to a VenusListVeiwModel and exposes its RecyclerView and
 * ScrollChildSwipeRefreshLayout as final fields, which are fixed when the binding is built. The
 * static inflate overloads create the view tree from R.layout.venus_list. The bind overloads
 * attach to a view already inflated from that layout. The concrete subclass chosen by the data
 * binding library implements setViewModel, and getViewModel returns whatever that setter last
 * stored.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.viewmodel.VenusListVeiwModel;

public abstract class VenusListBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view found in the layout, so it is non-null for
     * the life of the binding.
     */
    @NonNull
    public final RecyclerView recyclerView1;
    @NonNull
    public final ScrollChildSwipeRefreshLayout refresh;
    @Bindable
    protected VenusListVeiwModel mViewModel;

    protected VenusListBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView1
            , ScrollChildSwipeRefreshLayout refresh
    ) {
        // localFieldCount tells the base class how many observable fields the subclass watches for
        // changes.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView1 = recyclerView1;
        this.refresh = refresh;
    }

    @Nullable
    public VenusListVeiwModel getViewModel() {
        return mViewModel;
    }

    /**
     * Left abstract so the concrete binding decides whether storing the model also schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable VenusListVeiwModel viewModel);

    @NonNull
    public static VenusListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VenusListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the new view is added to root; otherwise root only supplies
        // layout parameters.
        return (VenusListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.venus_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VenusListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VenusListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add binding.getRoot()
        // to a hierarchy itself.
        return (VenusListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.venus_list, null, false, bindingComponent);
    }

    public static VenusListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VenusListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the result, so the view passed in must be the root of a venus_list inflation for
        // the cast to succeed.
        return (VenusListBinding) bind(bindingComponent, view, R.layout.venus_list);
    }
}
