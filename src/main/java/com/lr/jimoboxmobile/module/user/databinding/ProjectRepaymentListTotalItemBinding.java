/*
 * Declares the typed handle for the project_repayment_list_total_item layout. It holds twelve
 * final view references and a nullable ProjectRepaymentPlansData variable behind an abstract
 * setter and a plain getter. Every static factory passes
 * R.layout.project_repayment_list_total_item to ViewDataBinding.inflateInternal or bind and casts
 * the result, so the subclass the runtime picks for that layout fills in the views.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.ProjectRepaymentPlansData;

public abstract class ProjectRepaymentListTotalItemBinding extends ViewDataBinding {

    /**
     * Written only through the subclass setter. It may be null.
     */
    @android.databinding.Bindable
    protected ProjectRepaymentPlansData data;
    /**
     * All view fields are final, set once in the constructor, and annotated non-null.
     */
    @android.support.annotation.NonNull
    public final LinearLayout titleLayout;
    @android.support.annotation.NonNull
    public final LinearLayout contentLayout;
    @android.support.annotation.NonNull
    public final ConstraintLayout rootLayout;
    @android.support.annotation.NonNull
    public final ImageView arrowIcon;
    @android.support.annotation.NonNull
    public final RecyclerView principalList;
    @android.support.annotation.NonNull
    public final TextView principalTotal;
    @android.support.annotation.NonNull
    public final TextView interestTotal;
    @android.support.annotation.NonNull
    public final RecyclerView interestList;
    @android.support.annotation.NonNull
    public final TextView overdueTotal;
    @android.support.annotation.NonNull
    public final View topLine;
    @android.support.annotation.NonNull
    public final View centerLine;
    @android.support.annotation.NonNull
    public final View bottomLine;

    /**
     * Stores each view argument, in this fixed order, into the field of the same name. A subclass
     * must keep that order and these types.
     */
    protected ProjectRepaymentListTotalItemBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout titleLayout, LinearLayout contentLayout, ConstraintLayout rootLayout
        , ImageView arrowIcon, RecyclerView principalList, TextView principalTotal, TextView interestTotal
        , RecyclerView interestList, TextView overdueTotal, View topLine, View centerLine, View bottomLine) {
        super(bindingComponent, root, localFieldCount);
        this.titleLayout = titleLayout;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.arrowIcon = arrowIcon;
        this.principalList = principalList;
        this.principalTotal = principalTotal;
        this.interestTotal = interestTotal;
        this.interestList = interestList;
        this.overdueTotal = overdueTotal;
        this.topLine = topLine;
        this.centerLine = centerLine;
        this.bottomLine = bottomLine;
    }

    /**
     * Accepts null. The concrete subclass decides how the change reaches the views.
     */
    public abstract void setProjectRepaymentPlansData(@android.support.annotation.Nullable ProjectRepaymentPlansData projectRepaymentPlansData);

    @android.support.annotation.Nullable
    public ProjectRepaymentPlansData getProjectRepaymentPlansData() {
        return data;
    }

    /**
     * Uses the default component. attachToRoot decides whether the tree is added to root or root
     * only supplies layout parameters.
     */
    @android.support.annotation.NonNull
    public static ProjectRepaymentListTotalItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Explicit-component form that the other inflate overloads reach. The layout id tells
     * inflateInternal which binding to build.
     */
    @android.support.annotation.NonNull
    @Deprecated
    public static ProjectRepaymentListTotalItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        return (ProjectRepaymentListTotalItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.project_repayment_list_total_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the caller must add the returned root to a container.
     */
    @android.support.annotation.NonNull
    public static ProjectRepaymentListTotalItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    @Deprecated
    public static ProjectRepaymentListTotalItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object bindingComponent) {
        return (ProjectRepaymentListTotalItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.project_repayment_list_total_item, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated view. Because of the cast, the view must come from this layout.
     */
    public static ProjectRepaymentListTotalItemBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProjectRepaymentListTotalItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object bindingComponent) {
        return (ProjectRepaymentListTotalItemBinding)bind(bindingComponent, view, R.layout.project_repayment_list_total_item);
    }

}
