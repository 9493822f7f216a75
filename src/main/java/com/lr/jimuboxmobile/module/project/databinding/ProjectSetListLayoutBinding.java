/*
 * Declares the binding for the project set list layout. It holds seven non-null view references:
 * two guidelines, a recycler list, a swipe refresh container and three text views. A subclass
 * constructor supplies them, and a bindable detail view model sits beside them. Every static
 * inflate and bind factory ends in a ViewDataBinding call with R.layout.project_set_list_layout
 * and casts the result to this type. The shorter overloads fill in DataBindingUtil's default
 * component and then delegate to the deprecated forms that take a component.
 */
package com.lr.jimuboxmobile.module.project.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimuboxmobile.module.project.R;
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectSetDetailVM;

public abstract class ProjectSetListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ScrollChildSwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView investMoneyText;
    @NonNull
    public final TextView moneyText;
    /**
     * Protected so the subclass setter can store it; getViewModel returns whatever was last set,
     * and null before any set.
     */
    @Bindable
    protected ProjectSetDetailVM viewModel;

    /**
     * The local field count goes to ViewDataBinding unchanged, and the view arguments must already
     * be resolved from the inflated hierarchy, since the fields are final and never reassigned.
     */
    protected ProjectSetListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, Guideline guidelineRight, RecyclerView recyclerView, ScrollChildSwipeRefreshLayout refreshLayout, TextView label, TextView investMoneyText, TextView moneyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.guidelineRight = guidelineRight;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.label = label;
        this.investMoneyText = investMoneyText;
        this.moneyText = moneyText;
    }

    /**
     * Abstract so the concrete binding decides what storing a new model does.
     */
    public abstract void setViewModel(@Nullable ProjectSetDetailVM viewModel);

    @Nullable
    public ProjectSetDetailVM getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ProjectSetListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProjectSetListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ProjectSetListLayoutBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.project_set_list_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ProjectSetListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProjectSetListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated hierarchy is left detached, so
        // the caller has to add the binding's root view to a container itself.
        return (ProjectSetListLayoutBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.project_set_list_layout, null, false, component);
    }

    public static ProjectSetListLayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProjectSetListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a hierarchy that was inflated elsewhere, and the cast assumes that view came from
        // this same layout.
        return (ProjectSetListLayoutBinding) bind(component, view, R.layout.project_set_list_layout);
    }
}
