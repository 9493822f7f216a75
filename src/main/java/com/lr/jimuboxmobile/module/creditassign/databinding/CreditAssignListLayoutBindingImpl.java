/*
 * Fills the view fields of CreditAssignListLayoutBinding and keeps only the dirty-flag bookkeeping
 * a binding needs. With no variables and no observed fields, invalidateAll sets bit 0x1,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view. Content
 * shown in these views must therefore be set directly on the view fields.
 */
package com.lr.jimuboxmobile.module.creditassign.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimuboxmobile.module.creditassign.R;

public class CreditAssignListLayoutBindingImpl extends CreditAssignListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 21 are found by view id; slot 0, the root refresh layout, is found by its
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 1);
        sViewsWithIds.put(R.id.first_layout, 2);
        sViewsWithIds.put(R.id.first_text, 3);
        sViewsWithIds.put(R.id.first_image, 4);
        sViewsWithIds.put(R.id.sec_layout, 5);
        sViewsWithIds.put(R.id.sec_text, 6);
        sViewsWithIds.put(R.id.sec_image, 7);
        sViewsWithIds.put(R.id.fourth_layout, 8);
        sViewsWithIds.put(R.id.fourth_text, 9);
        sViewsWithIds.put(R.id.fourth_image, 10);
        sViewsWithIds.put(R.id.thr_layout, 11);
        sViewsWithIds.put(R.id.filiter_image, 12);
        sViewsWithIds.put(R.id.filiter_count, 13);
        sViewsWithIds.put(R.id.content, 14);
        sViewsWithIds.put(R.id.top_bg_view, 15);
        sViewsWithIds.put(R.id.filiter_list, 16);
        sViewsWithIds.put(R.id.bottom, 17);
        sViewsWithIds.put(R.id.leftText, 18);
        sViewsWithIds.put(R.id.rightBtn, 19);
        sViewsWithIds.put(R.id.bottom_bg_view, 20);
        sViewsWithIds.put(R.id.recyclerView, 21);
    }

    /**
     * Starts with all bits set; the invalidateAll call in the constructor replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;

    public CreditAssignListLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 slots cover indexes 0 to 21: the largest index mapped above is 21, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast ties a slot to a field, for example slot 0 to refesh and slot 21 to recyclerView;
     * the 0 means no local fields are observed.
     */
    private CreditAssignListLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[17]
                , (ImageView) bindings[20]
                , (RelativeLayout) bindings[14]
                , (TextView) bindings[13]
                , (ImageView) bindings[12]
                , (RecyclerView) bindings[16]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[18]
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[21]
                , (ScrollChildSwipeRefreshLayout) bindings[0]
                , (TextView) bindings[19]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[11]
                , (ImageView) bindings[15]
        );
        // Clears the tag used to find the root during mapping; setRootTag then stores this binding
        // on the root view.
        this.refesh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding ever sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, because the layout declares no variables.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is the whole pass: there are no bound expressions, so
            // hasPendingBindings turns false and no view changes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
