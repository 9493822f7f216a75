/*
 * Declares the base binding for the project_list_item layout: seven view references (two
 * guidelines, four text views and a divider) plus three bindable variables, item, setDetailVm and
 * bidFlag, whose setters a subclass must implement. The static inflate and bind helpers create or
 * attach the layout's binding through the data binding library, using the default component unless
 * one is passed, and cast the result to this type.
 */
package com.lr.jimuboxmobile.module.project.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lr.jimuboxmobile.module.project.R;
import com.lr.jimuboxmobile.module.project.model.ProjectListItem;
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectSetDetailVM;

public abstract class ProjectListItemBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final TextView projectIdText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView bidStatusText;
    @NonNull
    public final TextView bidButton;
    @NonNull
    public final View dividerView;
    /**
     * The three getters return these fields directly; each stays null until a setter assigns it.
     */
    @Bindable
    protected ProjectListItem item;
    @Bindable
    protected ProjectSetDetailVM setDetailVm;
    @Bindable
    protected Boolean bidFlag;

    /**
     * localFieldCount is the number of observable fields the subclass tracks; it goes straight to
     * ViewDataBinding together with the component and root.
     */
    protected ProjectListItemBinding(Object bindingComponent, View root, int localFieldCount
            , Guideline guideline
            , Guideline guidelineRight
            , TextView projectIdText
            , TextView amountText
            , TextView bidStatusText
            , TextView bidButton
            , View dividerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.guidelineRight = guidelineRight;
        this.projectIdText = projectIdText;
        this.amountText = amountText;
        this.bidStatusText = bidStatusText;
        this.bidButton = bidButton;
        this.dividerView = dividerView;
    }

    public abstract void setItem(@Nullable ProjectListItem Item);

    public abstract void setSetDetailVm(@Nullable ProjectSetDetailVM setDetailVm);

    @Nullable
    public ProjectListItem getItem() {
        return item;
    }

    @Nullable
    public ProjectSetDetailVM getSetDetailVm() {
        return setDetailVm;
    }

    public abstract void setBidFlag(@Nullable Boolean BidFlag);

    @Nullable
    public Boolean getBidFlag() {
        return bidFlag;
    }

    /**
     * Passes DataBindingUtil.getDefaultComponent() to the four-argument overload; as with
     * LayoutInflater, attachToRoot adds the inflated view to root.
     */
    @NonNull
    public static ProjectListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ProjectListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast expects inflateInternal to build the binding registered for
        // R.layout.project_list_item.
        return (ProjectListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.project_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ProjectListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no container's layout parameters are
        // applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ProjectListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ProjectListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.project_list_item, null, false, bindingComponent);
    }
    /**
     * Attaches a binding to an already inflated project_list_item view instead of inflating a new
     * one.
     */
    public static ProjectListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProjectListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // R.layout.project_list_item selects which binding class is created for the view before
        // the cast.
        return (ProjectListItemBinding)bind(bindingComponent, view, R.layout.project_list_item);
    }
}
