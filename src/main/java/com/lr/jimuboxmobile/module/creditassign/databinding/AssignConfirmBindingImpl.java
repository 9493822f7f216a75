/*
 * Keeps the assign-confirm views in step with a FactProfit. setFactProfit, or setVariable with
 * BR.data, stores the item, raises dirty flag 0x1 and requests a rebind, while invalidateAll
 * raises 0x2. executeBindings snapshots and clears those flags under the object's lock. When
 * either flag is set, it reads isProfit and two display strings once, then writes them in one
 * pass. The profit-code row's background is blue when isProfit is true and the coupon cash color
 * otherwise, and two TextViews show the tip and amount strings.
 */
package com.lr.jimuboxmobile.module.creditassign.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimuboxmobile.module.creditassign.BR;
import com.lr.jimuboxmobile.module.creditassign.R;
import com.lr.jimuboxmobile.module.creditassign.bean.FactProfit;

public class AssignConfirmBindingImpl extends AssignConfirmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the 17-entry array that mapBindings fills. Slots 0 to 3 have
     * no entry: slot 0 is the root, and slots 1 to 3 are the expression-bound views, which are
     * found by their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout1, 4);
        sViewsWithIds.put(R.id.txtPassword, 5);
        sViewsWithIds.put(R.id.creditCodeLayout, 6);
        sViewsWithIds.put(R.id.txtCode, 7);
        sViewsWithIds.put(R.id.btnCode, 8);
        sViewsWithIds.put(R.id.assignTotpLayout, 9);
        sViewsWithIds.put(R.id.soundCodeLayout, 10);
        sViewsWithIds.put(R.id.soundCodeTitle, 11);
        sViewsWithIds.put(R.id.assignGetSound, 12);
        sViewsWithIds.put(R.id.agreementLayout, 13);
        sViewsWithIds.put(R.id.confirmCheckBox, 14);
        sViewsWithIds.put(R.id.transferAgreement, 15);
        sViewsWithIds.put(R.id.btnCredit, 16);
    }
    /**
     * Held here because the base class has no field for slot 0.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    public AssignConfirmBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns one view per slot, 17 in all.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AssignConfirmBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base field creditCodeLayout gets slot 1, while the view whose id is creditCodeLayout
        // (slot 6) becomes creditCodeLayoutRow. passwordLayout gets slot 4 (id layout1),
        // passwordInput slot 5 (txtPassword) and codeInput slot 7 (txtCode). localFieldCount 0
        // matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (Button) bindings[8]
            , (Button) bindings[16]
            , (CheckBox) bindings[14]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (EditText) bindings[7]
            , (TextView) bindings[2]
            , (EditText) bindings[5]
            );
        // Clears the layout tags on the three expression-bound views and the root now that
        // mapBindings has used them.
        this.creditCodeLayout.setTag(null);
        this.profitTips.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.profitAmount.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Replaces the field's all-ones start value with 0x2 and schedules the first
        // executeBindings, so the views are written once even before any FactProfit is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x2 alone passes the 0x3 test in executeBindings, so
                // any earlier 0x1 would add nothing.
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
        // BR.data is the only id handled and routes to setFactProfit; a value of another type
        // throws ClassCastException. Other ids return false so callers can tell the variable was
        // not taken.
        if (BR.data == variableId) {
            setFactProfit((FactProfit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFactProfit(@Nullable FactProfit factProfit) {
        this.factProfit = factProfit;
        synchronized(this) {
            // Set under the same lock executeBindings uses to read and reset the flags.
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
        // Reading and zeroing in one locked block means a setter that runs during this pass leaves
        // a fresh flag for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean factProfitIsProfit0 = false;
        java.lang.Boolean factProfitIsProfit = null;
        com.lr.jimuboxmobile.module.creditassign.bean.FactProfit factProfit = this.factProfit;
        java.lang.String factProfitProfitTipsStr = null;
        java.lang.String factProfitProfitStr = null;

        // Either flag 0x1 (item set) or 0x2 (invalidate all) forces every value to be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the strings stay null and isProfit stays a null Boolean, which
                // safeUnbox turns into false.
                if (factProfit != null) {
                    // read factProfit.isProfit
                    factProfitIsProfit = factProfit.isProfit();
                    // read factProfit.profitTipsStr()
                    factProfitProfitTipsStr = factProfit.profitTipsStr();
                    // read factProfit.profitStr()
                    factProfitProfitStr = factProfit.profitStr();
                }


                // read safeUnbox(factProfit.isProfit)
                factProfitIsProfit0 = ViewDataBinding.safeUnbox(factProfitIsProfit);
            if((dirtyFlags & 0x3L) != 0) {
                if(factProfitIsProfit0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Writes happen only on the same 0x3 condition, so a pass with no raised flag leaves the
        // views untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: isProfit true gives background_blue_color; false or a null item gives
            // coupon_cash_color. The chosen color is wrapped as a drawable before it is set as the
            // background.
            ViewBindingAdapter.setBackground(this.creditCodeLayout, android.databinding.adapters.Converters.convertColorToDrawable(factProfitIsProfit0 ? getColorFromResource(creditCodeLayout, R.color.background_blue_color) : getColorFromResource(creditCodeLayout, R.color.coupon_cash_color)));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.profitTips, factProfitProfitTipsStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.profitAmount, factProfitProfitStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): factProfit
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): factProfit.isProfit is false
        flag 3 (0x8L): factProfit.isProfit is true
    flag mapping end*/
}
