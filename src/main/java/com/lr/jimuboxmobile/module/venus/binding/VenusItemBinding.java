/*
 * Declares typed handles for the thirteen views of venus_item and one bindable VenusItem, on top
 * of the data binding library's ViewDataBinding. The static inflate and bind factories inflate or
 * wrap that layout and cast the result to this type. setVenusItem is left abstract for a subclass
 * that stores the item and updates the views.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.model.VenusItem;

/**
 * Each view field is final and set once in the constructor, so a list holder can keep the binding
 * and reuse its views.
 */
public abstract class VenusItemBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView cover;
    @NonNull
    public final TextView title;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView amount;
    @NonNull
    public final TextView rate;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView date;
    @NonNull
    public final TypeFaceTextView profitText;
    @NonNull
    public final TypeFaceTextView expectText;
    @NonNull
    public final TypeFaceTextView tagText;
    @NonNull
    public final TypeFaceTextView extraText;
    /**
     * Null until setVenusItem is called; getVenusItem returns whatever was last stored here.
     */
    @Bindable
    protected VenusItem mVenusItem;

    /**
     * Parameter order must match the slot order used by the subclass that calls this constructor,
     * or views end up in the wrong fields.
     */
    protected VenusItemBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView cover, TextView title, View divider, TextView subtitle, TextView amount, TextView rate, View bottomDivider, TextView status, TextView date, TypeFaceTextView profitText, TypeFaceTextView expectText, TypeFaceTextView tagText, TypeFaceTextView extraText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.title = title;
        this.divider = divider;
        this.subtitle = subtitle;
        this.amount = amount;
        this.rate = rate;
        this.bottomDivider = bottomDivider;
        this.status = status;
        this.date = date;
        this.profitText = profitText;
        this.expectText = expectText;
        this.tagText = tagText;
        this.extraText = extraText;
    }

    /**
     * Implementations are expected to store the item in mVenusItem and schedule a binding pass.
     */
    public abstract void setVenusItem(@Nullable VenusItem venusItem);

    @Nullable
    public VenusItem getVenusItem() {
        return mVenusItem;
    }

    /**
     * Uses the default binding component. With attachToRoot true, the inflated root is added to
     * root.
     */
    @NonNull
    public static VenusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VenusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.venus_item through the base class and casts the returned binding to
        // this type.
        return (VenusItemBinding) inflateInternal(inflater, R.layout.venus_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the item's root layout params are applied only once it is added
     * to a parent, such as a list.
     */
    @NonNull
    public static VenusItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VenusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (VenusItemBinding) inflateInternal(inflater, R.layout.venus_item, null, false, component);
    }

    /**
     * Wraps an already inflated view, which must be the root of a venus_item hierarchy for the
     * cast to hold.
     */
    public static VenusItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VenusItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (VenusItemBinding) bind(component, view, R.layout.venus_item);
    }
}
