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

/**
 * Typed handle to the views of my_venus_item plus two bindable variables, index and item. A
 * concrete subclass supplies setIndex and setItem and does the actual binding.
 */
public abstract class MyVenusItemBinding extends ViewDataBinding {
    /**
     * Null until setIndex is called. getIndex reads it back unchanged.
     */
    @android.databinding.Bindable
    protected Integer index;

    /**
     * Null until setItem is called. Declared nullable, so readers must handle the unset case.
     */
    @android.databinding.Bindable
    protected MyVenusItem item;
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
     * Views arrive by position, and eighteen of the twenty-one are TextView or TypeFaceTextView.
     * Reordering these parameters still compiles but wires fields to the wrong widgets. Callers
     * must follow this parameter order, which differs from the field order above.
     */
    protected MyVenusItemBinding(Object obj, View view, int i, SimpleDraweeView simpleDraweeView, View view2, TextView textView, TextView textView2, TextView textView3, TypeFaceTextView typeFaceTextView, TextView textView4, View view3, TextView textView5, TypeFaceTextView typeFaceTextView2, TextView textView6, TypeFaceTextView typeFaceTextView3, TextView textView7, TypeFaceTextView typeFaceTextView4, TextView textView8, TypeFaceTextView typeFaceTextView5, TypeFaceTextView typeFaceTextView6, TypeFaceTextView typeFaceTextView7, TypeFaceTextView typeFaceTextView8, TypeFaceTextView typeFaceTextView9, TypeFaceTextView typeFaceTextView10) {
        super(obj, view, i);
        this.logo = simpleDraweeView;
        this.divider = view2;
        this.titleText = textView;
        this.dateText = textView2;
        this.amountText = textView3;
        this.statusText = typeFaceTextView;
        this.remarkText = textView4;
        this.bottomLine = view3;
        this.payText = textView5;
        this.moneyText = typeFaceTextView2;
        this.timeText = textView6;
        this.feeText = typeFaceTextView3;
        this.countText = textView7;
        this.rateText = typeFaceTextView4;
        this.nameText = textView8;
        this.valueText1 = typeFaceTextView5;
        this.valueText2 = typeFaceTextView6;
        this.valueText3 = typeFaceTextView7;
        this.valueText4 = typeFaceTextView8;
        this.valueText5 = typeFaceTextView9;
        this.valueText6 = typeFaceTextView10;
    }

    @android.support.annotation.Nullable
    public Integer getIndex() {
        return this.index;
    }

    @android.support.annotation.Nullable
    public MyVenusItem getItem() {
        return this.item;
    }

    /**
     * z decides whether the root is added to viewGroup. The parent's layout params apply to the
     * root either way.
     */
    @android.support.annotation.NonNull
    public static MyVenusItemBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @android.support.annotation.NonNull
    public static MyVenusItemBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable ViewGroup viewGroup, boolean z, @android.support.annotation.Nullable Object obj) {
        return (MyVenusItemBinding) inflateInternal(layoutInflater, R.layout.my_venus_item, viewGroup, z, obj);
    }

    /**
     * No parent is given, so the layout attributes on the root element of my_venus_item are not
     * applied.
     */
    @android.support.annotation.NonNull
    public static MyVenusItemBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @android.support.annotation.NonNull
    public static MyVenusItemBinding inflate(@android.support.annotation.NonNull LayoutInflater layoutInflater, @android.support.annotation.Nullable Object obj) {
        return (MyVenusItemBinding) inflateInternal(layoutInflater, R.layout.my_venus_item, null, false, obj);
    }

    /**
     * The view is expected to be the root of a my_venus_item layout.
     */
    public static MyVenusItemBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyVenusItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object obj) {
        return (MyVenusItemBinding) bind(obj, view, R.layout.my_venus_item);
    }

    /**
     * Null is allowed by the annotation, so an index can be cleared as well as set.
     */
    public abstract void setIndex(@android.support.annotation.Nullable Integer num);

    public abstract void setItem(@android.support.annotation.Nullable MyVenusItem myVenusItem);
}
