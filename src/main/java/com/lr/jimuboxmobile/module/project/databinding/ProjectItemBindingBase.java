/*
 * Declares the view references and the bindable item for the project_item row, along with the
 * static entry points that create a binding for it. inflate builds the row from
 * R.layout.project_item and bind attaches to a view that is already inflated, both through
 * ViewDataBinding, and the result is cast to this base type. setItem is left to the subclass,
 * which owns the dirty-flag bookkeeping, and callers reach the views through the public final
 * fields.
 */
package com.lr.jimuboxmobile.module.project.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lr.jimoboxmobile.lib.view.weight.JimuSeekBar;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.module.project.R;
import com.lr.jimuboxmobile.module.project.model.ProjectItem;

public abstract class ProjectItemBindingBase extends ViewDataBinding {

    /**
     * Every view field is final and non-null, set once by the constructor from the subclass's
     * mapped views, so changing a view in the layout means changing this constructor and the
     * subclass's slot mapping together.
     */
    @NonNull
    public final LinearLayout canBidLayout;
    @NonNull
    public final SimpleDraweeView activityImage;
    @NonNull
    public final LinearLayout activityLayout;
    @NonNull
    public final TypeFaceTextView bidTipText;
    @NonNull
    public final ConstraintLayout canBidAmountLayout;
    @NonNull
    public final LinearLayout bidInfoLayout;
    @NonNull
    public final LinearLayout bidHintLayout;
    @NonNull
    public final RelativeLayout labLayout;
    @NonNull
    public final TypeFaceTextView investLimitText;
    @NonNull
    public final TextView lblInfoRatePersent;
    @NonNull
    public final TypeFaceTextView canBidLabel;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final View projectBottom;
    @NonNull
    public final JimuSeekBar seekBar;
    @NonNull
    public final RelativeLayout seekbarLayout;
    @NonNull
    public final TypeFaceTextView integerText;
    @NonNull
    public final TypeFaceTextView dateText;
    @NonNull
    public final TextView repaymentText;
    @NonNull
    public final TypeFaceTextView investedText;
    @NonNull
    public final TypeFaceTextView monthText;
    @NonNull
    public final TypeFaceTextView projectNameText;
    @NonNull
    public final TypeFaceTextView rateText;
    @NonNull
    public final TypeFaceTextView amountText;
    @Bindable
    protected ProjectItem item;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields to track, and the subclass
     * passes 0.
     */
    protected ProjectItemBindingBase(Object bindingComponent, View root, int localFieldCount
            , LinearLayout canBidLayout
            , SimpleDraweeView activityImage
            , LinearLayout activityLayout
            , TypeFaceTextView bidTipText
            , ConstraintLayout canBidAmountLayout
            , LinearLayout bidInfoLayout
            , LinearLayout bidHintLayout
            , RelativeLayout labLayout
            , TypeFaceTextView investLimitText
            , TextView lblInfoRatePersent
            , TypeFaceTextView canBidLabel
            , TextView unitText
            , View projectBottom
            , JimuSeekBar seekbar
            , RelativeLayout seekbarLayout
            , TypeFaceTextView integerText
            , TypeFaceTextView dateText
            , TextView repaymentText
            , TypeFaceTextView investedText
            , TypeFaceTextView monthText
            , TypeFaceTextView projectNameText
            , TypeFaceTextView rateText
            , TypeFaceTextView amountText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.canBidLayout = canBidLayout;
        this.activityImage = activityImage;
        this.activityLayout = activityLayout;
        this.bidTipText = bidTipText;
        this.canBidAmountLayout = canBidAmountLayout;
        this.bidInfoLayout = bidInfoLayout;
        this.bidHintLayout = bidHintLayout;
        this.labLayout = labLayout;
        this.investLimitText = investLimitText;
        this.lblInfoRatePersent = lblInfoRatePersent;
        this.canBidLabel = canBidLabel;
        this.unitText = unitText;
        this.projectBottom = projectBottom;
        // The parameter spelled seekbar is stored in the camel-case seekBar field that
        // executeBindings drives.
        this.seekBar = seekbar;
        this.seekbarLayout = seekbarLayout;
        this.integerText = integerText;
        this.dateText = dateText;
        this.repaymentText = repaymentText;
        this.investedText = investedText;
        this.monthText = monthText;
        this.projectNameText = projectNameText;
        this.rateText = rateText;
        this.amountText = amountText;
    }

    /**
     * Implementations store the item, mark the binding dirty and request a rebind, so the views
     * change only on the later binding pass and not during this call.
     */
    public abstract void setItem(@Nullable ProjectItem Item);

    /**
     * Returns the last item given to setItem, or null before one is set.
     */
    @Nullable
    public ProjectItem getItem() {
        return item;
    }

    @NonNull
    public static ProjectItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ProjectItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for R.layout.project_item is
        // not of this type.
        return (ProjectItemBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.project_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ProjectItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ProjectItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ProjectItemBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.project_item, null, false, bindingComponent);
    }
    /**
     * The view must come from R.layout.project_item, since the lookup is made against that layout
     * id.
     */
    public static ProjectItemBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProjectItemBindingBase bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ProjectItemBindingBase)bind(bindingComponent, view, R.layout.project_item);
    }
}
