/*
 * Declares the typed handle for the activity_quick_recharge layout. It exposes six final views,
 * among them a PagerSlidingTabStrip and a ViewPager, and one nullable RechargeCardInfo variable.
 * Static inflate and bind factories pass R.layout.activity_quick_recharge to the data binding
 * runtime and cast the result, so the subclass registered for that layout supplies the views and
 * implements the setter.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lr.jimoboxmobile.lib.view.weight.PagerSlidingTabStrip;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimuboxmobile.lib.common.bean.RechargeCardInfo;

public abstract class QuickRechargeBinding extends ViewDataBinding {

    /**
     * Written only through the subclass setter. It may be null, and the getter then returns null.
     */
    @android.databinding.Bindable
    protected RechargeCardInfo rechargeCardInfo;
    @android.support.annotation.NonNull
    public final LinearLayout topLayout;
    @android.support.annotation.NonNull
    public final PagerSlidingTabStrip tabStrip;
    @android.support.annotation.NonNull
    public final LinearLayout contentLayout;
    @android.support.annotation.NonNull
    public final ImageView iconImage;
    @android.support.annotation.NonNull
    public final LinearLayout bottomLayout;
    @android.support.annotation.NonNull
    public final ViewPager viewPager;

    /**
     * Stores the six views by position into the fields of the same name. A subclass must pass them
     * in this order and with these types.
     */
    protected QuickRechargeBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout topLayout, PagerSlidingTabStrip tabStrip, LinearLayout contentLayout
        , ImageView iconImage, LinearLayout bottomLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.tabStrip = tabStrip;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.bottomLayout = bottomLayout;
        this.viewPager = viewPager;
    }

    /**
     * Accepts null. How the value reaches the views is defined by the concrete subclass.
     */
    public abstract void setRechargeCardInfo(@android.support.annotation.Nullable RechargeCardInfo rechargeCardInfo);

    @android.support.annotation.Nullable
    public RechargeCardInfo getRechargeCardInfo() {
        return rechargeCardInfo;
    }

    /**
     * Uses the default component. With attachToRoot false, root only supplies layout parameters.
     */
    @android.support.annotation.NonNull
    public static QuickRechargeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    @Deprecated
    public static QuickRechargeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        return (QuickRechargeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_quick_recharge, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the caller must add or set the returned root itself.
     */
    @android.support.annotation.NonNull
    public static QuickRechargeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    @Deprecated
    public static QuickRechargeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object bindingComponent) {
        return (QuickRechargeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_quick_recharge, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from activity_quick_recharge. The cast in the overload below
     * requires that layout.
     */
    public static QuickRechargeBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static QuickRechargeBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object bindingComponent) {
        return (QuickRechargeBinding)bind(bindingComponent, view, R.layout.activity_quick_recharge);
    }
}
