/*
 * Connects a CreditAssignItem to the views of the item layout. setItem stores the item and sets
 * bit 0x1 of mDirtyFlags, invalidateAll sets bit 0x2, and both request a rebind. executeBindings
 * then takes and clears those flags under the lock, reads every displayed value from the item and
 * writes them all to the views in one pass. Nothing inside the item is observed, so a change to
 * the same object shows only after setItem or invalidateAll is called again.
 */
package com.lr.jimuboxmobile.module.creditassign.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.module.creditassign.BR;
import com.lr.jimuboxmobile.module.creditassign.R;
import com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignItem;

public class CreditAssignItemBindingImpl extends CreditAssignItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids of the layout to slots 9 to 14 of the bindings array. Slots 0 to 8 are filled
     * from the views the layout tags for binding, and the constructor clears those tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.repayment_day_layout, 9);
        sViewsWithIds.put(R.id.center_layout, 10);
        sViewsWithIds.put(R.id.relativeLayout, 11);
        sViewsWithIds.put(R.id.lblInfoRatePersent, 12);
        sViewsWithIds.put(R.id.txtProjectTotalMoney, 13);
        sViewsWithIds.put(R.id.txtProjectAmountType, 14);
    }

    /**
     * Root ConstraintLayout from slot 0; it is used only to clear its binding tag.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bit 0x1 means the item changed and 0x2 means everything must be rebound. The field starts
     * with all bits set, and the invalidateAll call at the end of construction overwrites it with
     * 0x2. Guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public CreditAssignItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views into an array of 15 slots, indexes 0 to 14, which is the highest
        // index the private constructor reads plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * The casts tie each slot to a field: for example, slot 1 becomes projectNameText, slot 2
     * payDayText and slot 4 discountLayout. The 0 means no local fields are observed.
     */
    private CreditAssignItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[12]
                , (RelativeLayout) bindings[11]
                , (TypeFaceTextView) bindings[2]
                , (LinearLayout) bindings[9]
                , (TypeFaceTextView) bindings[7]
                , (TypeFaceTextView) bindings[6]
                , (TypeFaceTextView) bindings[8]
                , (TypeFaceTextView) bindings[5]
                , (TextView) bindings[14]
                , (TypeFaceTextView) bindings[1]
                , (TypeFaceTextView) bindings[13]
                , (TextView) bindings[3]
        );
        // Clears the tags used to find the bound views during mapping, so the views no longer
        // carry those markers.
        this.discountLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.payDayText.setTag(null);
        this.remainDaysText.setTag(null);
        this.interestText.setTag(null);
        this.investAmountText.setTag(null);
        this.discountRateText.setTag(null);
        this.projectNameText.setTag(null);
        this.repaymentDescText.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even if setItem is never called;
        // with a null item they get the values that executeBindings computes for a null item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any other pending bits; 0x2 alone still passes
            // the 0x3 checks in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from the moment setItem or invalidateAll sets a bit until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id changes nothing and returns false,
        // telling the caller it was not applied.
        if (BR.item == variableId) {
            setItem((CreditAssignItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CreditAssignItem item) {
        this.item = item;
        synchronized (this) {
            // Marks only the item as changed; executeBindings handles this the same as a full
            // invalidate, because both bits fall under mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the item property; requestRebind then schedules executeBindings
        // instead of updating the views here.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, since no local fields are observed and none needs a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears under the lock, so a setItem arriving during this pass sets a
            // fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemDiscountRateStr = null;
        String itemProjectDisplayName = null;
        Boolean itemCanShowDiscount = null;
        Integer itemRemainMaturityDays = null;
        java.lang.String remainMaturityDaysItemRemainMaturityDays = null;
        java.lang.String payDateEveryMonthJavaLangString = null;
        boolean itemCanShowDiscountBoolean = false;
        int discountLayoutGONEItemCanShowDiscountViewGONEVISIBLE = 0;
        java.math.BigDecimal itemAmountSubtractItemInvestmentedAmount = null;
        java.lang.String itemAmountStringItemInvestmentedAmount = null;
        java.lang.String itemInterestRateStringValue = null;
        java.math.BigDecimal itemAmount = null;
        java.math.BigDecimal itemInvestmentedAmount = null;
        Integer itemPayDateEveryMonth = null;
        java.math.BigDecimal itemInterestRate = null;
        java.lang.String itemInterestRateString = null;
        String itemRepaymentDesc = null;

        // Reads the field once, so every value below comes from the same item even if setItem runs
        // meanwhile.
        CreditAssignItem item = this.item;

        // With a null item, every read is skipped and the locals stay null, so the string
        // concatenations produce the text "null": payDayText shows "null" when payDateEveryMonth
        // is null, and "12" when it is 12. The amount and interest texts are whatever the
        // MoneyFormat and StringUtils helpers return for those possibly null inputs.
        if ((dirtyFlags & 0x3L) != 0) {
            // read item
            if (item != null) {
                // read item.discountRateStr
                itemDiscountRateStr = item.getDiscountRateStr();
                // read item.projectDisplayName
                itemProjectDisplayName = item.getProjectDisplayName();
                // read item.remainMaturityDays
                itemRemainMaturityDays = item.getRemainMaturityDays();
                // read item.investmentedAmount
                itemInvestmentedAmount = item.getInvestmentedAmount();
                // read item.canShowDiscount
                itemCanShowDiscount = item.canShowDiscountText();
                // read item.payDateEveryMonth
                itemPayDateEveryMonth = item.getPayDateEveryMonth();
                // read item.amount
                itemAmount = item.getAmount();
                // read item.interestRate
                itemInterestRate = item.getInterestRate();
                // read item.repaymentDesc
                itemRepaymentDesc = item.getRepaymentDesc();
            }
            // read ("") + (item.remainMaturityDays)
            remainMaturityDaysItemRemainMaturityDays = ("") + (itemRemainMaturityDays);
            // read ("") + (item.payDateEveryMonth)
            payDateEveryMonthJavaLangString = ("") + (itemPayDateEveryMonth);
            // read MoneyFormat.subtractAmounts(item.amount, item.investmentedAmount)
            itemAmountSubtractItemInvestmentedAmount = MoneyFormat.subtractAmounts(itemAmount, itemInvestmentedAmount);
            // read MoneyFormat.formatPercentTrimmed(item.interestRate)
            itemInterestRateString = MoneyFormat.formatPercentTrimmed(itemInterestRate);
            // read StringUtils.toDisplayString(MoneyFormat.formatPercentTrimmed(item.interestRate))
            itemInterestRateStringValue = com.lr.jimuboxmobile.lib.base.format.StringUtils.toDisplayString(itemInterestRateString);

            // safeUnbox turns a null Boolean into false, so a null item or a null
            // canShowDiscountText hides discountLayout.
            itemCanShowDiscountBoolean = ViewDataBinding.safeUnbox(itemCanShowDiscount);
            // Records the chosen branch in the local copy only (0x8 when shown, 0x4 when hidden);
            // the view writes below test only mask 0x3.
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemCanShowDiscountBoolean) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read item.canShowDiscount ? View.VISIBLE : View.GONE
            discountLayoutGONEItemCanShowDiscountViewGONEVISIBLE = ((itemCanShowDiscountBoolean) ? (View.VISIBLE) : (View.GONE));
            // read MoneyFormat.formatAmountDefault(MoneyFormat.subtractAmounts(item.amount, item.investmentedAmount))
            itemAmountStringItemInvestmentedAmount = MoneyFormat.formatAmountDefault(itemAmountSubtractItemInvestmentedAmount);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All views are written together whenever bit 0x1 or 0x2 was set. GONE removes
            // discountLayout from the layout instead of leaving a blank gap.
            this.discountLayout.setVisibility(discountLayoutGONEItemCanShowDiscountViewGONEVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.payDayText, payDateEveryMonthJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remainDaysText, remainMaturityDaysItemRemainMaturityDays);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.interestText, itemInterestRateStringValue);
            // investAmountText shows formatAmountDefault applied to subtractAmounts(amount,
            // investmentedAmount), not the raw amount.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.investAmountText, itemAmountStringItemInvestmentedAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.discountRateText, itemDiscountRateStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.projectNameText, itemProjectDisplayName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.repaymentDescText, itemRepaymentDesc);
        }
    }
}
