/*
 * Concrete binding for the project list layout. The root swipe-refresh layout sits in slot 0, and
 * the recycler view, found by its ID, sits in slot 1. The view model is stored, but no view reads
 * it, so each binding pass only clears the dirty mask.
 */
package com.lr.jimuboxmobile.module.project.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimuboxmobile.lib.project.viewmodel.ProjectListVM;
import com.lr.jimuboxmobile.module.project.BR;
import com.lr.jimuboxmobile.module.project.R;

/**
 * 项目列表布局绑定类
 */
public class ProjectP2pListBindingImpl extends ProjectP2pListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives the recycler view slot 1; it has an ID but no bound value.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    /**
     * Two slots are mapped, the root and the recycler view.
     */
    public ProjectP2pListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ProjectP2pListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1], (ScrollChildSwipeRefreshLayout) bindings[0]);
        // Clears the binding tag on the root, which is the only tagged view here.
        this.refreshLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 stands for a full rebind here; any nonzero value keeps hasPendingBindings
            // true.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((ProjectListVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: no bit is set, no property change is sent and no pass is
     * requested.
     */
    @Override
    public void setViewModel(@Nullable ProjectListVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Takes and clears the mask under the lock; there are no view values to write.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * The local field count is 0, so no observable field change reaches this method.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
