/*
 * Abstract binding for the my_card_item layout. It holds final references to the ten views a card
 * row exposes, plus the current MyCard, and offers static ways to obtain a concrete binding. The
 * inflate overloads build the view tree from R.layout.my_card_item and can attach it to a parent.
 * bind wraps a view already inflated from that layout. All of these go through the binding
 * library, which supplies the subclass that implements setMyCard.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.MyCard;

public abstract class MyCardBinding extends ViewDataBinding {
    /**
     * Marked bindable so that changes announced for this property reach registered property
     * observers.
     */
    @android.databinding.Bindable
    protected MyCard myCard;

    @android.support.annotation.NonNull
    public final TextView bankNameText;
    @android.support.annotation.NonNull
    public final TextView cardNumberText;
    @android.support.annotation.NonNull
    public final RelativeLayout bindCardLayout;
    @android.support.annotation.NonNull
    public final ImageView rechargeIcon;
    @android.support.annotation.NonNull
    public final ImageView withdrawIcon;
    @android.support.annotation.NonNull
    public final TextView hintText;
    @android.support.annotation.NonNull
    public final ImageView bankLogo;
    @android.support.annotation.NonNull
    public final RelativeLayout cardBackground;
    @android.support.annotation.NonNull
    public final LinearLayout unbindLayout;
    @android.support.annotation.NonNull
    public final TextView tipsText;

    /**
     * The subclass locates the views and passes them in, so each field is assigned once here and
     * never changes. _localFieldCount is the number of observable fields tracked, which is 0 for
     * the card binding.
     */
    protected MyCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView bankNameText, TextView cardNumberText, RelativeLayout bindCardLayout
        , ImageView rechargeIcon, ImageView withdrawIcon, TextView hintText
        , ImageView bankLogo, RelativeLayout cardBackground, LinearLayout unbindLayout
        , TextView tipsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bankNameText = bankNameText;
        this.cardNumberText = cardNumberText;
        this.bindCardLayout = bindCardLayout;
        this.rechargeIcon = rechargeIcon;
        this.withdrawIcon = withdrawIcon;
        this.hintText = hintText;
        this.bankLogo = bankLogo;
        this.cardBackground = cardBackground;
        this.unbindLayout = unbindLayout;
        this.tipsText = tipsText;
    }
    /**
     * An implementation stores the card, marks it dirty and schedules a rebind. The views update
     * on the next binding pass, not inside this call.
     */
    public abstract void setMyCard(@android.support.annotation.Nullable MyCard myCard);

    @android.support.annotation.Nullable
    public MyCard getMyCard() {
        return myCard;
    }

    @android.support.annotation.NonNull
    public static MyCardBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil. With a null root nothing is
        // attached, whatever attachToRoot says.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static MyCardBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        return (MyCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.my_card_item, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MyCardBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static MyCardBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a hierarchy itself.
        return (MyCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.my_card_item, null, false, bindingComponent);
    }
    public static MyCardBinding bind(@android.support.annotation.NonNull View view) {
        // Wraps a view that was already inflated from my_card_item, without inflating anything
        // new.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MyCardBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object bindingComponent) {
        return (MyCardBinding)bind(bindingComponent, view, R.layout.my_card_item);
    }
}
