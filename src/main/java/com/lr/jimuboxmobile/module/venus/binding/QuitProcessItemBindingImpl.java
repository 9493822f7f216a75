/*
 * Shows one QuitProcessItem as a date line and a name line inside a ConstraintLayout row,
 * implementing the VenusDetailQuitItemBinding parent. setItem and setVariable record dirty bit 0x1
 * and ask for a rebind. executeBindings then takes and clears the bits and copies getDateString
 * into title and getItemName into subtitle.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.module.venus.VenusBR;
import com.lr.jimuboxmobile.module.venus.model.QuitProcessItem;

public class QuitProcessItemBindingImpl extends VenusDetailQuitItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table, so the root and both bound views are found only through their binding
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout constraintLayout;

    public QuitProcessItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: slot 0 is the root, slot 1 the subtitle view and slot 2 the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private QuitProcessItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TypeFaceTextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.title.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh bit; executeBindings tests the mask 0x3, so either this bit
                // or the item bit repaints both texts.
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
        // Returns false for any variable id other than item.
        if (VenusBR.item == variableId) {
            setItem((QuitProcessItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable QuitProcessItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(VenusBR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock keeps a concurrent setItem from being
        // dropped; its fresh bit brings another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuitProcessItem item = this.item;
        String strTitle = null;
        String strSubtitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item both strings stay null and are still written, so a reused row does
            // not keep the previous row's text.
            if (item != null) {
                // read item.itemName
                strSubtitle = item.getItemName();
                // read item.dateString
                strTitle = item.getDateString();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.title, strTitle);
            TextViewBindingAdapter.setText(this.subtitle, strSubtitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing observable is registered.
        return false;
    }
}
