/*
 * Binds a CreditRecords bean and a Boolean show flag onto a list-row layout whose root is a
 * LinearLayout. The constructor maps the inflated view tree into a slot array, passes the typed
 * views to the parent, and schedules a first full bind. Each setter stores its value, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the lock, works out texts, the checked state and visibility values from whichever inputs
 * changed, and writes them to the views. The show flag controls both the detail layout and the
 * count text, and the count text also depends on records.hasServiceFee(), so either setter can
 * change it.
 */
package com.lr.jimuboxmobile.module.creditassign.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimuboxmobile.module.creditassign.BR;
import com.lr.jimuboxmobile.module.creditassign.R;
import com.lr.jimuboxmobile.module.creditassign.bean.CreditRecords;

public class CreditRecordsBindingImpl extends CreditRecordsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that have ids but no binding expressions to their slots in the
     * bindings array; they take slots 11 to 20, after the bound views in slots 0 to 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.groupLayout, 11);
        sViewsWithIds.put(R.id.groupText, 12);
        sViewsWithIds.put(R.id.overdue_status, 13);
        sViewsWithIds.put(R.id.selling, 14);
        sViewsWithIds.put(R.id.line, 15);
        sViewsWithIds.put(R.id.date, 16);
        sViewsWithIds.put(R.id.first_lab, 17);
        sViewsWithIds.put(R.id.second_lab, 18);
        sViewsWithIds.put(R.id.third_lab, 19);
        sViewsWithIds.put(R.id.bottomView, 20);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CreditRecordsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 21 slots, so the count must cover the
        // highest slot, 20, used in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private CreditRecordsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false; the order of the casts must follow the parent
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (View) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[18]
            , (CheckBox) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[2]
            , (TextView) bindings[19]
            , (TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to find the bound views in slots 0 to 10.
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.amountText.setTag(null);
        this.detailLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moneyText.setTag(null);
        this.balanceText.setTag(null);
        this.feeText.setTag(null);
        this.selectBox.setTag(null);
        this.countText.setTag(null);
        this.totalText.setTag(null);
        // Associates this binding with root so later lookups on that view return it.
        setRootTag(root);
        // Schedules the first pass so every view gets a value before either setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone meets every mask tested in
                // executeBindings (0x5, 0x6 and 0x7), so the next pass rewrites every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means an input changed since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare; note that BR.item is routed to
        // setRecords.
        boolean variableSet = true;
        if (BR.showFlag == variableId) {
            setShowFlag((Boolean) variable);
        }
        else if (BR.item == variableId) {
            setRecords((CreditRecords) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowFlag(@Nullable Boolean ShowFlag) {
        this.showFlag = ShowFlag;
        synchronized(this) {
            // Bit 0x1 falls inside masks 0x5 and 0x7, so detailLayout and countText refresh, but
            // the texts under mask 0x6 are not rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showFlag);
        super.requestRebind();
    }
    @Override
    public void setRecords(@Nullable CreditRecords Records) {
        this.records = Records;
        synchronized(this) {
            // Bit 0x2 falls inside masks 0x6 and 0x7, so the texts, the checkbox, totalText and
            // countText refresh, while detailLayout (mask 0x5) does not.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock, so a setter running during
        // this pass sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals once so that a whole pass works from one set of values.
        java.lang.Boolean showFlag = this.showFlag;
        java.lang.Boolean couponRateFlag = null;
        com.lr.jimuboxmobile.module.creditassign.bean.CreditRecords records = this.records;
        java.lang.String moneyTextIntroString = null;
        int serviceFeeVisibility = 0;
        java.lang.String totalTextString = null;
        java.lang.String feeTextString = null;
        java.lang.String dateTextString = null;
        java.lang.String balanceTextString = null;
        java.lang.String titleTextString = null;
        java.lang.String amountTextString = null;
        java.lang.Boolean serviceVisibility = null;
        int countTextVisibility = 0;
        int detailLayoutVisibility = 0;
        int totalTextVisibility = 0;
        boolean selectBoxChecked = false;
        boolean showFlagBoolean = false;

        // safeUnbox maps a null showFlag to false, so a null flag hides detailLayout and
        // countText.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read showFlag
                    showFlagBoolean = android.databinding.ViewDataBinding.safeUnbox(showFlag);
                if((dirtyFlags & 0x7L) != 0) {
                    if(showFlagBoolean) {
                            // These bits are set only on the local copy to record which branch was
                            // chosen; 0x100 (showFlag true) later decides whether hasServiceFee is
                            // read.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(showFlagBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            // For example, showFlag true gives VISIBLE, and false or null gives GONE.
            if((dirtyFlags & 0x5L) != 0) {
                    // read showFlag ? View.VISIBLE : View.GONE
                    detailLayoutVisibility = ((showFlagBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {



            // With records null every string stays null and selectBox stays unchecked, and the
            // null couponRateFlag unboxes to false, so totalText becomes GONE.
            if (records != null) {
                // read records.rateString
                feeTextString = records.getRateString();
                // read records.projectDisplayName
                balanceTextString = records.getProjectDisplayName();
                // read records.repaymentDesc
                moneyTextIntroString = records.getRepaymentDesc();
                // read records.factSoldAmountString
                titleTextString = records.getFactSoldAmountString();
                // read records.hasCouponRate()
                couponRateFlag = records.hasCouponRate();
                // read records.checked
                selectBoxChecked = records.getChecked();
                // read records.amountString
                amountTextString = records.getAmountString();
                // read records.investedAmountString
                dateTextString = records.getInvestedAmountString();
                // read records.couponRateString
                totalTextString = records.getCouponRateString();
            }


                // read records.hasCouponRate()
                boolean couponRateFlag_boolean = android.databinding.ViewDataBinding.safeUnbox(couponRateFlag);
            if((dirtyFlags & 0x6L) != 0) {
                if(couponRateFlag_boolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read records.hasCouponRate() ? View.VISIBLE : View.GONE
                totalTextVisibility = ((couponRateFlag_boolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // hasServiceFee is read only when showFlag is true, because countText is GONE either way
        // when the flag is false.
        if ((dirtyFlags & 0x100L) != 0) {



                    if (records != null) {
                        // read records.hasServiceFee()
                        serviceVisibility = records.hasServiceFee();
                    }


                    // read records.hasServiceFee()
                    boolean serviceVisibilityBoolean = android.databinding.ViewDataBinding.safeUnbox(serviceVisibility);
                if((dirtyFlags & 0x100L) != 0) {
                    if(serviceVisibilityBoolean) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read records.hasServiceFee() ? View.VISIBLE : View.GONE
                    serviceFeeVisibility = ((serviceVisibilityBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Trace: showFlag true and hasServiceFee true gives VISIBLE; showFlag true with
        // hasServiceFee false or records null gives GONE; showFlag false gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read showFlag ? serviceVisibility : View.GONE
                    countTextVisibility = ((showFlagBoolean) ? (serviceFeeVisibility) : (android.view.View.GONE));
        }
        // Text and checked-state writes happen only when records changed or after a full
        // invalidation.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateTextString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, amountTextString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyText, moneyTextIntroString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, balanceTextString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, feeTextString);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectBox, selectBoxChecked);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, totalTextString);
            this.totalText.setVisibility(totalTextVisibility);
        }
        // Runs only when showFlag changed or after a full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {

            this.detailLayout.setVisibility(detailLayoutVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.countText.setVisibility(countTextVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Edits made inside a CreditRecords do not trigger a rebind; the caller must call
        // setRecords again.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showFlag
        flag 1 (0x2L): records
        flag 2 (0x4L): null
        flag 3 (0x8L): records.hasServiceFee() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): records.hasServiceFee() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): records.hasCouponRate() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): records.hasCouponRate() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): showFlag ? serviceVisibility : View.GONE
        flag 8 (0x100L): showFlag ? serviceVisibility : View.GONE
        flag 9 (0x200L): showFlag ? View.VISIBLE : View.GONE
        flag 10 (0x400L): showFlag ? View.VISIBLE : View.GONE
    flag mapping end*/
}
