/*
 * Binds one FiliterItem onto a filter row: its title goes to titleText, and its tags, position,
 * index and view model are passed together to FilterTagBindingKt.setFilterTag to fill the
 * AutoWidthView. The setter sets bit 0x1 and requests a rebind. executeBindings takes a snapshot
 * of the bits, clears them, and rewrites both views whenever bit 0x1 or the full-invalidation bit
 * 0x2 is set.
 */
package com.lr.jimuboxmobile.module.creditassign.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.AutoWidthView;
import com.lr.jimuboxmobile.module.creditassign.BR;
import com.lr.jimuboxmobile.module.creditassign.bean.FiliterItem;

public class FilterItemBindingImpl extends FilterItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FilterItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 3 must match the highest slot index 2 read in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FilterItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AutoWidthView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tagLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside mask 0x3, so the first pass writes both views even before
                // any item is set.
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
        // Only BR.filiterItem is accepted; any other id returns false.
        if (BR.filiterItem == variableId) {
            setFiliterItem((FiliterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFiliterItem(@Nullable FiliterItem FiliterItem) {
        this.filiterItem = FiliterItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filiterItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears under the lock, so a setter call during the pass marks
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lr.jimuboxmobile.module.creditassign.bean.FiliterItem filiterItem = this.filiterItem;
        int tagLayoutIndex = 0;
        com.lr.jimuboxmobile.module.creditassign.viewmodel.CreditAssignListVM tagLayoutViewModel = null;
        int tagLayoutPosition = 0;
        java.lang.String titleTextTitle = null;
        java.util.ArrayList<java.lang.String> tagLayoutTags = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the item is null, setFilterTag receives null tags and view model with
                // position and index 0, and the title is set to null.
                if (filiterItem != null) {
                    // read filiterItem.index
                    tagLayoutIndex = filiterItem.getIndex();
                    // read filiterItem.viewModel
                    tagLayoutViewModel = filiterItem.getViewModel();
                    // read filiterItem.position
                    tagLayoutPosition = filiterItem.getPosition();
                    // read filiterItem.title
                    titleTextTitle = filiterItem.getTitle();
                    // read filiterItem.tags
                    tagLayoutTags = filiterItem.getTags();
                }
        }
        // Both views update together, because the item is tracked with a single bit rather than
        // per property.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lr.jimuboxmobile.module.creditassign.view.fragment.FilterTagBindingKt.setFilterTag(this.tagLayout, tagLayoutTags, tagLayoutPosition, tagLayoutIndex, tagLayoutViewModel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Edits made inside a FiliterItem are not observed; the caller must call setFiliterItem
        // again to refresh the row.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filiterItem
        flag 1 (0x2L): null
    flag mapping end*/
}
