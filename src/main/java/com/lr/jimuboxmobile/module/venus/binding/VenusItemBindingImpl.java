/*
 * Binds a VenusItem to a list-item layout by keeping the views found in the inflated root,
 * recording changes in a bit mask, and on each pass formatting the item's amount, rate and month
 * limit, choosing a money unit string and a status text color, and writing them to the views.
 * setVenusItem and invalidateAll only mark the mask and request a rebind. executeBindings then
 * takes and clears the mask under the object lock before it reads the item, so a change that
 * arrives during a pass sets a new bit and leads to another pass.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lr.jimoboxmobile.lib.view.binding.ViewBindingAdaptersKt;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.lib.base.format.MiscUtils;
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.lib.base.format.StringUtils;
import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.VenusBR;
import com.lr.jimuboxmobile.module.venus.model.VenusItem;

import java.math.BigDecimal;

public class VenusItemBindingImpl extends VenusItemBinding  {

    /**
     * No included sub-layouts, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Puts the id-only views at slots 9 to 13 of the bindings array; slot 0 is the root and
        // slots 1 to 8 are the views whose tags the constructor clears, which gives the 14 slots
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_divider, 9);
        sViewsWithIds.put(R.id.sub_divider, 10);
        sViewsWithIds.put(R.id.lblInfoRatePersent, 11);
        sViewsWithIds.put(R.id.amount_lab, 12);
        sViewsWithIds.put(R.id.venus_bottom, 13);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Walks the root view tree once with mapBindings to fill the 14 slots, then hands the array to
     * the private constructor.
     */
    public VenusItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count because no observable fields are tracked; each slot index
     * must match sViewsWithIds and the layout, or a cast fails with ClassCastException or two
     * views are swapped.
     */
    private VenusItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[2]
            , (TextView) bindings[12]
            , (View) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (View) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TypeFaceTextView) bindings[4]
            , (TypeFaceTextView) bindings[1]
            , (TypeFaceTextView) bindings[3]
            , (TypeFaceTextView) bindings[6]
            );
        // Clears the tags the mapping step read from the bound views, tags the root with this
        // binding, then marks everything dirty so the first pass fills every view.
        this.cover.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amount.setTag(null);
        this.status.setTag(null);
        this.date.setTag(null);
        this.profitText.setTag(null);
        this.expectText.setTag(null);
        this.tagText.setTag(null);
        this.extraText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2 alone; executeBindings treats 0x1 and 0x2 alike through
     * the 0x3 mask, so a full rebind follows.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the all-ones start value, until a pass clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only VenusBR.venusItem is handled; any other id leaves the binding untouched and returns
     * false. An object of another type under that id fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (VenusBR.venusItem == variableId) {
            setVenusItem((VenusItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVenusItem(@Nullable VenusItem VenusItem) {
        // The item is stored before bit 0x1 is set under the lock, so a pass that sees the bit
        // also sees the new item; a null item makes every value read from it null on the next
        // pass.
        this.mVenusItem = VenusItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(VenusBR.venusItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one lock, so bits set after this point schedule a later
        // pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VenusItem venusItem = mVenusItem;
        // 0x3 joins the item-changed bit and the invalidate-all bit; when neither is set, no view
        // is written.
        long venusItemDirty = dirtyFlags & 0x3L;
        BigDecimal venusItemTotalAmount = null;
        String venusItemActivityImageURL = null;
        String venusItemStatus;
        boolean venusItemStatusIncoming;
        String venusItemMoneyUnit;
        String venusItemMonthLimit;
        String venusItemExpectedRate;
        String venusItemDisplayName;
        String venusItemStatusStr;
        String venusItemMothLab;
        String venusItemAmount;

        if (venusItemDirty != 0) {
                BigDecimal venusItemTotalRate;
                String venusItemMonthLimitValue;
                // With a null item every read value stays null and the formatting helpers below
                // receive null.
                if (venusItem != null) {
                    venusItemTotalAmount = venusItem.getTotalAmount();
                    venusItemTotalRate = venusItem.getTotalRate();
                    venusItemMonthLimitValue = venusItem.getMonthLimitValue();
                    venusItemStatus = venusItem.getPlanStatus();
                    venusItemStatusStr = venusItem.getPlanStatusStr();
                    venusItemMothLab = venusItem.getMothLab();
                    venusItemActivityImageURL = venusItem.getActivityImageURL();
                    venusItemDisplayName = venusItem.getDisplayName();
                }
                else {
                    venusItemStatus = null;
                    venusItemTotalRate = null;
                    venusItemMonthLimitValue = null;
                    venusItemDisplayName = null;
                    venusItemStatusStr = null;
                    venusItemMothLab = null;
                    venusItemActivityImageURL = null;
                }

                venusItemAmount = MiscUtils.formatAmount(venusItemTotalAmount);
                // This one comparison also chooses the unit string below: wan_yuan when it returns
                // true, yuan otherwise.
                boolean venusItemIsLargeAmount = MoneyFormat.isGreaterOrEqual(venusItemTotalAmount, MoneyFormat.TEN_THOUSAND);
                String venusItemRatePercent = MoneyFormat.formatPercentTrimmed(venusItemTotalRate);
                venusItemMonthLimit = StringUtils.formatMonthLimit(venusItemMonthLimitValue);
                if (venusItemDirty != 0) {
                    // Bits 0x4 to 0x80 go only into this pass's local copy and never into
                    // mDirtyFlags; among them only 0x40 is read again.
                    dirtyFlags |= venusItemIsLargeAmount ? 0x20L : 0x10L;
                }
                // A null status counts as not incoming.
                venusItemStatusIncoming = venusItemStatus != null ? venusItemStatus.equals("incoming") : false;
                if((dirtyFlags & 0x3L) != 0) {
                    if(venusItemStatusIncoming) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // Any of this binding's views could supply Resources; the date view is used.
                venusItemMoneyUnit = date.getResources().getString(venusItemIsLargeAmount ? R.string.wan_yuan : R.string.yuan);
                venusItemExpectedRate = StringUtils.trimZero(venusItemRatePercent);
        }
        else {
                venusItemStatus = null;
                venusItemMoneyUnit = null;
                venusItemDisplayName = null;
                venusItemAmount = null;
                venusItemMonthLimit = null;
                venusItemExpectedRate = null;
                venusItemStatusStr = null;
                venusItemMothLab = null;
                venusItemStatusIncoming = false;
        }
        // The "closed" check runs only when 0x40 was set, that is when the status was not
        // "incoming". Example: "closed" sets 0x40 and yields true; "incoming" skips the check and
        // yields false; null yields false.
        boolean venusItemStatusClosed = (dirtyFlags & 0x40L) != 0 && venusItemStatus != null ? venusItemStatus.equals("closed") : false;
        long statusColorDirty = dirtyFlags & 0x3L;
        int venusItemStatusColor;
        if (statusColorDirty != 0) {
                // incoming and closed plans use the status color, all others the rate color
                boolean venusItemStatusOpen = !(venusItemStatusIncoming ? true : venusItemStatusClosed);
                if (statusColorDirty != 0) {
                    dirtyFlags |= venusItemStatusOpen ? 0x8L : 0x4L;
                }
                venusItemStatusColor = venusItemStatusOpen
                        ? getColorFromResource(extraText, R.color.project_rate_color)
                        : getColorFromResource(extraText, R.color.venus_status_color);
        }
        else {
                // Left at 0 when no 0x3 bit is set, since the writes below are skipped then too.
                venusItemStatusColor = 0;
        }
        // All views are written together on any item change or full invalidation; setTextColor
        // takes the resolved color int, not the resource id.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdaptersKt.setImage(this.cover, venusItemActivityImageURL);
            TextViewBindingAdapter.setText(this.amount, venusItemMothLab);
            TextViewBindingAdapter.setText(this.status, venusItemAmount);
            TextViewBindingAdapter.setText(this.date, venusItemMoneyUnit);
            TextViewBindingAdapter.setText(this.profitText, venusItemMonthLimit);
            TextViewBindingAdapter.setText(this.expectText, venusItemDisplayName);
            TextViewBindingAdapter.setText(this.tagText, venusItemExpectedRate);
            TextViewBindingAdapter.setText(this.extraText, venusItemStatusStr);
            this.extraText.setTextColor(venusItemStatusColor);
        }
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
