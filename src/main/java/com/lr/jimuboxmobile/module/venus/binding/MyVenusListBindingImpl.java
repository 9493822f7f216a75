/*
 * Concrete binding for the my_venus_list_layout screen, which has two views and no variables. The
 * constructor maps the views from the root, and the dirty flag only tracks the initial invalidate.
 * executeBindings clears that flag and writes nothing to the views.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lr.jimuboxmobile.module.venus.R;

public class MyVenusListBindingImpl extends MyVenusListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Only the RecyclerView is found by id, into slot 1; the root swipe refresh layout fills
        // slot 0.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recyclerView, 1);
    }

    /**
     * The single bit 0x1 marks a full invalidate; starting at -1 keeps hasPendingBindings true
     * until the first pass.
     */
    private long dirtyFlags = -1;

    public MyVenusListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots: the root at 0 and the RecyclerView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }
    private MyVenusListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout) bindings[0]
            );
        // Clears the root's layout tag now that it is mapped, before setRootTag records this
        // binding on the root.
        this.swipeRefreshLayout.setTag(null);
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flag under the lock is all this pass does, so
            // hasPendingBindings turns false after one pass.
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
