/*
 * Holds typed references to the views of the credit_assign_list_layout layout. These include four
 * LinearLayout groups named first, sec, third and fourth, three of which hold a TextView and an
 * ImageView. There are also a filter RecyclerView, a bottom bar with a text and a button, and a
 * main RecyclerView inside a ScrollChildSwipeRefreshLayout. It declares no bindable variables, so
 * it acts only as a view holder filled at construction. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which hand the fixed layout
 * id to ViewDataBinding.
 */
package com.lr.jimuboxmobile.module.creditassign.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimuboxmobile.module.creditassign.R;

public abstract class CreditAssignListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final ImageView bottomBgImage;
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final TextView filterCountText;
    @NonNull
    public final ImageView filterImage;
    @NonNull
    public final RecyclerView filterList;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final ImageView fourthImage;
    @NonNull
    public final LinearLayout fourthLayout;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Root view of the layout; the subclass fills it from slot 0 and clears its tag.
     */
    @NonNull
    public final ScrollChildSwipeRefreshLayout refesh;
    @NonNull
    public final TextView rightButton;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final LinearLayout secLayout;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final ImageView topBgImage;

    protected CreditAssignListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bottomLayout, ImageView bottomBgImage, RelativeLayout content,
                                            TextView filterCountText, ImageView filterImage, RecyclerView filterList, ImageView firstImage, LinearLayout firstLayout, TextView firstText,
                                            ImageView fourthImage, LinearLayout fourthLayout, TextView fourthText, TextView leftText, LinearLayout linearLayout, RecyclerView recyclerView,
                                            ScrollChildSwipeRefreshLayout refesh, TextView rightButton, ImageView secondImage, LinearLayout secLayout, TextView secondText,
                                            LinearLayout thirdLayout, ImageView topBgImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.bottomBgImage = bottomBgImage;
        this.content = content;
        this.filterCountText = filterCountText;
        this.filterImage = filterImage;
        this.filterList = filterList;
        this.firstImage = firstImage;
        this.firstLayout = firstLayout;
        this.firstText = firstText;
        this.fourthImage = fourthImage;
        this.fourthLayout = fourthLayout;
        this.fourthText = fourthText;
        this.leftText = leftText;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.refesh = refesh;
        this.rightButton = rightButton;
        this.secondImage = secondImage;
        this.secLayout = secLayout;
        this.secondText = secondText;
        this.thirdLayout = thirdLayout;
        this.topBgImage = topBgImage;
    }

    /**
     * Inflates credit_assign_list_layout into root. With attachToRoot false, root supplies only
     * layout parameters and the caller adds the view.
     */
    @NonNull
    public static CreditAssignListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form with an explicit binding component; only the parent, the attach flag and the
     * component vary.
     */
    @NonNull
    @Deprecated
    public static CreditAssignListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.credit_assign_list_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so the returned root has no parent layout parameters yet.
     */
    @NonNull
    public static CreditAssignListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes null and false, so the view is never attached here.
     */
    @NonNull
    @Deprecated
    public static CreditAssignListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.credit_assign_list_layout, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static CreditAssignListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts whatever bind returns for this layout id to this type.
     */
    @Deprecated
    public static CreditAssignListLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CreditAssignListLayoutBinding) bind(bindingComponent, view, R.layout.credit_assign_list_layout);
    }
}
