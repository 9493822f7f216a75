/*
 * Concrete binding for venus_project_list_layout that locates the layout's views and shows or
 * hides innerLayout according to the selection state. A long of dirty bits, guarded by the
 * instance lock, records what changed: setSelectionState sets 0x1, invalidateAll sets 0x2, and
 * each then asks the base class to schedule a rebind. executeBindings later takes and clears those
 * bits and applies the visibility, so the view reflects whatever state is current when the pass
 * runs.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.VenusBR;

public class VenusProjectListBindingImpl extends VenusProjectListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout view id to its slot in the bindings array; slots 0 and 1, the root and
        // innerLayout, are absent because those views are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_top, 2);
        sViewsWithIds.put(R.id.top_layout, 3);
        sViewsWithIds.put(R.id.totoal_amount, 4);
        sViewsWithIds.put(R.id.all_selceted_layout, 5);
        sViewsWithIds.put(R.id.select_img, 6);
        sViewsWithIds.put(R.id.refresh, 7);
        sViewsWithIds.put(R.id.listView, 8);
        sViewsWithIds.put(R.id.bottom_line, 9);
        sViewsWithIds.put(R.id.bottom_view, 10);
        sViewsWithIds.put(R.id.hold_amount, 11);
        sViewsWithIds.put(R.id.assigin_layout, 12);
        sViewsWithIds.put(R.id.assigin, 13);
        sViewsWithIds.put(R.id.setBottom, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public VenusProjectListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds all 15 views in one walk of the hierarchy and passes the resulting array to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private VenusProjectListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects, e.g. slot 5 becomes
        // allSelcetedLayout and slot 1 becomes innerLayout; the 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout) bindings[7]
            , (android.widget.CheckBox) bindings[6]
            , (com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags on the tag-located views once they are captured.
        this.innerLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view back to this binding so a later bind call on that view can find this
        // instance.
        setRootTag(root);
        // Forces a first pass so innerLayout gets a visibility even if the selection state is
        // never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bit set earlier is replaced by the full-refresh
                // bit; executeBindings treats both bits alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero bit means a pass is still owed; read under the same lock the writers use.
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
        // Only the selectionState id is recognised, and the value must be an Integer or null or
        // the cast throws; any other id returns false so the caller knows the variable is not part
        // of this layout.
        if (VenusBR.selectionState == variableId) {
            setSelectionState((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectionState(@Nullable Integer SelectionState) {
        this.mSelectionState = SelectionState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's selectionState property, then schedules the pass
        // that applies it.
        notifyPropertyChanged(VenusBR.selectionState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a change made during the pass sets
            // fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer selectionState = mSelectionState;
        int innerLayoutViewVisibleViewGone = 0;
        // Mask 0x3 covers both the selection bit and the full-refresh bit, so either one
        // recomputes the visibility.
        if ((dirtyFlags & 0x3L) != 0) {

                // read ViewDataBinding.safeUnbox(selectionState) == 1
                boolean selectionStateEqualsOne = ViewDataBinding.safeUnbox(selectionState) == 1;
            if ((dirtyFlags & 0x3L) != 0) {
                if (selectionStateEqualsOne) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

                // read selectionState == 1 ? android.view.View.VISIBLE : android.view.View.GONE
                innerLayoutViewVisibleViewGone = selectionStateEqualsOne ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Worked cases: state 1 gives View.VISIBLE; 0, 2 or null (unboxed to 0) give View.GONE, so
        // only exactly 1 shows innerLayout.
        if ((dirtyFlags & 0x3L) != 0) {
            // visibility
            this.innerLayout.setVisibility(innerLayoutViewVisibleViewGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Always false because no observable fields are registered, so only setSelectionState or
     * invalidateAll marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
