/*
 * Concrete binding for venus_repayment_free_fragment_layout. The constructor asks mapBindings for
 * a three-slot array, with the root at slot 0 and the two id'd views at the slots set in
 * sViewsWithIds. It casts them into the parent's fields and then invalidates. The layout has no
 * variables, so a binding pass only clears the dirty flag.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimuboxmobile.module.venus.R;

public class VenusRepaymentFreeFragmentLayoutBindingImpl extends VenusRepaymentFreeFragmentLayoutBinding {
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Must agree with the indexes read in the private constructor: slot 1 is cast to the refresh
     * layout and slot 2 to the RecyclerView. A mismatch would throw ClassCastException.
     */
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The value 1 means a pass is pending; 0 means nothing is pending.
     */
    private long mDirtyFlags;
    @android.support.annotation.NonNull
    private final ConstraintLayout rootLayout;

    // Maps the view ids of the layout to their slots in the bindings array
    static {
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public VenusRepaymentFreeFragmentLayoutBindingImpl(@android.support.annotation.Nullable DataBindingComponent bindingComponent, @android.support.annotation.NonNull View view) {
        // The 3 is the array size: the root plus the two mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private VenusRepaymentFreeFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RecyclerView) bindings[2], (ScrollChildSwipeRefreshLayout) bindings[1]);
        // -1 sets every bit only briefly; invalidateAll below replaces it with 1.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the root layout view.
        this.rootLayout.setTag(null);
        // Registers this binding on the root view so that binding lookups from the view can find
        // it.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: the only state is the one pending bit.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Only resets the flags under the lock. No values are copied into views, because this
            // layout binds nothing.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
