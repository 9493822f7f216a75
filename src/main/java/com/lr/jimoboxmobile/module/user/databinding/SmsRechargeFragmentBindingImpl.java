/*
 * Concrete binding for sms_recharge_fragment. The constructor maps seventeen view slots, passes
 * sixteen views to the superclass and schedules a first bind. No view takes a bound value:
 * setCardInfo only stores the card info for getCardInfo, and executeBindings only takes and clears
 * the dirty bits under the lock. The layout's views are reached through the typed fields this
 * class fills.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.lr.jimoboxmobile.module.user.BR;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimuboxmobile.lib.common.bean.RechargeCardInfo;

public class SmsRechargeFragmentBindingImpl extends SmsRechargeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.keyboard, 3);
        sViewsWithIds.put(R.id.recharge_layout, 4);
        sViewsWithIds.put(R.id.recharge_input_layout, 5);
        sViewsWithIds.put(R.id.txtRechargeMoney, 6);
        sViewsWithIds.put(R.id.balance_layout, 7);
        sViewsWithIds.put(R.id.txtCanUseMoney, 8);
        sViewsWithIds.put(R.id.recharge_tips, 9);
        sViewsWithIds.put(R.id.recharge_web_link, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.banklayout, 12);
        sViewsWithIds.put(R.id.bankarrow, 13);
        sViewsWithIds.put(R.id.bank_title_lay, 14);
        sViewsWithIds.put(R.id.bankLab, 15);
        sViewsWithIds.put(R.id.btnRecharge, 16);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public SmsRechargeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots cover indices 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SmsRechargeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[16]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[8]
            , (android.widget.EditText) bindings[6]
            );
        this.contentLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 makes hasPendingBindings true until the next pass, but that pass has no
                // view to update, so it only clears the flags.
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
        if (BR.cardInfo == variableId) {
            setCardInfo((RechargeCardInfo) variable);
        }
        else {
            // Any other id returns false; a value of the wrong type for cardInfo throws
            // ClassCastException at the cast above.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardInfo(@Nullable RechargeCardInfo CardInfo) {
        // Stores only: no dirty bit is set, no property change is announced and no rebind is
        // requested, so listeners for BR.cardInfo on this binding are not told of the change.
        this.cardInfo = CardInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass; afterwards hasPendingBindings reports false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
