/*
 * Concrete binding for a locked repayment row. setPlanItem stores the item and marks it dirty.
 * executeBindings then writes the phase number, the formatted paid amount and the reformatted
 * planned pay date into three TypeFaceTextViews. No ids are mapped, so mapBindings places the
 * three tagged views in slots 1 to 3 and the root in slot 0. The dirty flags are read and written
 * only under synchronized blocks.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.lib.base.format.DateUtils;
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.module.venus.BR;
import com.lr.jimuboxmobile.module.venus.model.VenusRepaymentPlanItem;

import java.math.BigDecimal;

public class VenusRepaymentFreeItemLockBindingImpl extends VenusRepaymentFreeItemLockBinding {
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means planItem changed and bit 2 means invalidateAll. Both fall under the mask 3 in
     * executeBindings.
     */
    private long mDirtyFlags;
    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;

    public VenusRepaymentFreeItemLockBindingImpl(@android.support.annotation.Nullable DataBindingComponent bindingComponent, @android.support.annotation.NonNull View view) {
        // The 4 is the array size: the root plus three text views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private VenusRepaymentFreeItemLockBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // bindings[2] goes to payPhaseText, [1] to payedText and [3] to planPayAtText, following
        // the parent constructor's order.
        super(bindingComponent, view, 0, (TypeFaceTextView) bindings[2], (TypeFaceTextView) bindings[1], (TypeFaceTextView) bindings[3]);
        // All bits are set only until invalidateAll assigns 2.
        this.mDirtyFlags = -1;
        this.payPhaseText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.payedText.setTag(null);
        this.planPayAtText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2. A pending item change is still covered, because the mask
            // 3 includes bit 2.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // Other variable ids return false. A value that is not a plan item makes the cast throw
        // ClassCastException.
        if (BR.planItem != variableId) {
            return false;
        }
        setPlanItem((VenusRepaymentPlanItem) variable);
        return true;
    }

    @Override // com.lr.jimuboxmobile.module.venus.binding.VenusRepaymentFreeItemLockBinding
    public void setPlanItem(@android.support.annotation.Nullable VenusRepaymentPlanItem venusRepaymentPlanItem) {
        this.planItem = venusRepaymentPlanItem;
        synchronized (this) {
            // OR keeps a pending invalidate: 2 | 1 = 3 on a fresh binding.
            this.mDirtyFlags |= 1;
        }
        // Observers hear of the new item before the rebind request.
        notifyPropertyChanged(BR.planItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        BigDecimal payedAmount;
        int payPhase;
        String payPhaseString;
        String payedAmountText;
        String planPayAt;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reads and clears the flags under the lock, so a setter that runs after this point
            // schedules the next pass.
            this.mDirtyFlags = 0;
        }
        VenusRepaymentPlanItem venusRepaymentPlanItem = this.planItem;
        // Example: flags 1 from setPlanItem give 1 & 3 = 1, so the three views are rewritten.
        if ((dirtyFlags & 3) != 0) {
            if (venusRepaymentPlanItem != null) {
                payPhase = venusRepaymentPlanItem.getPayPhase();
                payedAmount = venusRepaymentPlanItem.getPayedAmount();
                planPayAt = venusRepaymentPlanItem.getPlanPayAt();
            } else {
                // With no item the phase is 0, so payPhaseText shows "0" rather than staying
                // empty.
                payPhase = 0;
                payedAmount = null;
                planPayAt = null;
            }
            // Plain decimal text of the int: phase 3 becomes "3".
            payPhaseString = String.valueOf(payPhase);
            payedAmountText = MoneyFormat.formatAmount(payedAmount);
            // Reuses planPayAt to hold the date converted from isoSecondFormat to dayFormat.
            planPayAt = DateUtils.convertFormat(planPayAt, DateUtils.isoSecondFormat, DateUtils.dayFormat);
        } else {
            // Placeholders for definite assignment only. The write below tests the same mask, so
            // they are never shown.
            payedAmountText = null;
            payPhaseString = null;
            planPayAt = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // All three texts are set together, and only when bit 1 or bit 2 was dirty.
            TextViewBindingAdapter.setText(this.payPhaseText, payPhaseString);
            TextViewBindingAdapter.setText(this.payedText, payedAmountText);
            TextViewBindingAdapter.setText(this.planPayAtText, planPayAt);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
