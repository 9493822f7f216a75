/*
 * Concrete binding for the venus repayment list layout, built on VenusRepaymentListLayoutBinding.
 * Its constructor maps six views from the inflated root. The list, name label, refresh layout and
 * total paid amount go to the superclass, while the root ConstraintLayout and the bottom
 * LinearLayout stay private. There are no bound variables, so the dirty flag only tracks the
 * initial invalidate, and executeBindings clears it without touching any view.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lr.jimuboxmobile.module.venus.R;

public class VenusRepaymentListBinding extends VenusRepaymentListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // name, total_paid_amount, refresh and list_view are found by id into slots 2 to 5; slots
        // 0 and 1 are the tagged root and bottom layout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.name, 2);
        viewsWithIds.put(R.id.total_paid_amount, 3);
        viewsWithIds.put(R.id.refresh, 4);
        viewsWithIds.put(R.id.list_view, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout bottomLayout;

    /**
     * Bit 0x1 marks a full invalidate; starting at -1 reports pending bindings until the first
     * pass.
     */
    private long dirtyFlags = -1;

    public VenusRepaymentListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includedLayouts, viewsWithIds));
    }
    private VenusRepaymentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass constructor: RecyclerView, TextView, refresh
        // layout, then TypeFaceTextView. A slot holding a view of another type throws
        // ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout) bindings[4]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[3]
            );
        // These two layouts are kept only so their tags can be cleared; nothing is bound to them.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock; with no expressions there is nothing
        // further to apply.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
