/*
 * Declares the binding for the project set detail layout. It holds one final reference per named
 * view, from the swipe-refresh container and seek bar to text fields, a group and dividers, plus
 * the detail view model. A subclass locates the views and passes them to the constructor, which
 * only assigns them. That subclass also supplies setViewModel. Static factories inflate or bind
 * project_set_detail_layout, and the shorter overloads supply the default DataBindingComponent.
 */
package com.lr.jimuboxmobile.module.project.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.JimuSeekBar;
import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView;
import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimuboxmobile.module.project.R;
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectSetDetailVM;

public abstract class ProjectSetDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView projectNameText;
    @NonNull
    public final TextView amountLabel;
    @NonNull
    public final JimuboxBottomView bottomBar;
    @NonNull
    public final TextView bottomLabel;
    @NonNull
    public final TextView canInvestText;
    @NonNull
    public final TextView rateText;
    @NonNull
    public final TextView canInvestLabel;
    @NonNull
    public final ImageView cjtjImage;
    @NonNull
    public final TextView cjtjTitle;
    @NonNull
    public final ConstraintLayout detailLayout;
    @NonNull
    public final RelativeLayout investList;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final TextView bidInfoText;
    /**
     * A ConstraintLayout Group, so setting its visibility applies to every view it references.
     */
    @NonNull
    public final Group monthGroup;
    @NonNull
    public final TextView monthLabel;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView investCountText;
    @NonNull
    public final ImageView investListImage;
    @NonNull
    public final TextView nameTitle;
    @NonNull
    public final ImageView nameImage;
    @NonNull
    public final JimuSeekBar progressBar;
    @NonNull
    public final ScrollChildSwipeRefreshLayout refreshLayout;
    /**
     * Typed as plain View, so callers see only View methods on it.
     */
    @NonNull
    public final View riskLayout;
    @NonNull
    public final TextView textNameLabel;
    @NonNull
    public final TextView textRateLabel;
    @NonNull
    public final TextView textMonthValue;
    @NonNull
    public final TextView textInvestLabel;
    @NonNull
    public final TextView textRiskTitle;
    @NonNull
    public final TextView textAmountValue;
    @NonNull
    public final TextView textCanInvestValue;
    @NonNull
    public final TextView textStatusValue;
    @NonNull
    public final TextView textHintValue;
    @NonNull
    public final TextView textRiskTip;
    /**
     * The divider views are held as plain View references.
     */
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerMiddle;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerLeft;
    @NonNull
    public final View dividerRight;
    @NonNull
    public final View dividerExtra;
    /**
     * The view model is marked Bindable, is stored by the subclass's setViewModel and stays null
     * until set.
     */
    @Bindable
    protected ProjectSetDetailVM mViewModel;

    /**
     * Arguments are positional and do not follow field order: textRiskTip comes last, after the
     * dividers. A subclass must pass views in exactly this sequence, because views of the same
     * type passed out of order compile and then land in the wrong fields.
     */
    protected ProjectSetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView projectNameText, TextView amountLabel, JimuboxBottomView bottomBar, TextView bottomLabel, TextView canInvestText, TextView rateText, TextView canInvestLabel, ImageView cjtjImage, TextView cjtjTitle, ConstraintLayout detailLayout, RelativeLayout investList, TextView percentText, TextView bidInfoText, Group monthGroup, TextView monthLabel, TextView dateText, TextView investCountText, ImageView investListImage, TextView nameTitle, ImageView nameImage, JimuSeekBar progressBar, ScrollChildSwipeRefreshLayout refreshLayout, View riskLayout, TextView textNameLabel, TextView textRateLabel, TextView textMonthValue, TextView textInvestLabel, TextView textRiskTitle, TextView textAmountValue, TextView textCanInvestValue, TextView textStatusValue, TextView textHintValue, View dividerTop, View dividerMiddle, View dividerBottom, View dividerLeft, View dividerRight, View dividerExtra, TextView textRiskTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.projectNameText = projectNameText;
        this.amountLabel = amountLabel;
        this.bottomBar = bottomBar;
        this.bottomLabel = bottomLabel;
        this.canInvestText = canInvestText;
        this.rateText = rateText;
        this.canInvestLabel = canInvestLabel;
        this.cjtjImage = cjtjImage;
        this.cjtjTitle = cjtjTitle;
        this.detailLayout = detailLayout;
        this.investList = investList;
        this.percentText = percentText;
        this.bidInfoText = bidInfoText;
        this.monthGroup = monthGroup;
        this.monthLabel = monthLabel;
        this.dateText = dateText;
        this.investCountText = investCountText;
        this.investListImage = investListImage;
        this.nameTitle = nameTitle;
        this.nameImage = nameImage;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.riskLayout = riskLayout;
        this.textNameLabel = textNameLabel;
        this.textRateLabel = textRateLabel;
        this.textMonthValue = textMonthValue;
        this.textInvestLabel = textInvestLabel;
        this.textRiskTitle = textRiskTitle;
        this.textAmountValue = textAmountValue;
        this.textCanInvestValue = textCanInvestValue;
        this.textStatusValue = textStatusValue;
        this.textHintValue = textHintValue;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
        this.dividerExtra = dividerExtra;
        this.textRiskTip = textRiskTip;
    }

    /**
     * Each subclass decides how the model is stored and whether a new one schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ProjectSetDetailVM vm);

    /**
     * Returns the last model stored, or null before any is set.
     */
    @Nullable
    public ProjectSetDetailVM getViewModel() {
        return this.mViewModel;
    }

    /**
     * Inflates against the given parent with the default component; attachToRoot decides whether
     * the new tree is added.
     */
    @NonNull
    public static ProjectSetDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates project_set_detail_layout through ViewDataBinding with the caller's component.
     */
    @Deprecated
    @NonNull
    public static ProjectSetDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.project_set_detail_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and the default component.
     */
    @NonNull
    public static ProjectSetDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller places the returned root.
     */
    @Deprecated
    @NonNull
    public static ProjectSetDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.project_set_detail_layout, null, false, component);
    }

    /**
     * Binds an existing tree with the default component.
     */
    public static ProjectSetDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view tree already inflated from project_set_detail_layout and casts the result to
     * this type.
     */
    @Deprecated
    public static ProjectSetDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ProjectSetDetailBinding)bind(component, view, R.layout.project_set_detail_layout);
    }
}
