/*
 * Shows a CreditAssignItem on the credit-assign detail layout: the discount rate, the interest
 * rate with a percent sign, the remaining maturity days, the project display name and the amount
 * still open to investment. setItem and invalidateAll set a dirty bit and request a rebind, and
 * executeBindings copies and clears the bits under the object lock. From the item's nullness it
 * then marks, in its local copy, which derived values to compute, computes only those, and writes
 * all five texts at once. A null item leaves four texts empty and sets the discount rate text to
 * null.
 */
package com.lr.jimuboxmobile.module.creditassign.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.module.creditassign.BR;
import com.lr.jimuboxmobile.module.creditassign.R;
import com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignItem;

import java.math.BigDecimal;

public class CreditAssignDetailMainBindingImpl extends CreditAssignDetailMainLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression take slots 6 to 36; the five bound text views sit in
        // slots 1 to 5 and the outer LinearLayout in slot 0, which gives the 37 slots requested
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pay_way, 6);
        sViewsWithIds.put(R.id.rate_layout, 7);
        sViewsWithIds.put(R.id.txtProjectRateExtra, 8);
        sViewsWithIds.put(R.id.lblInfoRatePersent, 9);
        sViewsWithIds.put(R.id.projectProgress, 10);
        sViewsWithIds.put(R.id.txtBidProgress, 11);
        sViewsWithIds.put(R.id.month_layout, 12);
        sViewsWithIds.put(R.id.month_lab, 13);
        sViewsWithIds.put(R.id.can_invest_lab, 14);
        sViewsWithIds.put(R.id.amount, 15);
        sViewsWithIds.put(R.id.amount_lab, 16);
        sViewsWithIds.put(R.id.fair_amount, 17);
        sViewsWithIds.put(R.id.fair_amount_lab, 18);
        sViewsWithIds.put(R.id.sell_amount, 19);
        sViewsWithIds.put(R.id.sell_amount_lab, 20);
        sViewsWithIds.put(R.id.detail, 21);
        sViewsWithIds.put(R.id.project_detail_name, 22);
        sViewsWithIds.put(R.id.project_detail_name_img, 23);
        sViewsWithIds.put(R.id.repayment, 24);
        sViewsWithIds.put(R.id.invest_list, 25);
        sViewsWithIds.put(R.id.project_detail_invest_list, 26);
        sViewsWithIds.put(R.id.aqbz, 27);
        sViewsWithIds.put(R.id.project_aqbz_text, 28);
        sViewsWithIds.put(R.id.qdji_img, 29);
        sViewsWithIds.put(R.id.qd_title, 30);
        sViewsWithIds.put(R.id.flyzjj_img, 31);
        sViewsWithIds.put(R.id.fl_title, 32);
        sViewsWithIds.put(R.id.tenThouUnitIncome_lab, 33);
        sViewsWithIds.put(R.id.calculator, 34);
        sViewsWithIds.put(R.id.wfsy, 35);
        sViewsWithIds.put(R.id.bottom_lab, 36);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CreditAssignDetailMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private CreditAssignDetailMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched to the base constructor by position. Slot 10 is cast to
        // JimuSeekBar, so the view with id projectProgress in the layout must be of that type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (com.lr.jimoboxmobile.lib.view.weight.JimuSeekBar) bindings[10]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[35]
            );
        // Only the five text views written in executeBindings, plus the outer layout, have their
        // layout tags cleared.
        this.canInvest.setTag(null);
        this.discountRate.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.remainDays.setTag(null);
        this.txtInfoRatePersent.setTag(null);
        this.txtProjectRate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Either low bit forces a full rebind, so setting 0x2 alone is enough.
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
        // In this binding the BR.model id routes to setItem; an object that is not a
        // CreditAssignItem fails the cast.
        if (BR.model == variableId) {
            setItem((com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignItem Item) {
        // The item is stored before the dirty bit is set, so the rebind that requestRebind
        // schedules reads the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every change is ignored, since no observed fields were registered (local field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a setItem made during a bind schedule its own
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreditAssignItem Item = mItem;
        java.lang.String ItemDiscountRateStr = null;
        boolean ItemNull = false;
        java.lang.String ItemAmountMinusItemInvestmentedAmount = null;
        java.lang.String ItemInterestRatePercentText = null;
        java.lang.String ItemProjectDisplayName = null;
        java.lang.String ItemRemainMaturityDays = null;
        java.lang.String ItemNullEmptyItemProjectDisplayName = null;
        java.lang.String ItemNullEmptyItemInterestRate = null;

        // For a non-null item, bits 0x4, 0x10, 0x40 and 0x100 enable the interest, days, name and
        // amount steps below. A null item sets a different group of bits, so none of those getters
        // is reached with a null item.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Item != null) {
                // read item.discountRateStr
                ItemDiscountRateStr = Item.getDiscountRateStr();
            }
            // read item == null
            ItemNull = (Item) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (ItemNull) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Example: an amount of 10000 and an investmentedAmount of 2500 pass 7500 to
        // formatAmountDefault, and its result becomes the canInvest text.
        if ((dirtyFlags & 0x100L) != 0) {
            BigDecimal ItemInvestmentedAmount = null;
            BigDecimal ItemAmount = null;
            if (Item != null) {
                ItemInvestmentedAmount = Item.getInvestmentedAmount();
                ItemAmount = Item.getAmount();
            }
            // remaining amount = amount - investmentedAmount
            ItemAmountMinusItemInvestmentedAmount = MoneyFormat.formatAmountDefault(MoneyFormat.subtractAmounts(ItemAmount, ItemInvestmentedAmount));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The percent sign is added after formatting, so a formatter result of 12.5 is shown
            // as 12.5%.
            ItemInterestRatePercentText = MoneyFormat.formatPercentTrimmed(Item != null ? Item.getInterestRate() : null) + "%";
        }
        // The name is read only on the non-null path, where bit 0x40 is set.
        if ((dirtyFlags & 0x40L) != 0 && Item != null) {
            ItemProjectDisplayName = Item.getProjectDisplayName();
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // String.valueOf turns the days value into text, so 30 becomes "30"; this step runs
            // only for a non-null item.
            ItemRemainMaturityDays = "" + String.valueOf(Item != null ? Item.getRemainMaturityDays() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // a null item shows empty texts
            ItemNullEmptyItemInterestRate = ItemNull ? "" : ItemInterestRatePercentText;
            // Example: with a null item, remainDays, txtInfoRatePersent, txtProjectRate and
            // canInvest get "", while discountRate gets ItemDiscountRateStr, which is still null.
            if (ItemNull) {
                ItemRemainMaturityDays = "";
            }
            ItemNullEmptyItemProjectDisplayName = ItemNull ? "" : ItemProjectDisplayName;
            if (ItemNull) {
                ItemAmountMinusItemInvestmentedAmount = "";
            }
        }
        else {
            // With neither low bit set these values are reset, and the write block below is
            // skipped, so the views keep their current text.
            ItemRemainMaturityDays = null;
            ItemAmountMinusItemInvestmentedAmount = null;
        }
        // All five texts are written in one pass whenever the item was set or everything was
        // invalidated.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.canInvest, ItemAmountMinusItemInvestmentedAmount);
            TextViewBindingAdapter.setText(this.discountRate, ItemDiscountRateStr);
            TextViewBindingAdapter.setText(this.remainDays, ItemRemainMaturityDays);
            TextViewBindingAdapter.setText(this.txtInfoRatePersent, ItemNullEmptyItemProjectDisplayName);
            TextViewBindingAdapter.setText(this.txtProjectRate, ItemNullEmptyItemInterestRate);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
