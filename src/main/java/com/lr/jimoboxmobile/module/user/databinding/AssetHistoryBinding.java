/*
 * Gives typed access to the asset history screen's inflated views and to the revenue data it
 * shows. The views are set once in the constructor and kept as public final fields. The seven
 * bindable variables (five RevenueItem lists, a label string and an index) sit in protected
 * fields. Their setters are abstract, so a concrete subclass decides how each assignment marks the
 * layout for refresh. Every static inflate and bind overload ends in a ViewDataBinding helper with
 * R.layout.asset_history_layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.RevenueItem;

import java.util.ArrayList;

public abstract class AssetHistoryBinding extends ViewDataBinding {
    @NonNull
    public final BarChart chart;
    @NonNull
    public final TypeFaceTextView dayText;
    @NonNull
    public final TypeFaceTextView monthText;
    @NonNull
    public final TypeFaceTextView periodText;
    @NonNull
    public final TypeFaceTextView profitText;
    @NonNull
    public final TypeFaceTextView totalText;
    @NonNull
    public final TextView platformLabel;
    /**
     * The subclass reads each of these lists at the same selectedIndex. One index therefore picks
     * one item from every list at once, and a list shorter than the index gives no item for that
     * figure.
     */
    @Bindable
    protected ArrayList<RevenueItem> yearItems;
    @NonNull
    public final TypeFaceTextView yearSelector;
    @Bindable
    protected ArrayList<RevenueItem> weekItems;
    @Bindable
    protected ArrayList<RevenueItem> totalItems;
    @Bindable
    protected String periodLabel;
    @Bindable
    protected ArrayList<RevenueItem> monthItems;
    @Bindable
    protected ArrayList<RevenueItem> dayItems;
    /**
     * Boxed, so it can hold null as well as a number, unlike the primitive index used when the
     * lists are read.
     */
    @Bindable
    protected Integer selectedIndex;
    @NonNull
    public final ScrollChildSwipeRefreshLayout refreshLayout;
    @NonNull
    public final TypeFaceTextView weekText;
    @NonNull
    public final TextView tipsView;
    @NonNull
    public final TypeFaceTextView yearText;

    /**
     * Arguments are stored in the order received, so a subclass must pass each view in the
     * matching position. Swapping two TypeFaceTextView arguments still compiles and silently puts
     * the wrong view behind a field.
     */
    protected AssetHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TypeFaceTextView dayText, BarChart chart, TypeFaceTextView monthText, TypeFaceTextView yearText,
                                  TextView platformLabel, TypeFaceTextView totalText, ScrollChildSwipeRefreshLayout refreshLayout,
                                  TextView tipsView, TypeFaceTextView yearSelector, TypeFaceTextView weekText,
                                  TypeFaceTextView periodText, TypeFaceTextView profitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayText = dayText;
        this.chart = chart;
        this.monthText = monthText;
        this.yearText = yearText;
        this.platformLabel = platformLabel;
        this.totalText = totalText;
        this.refreshLayout = refreshLayout;
        this.tipsView = tipsView;
        this.yearSelector = yearSelector;
        this.weekText = weekText;
        this.periodText = periodText;
        this.profitText = profitText;
    }

    @Nullable
    public ArrayList<RevenueItem> getYearItems() {
        return yearItems;
    }

    /**
     * The getter only returns the field. The subclass setter is what stores the value and
     * schedules the views to refresh, so writing the protected field directly bypasses the setter
     * and leaves the texts as they were.
     */
    public abstract void setYearItems(@Nullable ArrayList<RevenueItem> yearItems);

    @Nullable
    public ArrayList<RevenueItem> getWeekItems() {
        return weekItems;
    }

    public abstract void setWeekItems(@Nullable ArrayList<RevenueItem> weekItems);

    @Nullable
    public ArrayList<RevenueItem> getTotalItems() {
        return totalItems;
    }

    public abstract void setTotalItems(@Nullable ArrayList<RevenueItem> totalItems);

    @Nullable
    public String getPeriodLabel() {
        return periodLabel;
    }

    public abstract void setPeriodLabel(@Nullable String periodLabel);

    @Nullable
    public ArrayList<RevenueItem> getMonthItems() {
        return monthItems;
    }

    public abstract void setMonthItems(@Nullable ArrayList<RevenueItem> monthItems);

    @Nullable
    public ArrayList<RevenueItem> getDayItems() {
        return dayItems;
    }

    public abstract void setDayItems(@Nullable ArrayList<RevenueItem> dayItems);

    @Nullable
    public Integer getSelectedIndex() {
        return selectedIndex;
    }

    public abstract void setSelectedIndex(@Nullable Integer selectedIndex);

    /**
     * The returned root is added to root only when attachToRoot is true. Otherwise root only
     * supplies layout parameters, which is standard LayoutInflater behaviour.
     */
    @NonNull
    public static AssetHistoryBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static AssetHistoryBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same inflation, but with a caller-chosen binding component instead of the default one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.asset_history_layout, root, attachToRoot, component);
    }


    /**
     * Inflates with no parent and attachToRoot false. The caller must add the returned root view
     * to a container itself.
     */
    @NonNull
    public static AssetHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static AssetHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.asset_history_layout, null, false, component);
    }


    /**
     * Wraps a view that was already inflated from asset_history_layout instead of inflating a new
     * one.
     */
    public static AssetHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static AssetHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding created for asset_history_layout is of this type.
        return (AssetHistoryBinding)bind(component, view, R.layout.asset_history_layout);
    }


}
