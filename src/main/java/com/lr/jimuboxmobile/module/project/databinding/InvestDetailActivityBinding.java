/*
 * Declares the typed binding for the investment detail layout. It holds a final field for each
 * view the binding exposes, set once by the constructor, plus a bindable HoldingProjectItem that
 * the subclass pushes into those views. The static inflate methods inflate
 * R.layout.invest_detail_activity_layout through the data-binding library and cast the result,
 * while bind attaches to a view already inflated from that layout. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one
 * explicitly.
 */
package com.lr.jimuboxmobile.module.project.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem;
import com.lr.jimuboxmobile.module.project.R;

public abstract class InvestDetailActivityBinding extends ViewDataBinding {
    /**
     * amountText carries the coupon rate and is shown only when the item has a coupon, as bound in
     * InvestDetailActivityBindingImpl.
     */
    @NonNull
    public final TypeFaceTextView amountText;
    @NonNull
    public final TextView assignTypeText;
    /**
     * assetLayout is visible only when the item's isAssign is true; otherwise it is GONE.
     */
    @NonNull
    public final RelativeLayout assetLayout;
    @NonNull
    public final ImageView investAssignIcon;
    @NonNull
    public final LinearLayout assignLayout;
    @NonNull
    public final LinearLayout canCreditLayout;
    @NonNull
    public final TextView changeAmountLabel;
    @NonNull
    public final TextView changeProfitLabel;
    @NonNull
    public final RelativeLayout contractProjectLayout;
    @NonNull
    public final TextView contractText;
    @NonNull
    public final TypeFaceTextView endDateText;
    @NonNull
    public final TypeFaceTextView overdueAmountText;
    @NonNull
    public final TypeFaceTextView factProfitText;
    /**
     * profitText receives the formatted not-yet-repaid interest; the factProfitString value goes
     * to factProfitText instead.
     */
    @NonNull
    public final TypeFaceTextView profitText;
    @NonNull
    public final TypeFaceTextView overdueInterestText;
    @NonNull
    public final TypeFaceTextView repaidAmountText;
    @NonNull
    public final TypeFaceTextView investAmountText;
    @NonNull
    public final TableRow overdueRow;
    @NonNull
    public final TypeFaceTextView holdAmountText;
    @NonNull
    public final TypeFaceTextView remainDaysText;
    @NonNull
    public final LinearLayout overdueLayout;
    @NonNull
    public final TableRow overdueInterestRow;
    @NonNull
    public final TextView overdueText;
    @NonNull
    public final TableLayout investTable;
    @NonNull
    public final TypeFaceTextView subscribeDateText;
    @NonNull
    public final ImageView payWayIcon;
    @NonNull
    public final TextView overdueLabel;
    @NonNull
    public final ImageView projectTypeIcon;
    /**
     * investInfoRow, like investAmountLayout, is visible only while the item's overdue status is
     * true.
     */
    @NonNull
    public final TableRow investInfoRow;
    @NonNull
    public final ImageView overdueIcon;
    @NonNull
    public final LinearLayout investAmountLayout;
    @NonNull
    public final RelativeLayout repaymentLayout;
    @NonNull
    public final TextView projectIdText;
    @NonNull
    public final TextView rateLabel;
    @NonNull
    public final TypeFaceTextView projectNameText;
    @NonNull
    public final ImageView marsImage;
    @NonNull
    public final TypeFaceTextView rateText;
    @NonNull
    public final RelativeLayout statusBarLayout;
    @NonNull
    public final TextView repaymentDescText;
    /**
     * statusBarView is typed as plain View, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View statusBarView;
    @Bindable
    protected HoldingProjectItem item;
    /**
     * The parameter order differs from the field declaration order and must match, position by
     * position, the argument list the subclass passes. Swapping two parameters of the same type
     * would bind the wrong view without any error. The parameter prfitText is stored in
     * profitText. _localFieldCount is the number of observable fields the binding tracks, and it
     * is passed straight to ViewDataBinding.
     */
    protected InvestDetailActivityBinding(Object _bindingComponent,
                                          View _root, int _localFieldCount,
                                          ImageView investAssignIcon,
                                          TextView assignTypeText,
                                          LinearLayout assignLayout,
                                          LinearLayout canCreditLayout,
                                          TextView changeAmountLabel,
                                          TextView changeProfitLabel,
                                          RelativeLayout assetLayout,
                                          RelativeLayout contractProjectLayout,
                                          TextView contractText,
                                          TypeFaceTextView amountText,
                                          TypeFaceTextView holdAmountText,
                                          TypeFaceTextView remainDaysText,
                                          TypeFaceTextView prfitText,
                                          TypeFaceTextView repaidAmountText,
                                          TypeFaceTextView factProfitText,
                                          TableRow overdueRow,
                                          LinearLayout overdueLayout,
                                          TableRow overdueInterestRow,
                                          TextView overdueLabel,
                                          TableLayout investTable,
                                          TypeFaceTextView endDateText,
                                          ImageView projectTypeIcon,
                                          TypeFaceTextView overdueAmountText,
                                          TableRow investInfoRow,
                                          ImageView overdueIcon,
                                          TypeFaceTextView overdueInterestText,
                                          LinearLayout investAmountLayout,
                                          TextView overdueText,
                                          ImageView payWayIcon,
                                          RelativeLayout repaymentLayout,
                                          TextView projectIdText,
                                          TypeFaceTextView projectNameText,
                                          TextView rateLabel,
                                          ImageView marsImage,
                                          TypeFaceTextView rateText,
                                          RelativeLayout statusBarLayout,
                                          TextView repaymentDescText,
                                          View statusBarView,
                                          TypeFaceTextView investAmountText,
                                          TypeFaceTextView subscribeDateText) {
        // The superclass must be initialised before the views are stored; every field is final, so
        // each one is assigned exactly once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.investAssignIcon = investAssignIcon;
        this.assignTypeText = assignTypeText;
        this.assignLayout = assignLayout;
        this.canCreditLayout = canCreditLayout;
        this.changeAmountLabel = changeAmountLabel;
        this.changeProfitLabel = changeProfitLabel;
        this.assetLayout = assetLayout;
        this.contractProjectLayout = contractProjectLayout;
        this.contractText = contractText;
        this.amountText = amountText;
        this.holdAmountText = holdAmountText;
        this.remainDaysText = remainDaysText;
        this.profitText = prfitText;
        this.repaidAmountText = repaidAmountText;
        this.factProfitText = factProfitText;
        this.overdueRow = overdueRow;
        this.overdueLayout = overdueLayout;
        this.overdueInterestRow = overdueInterestRow;
        this.overdueLabel = overdueLabel;
        this.investTable = investTable;
        this.endDateText = endDateText;
        this.projectTypeIcon = projectTypeIcon;
        this.overdueAmountText = overdueAmountText;
        this.investInfoRow = investInfoRow;
        this.overdueIcon = overdueIcon;
        this.overdueInterestText = overdueInterestText;
        this.investAmountLayout = investAmountLayout;
        this.overdueText = overdueText;
        this.payWayIcon = payWayIcon;
        this.repaymentLayout = repaymentLayout;
        this.projectIdText = projectIdText;
        this.projectNameText = projectNameText;
        this.rateLabel = rateLabel;
        this.marsImage = marsImage;
        this.rateText = rateText;
        this.statusBarLayout = statusBarLayout;
        this.repaymentDescText = repaymentDescText;
        this.statusBarView = statusBarView;
        this.investAmountText = investAmountText;
        this.subscribeDateText = subscribeDateText;
    }

    /**
     * The subclass stores the item, marks it dirty and schedules a rebind.
     */
    public abstract void setItem(@Nullable HoldingProjectItem item);

    /**
     * This returns null before setItem is first called, or after setItem(null).
     */
    @Nullable
    public HoldingProjectItem getItem() {
        return item;
    }

    /**
     * Uses the default binding component; when attachToRoot is true, the inflated layout is added
     * to root.
     */
    @NonNull
    public static InvestDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InvestDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because inflateInternal builds the binding registered for this
        // layout id; any other binding type would fail here with a ClassCastException.
        return (InvestDetailActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.invest_detail_activity_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static InvestDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InvestDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the layout params of a container are not applied and the
        // view is not attached.
        return (InvestDetailActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.invest_detail_activity_layout, null, false, bindingComponent);
    }

    /**
     * Meant for a view already inflated from this layout; its root tag must name the layout, or
     * the mapper throws.
     */
    public static InvestDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InvestDetailActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves through ViewDataBinding.bind with this layout's id. In this module's mapper,
        // that path checks the root tag "layout/invest_detail_activity_layout_0" before
        // constructing InvestDetailActivityBindingImpl.
        return (InvestDetailActivityBinding) bind(bindingComponent, view, R.layout.invest_detail_activity_layout);
    }
}
