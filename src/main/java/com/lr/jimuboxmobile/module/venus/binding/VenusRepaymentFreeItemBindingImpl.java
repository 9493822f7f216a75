/*
 * Concrete binding for a repayment plan row. setPlanItem stores the item, sets dirty bit 1 and
 * requests a rebind. executeBindings later reads the amounts and the planned pay date from the
 * item and writes formatted text into the four TextViews. sViewsWithIds is null, so no views are
 * mapped by id: mapBindings fills slots 1 to 4 with the tagged text views and slot 0 with the
 * root. Dirty state is a long read and written only inside synchronized blocks, so a setter and a
 * pass on different threads cannot lose a bit.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimuboxmobile.lib.base.format.DateUtils;
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.module.venus.BR;
import com.lr.jimuboxmobile.module.venus.model.VenusRepaymentPlanItem;

import java.math.BigDecimal;

public class VenusRepaymentFreeItemBindingImpl extends VenusRepaymentFreeItemBinding {
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means planItem changed and bit 2 means invalidateAll. executeBindings tests both
     * together through the mask 3.
     */
    private long mDirtyFlags;
    @android.support.annotation.NonNull
    private final RelativeLayout rootLayout;

    public VenusRepaymentFreeItemBindingImpl(@android.support.annotation.Nullable DataBindingComponent bindingComponent, @android.support.annotation.NonNull View view) {
        // The 5 is the array size: the root plus four text views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private VenusRepaymentFreeItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go to the parent's parameters in its order: bindings[3] to payedText, [1] to
        // planPayAtText, [2] to overdueText and [4] to phaseText.
        super(bindingComponent, view, 0, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[4]);
        // All bits are set briefly; invalidateAll below replaces the value with 2.
        this.mDirtyFlags = -1;
        // Clears the tag on each bound view, just as on the root below.
        this.payedText.setTag(null);
        this.planPayAtText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overdueText.setTag(null);
        this.phaseText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bit 1. The mask 3 covers bit 2 as well, so a pending
            // item change is still rebound.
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
        // Returns false for any other variable id, telling the caller the variable does not belong
        // to this layout. The cast below throws ClassCastException if the value is not a plan
        // item.
        if (BR.planItem != variableId) {
            return false;
        }
        setPlanItem((VenusRepaymentPlanItem) variable);
        return true;
    }

    @Override // com.lr.jimuboxmobile.module.venus.binding.VenusRepaymentFreeItemBinding
    public void setPlanItem(@android.support.annotation.Nullable VenusRepaymentPlanItem venusRepaymentPlanItem) {
        this.planItem = venusRepaymentPlanItem;
        synchronized (this) {
            // OR keeps an invalidateAll that is already pending. For example, a fresh binding
            // holds 2, and after this line it holds 2 | 1 = 3.
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of the planItem property before the rebind is scheduled.
        notifyPropertyChanged(BR.planItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        BigDecimal overdueAmount;
        String overdueAmountText;
        String planPayDate;
        BigDecimal amount;
        String str3;
        String amountText;
        String payedAmountText;
        BigDecimal payedAmount;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are read and cleared under the lock. A setter that runs after this point sets
            // bits for the next pass instead of being swallowed.
            this.mDirtyFlags = 0;
        }
        // The item is read once, outside the lock. If setPlanItem runs later, it sets bit 1 again
        // and requests another pass.
        VenusRepaymentPlanItem venusRepaymentPlanItem = this.planItem;
        // Example: after invalidateAll alone, flags are 2, and 2 & 3 = 2 is non-zero, so the views
        // refresh even though no setter ran.
        if ((dirtyFlags & 3) != 0) {
            if (venusRepaymentPlanItem != null) {
                payedAmount = venusRepaymentPlanItem.getPayedAmount();
                amount = venusRepaymentPlanItem.getAmount();
                str3 = venusRepaymentPlanItem.getPlanPayAt();
                overdueAmount = venusRepaymentPlanItem.getOverdueAmount();
            } else {
                // A null item sends null into every formatter below. What they return for null is
                // left to them.
                payedAmount = null;
                amount = null;
                str3 = null;
                overdueAmount = null;
            }
            payedAmountText = MoneyFormat.formatAmount(payedAmount);
            amountText = MoneyFormat.formatAmount(amount);
            // Reformats the stored string from DateUtils.isoSecondFormat to DateUtils.dayFormat.
            planPayDate = DateUtils.convertFormat(str3, DateUtils.isoSecondFormat, DateUtils.dayFormat);
            overdueAmountText = MoneyFormat.formatAmount(overdueAmount);
            str3 = payedAmountText;
        } else {
            // These nulls only satisfy definite assignment. The write below tests the same mask,
            // so these values never reach a view.
            amountText = null;
            overdueAmountText = null;
            str3 = null;
            planPayDate = null;
        }
        // Writes all four strings together, and only when bit 1 or bit 2 was set.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.payedText, amountText);
            TextViewBindingAdapter.setText(this.planPayAtText, planPayDate);
            TextViewBindingAdapter.setText(this.overdueText, overdueAmountText);
            TextViewBindingAdapter.setText(this.phaseText, str3);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
