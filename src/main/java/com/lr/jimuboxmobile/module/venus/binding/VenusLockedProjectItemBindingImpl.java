/*
 * Concrete binding for a locked project row that writes an item's display name and formatted hold
 * amount into two text views. The constructor maps three views, clears their tags, marks
 * everything dirty and asks for a rebind. setItem stores the item, sets bit 1 and schedules a
 * rebind. executeBindings later reads the item and updates both texts whenever bit 1 or bit 2 is
 * set. Flags are read and reset under the instance lock, so setters may run on another thread than
 * the one that executes bindings.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem;
import com.lr.jimuboxmobile.module.venus.VenusBR;

public class VenusLockedProjectItemBindingImpl extends VenusLockedProjectItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout root;
    // variables
    private long mDirtyFlags = -1L;

    public VenusLockedProjectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the RelativeLayout root, 1 projectName and 2 holdAmount, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VenusLockedProjectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TypeFaceTextView) bindings[2]
                , (TypeFaceTextView) bindings[1]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.holdAmount.setTag(null);
        this.projectName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 forces a full refresh; an executeBindings with dirtyFlags 2 gives 2 & 3 = 2,
            // so both texts are rewritten.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The model variable id feeds setItem, so a layout or adapter setting model assigns this
        // item.
        if (VenusBR.model == variableId) {
            setItem((HoldingProjectItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable HoldingProjectItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // ORs in bit 1 so a pending bit 2 is kept; from 0 the flags become 1, and 1 & 3 is
            // non-zero.
            mDirtyFlags |= 1;
        }
        // Notifies listeners registered on this binding using the model property id.
        notifyPropertyChanged(VenusBR.model);
        // Schedules executeBindings on a later frame rather than updating the texts now.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HoldingProjectItem Item = this.mItem;
        java.lang.String ItemGetProjectDisplayName = null;
        java.math.BigDecimal ItemGetHoldAmount = null;
        java.lang.String NumberUtilFormatMoneyItemGetHoldAmount = null;

        // Mask 3 covers bit 1 (item set) and bit 2 (invalidateAll); with neither set the views are
        // left untouched.
        if ((dirtyFlags & 3) != 0) {

            // With a null item both values stay null, so both text views are given null.
            if (Item != null) {
                // read Item.projectDisplayName
                ItemGetProjectDisplayName = Item.getProjectDisplayName();
                // read Item.holdAmount
                ItemGetHoldAmount = Item.getHoldAmount();
            }
            // formatAmount runs even when the item was null, in which case it is passed a null
            // amount.
            if ((dirtyFlags & 3) != 0) {
                // read MoneyFormat.formatAmount(ItemGetHoldAmount)
                NumberUtilFormatMoneyItemGetHoldAmount = MoneyFormat.formatAmount(ItemGetHoldAmount);
            }
        }
        // batch finished
        if ((dirtyFlags & 3) != 0) {
            // Both texts are set together, so they always reflect the same item.
            TextViewBindingAdapter.setText(this.holdAmount, NumberUtilFormatMoneyItemGetHoldAmount);
            TextViewBindingAdapter.setText(this.projectName, ItemGetProjectDisplayName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

}
