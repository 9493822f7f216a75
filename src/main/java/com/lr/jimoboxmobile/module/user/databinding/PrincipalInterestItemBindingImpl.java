/*
 * Binds one PrincipalInterestListItem onto a repayment row. The constructor maps the row's views
 * into a 20-slot array, hands them to the superclass fields and schedules a first bind.
 * setPrincipalInterestItem, directly or through setVariable, stores the item, sets dirty bit 0 and
 * requests a rebind; invalidateAll sets bit 1 instead. executeBindings later takes and clears the
 * bits under the object's lock, reads every item property once and, when either bit was set,
 * pushes texts, a hint, paid or unpaid drawables and two group visibilities to the views. The
 * dirty-flag field is the only state the setters and the binding pass share, and every access to
 * it synchronizes on this.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.SparseIntArray;
import android.view.View;

import com.lr.jimoboxmobile.module.user.BR;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.PrincipalInterestListItem;

public class PrincipalInterestItemBindingImpl extends RepaymentPrincipalRateItemLayoutBinding  {

    /**
     * No included layouts, so mapBindings builds no nested bindings for this row.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by layout id rather than by binding tag go to slots 10 to 19 of the bindings
     * array; slot 0 is the root and slots 1 to 9 come from the views' binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView8, 10);
        sViewsWithIds.put(R.id.view7, 11);
        sViewsWithIds.put(R.id.view8, 12);
        sViewsWithIds.put(R.id.textView9, 13);
        sViewsWithIds.put(R.id.rate_v_line, 14);
        sViewsWithIds.put(R.id.view9, 15);
        sViewsWithIds.put(R.id.textView10, 16);
        sViewsWithIds.put(R.id.imageView4, 17);
        sViewsWithIds.put(R.id.centet_view, 18);
        sViewsWithIds.put(R.id.principal_bottom, 19);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The Group in slot 9; ConstraintLayout applies a Group's visibility to every view the group
     * references, so one call at bind time shows or hides the whole rate section.
     */
    @NonNull
    private final Group mboundView9;

    public PrincipalInterestItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must cover every index used, here 0 to 19, so 20; the views are then
        // resolved once and kept in fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private PrincipalInterestItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false. Each slot is cast to the type its position in the
        // superclass constructor expects, so reordering these arguments breaks the cast or binds
        // the wrong view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[4]
            , (android.view.View) bindings[19]
            , (android.support.constraint.Group) bindings[8]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[3]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            );
        // Clearing the tags used during mapping frees each view's tag; after this the views are
        // reached only through the binding's fields.
        this.icon1.setTag(null);
        this.icon2.setTag(null);
        this.amountText1.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.support.constraint.Group) bindings[9];
        this.mboundView9.setTag(null);
        this.label1.setTag(null);
        this.amountText2.setTag(null);
        this.dateGroup.setTag(null);
        this.label3.setTag(null);
        this.amountText3.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first bind so the row shows the no-item defaults (empty texts, unpaid
        // icons, both groups GONE) even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones start value with bit 1 alone,
                // which still passes the 0x3 mask in executeBindings and forces every view to be
                // rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the first pass, because the flags start at all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than item or principalInterestItem, so a caller can tell the variable
     * was not taken. A value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Both ids lead to the same setter, so a layout or adapter can set the item under either
        // name.
        if (BR.item == variableId || BR.principalInterestItem == variableId) {
            setPrincipalInterestItem((PrincipalInterestListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrincipalInterestItem(@Nullable PrincipalInterestListItem PrincipalInterestItem) {
        // Only the dirty bit is guarded by the lock; executeBindings reads this field after its
        // own locked snapshot, so a write here is seen by that pass or the next.
        this.mPrincipalInterestItem = PrincipalInterestItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change right away, while requestRebind defers executeBindings, so
        // several sets before the next pass collapse into one bind.
        notifyPropertyChanged(BR.principalInterestItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the setters' lock means a bit set while this pass
        // runs is kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every view in this pass is bound from the same item even if the setter
        // runs meanwhile.
        PrincipalInterestListItem principalInterestItem = this.mPrincipalInterestItem;
        // Stays null when the item is null; safeUnbox then yields false, so the rate group becomes
        // GONE.
        java.lang.Boolean principalInterestItemShowRateLayout = null;
        Drawable principalInterestItemIsInterestPaidDrawable = null;
        java.lang.String principalInterestItemPrincipalAmountStr;
        java.lang.String principalInterestItemPlanDate;
        Drawable principalInterestItemIsPrincipalPaidDrawable;
        int principalInterestItemShowRateLayoutViewVISIBLEViewGONE;
        java.lang.String principalInterestItemTotalPlanAmount;
        int principalInterestItemShowPrincipalLayoutViewVISIBLEViewGONE;
        java.lang.String principalInterestItemPayAtDate;
        java.lang.String principalInterestItemInterestAmountStr;

        // Bit 0 (item set) or bit 1 (invalidateAll) triggers a full recompute; there is no finer
        // per-property dirty bit.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean principalInterestItemIsInterestPaid;
            java.lang.Boolean principalInterestItemShowPrincipalLayout;
            boolean principalInterestItemIsPrincipalPaid;

                if (principalInterestItem != null) {
                    // read principalInterestItem.showRateLayout
                    principalInterestItemShowRateLayout = principalInterestItem.showRateLayout();
                    // read principalInterestItem.totalPlanAmount
                    principalInterestItemTotalPlanAmount = principalInterestItem.getTotalPlanAmount();
                    // read principalInterestItem.principalAmountStr
                    principalInterestItemPrincipalAmountStr = principalInterestItem.getPrincipalAmountStr();
                    // read principalInterestItem.isInterestPaid
                    principalInterestItemIsInterestPaid = principalInterestItem.getIsInterestPaid();
                    // read principalInterestItem.planDate
                    principalInterestItemPlanDate = principalInterestItem.getPlanDate();
                    // read principalInterestItem.showPrincipalLayout
                    principalInterestItemShowPrincipalLayout = principalInterestItem.showPrincipalLayout();
                    // read principalInterestItem.isPrincipalPaid
                    principalInterestItemIsPrincipalPaid = principalInterestItem.getIsPrincipalPaid();
                    // read principalInterestItem.interestAmountStr
                    principalInterestItemInterestAmountStr = principalInterestItem.getInterestAmountStr();
                    // read principalInterestItem.payAtDate
                    principalInterestItemPayAtDate = principalInterestItem.getPayAtDate();
                }
                else {
                    // With no item every text becomes null, both show flags stay null and both
                    // paid flags are false, so the row gets unpaid icons and both groups hidden.
                    principalInterestItemPayAtDate = null;
                    principalInterestItemTotalPlanAmount = null;
                    principalInterestItemPrincipalAmountStr = null;
                    principalInterestItemPlanDate = null;
                    principalInterestItemShowPrincipalLayout = null;
                    principalInterestItemInterestAmountStr = null;
                    principalInterestItemIsInterestPaid = false;
                    principalInterestItemIsPrincipalPaid = false;
                }

        // Bits 0x20 and 0x10 record which drawable branch the interest icon takes, per the flag
        // mapping below; they are set only in this local copy.
        if((dirtyFlags & 0x3L) != 0) {
            if(principalInterestItemIsInterestPaid) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // Likewise, bits 0x200 and 0x100 record the principal icon's branch.
        if((dirtyFlags & 0x3L) != 0) {
            if(principalInterestItemIsPrincipalPaid) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }

        // read ViewDataBinding.safeUnbox(principalInterestItem.showRateLayout)
        boolean principalInterestItemShowRateLayoutBoolean = ViewDataBinding.safeUnbox(principalInterestItemShowRateLayout);
        // read principalInterestItem.isInterestPaid ? @drawable/repayment_item_paid : @drawable/repayment_item_unpay
        principalInterestItemIsInterestPaidDrawable = principalInterestItemIsInterestPaid ? getDrawableFromResource(this.icon2, R.drawable.repayment_item_paid) : getDrawableFromResource(this.icon2, R.drawable.repayment_item_unpay);
        // read ViewDataBinding.safeUnbox(principalInterestItem.showPrincipalLayout)
        boolean principalInterestItemShowPrincipalLayoutBoolean = ViewDataBinding.safeUnbox(principalInterestItemShowPrincipalLayout);
        // read principalInterestItem.isPrincipalPaid ? @drawable/repayment_item_paid : @drawable/repayment_item_unpay
        principalInterestItemIsPrincipalPaidDrawable = principalInterestItemIsPrincipalPaid ? getDrawableFromResource(this.icon1, R.drawable.repayment_item_paid) : getDrawableFromResource(this.icon1, R.drawable.repayment_item_unpay);

        // Bits 0x8 and 0x4 record the rate group's visibility branch, and bits 0x80 and 0x40 below
        // record the principal group's.
        if((dirtyFlags & 0x3L) != 0) {
            if(principalInterestItemShowRateLayoutBoolean) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(principalInterestItemShowPrincipalLayoutBoolean) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        // read principalInterestItem.showRateLayout ? View.VISIBLE : View.GONE
        principalInterestItemShowRateLayoutViewVISIBLEViewGONE = principalInterestItemShowRateLayoutBoolean ? View.VISIBLE : View.GONE;
        // read principalInterestItem.showPrincipalLayout ? View.VISIBLE : View.GONE
        principalInterestItemShowPrincipalLayoutViewVISIBLEViewGONE = principalInterestItemShowPrincipalLayoutBoolean ? View.VISIBLE : View.GONE;
    }
        else {
            // Reached only when neither bit 0 nor bit 1 was set; these assignments meet Java's
            // definite-assignment rule, and the check below uses the same mask, so none of them
            // reaches a view.
            principalInterestItemInterestAmountStr = null;
            principalInterestItemIsPrincipalPaidDrawable = null;
            principalInterestItemPayAtDate = null;
            principalInterestItemPrincipalAmountStr = null;
            principalInterestItemTotalPlanAmount = null;
            principalInterestItemPlanDate = null;
            principalInterestItemShowRateLayoutViewVISIBLEViewGONE = 0;
            principalInterestItemShowPrincipalLayoutViewVISIBLEViewGONE = 0;
        }
        // Views are written only after an item change or invalidateAll: dirtyFlags 0x1 or 0x2
        // passes the 0x3 mask, 0x0 does not.
        if ((dirtyFlags & 0x3L) != 0) {
            // icon1 follows isPrincipalPaid and icon2 follows isInterestPaid; an item with
            // interest paid and principal unpaid shows repayment_item_paid in icon2 and
            // repayment_item_unpay in icon1.
            ImageViewBindingAdapter.setImageDrawable(this.icon1, principalInterestItemIsPrincipalPaidDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.icon2, principalInterestItemIsInterestPaidDrawable);
            // amountText1 shows the interest amount, amountText2 the principal amount and
            // amountText3 the total plan amount; a null string leaves the view empty.
            TextViewBindingAdapter.setText(this.amountText1, principalInterestItemInterestAmountStr);
            this.mboundView9.setVisibility(principalInterestItemShowRateLayoutViewVISIBLEViewGONE);
            // planDate is set as a hint, not as text, so it shows only while label1 has no
            // text of its own.
            this.label1.setHint(principalInterestItemPlanDate);
            TextViewBindingAdapter.setText(this.amountText2, principalInterestItemPrincipalAmountStr);
            // dateGroup follows showPrincipalLayout, while mboundView9 above follows
            // showRateLayout.
            this.dateGroup.setVisibility(principalInterestItemShowPrincipalLayoutViewVISIBLEViewGONE);
            // label3 receives payAtDate as real text, unlike label1, which receives planDate only
            // as a hint.
            TextViewBindingAdapter.setText(this.label3, principalInterestItemPayAtDate);
            TextViewBindingAdapter.setText(this.amountText3, principalInterestItemTotalPlanAmount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): principalInterestItem
        flag 1 (0x2L): null
        flag 2 (0x4L): principalInterestItem.showRateLayout ? View.VISIBLE : View.GONE
        flag 3 (0x8L): principalInterestItem.showRateLayout ? View.VISIBLE : View.GONE
        flag 4 (0x10L): principalInterestItem.isInterestPaid ? @drawable/repayment_item_paid : @drawable/repayment_item_unpay
        flag 5 (0x20L): principalInterestItem.isInterestPaid ? @drawable/repayment_item_paid : @drawable/repayment_item_unpay
        flag 6 (0x40L): principalInterestItem.showPrincipalLayout ? View.VISIBLE : View.GONE
        flag 7 (0x80L): principalInterestItem.showPrincipalLayout ? View.VISIBLE : View.GONE
        flag 8 (0x100L): principalInterestItem.isPrincipalPaid ? @drawable/repayment_item_paid : @drawable/repayment_item_unpay
        flag 9 (0x200L): principalInterestItem.isPrincipalPaid ? @drawable/repayment_item_paid : @drawable/repayment_item_unpay
    flag mapping end*/
}
