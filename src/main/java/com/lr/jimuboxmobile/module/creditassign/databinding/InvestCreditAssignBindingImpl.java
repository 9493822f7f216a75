/*
 * Binds a CreditAssignItem onto an investment form whose root is a RelativeLayout. Only
 * projectNameText and expectAmountText receive values: the first is the item's display name, and
 * the second is the item's amount minus investmentedAmount, formatted by MoneyFormat. The other
 * views are only handed to the parent as typed fields, found through layout ids mapped to slots 4
 * to 18. The setter sets bit 0x1 and requests a rebind. executeBindings takes a snapshot of the
 * bits, chooses the null or non-null branch, reads only what that branch needs, and writes both
 * texts, using empty strings when the item is null.
 */
package com.lr.jimuboxmobile.module.creditassign.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.module.creditassign.BR;
import com.lr.jimuboxmobile.module.creditassign.R;
import com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignItem;

public class InvestCreditAssignBindingImpl extends InvestCreditassignLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.keyboard, 4);
        sViewsWithIds.put(R.id.invest_top, 5);
        sViewsWithIds.put(R.id.input_amount, 6);
        sViewsWithIds.put(R.id.all_in, 7);
        sViewsWithIds.put(R.id.notify_info, 8);
        sViewsWithIds.put(R.id.banlance, 9);
        sViewsWithIds.put(R.id.recharge, 10);
        sViewsWithIds.put(R.id.expect_layout, 11);
        sViewsWithIds.put(R.id.project_expect_amount, 12);
        sViewsWithIds.put(R.id.txtPayMoney, 13);
        sViewsWithIds.put(R.id.checkbox, 14);
        sViewsWithIds.put(R.id.i_agree, 15);
        sViewsWithIds.put(R.id.invest_p, 16);
        sViewsWithIds.put(R.id.user_agreement, 17);
        sViewsWithIds.put(R.id.bottomBtn, 18);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public InvestCreditAssignBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 19 slots, covering the highest slot index 18 cast in the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private InvestCreditAssignBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TypeFaceTextView) bindings[9]
            , (JimuboxBottomView) bindings[18]
            , (CheckBox) bindings[14]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[15]
            , (EditText) bindings[6]
            , (TextView) bindings[16]
            , (TypeFaceTextView) bindings[2]
            , (LinearLayout) bindings[5]
            , (View) bindings[4]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[8]
            , (TypeFaceTextView) bindings[12]
            , (TypeFaceTextView) bindings[1]
            , (TextView) bindings[10]
            , (TypeFaceTextView) bindings[13]
            , (TextView) bindings[17]
            );
        this.expectAmountText.setTag(null);
        this.noticeLayout.setTag(null);
        // Slot 0 is the root view, kept privately rather than exposed as a parent field.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.projectNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside mask 0x3, so the first pass writes both texts, as empty
                // strings if no item has been set.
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
        // The layout's item variable id is routed to setCreditAssignItem; any other id returns
        // false.
        if (BR.item == variableId) {
            setCreditAssignItem((CreditAssignItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreditAssignItem(@Nullable CreditAssignItem CreditAssignItem) {
        this.creditAssignItem = CreditAssignItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with BR.item, the same id setVariable accepts.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears under the lock so that changes made during the pass are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignItem creditAssignItem = this.creditAssignItem;
        java.math.BigDecimal creditAssignItemInvestmentedAmount = null;
        java.math.BigDecimal creditAssignItemAmount = null;
        java.lang.String expectAmountTextTransferable = null;
        boolean creditAssignItemNull = false;
        java.lang.String projectNameTextProjectDisplayName = null;
        java.lang.String projectNameTextTransferable = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // read creditAssignItem == null
                creditAssignItemNull = (creditAssignItem) == (null);
                // A null item sets 0x8 and 0x20, and a non-null item sets 0x4 and 0x10; only 0x4
                // and 0x10 are tested below, so a null item skips the reads and the money
                // formatting.
                if(creditAssignItemNull) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
        }
        // Example: with amount 1000 and investmentedAmount 300, the values 1000 and 300 go to
        // MoneyFormat.subtractAmounts, and its result is passed to formatAmount to produce the
        // text.
        if ((dirtyFlags & 0x10L) != 0) {


                if (creditAssignItem != null) {
                    // read creditAssignItem.investmentedAmount
                    creditAssignItemInvestmentedAmount = creditAssignItem.getInvestmentedAmount();
                    // read creditAssignItem.amount
                    creditAssignItemAmount = creditAssignItem.getAmount();
                }


                // read MoneyFormat.formatAmount(MoneyFormat.subtractAmounts(creditAssignItem.amount, creditAssignItem.investmentedAmount))
                expectAmountTextTransferable = com.lr.jimuboxmobile.lib.base.format.MoneyFormat.formatAmount(com.lr.jimuboxmobile.lib.base.format.MoneyFormat.subtractAmounts(creditAssignItemAmount, creditAssignItemInvestmentedAmount));
        }
        if ((dirtyFlags & 0x4L) != 0) {

                if (creditAssignItem != null) {
                    // read creditAssignItem.projectDisplayName
                    projectNameTextProjectDisplayName = creditAssignItem.getProjectDisplayName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item yields empty strings rather than null, so both texts are cleared.
            if(creditAssignItemNull) {
                    expectAmountTextTransferable = "";
            }
            projectNameTextTransferable = creditAssignItemNull ? "" : projectNameTextProjectDisplayName;

            android.databinding.adapters.TextViewBindingAdapter.setText(this.expectAmountText, expectAmountTextTransferable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.projectNameText, projectNameTextTransferable);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Edits made inside a CreditAssignItem do not trigger a rebind; setCreditAssignItem must
        // be called again.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): creditAssignItem
        flag 1 (0x2L): null
        flag 2 (0x4L): creditAssignItemNull ? "" : creditAssignItem.projectDisplayName
        flag 3 (0x8L): creditAssignItemNull ? "" : creditAssignItem.projectDisplayName
        flag 4 (0x10L): creditAssignItemNull ? "" : MoneyFormat.formatAmount(MoneyFormat.subtractAmounts(creditAssignItem.amount, creditAssignItem.investmentedAmount))
        flag 5 (0x20L): creditAssignItemNull ? "" : MoneyFormat.formatAmount(MoneyFormat.subtractAmounts(creditAssignItem.amount, creditAssignItem.investmentedAmount))
    flag mapping end*/
}
