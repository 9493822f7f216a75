/*
 * Binds one MyVenusItem row of the venus list layout to its views for a given column index.
 * setItem and setIndex store their value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits under the lock, reads the item's plain fields
 * and its index-dependent getters, and pushes the results into the views. The constructor maps the
 * 22 views from the inflated root, clears their tags and calls invalidateAll, so the first pass
 * binds every bound view.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.VenusBR;
import com.lr.jimuboxmobile.module.venus.model.MyVenusItem;

public class MyVenusItemBindingImpl extends MyVenusItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    
    /**
     * Views without a binding expression are found by resource id and placed in slots 12 to 21 of
     * the bindings array; slots 0 to 11 hold the views tagged in the layout, with the root
     * LinearLayout at slot 0.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.top, 12);
        viewsWithIds.put(R.id.venus_status, 13);
        viewsWithIds.put(R.id.txtProjectType, 14);
        viewsWithIds.put(R.id.venus_rate_extra, 15);
        viewsWithIds.put(R.id.rate_lab, 16);
        viewsWithIds.put(R.id.venus_month_lab, 17);
        viewsWithIds.put(R.id.venus_amount_lab, 18);
        viewsWithIds.put(R.id.txtProjectTotalMoney, 19);
        viewsWithIds.put(R.id.txtProjectAmountType, 20);
        viewsWithIds.put(R.id.bottom_view, 21);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 marks item changed, 0x2 index changed and 0x4 a full invalidate. Starting at -1 (all
     * bits set) keeps hasPendingBindings true until the constructor's invalidateAll narrows it to
     * 0x4.
     */
    private long mDirtyFlags = -1;

    public MyVenusItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 22-element array, which the private constructor
        // unpacks by slot into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, viewsWithIds));
    }
    private MyVenusItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, which is why
        // onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[1]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[5]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[15]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[13]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[3]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[4]
            );
        // Tags on the expression views are cleared once the views have been found, so only the
        // root tag set by setRootTag remains.
        this.logo.setTag(null);
        this.titleText.setTag(null);
        this.valueText5.setTag(null);
        this.dateText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.remarkText.setTag(null);
        this.feeText.setTag(null);
        this.rateText.setTag(null);
        this.valueText1.setTag(null);
        this.valueText2.setTag(null);
        this.valueText6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x4 is caught by every mask
                // tested in executeBindings (0x5, 0x6 and 0x7).
                mDirtyFlags = 0x4L;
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
        if (VenusBR.item == variableId) {
            setItem((MyVenusItem) variable);
        }
        else if (VenusBR.index == variableId) {
            setIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MyVenusItem item) {
        // The field is written before the flag is set, so the pass scheduled by requestRebind
        // reads the new item.
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(VenusBR.item);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable Integer index) {
        this.index = index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(VenusBR.index);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock lets a setter called during this pass queue
        // a fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGetAmount2 = null;
        com.lr.jimuboxmobile.module.venus.model.MyVenusItem item = this.item;
        java.lang.Integer index = this.index;
        int statusTextVisibility = 0;
        java.lang.String itemGetMonthData3 = null;
        java.lang.String interestDealTypeDesc = null;
        java.lang.String activityImageURL = null;
        java.lang.String displayName = null;
        java.lang.String itemGetDate5 = null;
        java.lang.String itemGetRightLab6 = null;
        java.lang.String itemGetRateLab7 = null;
        java.lang.String itemGetCenterLab8 = null;
        java.lang.String itemGetRate = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Name, logo URL and deal description depend only on the item, so they are read only
            // when the item changed or on a full invalidate; an index-only change leaves those
            // three views untouched.
            if ((dirtyFlags & 0x5L) != 0 && item != null) {
                // read item.interestDealTypeDesc
                interestDealTypeDesc = item.getInterestDealTypeDesc();
                // read item.activityImageURL
                activityImageURL = item.getActivityImageURL();
                // read item.displayName
                displayName = item.getDisplayName();
            }
            // A null index unboxes to 0, so the index-dependent getters then read column 0.
            int indexValue = ViewDataBinding.safeUnbox(index);
            // These seven getters depend on both item and index and are reread on any change; with
            // a null item all seven stay null and their text views are cleared.
            if (item != null) {
                // read item.getRate(index)
                itemGetRate = item.getRate(indexValue);
                // read item.getDate(index)
                itemGetDate5 = item.getDate(indexValue);
                // read item.getRightLab(index)
                itemGetRightLab6 = item.getRightLab(indexValue);
                // read item.getMonthData(index)
                itemGetMonthData3 = item.getMonthData(indexValue);
                // read item.getRateLab(index)
                itemGetRateLab7 = item.getRateLab(indexValue);
                // read item.getCenterLab(index)
                itemGetCenterLab8 = item.getCenterLab(indexValue);
                // read item.getAmount(index)
                itemGetAmount2 = item.getAmount(indexValue);
            }
            // Visibility depends on the index alone, so it is recomputed only when the index
            // changed or on a full invalidate. For example, index 3 hides statusText (GONE), while
            // index 0, 1 or 2 shows it.
            if ((dirtyFlags & 0x6L) != 0) {
                // read (index) == 3
                boolean indexInt3 = indexValue == 3;
                if((dirtyFlags & 0x6L) != 0) {
                    if(indexInt3) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read (index) == 3 ? View.GONE : View.VISIBLE
                statusTextVisibility = ((indexInt3) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The logo image and the two item-level texts are written only under the same
            // item-or-invalidate mask under which they were read.
            com.lr.jimoboxmobile.lib.view.binding.ViewBindingAdaptersKt.setImage(this.logo, activityImageURL);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText1, displayName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText6, interestDealTypeDesc);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The pairing is by getter, not by view name: getCenterLab fills titleText, getRateLab
            // valueText5, getRightLab dateText, getAmount remarkText, getMonthData feeText,
            // getRate rateText and getDate valueText2.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemGetCenterLab8);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText5, itemGetRateLab7);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, itemGetRightLab6);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, itemGetAmount2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, itemGetMonthData3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rateText, itemGetRate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText2, itemGetDate5);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.statusText.setVisibility(statusTextVisibility);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to rebind for.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): index
        flag 2 (0x4L): null
    flag mapping end*/
}
