/*
 * Fills a yearly repayment row from a YearRepaymentItem: the month goes to monthText, the amount
 * to amountText and the paid amount to paidAmountText, with both amounts passed through
 * MoneyFormat.formatAmount. setYearRepaymentItem, or setVariable with BR.yearRepaymentItem, stores
 * the item, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings takes and clears the bits under the object's lock and rewrites all three views
 * when either bit is set.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.view.View;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.BR;
import com.lr.jimoboxmobile.module.user.bean.YearRepaymentItem;
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;

public class YearRepaymentListItemBindingImpl extends YearRepaymentListItemBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No view has an id, so every bound view is found through its binding tag.
     */
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mRootLayout;

    public YearRepaymentListItemBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Four slots: the root at 0, monthText at 1, amountText at 2 and paidAmountText at 3,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private YearRepaymentListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TypeFaceTextView) bindings[1]
            , (TypeFaceTextView) bindings[3]
            , (TypeFaceTextView) bindings[2]
            );
        // Clears the tags that mapBindings used on the three text views and the root; setRootTag
        // then links the root to this binding.
        this.monthText.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.paidAmountText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        // The full-refresh bit makes the first pass write all three views even before an item is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces other pending bits; the 0x3 check in executeBindings
                // treats either bit the same.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.yearRepaymentItem is handled; other ids return false, and a value that is not a
        // YearRepaymentItem fails the cast.
        if (BR.yearRepaymentItem == variableId) {
            setYearRepaymentItem((YearRepaymentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setYearRepaymentItem(@android.support.annotation.Nullable YearRepaymentItem YearRepaymentItem) {
        this.yearRepaymentItem = YearRepaymentItem;
        synchronized(this) {
            // Sets bit 0x1 under the same lock that executeBindings uses to read and clear the
            // word.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.yearRepaymentItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so edits inside an item show only after the setter is
        // called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear: bits set by a setter during this pass stay pending for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lr.jimoboxmobile.module.user.bean.YearRepaymentItem yearRepaymentItem = this.yearRepaymentItem;
        java.lang.String yearRepaymentItemMonthStringValueOf = null;
        java.math.BigDecimal yearRepaymentItemAmount = null;
        java.lang.String amountTextAndroidStringYearRepaymentItemAmount = null;
        java.lang.String yearRepaymentItemMonth = null;
        java.math.BigDecimal yearRepaymentItemPaidAmount = null;
        java.lang.String paidAmountTextAndroidStringYearRepaymentItemAmountYearRepaymentItemPaidAmount = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the amounts and the month stay null, so the month text
                // reads "null".
                if (yearRepaymentItem != null) {
                    // read YearRepaymentItem.amount
                    yearRepaymentItemAmount = yearRepaymentItem.getAmount();
                    // read YearRepaymentItem.paidAmount
                    yearRepaymentItemPaidAmount = yearRepaymentItem.getPaidAmount();
                    // read YearRepaymentItem.month
                    yearRepaymentItemMonth = yearRepaymentItem.getMonth();
                }

        // Both formatted strings are computed even when the item is null, in which case
        // formatAmount receives null.
        amountTextAndroidStringYearRepaymentItemAmount = MoneyFormat.formatAmount(yearRepaymentItemAmount);
        paidAmountTextAndroidStringYearRepaymentItemAmountYearRepaymentItemPaidAmount = MoneyFormat.formatAmount(yearRepaymentItemPaidAmount);
        // Concatenating with "" keeps the month text as sent.
        yearRepaymentItemMonthStringValueOf = "" + yearRepaymentItemMonth;
        }
        // Both bits lead to the same three writes, since the month, amount and paid amount all
        // come from the one item variable.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.monthText, yearRepaymentItemMonthStringValueOf);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.paidAmountText, paidAmountTextAndroidStringYearRepaymentItemAmountYearRepaymentItemPaidAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, amountTextAndroidStringYearRepaymentItemAmount);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1;
}
