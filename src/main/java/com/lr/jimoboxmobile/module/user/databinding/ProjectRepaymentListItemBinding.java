/*
 * Declares the typed handle for the project_repayment_list_item layout. It holds one final
 * reference for each view the layout exposes and a nullable ProjectRepaymentPlansData variable,
 * and it offers static factories that either inflate the layout or wrap a view that is already
 * inflated. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.project_repayment_list_item and casts the result back to this type. The concrete
 * subclass that the data binding runtime picks for that layout therefore supplies the views and
 * implements the setter. Reading the variable returns the stored field directly.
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

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.ProjectRepaymentPlansData;

public abstract class ProjectRepaymentListItemBinding extends ViewDataBinding {

    /**
     * Bound variable, written only through the subclass implementation of the abstract setter. It
     * may be null, and the getter then returns null.
     */
    @android.databinding.Bindable
    protected ProjectRepaymentPlansData data;
    /**
     * Each view reference is final and assigned once in the constructor. The NonNull annotations
     * promise a view for every field, so callers can use them right after inflate or bind returns.
     */
    @android.support.annotation.NonNull
    public final LinearLayout topLayout;
    @android.support.annotation.NonNull
    public final LinearLayout centerLayout;
    @android.support.annotation.NonNull
    public final ConstraintLayout rootLayout;
    @android.support.annotation.NonNull
    public final ImageView iconImage;
    @android.support.annotation.NonNull
    public final TypeFaceTextView principalAmount;
    @android.support.annotation.NonNull
    public final View principalHLine;
    @android.support.annotation.NonNull
    public final TextView principalRateLabel;
    @android.support.annotation.NonNull
    public final TextView principalTitle;
    @android.support.annotation.NonNull
    public final ImageView principalStatusIcon;
    @android.support.annotation.NonNull
    public final TextView principalPlanDate;
    @android.support.annotation.NonNull
    public final View principalVLine;
    @android.support.annotation.NonNull
    public final View interestVLine;
    @android.support.annotation.NonNull
    public final RecyclerView overdueList;
    @android.support.annotation.NonNull
    public final TextView interestPlanDate;
    @android.support.annotation.NonNull
    public final TextView interestTitle;
    @android.support.annotation.NonNull
    public final TypeFaceTextView interestAmount;
    @android.support.annotation.NonNull
    public final View interestHLine;
    @android.support.annotation.NonNull
    public final TextView interestRateLabel;
    @android.support.annotation.NonNull
    public final TextView overdueTitle;
    @android.support.annotation.NonNull
    public final ImageView interestStatusIcon;
    @android.support.annotation.NonNull
    public final TextView repaymentTotal;
    @android.support.annotation.NonNull
    public final View topLine;
    @android.support.annotation.NonNull
    public final TextView projectName;
    @android.support.annotation.NonNull
    public final View centerLine;
    @android.support.annotation.NonNull
    public final View bottomLine;
    @android.support.annotation.NonNull
    public final View centerTopLine;

    /**
     * Views arrive by position and each argument is stored unchanged in the field of the same
     * name, so a subclass must pass them in exactly this order and with these types.
     * localFieldCount goes to the superclass as the number of observable fields the binding
     * watches.
     */
    protected ProjectRepaymentListItemBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout topLayout, LinearLayout centerLayout, ConstraintLayout rootLayout
        , ImageView iconImage, TypeFaceTextView principalAmount, View principalHLine, TextView principalRateLabel
        , TextView principalTitle, ImageView principalStatusIcon, TextView principalPlanDate, View principalVLine
        , View interestVLine, RecyclerView overdueList, TextView interestPlanDate, TextView interestTitle
        , TypeFaceTextView interestAmount, View interestHLine, TextView interestRateLabel, TextView overdueTitle
        , ImageView interestStatusIcon, TextView repaymentTotal, View topLine, TextView projectName
        , View centerLine, View bottomLine, View centerTopLine) {
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.centerLayout = centerLayout;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.principalAmount = principalAmount;
        this.principalHLine = principalHLine;
        this.principalRateLabel = principalRateLabel;
        this.principalTitle = principalTitle;
        this.principalStatusIcon = principalStatusIcon;
        this.principalPlanDate = principalPlanDate;
        this.principalVLine = principalVLine;
        this.interestVLine = interestVLine;
        this.overdueList = overdueList;
        this.interestPlanDate = interestPlanDate;
        this.interestTitle = interestTitle;
        this.interestAmount = interestAmount;
        this.interestHLine = interestHLine;
        this.interestRateLabel = interestRateLabel;
        this.overdueTitle = overdueTitle;
        this.interestStatusIcon = interestStatusIcon;
        this.repaymentTotal = repaymentTotal;
        this.topLine = topLine;
        this.projectName = projectName;
        this.centerLine = centerLine;
        this.bottomLine = bottomLine;
        this.centerTopLine = centerTopLine;
    }

    /**
     * Accepts null. Storing the value and scheduling the views' update is left to the concrete
     * subclass.
     */
    public abstract void setProjectRepaymentPlansData(@android.support.annotation.Nullable ProjectRepaymentPlansData projectRepaymentPlansData);

    @android.support.annotation.Nullable
    public ProjectRepaymentPlansData getProjectRepaymentPlansData() {
        return data;
    }

    /**
     * Uses DataBindingUtil's default component. With attachToRoot true the inflated tree is added
     * to root. With false, root only supplies layout parameters.
     */
    @android.support.annotation.NonNull
    public static ProjectRepaymentListItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Explicit-component variant that the non-deprecated three-argument overload delegates to. It
     * passes this layout's id so inflateInternal builds the matching binding class.
     */
    @android.support.annotation.NonNull
    @Deprecated
    public static ProjectRepaymentListItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        return (ProjectRepaymentListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.project_repayment_list_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the layout parameters of the root view are not resolved against
     * any container until the caller adds it somewhere.
     */
    @android.support.annotation.NonNull
    public static ProjectRepaymentListItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the parent-less overload but with a caller-supplied component. It passes a null
     * parent and false for attachToRoot.
     */
    @android.support.annotation.NonNull
    @Deprecated
    public static ProjectRepaymentListItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object bindingComponent) {
        return (ProjectRepaymentListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.project_repayment_list_item, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated, using the default component. The cast in the
     * overload below means the view must come from project_repayment_list_item.
     */
    public static ProjectRepaymentListItemBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProjectRepaymentListItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object bindingComponent) {
        // Passes the layout id so the runtime can create or reuse the binding for this view. The
        // result is cast to this type.
        return (ProjectRepaymentListItemBinding)bind(bindingComponent, view, R.layout.project_repayment_list_item);
    }

}
