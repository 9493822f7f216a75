/*
 * Concrete binding for the project set list layout. A static id table tells mapBindings which slot
 * of an eight-entry array receives each view it finds. The private constructor casts those slots
 * into the parent's final fields and keeps slot 0 as the root. A long dirty-flag field, guarded by
 * synchronized(this), records pending work: invalidateAll sets it and asks for a rebind.
 * executeBindings only takes and clears the flags, so no view content is written from the view
 * model.
 */
package com.lr.jimuboxmobile.module.project.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.lr.jimuboxmobile.module.project.BR;
import com.lr.jimuboxmobile.module.project.R;

public class ProjectSetListLayoutBindingImpl extends ProjectSetListLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Each value is a slot in the bindings array. For example, refesh lands in slot 1 and the
        // constructor casts it to the swipe refresh layout, while slot 0 is reserved for the root.
        viewIds.put(R.id.refesh, 1);
        viewIds.put(R.id.textView8, 2);
        viewIds.put(R.id.txtMoney, 3);
        viewIds.put(R.id.guideline, 4);
        viewIds.put(R.id.txtInvestMoney, 5);
        viewIds.put(R.id.guideline_right, 6);
        viewIds.put(R.id.recyclerView, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ProjectSetListLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: slot 0 for the root plus the seven ids in the table, numbered 1
        // through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, viewIds));
    }
    private ProjectSetListLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[4]
            , (android.support.constraint.Guideline) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's layout marker tag is cleared once the views have been mapped, before
        // setRootTag is applied to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets the field to 0.
                dirtyFlags = 0x2L;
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
        // Only the viewModel variable id is accepted; any other id leaves state untouched and
        // returns false, so the caller knows it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.lr.jimuboxmobile.module.project.viewmodel.ProjectSetDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lr.jimuboxmobile.module.project.viewmodel.ProjectSetDetailVM ViewModel) {
        // Only stores the reference for getViewModel; no dirty bit is set and no rebind is
        // requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock means a flag set by another thread after
            // this point stays in the field for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so every change notification is
        // reported as unhandled.
        return false;
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
