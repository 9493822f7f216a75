/*
 * Gives typed access to the views of the venus_join_detail_layout layout and holds a bindable
 * MyVenusDetailVM. Every view field is final and assigned once in the constructor from the
 * arguments a concrete subclass passes in. The static inflate methods create a new view tree from
 * that layout resource, and the bind methods wrap a tree that was already inflated. Each overload
 * without a component argument forwards to the one that takes it, passing
 * DataBindingUtil.getDefaultComponent(), and casts the result to this type. Storing a view model
 * is left to the subclass through the abstract setViewModel.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.viewmodel.MyVenusDetailVM;

/**
 * Abstract because setViewModel has no body here; inflate and bind return whatever subclass
 * ViewDataBinding produces for R.layout.venus_join_detail_layout, cast to this type.
 */
public abstract class VenusJoinDetailBinding extends ViewDataBinding {
    @android.databinding.Bindable
    protected MyVenusDetailVM mViewModel;

    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView nameLabel;
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.DashView topDivider;
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.DashView bottomDivider;
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView rateText;
    @android.support.annotation.NonNull
    public final android.widget.ImageView arrowIcon;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout headerLayout;
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView priceText;
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView totalText;
    @android.support.annotation.NonNull
    public final android.widget.TextView statusLabel;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout detailLayout;
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView investText;
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView profitText;
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView profitLabel;
    @android.support.annotation.NonNull
    public final android.widget.ImageView logoImage;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout footerLayout;
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView dateText;
    @android.support.annotation.NonNull
    public final android.widget.TextView dateLabel;
    @android.support.annotation.NonNull
    public final android.widget.TextView durationLabel;
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView rateValueText;
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView yieldText;
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView yieldLabel;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout chartLayout;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout chartContainer;
    @android.support.annotation.NonNull
    public final android.widget.ImageView chartIcon;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout rowOneLayout;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout rowTwoLayout;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout rowThreeLayout;
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView amountText;
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView amountLabel;
    /**
     * Only the reference is kept; this class sets no adapter or layout manager on it.
     */
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    /**
     * Stored as the library's ScrollChildSwipeRefreshLayout type; no refresh listener is attached
     * in this class.
     */
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout refreshLayout;
    @android.support.annotation.NonNull
    public final android.widget.ImageView refreshIcon;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout infoLayout;
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView infoText;
    @android.support.annotation.NonNull
    public final android.widget.TextView infoLabel;
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView infoValueText;
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView noteText;
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView noteValueText;
    @android.support.annotation.NonNull
    public final com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView tipText;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout bottomLayout;
    @android.support.annotation.NonNull
    public final android.widget.ImageView bottomIcon;

    /**
     * Takes the views in the exact order of its parameters, so the subclass must pass them in that
     * order or fields of the same type end up swapped; _localFieldCount is the number of
     * observable fields the base class tracks.
     */
    protected VenusJoinDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView nameLabel
        , com.lr.jimoboxmobile.lib.view.weight.DashView topDivider
        , com.lr.jimoboxmobile.lib.view.weight.DashView bottomDivider
        , com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView rateText
        , android.widget.ImageView arrowIcon
        , android.widget.LinearLayout headerLayout
        , com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView priceText
        , com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView totalText
        , android.widget.TextView statusLabel
        , android.widget.LinearLayout detailLayout
        , com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView investText
        , com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView profitText
        , com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView profitLabel
        , android.widget.ImageView logoImage
        , android.widget.LinearLayout footerLayout
        , com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView dateText
        , android.widget.TextView dateLabel
        , android.widget.TextView durationLabel
        , com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView rateValueText
        , com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView yieldText
        , com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView yieldLabel
        , android.widget.LinearLayout chartLayout
        , android.widget.LinearLayout chartContainer
        , android.widget.ImageView chartIcon
        , android.widget.LinearLayout rowOneLayout
        , android.widget.LinearLayout rowTwoLayout
        , android.widget.LinearLayout rowThreeLayout
        , com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView amountText
        , com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView amountLabel
        , android.support.v7.widget.RecyclerView recyclerView
        , com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout refreshLayout
        , android.widget.ImageView refreshIcon
        , android.widget.LinearLayout infoLayout
        , com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView infoText
        , android.widget.TextView infoLabel
        , com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView infoValueText
        , com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView noteText
        , com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView noteValueText
        , com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView tipText
        , android.widget.LinearLayout bottomLayout
        , android.widget.ImageView bottomIcon
        ) {
        // The base class gets the component, root and field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameLabel = nameLabel;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.rateText = rateText;
        this.arrowIcon = arrowIcon;
        this.headerLayout = headerLayout;
        this.priceText = priceText;
        this.totalText = totalText;
        this.statusLabel = statusLabel;
        this.detailLayout = detailLayout;
        this.investText = investText;
        this.profitText = profitText;
        this.profitLabel = profitLabel;
        this.logoImage = logoImage;
        this.footerLayout = footerLayout;
        this.dateText = dateText;
        this.dateLabel = dateLabel;
        this.durationLabel = durationLabel;
        this.rateValueText = rateValueText;
        this.yieldText = yieldText;
        this.yieldLabel = yieldLabel;
        this.chartLayout = chartLayout;
        this.chartContainer = chartContainer;
        this.chartIcon = chartIcon;
        this.rowOneLayout = rowOneLayout;
        this.rowTwoLayout = rowTwoLayout;
        this.rowThreeLayout = rowThreeLayout;
        this.amountText = amountText;
        this.amountLabel = amountLabel;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.refreshIcon = refreshIcon;
        this.infoLayout = infoLayout;
        this.infoText = infoText;
        this.infoLabel = infoLabel;
        this.infoValueText = infoValueText;
        this.noteText = noteText;
        this.noteValueText = noteValueText;
        this.tipText = tipText;
        this.bottomLayout = bottomLayout;
        this.bottomIcon = bottomIcon;
    }
    /**
     * Has no body here; getViewModel returns whatever the implementation keeps in mViewModel, and
     * null before any model is set.
     */
    public abstract void setViewModel(@android.support.annotation.Nullable MyVenusDetailVM ViewModel);
    @android.support.annotation.Nullable
    public MyVenusDetailVM getViewModel() {
        return mViewModel;
    }
    @android.support.annotation.NonNull
    public static VenusJoinDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static VenusJoinDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        return (VenusJoinDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.venus_join_detail_layout, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static VenusJoinDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static VenusJoinDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object bindingComponent) {
        return (VenusJoinDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.venus_join_detail_layout, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static VenusJoinDetailBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VenusJoinDetailBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object bindingComponent) {
        return (VenusJoinDetailBinding)bind(bindingComponent, view, R.layout.venus_join_detail_layout);
    }
}
