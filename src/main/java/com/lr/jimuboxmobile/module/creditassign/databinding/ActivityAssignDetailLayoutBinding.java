/*
 * Binding base class for the credit-assignment detail layout. It holds the layout's root, invest
 * button, button bar, pull-to-refresh scroll view and warning view as final fields, plus one
 * bindable CreditAssignItem. Every inflate and bind factory ends in ViewDataBinding with the same
 * layout id, and the object returned is an instance of a concrete subclass, because this class is
 * abstract. Callers inflate or bind first, then hand over the item through setCreditAssignItem.
 */
package com.lr.jimuboxmobile.module.creditassign.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lr.jimoboxmobile.lib.view.weight.PullScrollView;
import com.lr.jimuboxmobile.module.creditassign.R;
import com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignItem;

public abstract class ActivityAssignDetailLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Button btnInvest;
    @NonNull
    public final RelativeLayout layoutBtn;
    @NonNull
    public final PullScrollView pullList;
    /**
     * Typed as plain View, so the layout may use any view type for the warning area without this
     * field changing.
     */
    @NonNull
    public final View warningLayout;
    /**
     * Null until setCreditAssignItem runs; the getter returns whatever was last set there.
     */
    @Bindable
    protected CreditAssignItem creditAssignItem;

    /**
     * The views arrive already found by the subclass. Their order must match that subclass's call,
     * since two parameters of the same type would swap silently.
     */
    protected ActivityAssignDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , Button btnInvest
        , RelativeLayout layoutBtn
        , PullScrollView pullList
        , View warningLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.btnInvest = btnInvest;
        this.layoutBtn = layoutBtn;
        this.pullList = pullList;
        this.warningLayout = warningLayout;
    }
    /**
     * Abstract: storing the item and refreshing the views happen in the concrete subclass.
     */
    public abstract void setCreditAssignItem(@Nullable CreditAssignItem creditAssignItem);
    @Nullable
    public CreditAssignItem getCreditAssignItem() {
        return creditAssignItem;
    }
    @NonNull
    public static ActivityAssignDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which may be null when none was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAssignDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityAssignDetailLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_assign_detail_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAssignDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAssignDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root and no attaching, the layout params a parent would supply are not
        // applied to the new view tree.
        return (ActivityAssignDetailLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_assign_detail_layout, null, false, bindingComponent);
    }
    public static ActivityAssignDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAssignDetailLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view already inflated from activity_assign_detail_layout; the cast relies on
        // that layout id.
        return (ActivityAssignDetailLayoutBinding)bind(bindingComponent, view, R.layout.activity_assign_detail_layout);
    }
}
