/*
 * Connects an inflated assign-detail view tree to its base binding. mapBindings collects six
 * views, four by id and two, at slots 0 and 1, by their layout tags. The constructor hands five of
 * them to the base class and keeps the inner LinearLayout itself. A CreditAssignItem can be set
 * through setCreditAssignItem, or through setVariable with BR.data, but it is only stored.
 * executeBindings just clears the dirty flags and writes nothing to any view.
 */
package com.lr.jimuboxmobile.module.creditassign.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lr.jimoboxmobile.lib.view.weight.PullScrollView;
import com.lr.jimuboxmobile.module.creditassign.BR;
import com.lr.jimuboxmobile.module.creditassign.R;
import com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignItem;

public class AssignDetailBindingImpl extends ActivityAssignDetailLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.warninglayout, 2);
        sViewsWithIds.put(R.id.pull_list, 3);
        sViewsWithIds.put(R.id.layoutBtn, 4);
        sViewsWithIds.put(R.id.btnInverst, 5);
    }
    @NonNull
    private final LinearLayout container;

    public AssignDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AssignDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root LinearLayout, goes to the base class first; localFieldCount 0 matches
        // onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (Button) bindings[5]
            , (RelativeLayout) bindings[4]
            , (PullScrollView) bindings[3]
            , (View) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        setRootTag(root);
        // Replaces the field's all-ones start value with 0x2 and requests the first rebind, which
        // only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.data is the only id handled; a value of another type throws ClassCastException.
        if (BR.data == variableId) {
            setCreditAssignItem((CreditAssignItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreditAssignItem(@Nullable CreditAssignItem creditAssignItem) {
        // Only stores the item: no dirty flag is raised, no rebind is requested, and
        // executeBindings reads nothing from it.
        this.creditAssignItem = creditAssignItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears pending flags so hasPendingBindings turns false; no view is written in this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
