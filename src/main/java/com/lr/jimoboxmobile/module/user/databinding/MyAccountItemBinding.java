/*
 * Exposes one account row: a RelativeLayout root, a name TextView, a balance TextView and a single
 * bindable AccountItem. The getter returns the stored item. The abstract setter leaves storing the
 * item and refreshing the row to a subclass. Every static inflate and bind overload resolves to
 * R.layout.my_account_item, and DataBindingUtil.getDefaultComponent() is used when no component is
 * given.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.AccountItem;

public abstract class MyAccountItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @Bindable
    protected AccountItem accountItem;
    @NonNull
    public final TextView balanceText;

    /**
     * Views are stored in parameter order. nameText and balanceText are both TextView, so a
     * subclass that swaps them still compiles but binds the wrong views.
     */
    protected MyAccountItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout rootLayout, TextView nameText, TextView balanceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.balanceText = balanceText;
    }

    @Nullable
    public AccountItem getAccountItem() {
        return accountItem;
    }

    /**
     * Abstract so that an assignment goes through the subclass. Writing the protected accountItem
     * field directly bypasses the setter.
     */
    public abstract void setAccountItem(@Nullable AccountItem accountItem);

    @NonNull
    public static MyAccountItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static MyAccountItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same inflation with a caller-chosen binding component; root is attached to only when
        // attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.my_account_item, root, attachToRoot, component);
    }


    @NonNull
    public static MyAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static MyAccountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller adds the returned root to
        // a container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.my_account_item, null, false, component);
    }


    /**
     * Wraps a view already inflated from my_account_item instead of inflating a new one.
     */
    public static MyAccountItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static MyAccountItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding created for that layout is of this type.
        return (MyAccountItemBinding)bind(component, view, R.layout.my_account_item);
    }


}
