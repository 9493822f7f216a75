/*
 * Exposes the twenty views of the credit_assign_records_layout layout and two bindable values: a
 * CreditRecords object and a Boolean showFlag. Each value sits in a protected field that its
 * getter returns. The values change only through the abstract setters, so a subclass decides how
 * each new value reaches the views. Instances come from the static inflate and bind methods, which
 * use this layout id with either a given binding component or the default one.
 */
package com.lr.jimuboxmobile.module.creditassign.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimuboxmobile.module.creditassign.R;
import com.lr.jimuboxmobile.module.creditassign.bean.CreditRecords;

public abstract class CreditRecordsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView remarkText;
    /**
     * Typed as a plain View, so only View methods such as setVisibility are available without a
     * cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView feeText;
    @NonNull
    public final TextView interestText;
    /**
     * The only checkable view among the fields.
     */
    @NonNull
    public final CheckBox selectBox;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView rateText;
    @NonNull
    public final TextView totalText;
    /**
     * Last value given to setRecords; null by default.
     */
    @Bindable
    protected CreditRecords records;
    /**
     * A boxed Boolean, so it can be null as well as true or false, and code reading getShowFlag
     * must handle null before unboxing.
     */
    @Bindable
    protected Boolean showFlag;

    /**
     * Takes the twenty views in the same order as the fields and stores each as given;
     * _localFieldCount goes to ViewDataBinding as the number of observed fields.
     */
    protected CreditRecordsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView dateText, TextView amountText, LinearLayout infoLayout,
                                         LinearLayout detailLayout, TextView statusText, TextView typeText, LinearLayout bottomLayout, TextView remarkText, View divider, TextView timeText,
                                         TextView moneyText, TextView balanceText, TextView feeText, TextView interestText, CheckBox selectBox, TextView nameText, TextView countText, TextView rateText,
                                         TextView totalText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.infoLayout = infoLayout;
        this.detailLayout = detailLayout;
        this.statusText = statusText;
        this.typeText = typeText;
        this.bottomLayout = bottomLayout;
        this.remarkText = remarkText;
        this.divider = divider;
        this.timeText = timeText;
        this.moneyText = moneyText;
        this.balanceText = balanceText;
        this.feeText = feeText;
        this.interestText = interestText;
        this.selectBox = selectBox;
        this.nameText = nameText;
        this.countText = countText;
        this.rateText = rateText;
        this.totalText = totalText;
    }

    public abstract void setRecords(@Nullable CreditRecords records);

    @Nullable
    public CreditRecords getRecords() {
        return records;
    }

    /**
     * Separate from setRecords, so the flag and the records can change independently of each
     * other.
     */
    public abstract void setShowFlag(@Nullable Boolean showFlag);

    @Nullable
    public Boolean getShowFlag() {
        return showFlag;
    }

    /**
     * Inflates credit_assign_records_layout into root. With attachToRoot false, root supplies only
     * layout parameters and the caller adds the view.
     */
    @NonNull
    public static CreditRecordsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form with an explicit binding component; the layout id stays fixed.
     */
    @NonNull
    @Deprecated
    public static CreditRecordsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.credit_assign_records_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so the returned root has no parent layout parameters until it is
     * added.
     */
    @NonNull
    public static CreditRecordsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CreditRecordsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.credit_assign_records_layout, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static CreditRecordsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts whatever bind returns for the credit_assign_records_layout id to this type.
     */
    @Deprecated
    public static CreditRecordsLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CreditRecordsLayoutBinding) bind(bindingComponent, view, R.layout.credit_assign_records_layout);
    }
}
