/*
 * Binds one VenusRepaymentPlansData to a repayment plan item laid out in a ConstraintLayout,
 * extending VenusRepaymentListItemBinding. The constructor collects fifteen view slots, passes
 * them to the parent, clears the binding tags and forces a full first pass. setPlanData, also
 * reached through setVariable with BR.item, stores the data, sets a dirty bit and requests a
 * rebind. executeBindings snapshots the bits under the lock and reads six values from the data. It
 * then picks a paid or unpaid icon and a detail visibility, and writes text, drawable and
 * visibility to six views.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.view.View;

import com.lr.jimoboxmobile.module.user.BR;
import com.lr.jimoboxmobile.module.user.bean.VenusRepaymentPlansData;

public class VenusRepaymentPlanBinding extends VenusRepaymentListItemBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
// Slots 7 to 14 are id'd views; slot 0 is the root, and slots 1 to 6 are views reached through
// their binding tags, which are the six views written in executeBindings.
sViewsWithIds.put(com.lr.jimoboxmobile.module.user.R.id.repayment_top, 7);
        sViewsWithIds.put(com.lr.jimoboxmobile.module.user.R.id.center, 8);
        sViewsWithIds.put(com.lr.jimoboxmobile.module.user.R.id.center_top_layout, 9);
        sViewsWithIds.put(com.lr.jimoboxmobile.module.user.R.id.days, 10);
        sViewsWithIds.put(com.lr.jimoboxmobile.module.user.R.id.amount_lab, 11);
        sViewsWithIds.put(com.lr.jimoboxmobile.module.user.R.id.paid_icon, 12);
        sViewsWithIds.put(com.lr.jimoboxmobile.module.user.R.id.repayment_detail_list, 13);
        sViewsWithIds.put(com.lr.jimoboxmobile.module.user.R.id.repayment_bottom, 14);
    }
    // views
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;

    public VenusRepaymentPlanBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Fifteen slots are the root plus six tagged views plus eight id'd views, so the table
        // above must stay within index 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private VenusRepaymentPlanBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding markers that mapBindings found on the six bound views and on the
        // root, after which setRootTag ties the root to this binding.
        this.titleText.setTag(null);
        this.statusIcon.setTag(null);
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.dateText.setTag(null);
        this.paidText.setTag(null);
        this.detailLayout.setTag(null);
        this.payDateText.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit, so the six views are written once even if setPlanData
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; assigning it drops any other pending bit, which
                // the 0x3 checks in executeBindings still cover.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // The variable id checked here is BR.item, while the setter raises BR.planData;
        // setVariable callers must pass BR.item, and any other id returns false with no change.
        if (BR.item == variableId) {
            setPlanData((VenusRepaymentPlansData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlanData(@android.support.annotation.Nullable VenusRepaymentPlansData PlanData) {
        this.planData = PlanData;
        synchronized(this) {
            // Bit 0x1 marks the plan data as changed; it is set under the lock that
            // executeBindings takes to clear the word.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.planData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is watched, and changes inside the plan
        // data reach the views only when setPlanData is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock: a setter running during this pass sets bits that
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String planDataStatus = null;
        boolean planDataIsPaid = false;
        java.lang.String planDataVenusRuleName = null;
        int planDataType = 0;
        java.lang.String planDataAmountStr = null;
        android.graphics.drawable.Drawable statusIconAndroidDrawableRepaymentItemPaidStatusIconAndroidDrawableRepaymentItemUnpay = null;
        boolean planDataTypeEq1 = false;
        java.lang.String planDataPayedAmountStr = null;
        int statusIconVconPayedDetailLayoutGoneVconGONE = 0;

        com.lr.jimoboxmobile.module.user.bean.VenusRepaymentPlansData planData = this.planData;
        if ((dirtyFlags & 0x3L) != 0) {
                // With null plan data the strings stay null, isPaid stays false and type stays 0,
                // so the item gets the unpaid icon and a hidden detail layout.
                if (planData != null) {
                    // read planData.status
                    planDataStatus = planData.getStatus();
                    // read planData.isPaid
                    planDataIsPaid = planData.getIsPaid();
                    // read planData.venusRuleName
                    planDataVenusRuleName = planData.getVenusRuleName();
                    // read planData.type
                    planDataType = planData.getType();
                    // read planData.amountStr
                    planDataAmountStr = planData.getAmountStr();
                    // read planData.payedAmountStr
                    planDataPayedAmountStr = planData.getPayedAmountStr();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(planDataIsPaid) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(planDataType == 1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

        // isPaid true picks repayment_item_paid and false picks repayment_item_unpay; the drawable
        // is loaded through statusIcon on each pass that has a dirty bit.
        if (planDataIsPaid) {
            statusIconAndroidDrawableRepaymentItemPaidStatusIconAndroidDrawableRepaymentItemUnpay = getDrawableFromResource(statusIcon, com.lr.jimoboxmobile.module.user.R.drawable.repayment_item_paid);
        }
        else {
            statusIconAndroidDrawableRepaymentItemPaidStatusIconAndroidDrawableRepaymentItemUnpay = getDrawableFromResource(statusIcon, com.lr.jimoboxmobile.module.user.R.drawable.repayment_item_unpay);
        }
        // Only a type of exactly 1 shows the detail layout; any other value, such as 0, 2 or a
        // negative, gives GONE, which removes it from the layout.
        planDataTypeEq1 = (planDataType) == (1);

        if (planDataTypeEq1) {
            statusIconVconPayedDetailLayoutGoneVconGONE = android.view.View.VISIBLE;
        }
        else {
            statusIconVconPayedDetailLayoutGoneVconGONE = android.view.View.GONE;
        }
        }
        // Text goes where this code sends it: amountStr to titleText, payedAmountStr to dateText,
        // venusRuleName to paidText and status to payDateText, so changing what a view shows means
        // editing these lines.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, planDataAmountStr);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusIconAndroidDrawableRepaymentItemPaidStatusIconAndroidDrawableRepaymentItemUnpay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, planDataPayedAmountStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.paidText, planDataVenusRuleName);
            this.detailLayout.setVisibility(statusIconVconPayedDetailLayoutGoneVconGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.payDateText, planDataStatus);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1;
}
