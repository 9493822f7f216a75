/*
 * Concrete binding for normal_title_bar that locates its eleven views once and then holds no data
 * state. mapBindings fills an eleven-slot array: slot 0 is the root Toolbar, and slots 1 to 10
 * come from the id table in the static block. The private constructor casts each slot to the field
 * type the parent expects. One dirty bit records whether a rebind is pending, and executing
 * bindings only clears that bit.
 */
package com.lr.jimuboxmobile.lib.common.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.PagerSlidingTabStrip;
import com.lr.jimuboxmobile.lib.common.R;

public class NormalTitleBarBindingImpl extends NormalTitleBarBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each view id maps to its slot in the bindings array. For example, R.id.back goes to slot
        // 1, which the constructor passes on as backButton.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.center_title, 3);
        sViewsWithIds.put(R.id.title_right, 4);
        sViewsWithIds.put(R.id.titleBarProgress, 5);
        sViewsWithIds.put(R.id.titleBarRightText, 6);
        sViewsWithIds.put(R.id.titleBarRightButton, 7);
        sViewsWithIds.put(R.id.titleBarRightImage, 8);
        sViewsWithIds.put(R.id.titleBarRightImage2, 9);
        sViewsWithIds.put(R.id.bottom_divider, 10);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public NormalTitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the total slot count: the root plus the ten ids listed in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NormalTitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (View) bindings[10]
            , (TextView) bindings[3]
            , (PagerSlidingTabStrip) bindings[2]
            , (ProgressBar) bindings[5]
            , (Button) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[4]
            , (Toolbar) bindings[0]
            );
        // Clears the root view's tag, then setRootTag records this binding on root; invalidateAll
        // then schedules the first pass.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against executeBindings resetting it at the same time;
        // requestRebind runs outside the lock.
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // The layout declares no variables, so nothing is stored here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset under the lock. No view is updated after that, so a pass
        // only clears the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
