/*
 * Shows one OverdueFineItem as a paid or unpaid status icon next to its planned overdue amount.
 * setOverdueFineItem stores the item, sets dirty bit 0x1 and requests a rebind; executeBindings
 * later takes and clears the bits, reads getOverduePlanAmount and getIsOverdueFinePaid, picks the
 * drawable, and writes both values to statusIcon and overdueAmount. Every method that touches
 * mDirtyFlags does so inside synchronized(this).
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.lr.jimoboxmobile.module.user.BR;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.OverdueFineItem;

public class RepaymentOverdueItemLayoutBindingImpl extends RepaymentOverdueItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 6 are found by id; slots 0 to 2 (the root, statusIcon and overdueAmount) are
        // found by binding tag, and the constructor clears those tags.
        sViewsWithIds.put(R.id.overdue_v_line, 3);
        sViewsWithIds.put(R.id.overdue_h_line, 4);
        sViewsWithIds.put(R.id.overdue_bottom_line, 5);
        sViewsWithIds.put(R.id.overdue_rate_lab, 6);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    // ViewDataBinding methods
    public RepaymentOverdueItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots, indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RepaymentOverdueItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor order, so slot 5 (overdue_bottom_line) becomes
        // bottomLine and slot 1 becomes overdueAmount; a layout view of another type fails here
        // with ClassCastException.
        super(bindingComponent, root, 0, (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusIcon.setTag(null);
        this.overdueAmount.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial dirty value with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True between a setter or invalidateAll call and the next binding pass.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false.
        if (BR.item == variableId) {
            setOverdueFineItem((OverdueFineItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOverdueFineItem(@Nullable OverdueFineItem OverdueFineItem) {
        // The item is stored before bit 0x1 is set, so the pass that requestRebind schedules reads
        // it; observers are notified under BR.overdueFineItem.
        this.mOverdueFineItem = OverdueFineItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lr.jimoboxmobile.module.user.BR.overdueFineItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a setter call during the pass marks the
        // next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lr.jimoboxmobile.module.user.bean.OverdueFineItem overdueFineItem = mOverdueFineItem;

        java.lang.String overdueFineItemOverduePlanAmount = null;
        Drawable OverdueFineItemIsOverdueFinePaidStatusIconAndroidDrawableRepaymentItemPaidStatusIconAndroidDrawableRepaymentItemUnpay = null;
        boolean overdueFineItemIsOverdueFinePaid = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the amount null and paid false, so the row gets the unpaid
                // icon and a null amount is passed to setText.
                if (overdueFineItem != null) {
                    // read overdueFineItem.overduePlanAmount
                    overdueFineItemOverduePlanAmount = overdueFineItem.getOverduePlanAmount();
                    // read overdueFineItem.isOverdueFinePaid
                    overdueFineItemIsOverdueFinePaid = overdueFineItem.getIsOverdueFinePaid();
                }
            // 0x8 marks the paid branch and 0x4 the unpaid one; the drawable choice below uses the
            // boolean directly.
            if((dirtyFlags & 0x3L) != 0) {
                if(overdueFineItemIsOverdueFinePaid) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // getDrawableFromResource resolves the drawable through statusIcon's context: paid
                // true gives repayment_item_paid, false gives repayment_item_unpay.
                if (overdueFineItemIsOverdueFinePaid) {
                    OverdueFineItemIsOverdueFinePaidStatusIconAndroidDrawableRepaymentItemPaidStatusIconAndroidDrawableRepaymentItemUnpay = getDrawableFromResource(statusIcon, R.drawable.repayment_item_paid);
                } else {
                    OverdueFineItemIsOverdueFinePaidStatusIconAndroidDrawableRepaymentItemPaidStatusIconAndroidDrawableRepaymentItemUnpay = getDrawableFromResource(statusIcon, R.drawable.repayment_item_unpay);
                }
        }
        // Writes to the views only when the item changed (0x1) or everything was invalidated
        // (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusIcon, OverdueFineItemIsOverdueFinePaidStatusIconAndroidDrawableRepaymentItemPaidStatusIconAndroidDrawableRepaymentItemUnpay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.overdueAmount, overdueFineItemOverduePlanAmount);
        }
    }

    /**
     * No observable fields are watched, so field changes never trigger a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
