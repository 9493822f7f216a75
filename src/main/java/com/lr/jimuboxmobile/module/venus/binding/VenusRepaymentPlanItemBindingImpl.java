/*
 * Binds one VenusRepaymentPlanItem row against the current phase. setItem and setCurrentPhase
 * store their input, set a bit in mDirtyFlags and request a rebind. executeBindings then copies
 * and clears the bits, and compares the item's payPhase with the current phase to pick which of
 * phaseView and pendingLabel is shown. It also formats the amount, the planned pay date, the phase
 * number and the status into the text views. The constructor maps six views and invalidates
 * everything, so the first pass fills them all.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lr.jimuboxmobile.lib.base.format.DateUtils;
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.module.venus.VenusBR;
import com.lr.jimuboxmobile.module.venus.model.VenusRepaymentPlanItem;

import java.math.BigDecimal;

public class VenusRepaymentPlanItemBindingImpl extends VenusRepaymentPlanItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    
    /**
     * No views are looked up by id; all six are tagged in the layout, with the root at slot 0.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 marks item, 0x2 currentPhase and 0x4 a full invalidate; -1 reports pending work
     * until the constructor narrows it to 0x4.
     */
    private long mDirtyFlags = -1;

    public VenusRepaymentPlanItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    private VenusRepaymentPlanItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[4]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[5]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.pendingLabel.setTag(null);
        this.planPayAtView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amountView.setTag(null);
        this.phaseView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (VenusBR.item == variableId) {
            setItem((VenusRepaymentPlanItem) variable);
        }
        else if (VenusBR.currentPhase == variableId) {
            setCurrentPhase((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable VenusRepaymentPlanItem item) {
        // Storing the item before setting the flag means the scheduled pass sees the new item.
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(VenusBR.item);
        super.requestRebind();
    }
    @Override
    public void setCurrentPhase(@Nullable Integer currentPhase) {
        this.currentPhase = currentPhase;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(VenusBR.currentPhase);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags under the lock lets a setter called mid-pass schedule another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VenusRepaymentPlanItem item = this.item;
        Integer currentPhase = this.currentPhase;
        String phaseText = null;
        int phaseViewVisibility = 0;
        int pendingLabelVisibility = 0;
        String status = null;
        String amountText = null;
        String planPayAtText = null;

        if ((dirtyFlags & 0x7L) != 0) {
            int payPhase = 0;
            // A null item leaves payPhase at 0 and leaves status, amount and date null.
            if (item != null) {
                // read item.payPhase
                payPhase = item.getPayPhase();
            }
            // A null currentPhase unboxes to 0, so when both item and currentPhase are null the
            // row counts as the current phase.
            int currentPhaseValue = ViewDataBinding.safeUnbox(currentPhase);
            // The phase text depends only on the item, so it is built only when the item changed
            // or on a full invalidate; for example, payPhase 4 gives "4".
            phaseText = (dirtyFlags & 0x5L) != 0 ? "" + payPhase : null;
            // read item.payPhase == currentPhase
            boolean isCurrentPhase = payPhase == currentPhaseValue;
            if((dirtyFlags & 0x7L) != 0) {
                if(isCurrentPhase) {
                        dirtyFlags |= 0x10L | 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x20L;
                }
            }
            // Worked case: payPhase 3 with currentPhase 3 hides phaseView (GONE) and shows
            // pendingLabel. With currentPhase 2, phaseView shows and pendingLabel becomes
            // INVISIBLE, so the label keeps its space while a hidden phaseView collapses.
            phaseViewVisibility = isCurrentPhase ? android.view.View.GONE : android.view.View.VISIBLE;
            pendingLabelVisibility = isCurrentPhase ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            // Amount, date and status depend only on the item, so they are skipped when only
            // currentPhase changed.
            if ((dirtyFlags & 0x5L) != 0) {
                String planPayAt = null;
                BigDecimal amount = null;
                if (item != null) {
                    amount = item.getAmount();
                    planPayAt = item.getPlanPayAt();
                    status = item.getStatus();
                }
                amountText = MoneyFormat.formatAmount(amount);
                // planPayAt is reformatted from DateUtils.isoSecondFormat to DateUtils.dayFormat.
                planPayAtText = DateUtils.convertFormat(planPayAt, DateUtils.isoSecondFormat, DateUtils.dayFormat);
            }
        }
        // Visibility is rewritten on any change because it depends on both inputs.
        if ((dirtyFlags & 0x7L) != 0) {
            this.pendingLabel.setVisibility(pendingLabelVisibility);
            this.phaseView.setVisibility(phaseViewVisibility);
        }
        // Text views are rewritten only on an item change or a full invalidate; a currentPhase
        // change alone keeps the old texts.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.planPayAtView, planPayAtText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, amountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phaseView, phaseText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, status);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is nothing to
        // react to.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): currentPhase
        flag 2 (0x4L): null
    flag mapping end*/
}
