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

public abstract class ProjectItemBinding2 extends ViewDataBinding {

    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final View dividerView;
    @Bindable
    protected ProjectListItem item;
    @Bindable
    protected ProjectSetDetailVM viewModel;
    @Bindable
    protected Boolean bidFlag;

    protected ProjectItemBinding2(Object bindingComponent, View root, int localFieldCount
            , Guideline guideline
            , Guideline guidelineRight
            , TextView titleText
            , TextView amountText
            , TextView statusText
            , TextView timeText
            , View dividerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.guidelineRight = guidelineRight;
        this.titleText = titleText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.dividerView = dividerView;
    }

    public abstract void setItem(@Nullable ProjectListItem Item);

    public abstract void setViewModel(@Nullable ProjectSetDetailVM viewModel);

    @Nullable
    public ProjectListItem getItem() {
        return item;
    }

    @Nullable
    public ProjectSetDetailVM getViewModel() {
        return viewModel;
    }

    public abstract void setBidFlag(@Nullable Boolean BidFlag);

    @Nullable
    public Boolean getBidFlag() {
        return bidFlag;
    }

    @NonNull
    public static ProjectItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ProjectItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ProjectItemBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.project_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ProjectItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ProjectItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ProjectItemBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.project_list_item, null, false, bindingComponent);
    }
    public static ProjectItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProjectItemBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ProjectItemBinding2)bind(bindingComponent, view, R.layout.project_list_item);
    }
}
