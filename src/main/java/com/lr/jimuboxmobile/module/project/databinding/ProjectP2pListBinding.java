/*
 * Declares the binding for the project list fragment layout. It exposes the list and swipe-refresh
 * views as final fields and keeps the list view model for bound expressions. Static factories
 * inflate or bind that one layout. The overloads without a component argument fill in the default
 * DataBindingComponent and delegate to the deprecated versions.
 */
package com.lr.jimuboxmobile.module.project.databinding;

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
import com.lr.jimuboxmobile.lib.project.viewmodel.ProjectListVM;
import com.lr.jimuboxmobile.module.project.R;

public abstract class ProjectP2pListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ScrollChildSwipeRefreshLayout refreshLayout;
    /**
     * Marked Bindable so generated code can refer to it through BR; subclasses assign it in
     * setViewModel.
     */
    @Bindable
    protected ProjectListVM mViewModel;

    /**
     * Receives views the subclass has already located and passes the local field count through to
     * ViewDataBinding.
     */
    protected ProjectP2pListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, ScrollChildSwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable ProjectListVM vm);

    @Nullable
    public ProjectListVM getViewModel() {
        return this.mViewModel;
    }

    /**
     * Inflates against the given parent; attachToRoot decides whether the new tree is added to it.
     */
    @NonNull
    public static ProjectP2pListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProjectP2pListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.project_p2p_list_fagment, root, attachToRoot, component);
    }

    @NonNull
    public static ProjectP2pListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller places the returned root.
     */
    @Deprecated
    @NonNull
    public static ProjectP2pListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.project_p2p_list_fagment, null, false, component);
    }

    public static ProjectP2pListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view tree already inflated from project_p2p_list_fagment and casts the result to
     * this type.
     */
    @Deprecated
    public static ProjectP2pListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ProjectP2pListBinding)bind(component, view, R.layout.project_p2p_list_fagment);
    }
}
