/*
 * Concrete binding for venus_quit_activity_layout that locates its 23 views and, on each binding
 * pass, copies text from a MyVenusDetailVM into seven of them. setVenusDetail sets dirty bit 0x1
 * and invalidateAll sets 0x2, both under the instance lock, and each asks the base class to
 * schedule a rebind. executeBindings then takes and clears the bits, reads each model getter once,
 * picks a tips string from the model's free-open flag, and writes all seven texts together. The
 * model is read only during that pass, so edits to it show up only after setVenusDetail or
 * invalidateAll is called again.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.VenusBR;
import com.lr.jimuboxmobile.module.venus.viewmodel.MyVenusDetailVM;

public class VenusQuitActivityBindingImpl extends VenusQuitActivityBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 9 to 22 are found by view id; slots 0 to 8 hold the root, mboundView2 and the
        // seven text views written later, and are found by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top, 9);
        sViewsWithIds.put(R.id.month_lab, 10);
        sViewsWithIds.put(R.id.rate_lab, 11);
        sViewsWithIds.put(R.id.quit_date_lab, 12);
        sViewsWithIds.put(R.id.select_coupon, 13);
        sViewsWithIds.put(R.id.use_coupon_icon, 14);
        // Names diverge here: quit_fee_lab, quit_fee_info and quit_fee_yuan fill quitLimitLab,
        // quitLimitInfo and quitUnit, while coupon_yuan, total_yuan and bottom_btn fill
        // couponUnit, totalUnit and btnConfirm.
        sViewsWithIds.put(R.id.quit_fee_lab, 15);
        sViewsWithIds.put(R.id.quit_fee_info, 16);
        sViewsWithIds.put(R.id.quit_fee_yuan, 17);
        sViewsWithIds.put(R.id.coupon_amount, 18);
        sViewsWithIds.put(R.id.coupon_yuan, 19);
        sViewsWithIds.put(R.id.total_fee, 20);
        sViewsWithIds.put(R.id.total_yuan, 21);
        sViewsWithIds.put(R.id.bottom_btn, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public VenusQuitActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the hierarchy once to fill a 23-slot array, then hands it to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private VenusQuitActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects; a view of another type at a
        // slot would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[3]
            , (com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView) bindings[22]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[6]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tags of the tag-located views once they are captured.
        this.amount.setTag(null);
        this.dateMonth.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.dateQuitTime.setTag(null);
        this.quitLimit.setTag(null);
        this.rate.setTag(null);
        this.venusFee.setTag(null);
        this.venusQuitTips.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the texts and tips are set even before any model is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, so a pending 0x1 is folded into the full-refresh bit.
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
        // Accepts only the venusDetail id, and the value must be a MyVenusDetailVM or null or the
        // cast throws; any other id returns false.
        if (VenusBR.venusDetail == variableId) {
            setVenusDetail((MyVenusDetailVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVenusDetail(@Nullable MyVenusDetailVM venusDetail) {
        this.mVenusDetail = venusDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers that this binding's venusDetail changed, then schedules the pass that
        // copies its values.
        notifyPropertyChanged(VenusBR.venusDetail);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step lets a change made during the pass
            // start another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when venusDetail is null: every text stays null and the free-open
        // flag stays false.
        java.lang.String venusDetailRate = null;
        MyVenusDetailVM venusDetail = mVenusDetail;
        java.lang.String venusDetailJoinAmount = null;
        boolean venusDetailVenusFreeOpen = false;
        java.lang.String venusDetailEndDate = null;
        java.lang.String venusDetailMonthLimitValue = null;
        java.lang.String venusDetailInterruptFee = null;
        java.lang.String venusQuitTipsAndroidStringVenusTips1VenusQuitTipsNormal = null;
        java.lang.String venusDetailDisplayName = null;

        // Either dirty bit triggers the full recompute; e.g. after setVenusDetail only 0x1 is set,
        // and 0x1 & 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // Local names follow the layout's expressions rather than the getters, e.g.
                // venusDetailJoinAmount holds getDisplayAmount() and venusDetailInterruptFee holds
                // getQuitFee().
                if (venusDetail != null) {
                    // read venusDetail.rate
                    venusDetailRate = venusDetail.getRate();
                    // read venusDetail.joinAmount
                    venusDetailJoinAmount = venusDetail.getDisplayAmount();
                    // read venusDetail.venusFreeOpen
                    venusDetailVenusFreeOpen = venusDetail.isVenusFreeOpen();
                    // read venusDetail.endDate
                    venusDetailEndDate = venusDetail.getEndDate();
                    // read venusDetail.monthLimitValue
                    venusDetailMonthLimitValue = venusDetail.getMonth();
                    // read venusDetail.interruptFee
                    venusDetailInterruptFee = venusDetail.getQuitFee();
                    // read venusDetail.displayName
                    venusDetailDisplayName = venusDetail.getDisplayName();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if (venusDetailVenusFreeOpen) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read venusDetail.venusFreeOpen ? @string/venus_tips_1 : @string/venus_quit_tips_normal

            if (venusDetailVenusFreeOpen) {
                // read @string/venus_tips_1
                venusQuitTipsAndroidStringVenusTips1VenusQuitTipsNormal = venusQuitTips.getResources().getString(R.string.venus_tips_1);
            }
            else {
                // read @string/venus_quit_tips_normal
                venusQuitTipsAndroidStringVenusTips1VenusQuitTipsNormal = venusQuitTips.getResources().getString(R.string.venus_quit_tips_normal);
            }
        }
        // The tips string is resolved through venusQuitTips's own resources: venus_tips_1 when
        // isVenusFreeOpen() is true, otherwise venus_quit_tips_normal, which is also the case when
        // no model is set.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.amount, venusDetailJoinAmount);
            // dateMonth shows getEndDate() and dateQuitTime shows getMonth(); the pairing follows
            // the layout, not the field names.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateMonth, venusDetailEndDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateQuitTime, venusDetailMonthLimitValue);
            // quitLimit shows getQuitFee(), and venusFee below shows getDisplayName().
            android.databinding.adapters.TextViewBindingAdapter.setText(this.quitLimit, venusDetailInterruptFee);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rate, venusDetailRate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.venusFee, venusDetailDisplayName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.venusQuitTips, venusQuitTipsAndroidStringVenusTips1VenusQuitTipsNormal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Always false because the count passed up is 0 and no observable fields are registered, so
     * the model's own change notifications never reach this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
