/*
 * Declares the typed binding for the histroy_fragment_layout layout: final references to its
 * views, one bindable AssetHistory variable, and static factories that inflate or bind that
 * layout. The short inflate overloads and bind(View) fill in DataBindingUtil's default component
 * and delegate to the deprecated overloads. Those overloads hand the layout id to the data binding
 * base class and cast what it returns. Subclasses supply setAssetHistory, which stores the value
 * that getAssetHistory returns.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.AssetHistory;
import com.viewpagerindicator.CirclePageIndicator;

public abstract class HistoryFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TypeFaceTextView totalAmountText;
    @NonNull
    public final View bottomView;
    @NonNull
    public final TypeFaceTextView dateText;
    @NonNull
    public final TypeFaceTextView p2pAmountText;
    @NonNull
    public final TextView historyEnterView;
    @NonNull
    public final CirclePageIndicator indicator;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TypeFaceTextView marsAmountText;
    @NonNull
    public final TextView otherLabel;
    @NonNull
    public final TypeFaceTextView otherAmountText;
    @NonNull
    public final TextView otherTipsView;
    @NonNull
    public final TextView platLabel;
    @NonNull
    public final TypeFaceTextView platAmountText;
    @NonNull
    public final ScrollChildSwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView tipsView;
    @NonNull
    public final TypeFaceTextView p2pMarsAmountText;
    @NonNull
    public final TypeFaceTextView totalRevenueText;
    @NonNull
    public final TypeFaceTextView venusAmountText;
    /**
     * Holds the value last passed to setAssetHistory. It stays null until the implementation's
     * setter runs, and the getter returns it as is.
     */
    @Bindable
    protected AssetHistory assetHistory;

    /**
     * The subclass passes in views it has already looked up, and each is stored once. The argument
     * order must match the order the subclass uses, because many parameters share a type and a
     * swap would still compile. localFieldCount tells the base class how many observable fields it
     * tracks.
     */
    protected HistoryFragmentBinding(Object bindingComponent, View root, int localFieldCount, TypeFaceTextView totalAmountText, View bottomView, TypeFaceTextView dateText, TypeFaceTextView p2pAmountText, TextView historyEnterView, CirclePageIndicator indicator, ViewPager viewPager, TypeFaceTextView marsAmountText, TextView otherLabel, TypeFaceTextView otherAmountText, TextView otherTipsView, TextView platLabel, TypeFaceTextView platAmountText, ScrollChildSwipeRefreshLayout refreshLayout, TextView tipsView, TypeFaceTextView p2pMarsAmountText, TypeFaceTextView totalRevenueText, TypeFaceTextView venusAmountText) {
        super(bindingComponent, root, localFieldCount);
        this.totalAmountText = totalAmountText;
        this.bottomView = bottomView;
        this.dateText = dateText;
        this.p2pAmountText = p2pAmountText;
        this.historyEnterView = historyEnterView;
        this.indicator = indicator;
        this.viewPager = viewPager;
        this.marsAmountText = marsAmountText;
        this.otherLabel = otherLabel;
        this.otherAmountText = otherAmountText;
        this.otherTipsView = otherTipsView;
        this.platLabel = platLabel;
        this.platAmountText = platAmountText;
        this.refreshLayout = refreshLayout;
        this.tipsView = tipsView;
        this.p2pMarsAmountText = p2pMarsAmountText;
        this.totalRevenueText = totalRevenueText;
        this.venusAmountText = venusAmountText;
    }
    /**
     * Implementations assign assetHistory and schedule a rebind so the amount views are refreshed.
     * Null is accepted.
     */
    public abstract void setAssetHistory(@Nullable AssetHistory assetHistory);
    @Nullable
    public AssetHistory getAssetHistory() {
        return assetHistory;
    }

    //region Static methods for inflating/binding
    //region Inflate two args
    //noinspection deprecation
    @NonNull
    public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves the default component so callers need not pass one. root and attachToRoot
        // behave as in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
     */
    @Deprecated
    @NonNull
    public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates histroy_fragment_layout and returns the binding generated for
        // that layout, and that binding is what the cast expects.
        return (HistoryFragmentBinding) inflateInternal(inflater, R.layout.histroy_fragment_layout, root, attachToRoot, component);
    }
    //endregion

    //region Inflate one arg
    //noinspection deprecation
    @NonNull
    public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use {@link #inflate(LayoutInflater)} instead
     */
    @Deprecated
    @NonNull
    public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attaching, so the returned root view is detached and
        // the layout's root parameters have no parent to resolve against.
        return (HistoryFragmentBinding) inflateInternal(inflater, R.layout.histroy_fragment_layout, null, false, component);
    }
    //endregion

    //region Binding methods
    //noinspection deprecation
    public static HistoryFragmentBinding bind(@NonNull View root) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use {@link #bind(View)} instead
     */
    @Deprecated
    public static HistoryFragmentBinding bind(@NonNull View root, @Nullable Object component) {
        // The base-class bind expects root to come from histroy_fragment_layout and uses the
        // layout id to choose the matching binding.
        return (HistoryFragmentBinding)bind(component, root, R.layout.histroy_fragment_layout);
    }
    //endregion
}
