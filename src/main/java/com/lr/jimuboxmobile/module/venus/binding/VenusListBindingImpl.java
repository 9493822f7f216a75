/*
 * Concrete binding for the venus_list layout that locates the two views once and tracks pending
 * work with a bit set in mDirtyFlags. The constructor maps the view tree into a two-slot array,
 * hands the views to the parent, then marks everything dirty and asks for a rebind.
 * executeBindings only clears the flags and pushes no model values into the views. setViewModel
 * only stores the reference. hasPendingBindings reports whether any flag is still set.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.VenusBR;
import com.lr.jimuboxmobile.module.venus.viewmodel.VenusListVeiwModel;

public class VenusListBindingImpl extends VenusListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the RecyclerView's id to slot 1 of the bindings array; slot 0 is taken by the root
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    // variables
    private long mDirtyFlags = -1L;

    public VenusListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills an array of 2 entries, index 0 the
        // refresh layout and index 1 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private VenusListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (ScrollChildSwipeRefreshLayout) bindings[0]
        );
        // Clears the tag the library used to find this view, leaving the tag free for app code.
        this.refresh.setTag(null);
        // Stores this binding on the root so a later bind or getBinding call on that view returns
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh; executeBindings resets the flags to 0.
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
        // Only the viewModel variable id is recognised; any other id returns false so the caller
        // knows it was not applied.
        if (VenusBR.viewModel == variableId) {
            setViewModel((VenusListVeiwModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VenusListVeiwModel ViewModel) {
        // Only stores the model; no dirty bit is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
