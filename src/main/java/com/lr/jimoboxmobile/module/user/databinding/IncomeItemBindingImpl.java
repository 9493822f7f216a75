/*
 * Shows one AssetItem in income_item_layout: the nested asset's name and formatted amount, the
 * item's rate string, and a solid drawable in the item's color. The constructor fills a 23-slot
 * array through mapBindings, clears the tags of the bound views, and runs invalidateAll so the
 * first pass sets all four views. setItem records bit 0x1 and requests a rebind. executeBindings
 * later takes and clears the dirty bits under the object's lock. The item is read in two steps,
 * first the item and then its asset, and each step tolerates null.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.BR;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.AssetItem;
import com.lr.jimuboxmobile.lib.base.format.DecimalFormatKt;

public class IncomeItemBindingImpl extends IncomeItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id'd views without bound values take slots 5 to 22. For example, R.id.expend is slot 10
        // and becomes expandIcon. Slots 1 to 4 are iconView, nameText, rateText and amountText,
        // and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item, 5);
        sViewsWithIds.put(R.id.item_bottom_line, 6);
        sViewsWithIds.put(R.id.centerView, 7);
        sViewsWithIds.put(R.id.pointView, 8);
        sViewsWithIds.put(R.id.venus_lab, 9);
        sViewsWithIds.put(R.id.expend, 10);
        sViewsWithIds.put(R.id.expendLayout, 11);
        sViewsWithIds.put(R.id.item1_line, 12);
        sViewsWithIds.put(R.id.item1_name, 13);
        sViewsWithIds.put(R.id.centerView1, 14);
        sViewsWithIds.put(R.id.pointView1, 15);
        sViewsWithIds.put(R.id.bj, 16);
        sViewsWithIds.put(R.id.line_center, 17);
        sViewsWithIds.put(R.id.item2_line, 18);
        sViewsWithIds.put(R.id.item2_name, 19);
        sViewsWithIds.put(R.id.centerView2, 20);
        sViewsWithIds.put(R.id.pointView2, 21);
        sViewsWithIds.put(R.id.sy, 22);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public IncomeItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 23 slots: the root, four bound views and eighteen id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private IncomeItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TypeFaceTextView) bindings[4]
            , (TypeFaceTextView) bindings[16]
            , (View) bindings[7]
            , (View) bindings[14]
            , (View) bindings[20]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[5]
            , (View) bindings[12]
            , (TextView) bindings[13]
            , (View) bindings[18]
            , (TextView) bindings[19]
            , (View) bindings[6]
            , (View) bindings[17]
            , (TextView) bindings[2]
            , (View) bindings[8]
            , (View) bindings[15]
            , (View) bindings[21]
            , (TypeFaceTextView) bindings[3]
            , (TypeFaceTextView) bindings[22]
            , (TextView) bindings[9]
            );
        // The tags on the four bound views and the root go back to null after mapBindings has used
        // them.
        this.amountText.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.rateText.setTag(null);
        // Registers this binding on the root's tag for later lookups on the same view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 overwrites any pending 0x1. Both fall inside the 0x3 mask, so the next pass
                // is a full refresh either way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1 or 0x2, means a pass is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id is BR.item, the one the income list sets. Any other value type throws
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((AssetItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable AssetItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps a pending full refresh (0x2) from being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Schedules executeBindings, so calls in quick succession share a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset together under the lock, so a setItem during the pass
            // leaves a bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when item is null. convertColorToDrawable turns 0 into a ColorDrawable of ARGB
        // 0, which is fully transparent.
        int itemColor = 0;
        com.lr.jimoboxmobile.module.user.bean.AssetNormal assetItemAsset = null;
        java.math.BigDecimal assetAmount = null;
        com.lr.jimoboxmobile.module.user.bean.AssetItem item = mItem;
        java.lang.String rateString = null;
        java.lang.String nameAsset = null;
        java.lang.String amountFormatted = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Example: with item null, assetItemAsset, rateString, nameAsset and assetAmount
                // all stay null and itemColor stays 0. The name and rate texts are then set from
                // null, and the icon gets the color-0 drawable.
                if (item != null) {
                    // read Item.asset
                    assetItemAsset = item.getAsset();
                    // read Item.rateString
                    rateString = item.getRateString();
                    // read Item.color
                    itemColor = item.getColor();
                }


                // Guards the second level: an item whose asset is null still shows its rate and
                // color, with the name left null and the amount formatted from null.
                if (assetItemAsset != null) {
                    // read Asset.amount
                    assetAmount = assetItemAsset.getAmount();
                    // read Asset.name
                    nameAsset = assetItemAsset.getName();
                }


                // read DecimalFormatKt.jmformat(Asset.amount)
                amountFormatted = DecimalFormatKt.jmformat(assetAmount);
        }
        // Example: a pass with dirtyFlags 0x1 gives 0x1 & 0x3 = 1 and sets all four views at once,
        // since this layout keeps no bit per view.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, amountFormatted);
            // The icon gets a drawable made from the item's color, which replaces any image it
            // showed before.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, android.databinding.adapters.Converters.convertColorToDrawable(itemColor));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameAsset);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rateText, rateString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
