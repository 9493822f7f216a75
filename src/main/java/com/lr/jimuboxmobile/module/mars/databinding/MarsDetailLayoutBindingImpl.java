/*
 * Binds a MarsItem to mars_detail_layout, where the only bound value is amountText: the item's
 * per-ten-thousand interest as formatted by FormatUtil, or an empty string when there is no item.
 * setItem records a dirty bit and asks for a rebind; executeBindings later takes and clears the
 * dirty bits under the lock, derives the text and sets it. Views are located once by mapBindings
 * with the help of sViewsWithIds, and the invalidateAll call in the constructor schedules the
 * first pass.
 */
package com.lr.jimuboxmobile.module.mars.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView;
import com.lr.jimoboxmobile.lib.view.weight.PullScrollView;
import com.lr.jimuboxmobile.lib.base.util.FormatUtil;
import com.lr.jimuboxmobile.module.mars.BR;
import com.lr.jimuboxmobile.module.mars.R;
import com.lr.jimuboxmobile.module.mars.model.MarsItem;

public class MarsDetailLayoutBindingImpl extends MarsDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array; slots 0 and 1, the root layout and
        // amountText, are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pull_list, 2);
        sViewsWithIds.put(R.id.layoutBtn, 3);
        sViewsWithIds.put(R.id.btnInverst, 4);
        sViewsWithIds.put(R.id.profit_layout, 5);
    }

    /**
     * Bit 0x1 marks a changed item and 0x2 a full invalidation; 0x4 and 0x8 are only added to a
     * local copy inside executeBindings. Starting at -1 means every bit is set.
     */
    private long mDirtyFlags = -1L;

    public MarsDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of slots: the root, amountText and the four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MarsDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (JimuboxBottomView) bindings[4]
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[5]
                , (PullScrollView) bindings[2]
                , (TextView) bindings[1]
        );
        // Views found by their tags have those tags cleared; setRootTag then records this binding
        // on the root view.
        this.rootLayout.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of OR-ing, so a pending 0x1 is dropped, but 0x2 alone already
            // falls inside the 0x3 mask that drives every step of executeBindings.
            mDirtyFlags = 2;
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
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (BR.item == variableId) {
            // A value that is not a MarsItem throws ClassCastException here.
            setItem((MarsItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable MarsItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the new item first, and requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means a setItem that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MarsItem item = this.item;
        // is item == null
        boolean itemJavaLangObjectNull = false;
        java.lang.String itemTenThousandPerInterestText = null;
        // item == null ? "" : formatted interest
        java.lang.String itemNullAmountText = null;

        // Both 0x1 and 0x2 lead here, so a first pass with no item still writes an empty string.
        if ((dirtyFlags & 0x3L) != 0) {
            itemJavaLangObjectNull = (item) == (null);
            // 0x8: item is null, 0x4: item is set and its interest has to be formatted
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemJavaLangObjectNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Reached only with a non-null item, so the null check never applies; the true
            // argument goes to FormatUtil as given.
            itemTenThousandPerInterestText = FormatUtil.formatAmountWithRounding(item != null ? item.getTenThousandPerInterest() : null, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item only 0x8 is set, so FormatUtil is never called and the text becomes
            // "".
            itemNullAmountText = ((itemJavaLangObjectNull) ? ("") : (itemTenThousandPerInterestText));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, itemNullAmountText);
        }
    }

}
