/*
 * Pushes an AllCreditConfirm summary into the credit-assign-all screen. Eleven TextViews get texts
 * from the item's string getters and two counts, and the fee tip is shown only when the item
 * reports a fee. setAllCreditConfirm, or setVariable with BR.data, stores the item, raises dirty
 * flag 0x1 and requests a rebind; invalidateAll raises 0x2 instead. executeBindings snapshots and
 * clears the flags under the object's lock. When either flag is set, it reads every getter once,
 * then writes all views in one pass. A null item yields null texts, "0" for both counts and a
 * hidden fee tip.
 */
package com.lr.jimuboxmobile.module.creditassign.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimuboxmobile.lib.common.bean.AllCreditConfirm;
import com.lr.jimuboxmobile.module.creditassign.BR;
import com.lr.jimuboxmobile.module.creditassign.R;

public class CreditAssignAllBindingImpl extends ActivityCreditAssignAllLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.creditInfoLayout, 12);
        sViewsWithIds.put(R.id.labCreditCount, 13);
        sViewsWithIds.put(R.id.labCount, 14);
        sViewsWithIds.put(R.id.labRutrun, 15);
        sViewsWithIds.put(R.id.labHasCount, 16);
        sViewsWithIds.put(R.id.labProjectDate, 17);
        sViewsWithIds.put(R.id.labCreditMoney, 18);
        sViewsWithIds.put(R.id.creditMidLayout, 19);
        sViewsWithIds.put(R.id.discountLayout, 20);
        sViewsWithIds.put(R.id.showDisAmount, 21);
        sViewsWithIds.put(R.id.creditBtn, 22);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public CreditAssignAllBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private CreditAssignAllBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives 22 slots in its own parameter order, not in slot order, so slot
        // numbers and argument positions have to be matched one by one when views change.
        // localFieldCount 0 matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (Button) bindings[22]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[12]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[20]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[18]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (EditText) bindings[21]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            );
        // Clears the layout tags on the eleven bound views and the root now that mapBindings has
        // used them.
        this.creditCountText.setTag(null);
        this.feeTips.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.originalAmount.setTag(null);
        this.outAmount.setTag(null);
        this.receivableInterestAmount.setTag(null);
        this.sellAmount.setTag(null);
        this.projectRate.setTag(null);
        this.countValue.setTag(null);
        this.fairAmount.setTag(null);
        this.receiptAmount.setTag(null);
        this.serviceFeeRatio.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and schedules the first pass. With no item
        // set yet, that pass shows "0" in both count views, null in the others, and hides the fee
        // tip.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x2 alone passes the 0x3 test in executeBindings, so
                // an earlier 0x1 would add nothing.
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
        // BR.data is the only id handled and routes to setAllCreditConfirm; a value of another
        // type throws ClassCastException. Other ids return false.
        if (BR.data == variableId) {
            setAllCreditConfirm((AllCreditConfirm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAllCreditConfirm(@Nullable AllCreditConfirm allCreditConfirm) {
        this.allCreditConfirm = allCreditConfirm;
        synchronized(this) {
            // Raised under the same lock executeBindings uses to read and reset the flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of BR.data first; requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked block keeps a setter call made during this pass as a
        // fresh flag for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int creditCount = 0;
        java.lang.String allCreditConfirmOriginalAmountStr = null;
        java.lang.String allCreditConfirmOutAmountStr = null;
        java.lang.String allCreditConfirmSellAmountStr = null;
        java.lang.String allCreditConfirmProjectRateStr = null;
        com.lr.jimuboxmobile.lib.common.bean.AllCreditConfirm allCreditConfirm = this.allCreditConfirm;
        int allCreditConfirmXGetCountJavaLangObjectNullInt = 0;
        java.lang.String allCreditConfirmServiceFeeRatioStr = null;
        java.lang.String allCreditConfirmCreditCountStr = null;
        java.lang.String allCreditConfirmCountStr = null;
        java.lang.String allCreditConfirmFairAmountStr = null;
        java.lang.String allCreditConfirmFeeTips = null;
        java.lang.String allCreditConfirmReceiptAmountStr = null;
        java.lang.Boolean allCreditConfirmHasFee = null;
        boolean allCreditConfirmHasFee0 = false;
        java.lang.String allCreditConfirmReceivableInterestAmountStr = null;

        // Either flag 0x1 (item set) or 0x2 (invalidate all) forces all twelve getters to be read
        // again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every getter is skipped, so both int counts keep 0, the strings
                // stay null and hasFee stays a null Boolean.
                if (allCreditConfirm != null) {
                    // read allCreditConfirm.getCreditCount()
                    creditCount = allCreditConfirm.getCreditCount();
                    // read allCreditConfirm.originalAmountStr()
                    allCreditConfirmOriginalAmountStr = allCreditConfirm.originalAmountStr();
                    // read allCreditConfirm.outAmountStr()
                    allCreditConfirmOutAmountStr = allCreditConfirm.outAmountStr();
                    // read allCreditConfirm.sellAmountStr()
                    allCreditConfirmSellAmountStr = allCreditConfirm.sellAmountStr();
                    // read allCreditConfirm.projectRateStr()
                    allCreditConfirmProjectRateStr = allCreditConfirm.projectRateStr();
                    // read allCreditConfirm.getCount()
                    allCreditConfirmXGetCountJavaLangObjectNullInt = allCreditConfirm.getCount();
                    // read allCreditConfirm.serviceFeeRatioStr()
                    allCreditConfirmServiceFeeRatioStr = allCreditConfirm.serviceFeeRatioStr();
                    // read allCreditConfirm.fairAmountStr()
                    allCreditConfirmFairAmountStr = allCreditConfirm.fairAmountStr();
                    // read allCreditConfirm.getFeeTips()
                    allCreditConfirmFeeTips = allCreditConfirm.getFeeTips();
                    // read allCreditConfirm.receiptAmountStr()
                    allCreditConfirmReceiptAmountStr = allCreditConfirm.receiptAmountStr();
                    // read allCreditConfirm.hasFee()
                    allCreditConfirmHasFee = allCreditConfirm.hasFee();
                    // read allCreditConfirm.receivableInterestAmountStr()
                    allCreditConfirmReceivableInterestAmountStr = allCreditConfirm.receivableInterestAmountStr();
                }


            // read String.valueOf(allCreditConfirm.getCreditCount())
            allCreditConfirmCreditCountStr = "" + creditCount;
            // read String.valueOf(allCreditConfirm.getCount())
            allCreditConfirmCountStr = "" + allCreditConfirmXGetCountJavaLangObjectNullInt;
            // read safeUnbox(allCreditConfirm.hasFee)
            allCreditConfirmHasFee0 = ViewDataBinding.safeUnbox(allCreditConfirmHasFee);
            if((dirtyFlags & 0x3L) != 0) {
                if(allCreditConfirmHasFee0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Writes happen only on the same 0x3 condition, so a pass with no raised flag leaves every
        // view untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            // The count text comes from concatenating with an empty string. For example, a
            // getCreditCount() of 3 becomes "3", and a null item gives "0" because creditCount
            // keeps its start value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.creditCountText, allCreditConfirmCreditCountStr);
            // The fee text is written even when the view is about to be hidden, so it is already
            // in place if hasFee later turns true.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.feeTips, allCreditConfirmFeeTips);
            // hasFee true gives VISIBLE. False, or a null Boolean that safeUnbox turns into false,
            // gives GONE, which also removes the view's space from the layout.
            this.feeTips.setVisibility(allCreditConfirmHasFee0 ? View.VISIBLE : View.GONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.originalAmount, allCreditConfirmOriginalAmountStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.outAmount, allCreditConfirmOutAmountStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.receivableInterestAmount, allCreditConfirmReceivableInterestAmountStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sellAmount, allCreditConfirmSellAmountStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.projectRate, allCreditConfirmProjectRateStr);
            // Like the credit count, getCount() is turned into text by concatenation, so a null
            // item shows "0" here too.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countValue, allCreditConfirmCountStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fairAmount, allCreditConfirmFairAmountStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.receiptAmount, allCreditConfirmReceiptAmountStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.serviceFeeRatio, allCreditConfirmServiceFeeRatioStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): allCreditConfirm
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): allCreditConfirm.hasFee is false
        flag 3 (0x8L): allCreditConfirm.hasFee is true
    flag mapping end*/
}
