/*
 * Holds typed references to the views of venus_project_list_layout, plus a bindable Integer
 * selection state that drives them. Callers get an instance from one of the static inflate or bind
 * factories, each of which passes the layout resource to the data binding library. The concrete
 * subclass then fills the final view fields and applies the selection state in its own binding
 * pass. The view set is fixed once construction finishes, while the selection state can be
 * replaced at any time through setSelectionState.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView;
import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimuboxmobile.module.venus.R;

public abstract class VenusProjectListBinding extends android.databinding.ViewDataBinding {
    /**
     * Last value given to setSelectionState, null until set; the subclass reads it at each binding
     * pass and treats null as 0.
     */
    @Bindable
    protected Integer mSelectionState;
    @NonNull
    public final LinearLayout allSelcetedLayout;
    @NonNull
    public final TextView assigin;
    @NonNull
    public final LinearLayout assiginLayout;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final LinearLayout bottomView;
    @NonNull
    public final LinearLayout containerTop;
    @NonNull
    public final LinearLayout innerLayout;
    @NonNull
    public final TextView holdAmount;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ScrollChildSwipeRefreshLayout refresh;
    @NonNull
    public final CheckBox selectImg;
    @NonNull
    public final JimuboxBottomView setBottom;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final TextView totoalAmount;

    /**
     * Receives views already located in the inflated hierarchy, in this fixed parameter order;
     * localFieldCount goes to the base class unchanged as the number of observable fields the
     * binding tracks.
     */
    protected VenusProjectListBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout allSelcetedLayout
        , TextView assigin
        , LinearLayout assiginLayout
        , View bottomLine
        , LinearLayout bottomView
        , LinearLayout containerTop
        , LinearLayout innerLayout
        , TextView holdAmount
        , RecyclerView listView
        , ScrollChildSwipeRefreshLayout refresh
        , CheckBox selectImg
        , JimuboxBottomView setBottom
        , LinearLayout topLayout
        , TextView totoalAmount
    ) {
        super(bindingComponent, root, localFieldCount);
        this.allSelcetedLayout = allSelcetedLayout;
        this.assigin = assigin;
        this.assiginLayout = assiginLayout;
        this.bottomLine = bottomLine;
        this.bottomView = bottomView;
        this.containerTop = containerTop;
        this.innerLayout = innerLayout;
        this.holdAmount = holdAmount;
        this.listView = listView;
        this.refresh = refresh;
        this.selectImg = selectImg;
        this.setBottom = setBottom;
        this.topLayout = topLayout;
        this.totoalAmount = totoalAmount;
    }
    /**
     * The subclass stores the value, marks it dirty and schedules a rebind, so the views change on
     * the next pass rather than inside this call.
     */
    public abstract void setSelectionState(@Nullable Integer selectionState);
    @Nullable
    public Integer getSelectionState() {
        return mSelectionState;
    }

    /**
     * Uses DataBindingUtil's default component; attachToRoot has the usual LayoutInflater meaning
     * and adds the new view to root only when true.
     */
    @NonNull
    public static VenusProjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The library inflates venus_project_list_layout and resolves the concrete binding class from
     * that layout id.
     */
    @Deprecated
    @NonNull
    public static VenusProjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<VenusProjectListBinding>inflateInternal(inflater, R.layout.venus_project_list_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the result is detached and no parent layout params are applied.
     */
    @NonNull
    public static VenusProjectListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VenusProjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<VenusProjectListBinding>inflateInternal(inflater, R.layout.venus_project_list_layout, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from venus_project_list_layout instead of inflating a new
     * hierarchy.
     */
    public static VenusProjectListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VenusProjectListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The library looks up the binding for the given layout id and the result is cast to this
        // type.
        return (VenusProjectListBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.venus_project_list_layout);
    }
}
