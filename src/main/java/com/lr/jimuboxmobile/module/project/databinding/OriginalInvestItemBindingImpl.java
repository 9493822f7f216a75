/*
 * Fills the invest-item row from a HoldingProjectItem. setItem stores the item, sets a dirty bit
 * and schedules a rebind, and executeBindings later copies the item's amount and project id
 * strings into two text views. A bit field guarded by the binding's monitor records what changed:
 * 0x1 for a new item and 0x2 for a full refresh.
 */
package com.lr.jimuboxmobile.module.project.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem;
import com.lr.jimuboxmobile.module.project.BR;
import com.lr.jimuboxmobile.module.project.R;

public class OriginalInvestItemBindingImpl extends OriginalInvestItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions get fixed slots 3 to 5; slots 0 to 2 hold the
        // root and the two text views that are written.
        sViewsWithIds.put(R.id.center_view, 3);
        sViewsWithIds.put(R.id.text_lab, 4);
        sViewsWithIds.put(R.id.protocol, 5);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public OriginalInvestItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OriginalInvestItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position, so index 5 (the protocol view) becomes nameText and index
        // 4 (text_lab) becomes statusText.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // initialize components
        this.amountText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.projectIdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing replaces the all-ones start value and leaves only the
            // refresh bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so a generic caller can tell that this layout has no such
        // variable.
        if (BR.item == variableId) {
            setItem((HoldingProjectItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable HoldingProjectItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setItem that arrives during the update sets
            // a fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        HoldingProjectItem item = this.item;
        java.lang.String itemAmountStr = null;
        java.lang.String itemProjectIDStr = null;

        // Mask 0x3 matches either bit. For example, setItem right after invalidateAll leaves 0x3,
        // and the getters still run only once.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null, so the row's amount and id texts are
                // set to null rather than keeping the previous row's values.
                if (item != null) {
                    // read item.amountStr
                    itemAmountStr = item.getAmountStr();
                    // read item.projectIDStr
                    itemProjectIDStr = item.getProjectIDStr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, itemAmountStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.projectIdText, itemProjectIDStr);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so there is nothing here to react to.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
