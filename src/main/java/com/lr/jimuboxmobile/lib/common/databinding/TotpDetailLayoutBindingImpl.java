/*
 * Concrete binding for totp_detail_layout that draws six image views from the entries of the items
 * list. mapBindings fills thirteen slots: slots 0 to 7 hold the root, the six images and a
 * container, and slots 8 to 12 come from the id table. setItems stores the list, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings reacts to either
 * bit by reading indices 0 to 5 of the list and passing each string, with its image view, to
 * DrawableBindingsKt.getTotpNumberDrawable. mDirtyFlags is shared state guarded by synchronizing
 * on this.
 */
package com.lr.jimuboxmobile.lib.common.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.CountdownIndicator;
import com.lr.jimuboxmobile.lib.common.DataBindingIds;
import com.lr.jimuboxmobile.lib.common.R;
import com.lr.jimuboxmobile.lib.common.util.DrawableBindingsKt;

import java.util.ArrayList;

public class TotpDetailLayoutBindingImpl extends TotpDetailLayoutBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slots 8 to 12 appear here; the constructor still reads slots 0 to 7 from the array
        // that mapBindings returns.
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.textView, 9);
        sViewsWithIds.put(R.id.layoutIndicator, 10);
        sViewsWithIds.put(R.id.countdownIndicator, 11);
        sViewsWithIds.put(R.id.btnRefreshCode, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The root and the container are kept privately because the parent class has no fields for
     * them.
     */
    @NonNull
    private final RelativeLayout layoutContainer;

    /**
     * Starts with all bits set, so a pass is pending even before invalidateAll.
     */
    private long mDirtyFlags = -1;

    public TotpDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: eight for views that are not in the id table, plus the five listed there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TotpDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[12]
            , (CountdownIndicator) bindings[11]
            , (RelativeLayout) bindings[10]
            , (View) bindings[8]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[9]
            );
        // bindings[0] is the root and bindings[7] the container. Their tags and the six images'
        // tags are cleared, while the id-only views in slots 8 to 12 keep theirs.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutContainer = (RelativeLayout) bindings[7];
        this.layoutContainer.setTag(null);
        this.iconTop.setTag(null);
        this.iconBottom.setTag(null);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.iconCenter.setTag(null);
        this.iconMore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means everything is stale; executeBindings tests the mask 0x3, so this bit
            // alone redraws all six images.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable. The
        // unchecked cast throws ClassCastException if a value that is not an ArrayList is passed
        // with the items id.
        if (DataBindingIds.items == variableId) {
            setItems((ArrayList<String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItems(@Nullable ArrayList<String> items) {
        // The field is written before bit 0x1 is set; notifyPropertyChanged then informs
        // listeners, and requestRebind schedules executeBindings.
        this.items = items;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.items);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so a setItems call made during this pass sets
        // a new bit and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList<String> items = this.items;
        java.lang.String itemsData2 = null;
        String itemsData4 = null;
        String itemsData0 = null;
        String itemsData3 = null;
        String itemsData5 = null;
        String itemsData1 = null;

        // With null items, every string stays null; getFromList also gives null for an index past
        // the end of the list, so a list of three strings fills only indices 0, 1 and 2.
        if ((dirtyFlags & 0x3L) != 0) {



                if (items != null) {
                    // read items
                    itemsData2 = getFromList(items, 2);
                    itemsData4 = getFromList(items, 4);
                    itemsData0 = getFromList(items, 0);
                    itemsData3 = getFromList(items, 3);
                    itemsData5 = getFromList(items, 5);
                    itemsData1 = getFromList(items, 1);
                }
        }
        // each image shows one entry of the list
        if ((dirtyFlags & 0x3L) != 0) {

            // Index to view: 0 left, 1 more, 2 center, 3 bottom, 4 top, 5 right. With three
            // strings, iconLeft, iconMore and iconCenter receive them, and the other three images
            // receive null.
            DrawableBindingsKt.getTotpNumberDrawable(this.iconTop, itemsData4);
            DrawableBindingsKt.getTotpNumberDrawable(this.iconBottom, itemsData3);
            DrawableBindingsKt.getTotpNumberDrawable(this.iconLeft, itemsData0);
            DrawableBindingsKt.getTotpNumberDrawable(this.iconRight, itemsData5);
            DrawableBindingsKt.getTotpNumberDrawable(this.iconCenter, itemsData2);
            DrawableBindingsKt.getTotpNumberDrawable(this.iconMore, itemsData1);
        }
    }
}
