/*
 * Declares the typed handle for the free-project list row laid out by
 * venus_free_project_item_layout. It holds public final references to twenty-five of the row's
 * views and two bindable inputs, a HoldingProjectItem and a Boolean selection flag, plus static
 * inflate and bind helpers. Callers inflate or bind through the helpers, then supply the item and
 * the flag. FreeProjectItemBindingImpl in this package implements both setters: it turns the item
 * into texts, check state and visibilities, and combines the flag with the item's fee flag to show
 * or hide the selection and agreement views. The getters return what was last set, which is null
 * until a setter runs.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem;
import com.lr.jimuboxmobile.module.venus.R;

public abstract class FreeProjectItemBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView activityImage;
    @NonNull
    public final LinearLayout activityLayout;
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final TypeFaceTextView projectNameText;
    /**
     * Typed as a TextView despite its name; the subclass only toggles its visibility from the
     * item's creditAssignActive flag.
     */
    @NonNull
    public final TextView creditAssignLayout;
    @NonNull
    public final LinearLayout checkLayout;
    @NonNull
    public final LinearLayout selectedLayout;
    @NonNull
    public final TextView creditAssignText;
    @NonNull
    public final TextView remainingDaysText;
    @NonNull
    public final TextView holdAmountText;
    @NonNull
    public final LinearLayout itemTopLayout;
    @NonNull
    public final View lineView;
    @NonNull
    public final ImageView marsIcon;
    @NonNull
    public final TextView overdueLabel;
    @NonNull
    public final TextView payPlanText;
    @NonNull
    public final TextView repaymentDescText;
    @NonNull
    public final TextView rateValueText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView ratePercentText;
    @NonNull
    public final TextView secondLabelText;
    @NonNull
    public final CheckBox checkBox;
    /**
     * Also a TextView; it is visible only when the item reports a fee and the selection flag is
     * true, and GONE otherwise.
     */
    @NonNull
    public final TextView agreementLayout;
    @NonNull
    public final TextView thirdLabelText;
    @NonNull
    public final TextView holdingAmountText;
    @NonNull
    public final TextView interestText;
    /**
     * The subclass unboxes a null flag as false, so an unset selection hides the selected layout.
     */
    @Bindable
    protected Boolean selected;
    @Bindable
    protected HoldingProjectItem projectItem;

    /**
     * The parameter order fixes which resolved view each field gets, and the subclass passes its
     * array slots in this same order.
     */
    protected FreeProjectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView activityImage
        , LinearLayout activityLayout
        , TextView agreementText
        , TypeFaceTextView projectNameText
        , TextView creditAssignLayout
        , LinearLayout checkLayout
        , LinearLayout selectedLayout
        , TextView creditAssignText
        , TextView remainingDaysText
        , TextView holdAmountText
        , LinearLayout itemTopLayout
        , View lineView
        , ImageView marsIcon
        , TextView overdueLabel
        , TextView payPlanText
        , TextView repaymentDescText
        , TextView rateValueText
        , TextView titleText
        , TextView ratePercentText
        , TextView secondLabelText
        , CheckBox checkBox
        , TextView agreementLayout
        , TextView thirdLabelText
        , TextView holdingAmountText
        , TextView interestText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityImage = activityImage;
        this.activityLayout = activityLayout;
        this.agreementText = agreementText;
        this.projectNameText = projectNameText;
        this.creditAssignLayout = creditAssignLayout;
        this.checkLayout = checkLayout;
        this.selectedLayout = selectedLayout;
        this.creditAssignText = creditAssignText;
        this.remainingDaysText = remainingDaysText;
        this.holdAmountText = holdAmountText;
        this.itemTopLayout = itemTopLayout;
        this.lineView = lineView;
        this.marsIcon = marsIcon;
        this.overdueLabel = overdueLabel;
        this.payPlanText = payPlanText;
        this.repaymentDescText = repaymentDescText;
        this.rateValueText = rateValueText;
        this.titleText = titleText;
        this.ratePercentText = ratePercentText;
        this.secondLabelText = secondLabelText;
        this.checkBox = checkBox;
        this.agreementLayout = agreementLayout;
        this.thirdLabelText = thirdLabelText;
        this.holdingAmountText = holdingAmountText;
        this.interestText = interestText;
    }

    /**
     * The subclass marks this with bit 0x2 and requests a rebind; only the selected and agreement
     * views react to this bit.
     */
    public abstract void setSelected(@Nullable Boolean selected);
    @Nullable
    public Boolean getSelected() {
        return selected;
    }
    /**
     * Rebinds on a later pass as well; a new item can change the agreement view too, since that
     * view's visibility depends on the item's fee flag.
     */
    public abstract void setProjectItem(@Nullable HoldingProjectItem projectItem);
    @Nullable
    public HoldingProjectItem getProjectItem() {
        return projectItem;
    }

    /**
     * Default-component variant; with attachToRoot false the parent only lends layout parameters.
     */
    @NonNull
    public static FreeProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FreeProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FreeProjectItemBinding)inflateInternal(inflater, R.layout.venus_free_project_item_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so no layout parameters are applied until the row is added to a
     * container.
     */
    @NonNull
    public static FreeProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FreeProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FreeProjectItemBinding)inflateInternal(inflater, R.layout.venus_free_project_item_layout, null, false, bindingComponent);
    }
    /**
     * The view must have been inflated from venus_free_project_item_layout, because the lookup is
     * keyed on that layout id.
     */
    public static FreeProjectItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FreeProjectItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FreeProjectItemBinding)bind(bindingComponent, view, R.layout.venus_free_project_item_layout);
    }
}
