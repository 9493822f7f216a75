/*
 * Declares a bindable VenusRepaymentPlansData and public references to the fourteen views of
 * venus_repayment_list_item, plus static factories that inflate or bind that layout and cast the
 * result to this type. A concrete subclass passes the views through the protected constructor and
 * implements setPlanData, which decides how the plan data reaches the views. The short factory
 * forms pass DataBindingUtil's default component on to the longer ones.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.VenusRepaymentPlansData;

public abstract class VenusRepaymentListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView principalText;
    @NonNull
    public final LinearLayout interestLayout;
    @NonNull
    public final LinearLayout rateLayout;
    @NonNull
    public final TypeFaceTextView totalText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView paidText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView payDateText;
    /**
     * getPlanData returns whatever the subclass's setPlanData last stored, or null before any
     * call.
     */
    @Bindable
    protected VenusRepaymentPlansData planData;

    protected VenusRepaymentListItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , ImageView statusIcon
        , TextView principalText
        , LinearLayout interestLayout
        , LinearLayout rateLayout
        , TypeFaceTextView totalText
        , TextView dateText
        , ImageView arrowIcon
        , TextView paidText
        , View dividerView
        , TextView amountText
        , LinearLayout detailLayout
        , View bottomDivider
        , TextView payDateText
    ) {
        // The local field count is passed through unchanged; every view reference is final and
        // assigned only here.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.statusIcon = statusIcon;
        this.principalText = principalText;
        this.interestLayout = interestLayout;
        this.rateLayout = rateLayout;
        this.totalText = totalText;
        this.dateText = dateText;
        this.arrowIcon = arrowIcon;
        this.paidText = paidText;
        this.dividerView = dividerView;
        this.amountText = amountText;
        this.detailLayout = detailLayout;
        this.bottomDivider = bottomDivider;
        this.payDateText = payDateText;
    }
    public abstract void setPlanData(@Nullable VenusRepaymentPlansData PlanData);

    @Nullable
    public VenusRepaymentPlansData getPlanData() {
        return planData;
    }
    @NonNull
    public static VenusRepaymentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, so this form behaves like the
        // four-argument one given that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VenusRepaymentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the binding class built for venus_repayment_list_item extends
        // this type; otherwise it throws ClassCastException.
        return (VenusRepaymentListItemBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.venus_repayment_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VenusRepaymentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VenusRepaymentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the layout is inflated detached, and the root's
        // XML layout params are not applied until it is added to a parent.
        return (VenusRepaymentListItemBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.venus_repayment_list_item, null, false, bindingComponent);
    }
    public static VenusRepaymentListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VenusRepaymentListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of venus_repayment_list_item; the layout id selects which
        // binding class is built for it.
        return (VenusRepaymentListItemBinding)bind(bindingComponent, view, R.layout.venus_repayment_list_item);
    }
}
