/*
 * Declares the binding for one my_venus_item row. It holds final references to the row's views,
 * each handed in once through the constructor, and two bindable inputs, a boxed index and a
 * MyVenusItem, which subclasses turn into view content. Callers get an instance in one of two
 * ways: an inflate overload builds R.layout.my_venus_item, and bind attaches to a view already
 * inflated from that layout. The short overloads forward to the long ones with DataBindingUtil's
 * default component. After that, setIndex and setItem supply data, and callers reach the views
 * through the public fields.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.model.MyVenusItem;

public abstract class MyVenusItemBinding extends ViewDataBinding {
    /**
     * Bindable input read back by getIndex. It stays null until setIndex is called, so a caller
     * that unboxes it must check for null first.
     */
    @android.databinding.Bindable
    protected Integer index;

    /**
     * Bindable row model. It is null until setItem runs, and getItem returns whatever was stored
     * last, including null.
     */
    @android.databinding.Bindable
    protected MyVenusItem item;
    /**
     * Every view field below is final and marked non-null, and the constructor assigns it once.
     * Each field therefore points at the same view for the binding's whole life.
     */
    @android.support.annotation.NonNull
    public final TextView amountText;

    @android.support.annotation.NonNull
    public final View bottomLine;

    @android.support.annotation.NonNull
    public final TextView countText;

    @android.support.annotation.NonNull
    public final TextView dateText;

    @android.support.annotation.NonNull
    public final View divider;

    @android.support.annotation.NonNull
    public final TypeFaceTextView feeText;

    @android.support.annotation.NonNull
    public final SimpleDraweeView logo;

    @android.support.annotation.NonNull
    public final TypeFaceTextView moneyText;

    @android.support.annotation.NonNull
    public final TextView nameText;

    @android.support.annotation.NonNull
    public final TextView payText;

    @android.support.annotation.NonNull
    public final TypeFaceTextView rateText;

    @android.support.annotation.NonNull
    public final TextView remarkText;

    @android.support.annotation.NonNull
    public final TypeFaceTextView statusText;

    @android.support.annotation.NonNull
    public final TextView timeText;

    @android.support.annotation.NonNull
    public final TextView titleText;

    @android.support.annotation.NonNull
    public final TypeFaceTextView valueText1;

    @android.support.annotation.NonNull
    public final TypeFaceTextView valueText2;

    @android.support.annotation.NonNull
    public final TypeFaceTextView valueText3;

    @android.support.annotation.NonNull
    public final TypeFaceTextView valueText4;

    @android.support.annotation.NonNull
    public final TypeFaceTextView valueText5;

    @android.support.annotation.NonNull
    public final TypeFaceTextView valueText6;

    /**
     * Parameters come in a different order from the field declarations, and a subclass must pass
     * each view in exactly this order. If two same-typed arguments are swapped, such as valueText1
     * and valueText2, the code still compiles but wires the wrong view to the field.
     */
    protected MyVenusItemBinding(Object bindingComponent, View view, int localFieldCount, SimpleDraweeView logo, View divider, TextView titleText, TextView dateText, TextView amountText, TypeFaceTextView statusText, TextView remarkText, View bottomLine, TextView payText, TypeFaceTextView moneyText, TextView timeText, TypeFaceTextView feeText, TextView countText, TypeFaceTextView rateText, TextView nameText, TypeFaceTextView valueText1, TypeFaceTextView valueText2, TypeFaceTextView valueText3, TypeFaceTextView valueText4, TypeFaceTextView valueText5, TypeFaceTextView valueText6) {
        super(bindingComponent, view, localFieldCount);
        this.logo = logo;
        this.divider = divider;
        this.titleText = titleText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.remarkText = remarkText;
        this.bottomLine = bottomLine;
        this.payText = payText;
        this.moneyText = moneyText;
        this.timeText = timeText;
        this.feeText = feeText;
        this.countText = countText;
        this.rateText = rateText;
        this.nameText = nameText;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
    }

    /**
     * Returns the stored boxed value as is, so it can be null.
     */
    @android.support.annotation.Nullable
    public Integer getIndex() {
        return this.index;
    }

    @android.support.annotation.Nullable
    public MyVenusItem getItem() {
        return this.item;
    }

    /**
     * attachToRoot decides whether the root is added to viewGroup. The parent's layout params apply
     * to the root either way.
     */
    @android.support.annotation.NonNull
    public static MyVenusItemBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // DataBindingUtil's default component is null unless the app has set one; this overload
        // then forwards it with the given parent and attach choice.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @android.support.annotation.NonNull
    public static MyVenusItemBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable ViewGroup viewGroup, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        // The cast holds only when the layout's binding class is a MyVenusItemBinding; otherwise
        // it throws ClassCastException.
        return (MyVenusItemBinding) inflateInternal(layoutInflater, R.layout.my_venus_item, viewGroup, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static MyVenusItemBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater) {
        // No parent is given. The root's layout_ attributes therefore have no parent to build
        // params from, and the caller must add the returned root view itself.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @android.support.annotation.NonNull
    public static MyVenusItemBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable Object bindingComponent) {
        // The null parent and the false attachToRoot are fixed here, and the one-argument overload
        // relies on them.
        return (MyVenusItemBinding) inflateInternal(layoutInflater, R.layout.my_venus_item, null, false, bindingComponent);
    }

    /**
     * Wraps a view that was already inflated from my_venus_item instead of inflating a new one.
     * The view passed in should be that layout's root.
     */
    public static MyVenusItemBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyVenusItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object bindingComponent) {
        // Passes R.layout.my_venus_item so the base lookup builds the binding for this layout. The
        // result is then cast to this type.
        return (MyVenusItemBinding) bind(bindingComponent, view, R.layout.my_venus_item);
    }

    /**
     * Implementations store the index and decide how it reaches the views. The annotation allows
     * null.
     */
    public abstract void setIndex(@android.support.annotation.Nullable Integer index);

    /**
     * Counterpart of setIndex for the row model; the annotation allows null here too.
     */
    public abstract void setItem(@android.support.annotation.Nullable MyVenusItem myVenusItem);
}
