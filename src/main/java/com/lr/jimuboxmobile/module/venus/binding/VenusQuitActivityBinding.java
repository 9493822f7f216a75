/*
 * Holds typed references to the views of venus_quit_activity_layout, plus a bindable
 * MyVenusDetailVM whose values fill some of those views. Instances come from the static inflate or
 * bind factories, which pass the layout resource to the data binding library. The concrete
 * subclass assigns the final view fields and copies the view model's text into them during each
 * binding pass. Field names do not always match the layout ids they are bound from, so check the
 * subclass's slot wiring before relying on a name.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.viewmodel.MyVenusDetailVM;

public abstract class VenusQuitActivityBinding extends android.databinding.ViewDataBinding {
    /**
     * Model last given to setVenusDetail, null until set; with null, the subclass writes null
     * texts and shows the normal quit tips.
     */
    @Bindable
    protected MyVenusDetailVM mVenusDetail;
    @NonNull
    public final TypeFaceTextView amount;
    @NonNull
    public final JimuboxBottomView btnConfirm;
    @NonNull
    public final TypeFaceTextView couponAmount;
    @NonNull
    public final TextView couponUnit;
    @NonNull
    public final TypeFaceTextView dateMonth;
    @NonNull
    public final TypeFaceTextView dateQuitTime;
    @NonNull
    public final TextView monthLab;
    @NonNull
    public final TextView quitDateLab;
    @NonNull
    public final TypeFaceTextView quitLimit;
    @NonNull
    public final ImageView quitLimitInfo;
    @NonNull
    public final TextView quitLimitLab;
    @NonNull
    public final TextView quitUnit;
    @NonNull
    public final TypeFaceTextView rate;
    @NonNull
    public final TextView rateLab;
    @NonNull
    public final TextView selectCoupon;
    @NonNull
    public final LinearLayout top;
    @NonNull
    public final TypeFaceTextView totalFee;
    @NonNull
    public final TextView totalUnit;
    @NonNull
    public final ImageView useCouponIcon;
    @NonNull
    public final TextView venusFee;
    @NonNull
    public final TextView venusQuitTips;

    /**
     * Receives the 21 views in this fixed order, which must match the slot casts in the subclass;
     * localFieldCount goes to the base class unchanged.
     */
    protected VenusQuitActivityBinding(Object bindingComponent, View root, int localFieldCount
        , TypeFaceTextView amount
        , JimuboxBottomView btnConfirm
        , TypeFaceTextView couponAmount
        , TextView couponUnit
        , TypeFaceTextView dateMonth
        , TypeFaceTextView dateQuitTime
        , TextView monthLab
        , TextView quitDateLab
        , TypeFaceTextView quitLimit
        , ImageView quitLimitInfo
        , TextView quitLimitLab
        , TextView quitUnit
        , TypeFaceTextView rate
        , TextView rateLab
        , TextView selectCoupon
        , LinearLayout top
        , TypeFaceTextView totalFee
        , TextView totalUnit
        , ImageView useCouponIcon
        , TextView venusFee
        , TextView venusQuitTips
    ) {
        super(bindingComponent, root, localFieldCount);
        this.amount = amount;
        this.btnConfirm = btnConfirm;
        this.couponAmount = couponAmount;
        this.couponUnit = couponUnit;
        this.dateMonth = dateMonth;
        this.dateQuitTime = dateQuitTime;
        this.monthLab = monthLab;
        this.quitDateLab = quitDateLab;
        this.quitLimit = quitLimit;
        this.quitLimitInfo = quitLimitInfo;
        this.quitLimitLab = quitLimitLab;
        this.quitUnit = quitUnit;
        this.rate = rate;
        this.rateLab = rateLab;
        this.selectCoupon = selectCoupon;
        this.top = top;
        this.totalFee = totalFee;
        this.totalUnit = totalUnit;
        this.useCouponIcon = useCouponIcon;
        this.venusFee = venusFee;
        this.venusQuitTips = venusQuitTips;
    }
    /**
     * The subclass stores the model, marks it dirty and schedules a rebind; later edits inside the
     * model do not refresh the views by themselves.
     */
    public abstract void setVenusDetail(@Nullable MyVenusDetailVM venusDetail);
    @Nullable
    public MyVenusDetailVM getVenusDetail() {
        return mVenusDetail;
    }

    /**
     * Uses DataBindingUtil's default component; the view is added to root only when attachToRoot
     * is true.
     */
    @NonNull
    public static VenusQuitActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The library inflates venus_quit_activity_layout and resolves the concrete binding class from
     * that layout id.
     */
    @Deprecated
    @NonNull
    public static VenusQuitActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<VenusQuitActivityBinding>inflateInternal(inflater, R.layout.venus_quit_activity_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the returned hierarchy is detached and gets no parent layout
     * params.
     */
    @NonNull
    public static VenusQuitActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the parented overload with root null and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static VenusQuitActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<VenusQuitActivityBinding>inflateInternal(inflater, R.layout.venus_quit_activity_layout, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from venus_quit_activity_layout rather than inflating a new
     * one.
     */
    public static VenusQuitActivityBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The library resolves the binding for the given layout id, and the result is cast to this
     * type.
     */
    @Deprecated
    public static VenusQuitActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (VenusQuitActivityBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.venus_quit_activity_layout);
    }
}
