/*
 * Binds an AssignConfirmVM's string getters to the text views of the credit-assign confirmation
 * layout, and shows or hides creditNoText from its hasBuyer value. The constructor finds the views
 * through mapBindings, hands them to the base binding, clears their tags and calls invalidateAll.
 * Both setViewModel and invalidateAll set a dirty bit and request a rebind. executeBindings then
 * copies and clears those bits under the object lock and writes every value to the views in one
 * pass. No observable fields are tracked, so a change inside the view model reaches the screen
 * through a new setViewModel or invalidateAll call.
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

import com.lr.jimuboxmobile.module.creditassign.BR;
import com.lr.jimuboxmobile.module.creditassign.R;
import com.lr.jimuboxmobile.module.creditassign.viewmodel.AssignConfirmVM;

/**
 * Holds the dirty bits for one inflated layout; the view fields and mViewModel are inherited from
 * the base binding class.
 */
public class CreditAssignActivityBindingImpl extends ActivityCreditAssignLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view with no binding expression a slot from 14 to 31 in the bindings array;
        // slots 1 to 13 come from the tagged bound views and slot 0 holds the outer LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.creditInfoLayout, 14);
        sViewsWithIds.put(R.id.title_layout, 15);
        sViewsWithIds.put(R.id.labCreditNo, 16);
        sViewsWithIds.put(R.id.labOriginInvest, 17);
        sViewsWithIds.put(R.id.labRutrun, 18);
        sViewsWithIds.put(R.id.labHoldDay, 19);
        sViewsWithIds.put(R.id.labHasCount, 20);
        sViewsWithIds.put(R.id.labProjectDate, 21);
        sViewsWithIds.put(R.id.labCreditMoney, 22);
        sViewsWithIds.put(R.id.labRemainMaturityDays, 23);
        sViewsWithIds.put(R.id.outAmount, 24);
        sViewsWithIds.put(R.id.discountLayout, 25);
        sViewsWithIds.put(R.id.showDisAmount, 26);
        sViewsWithIds.put(R.id.discountLayoutRate, 27);
        sViewsWithIds.put(R.id.showDisAmountRate, 28);
        sViewsWithIds.put(R.id.txtServiceFeeRatio, 29);
        sViewsWithIds.put(R.id.sellAmount, 30);
        sViewsWithIds.put(R.id.creditBtn, 31);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CreditAssignActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 32 is the size of the bindings array, one slot for each index from 0 to 31 used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private CreditAssignActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange can ignore every
        // change. Each cast takes one view by slot, so the argument order must follow the base
        // constructor's parameters; for example, slot 31 is creditBtn according to sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[31]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[30]
            , (android.widget.EditText) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[29]
            );
        // Clears the layout tag that each bound view carried, now that mapBindings has used it to
        // locate the view.
        this.creditDescText.setTag(null);
        this.contentLayout.setTag(null);
        this.creditNoText.setTag(null);
        this.holdDayText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.hasCountText.setTag(null);
        this.rutrunText.setTag(null);
        this.titleText.setTag(null);
        this.creditMoneyText.setTag(null);
        this.remindDaysText.setTag(null);
        this.originInvestText.setTag(null);
        this.projectDateText.setTag(null);
        this.projectNameText.setTag(null);
        this.remainAmountText.setTag(null);
        // setRootTag links this binding to the root view; invalidateAll then queues the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting with 0x2 is enough, because executeBindings treats either of the two
                // low bits as a reason to rebind everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setViewModel or invalidateAll call until the next executeBindings
            // zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the BR.model id is accepted; any other id returns false and changes nothing. An
        // object of the wrong type under BR.model fails the cast with a ClassCastException.
        if (BR.model == variableId) {
            setViewModel((com.lr.jimuboxmobile.module.creditassign.viewmodel.AssignConfirmVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lr.jimuboxmobile.module.creditassign.viewmodel.AssignConfirmVM ViewModel) {
        // The field is written before the dirty bit is set, so the bind that the bit triggers
        // reads the new model. notifyPropertyChanged tells this binding's listeners that model
        // changed, and requestRebind schedules executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every change is ignored, since the constructor registered zero observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setViewModel that arrives during a bind sets
        // a fresh bit and gets its own later pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelCreditNo = null;
        java.lang.Boolean ViewModelHasBuyer = null;
        java.lang.String ViewModelCreditDesc = null;
        java.lang.String ViewModelHoldDay = null;
        java.lang.String ViewModelHasCount = null;
        java.lang.String ViewModelRutrun = null;
        java.lang.String ViewModelTitle = null;
        java.lang.String ViewModelCreditMoney = null;
        java.lang.String ViewModelRemindDays = null;
        java.lang.String ViewModelOriginInvest = null;
        java.lang.String ViewModelProjectDate = null;
        java.lang.String ViewModelProjectName = null;
        java.lang.String ViewModelRemainAmount = null;
        AssignConfirmVM viewModel = mViewModel;
        int ViewModelHasBuyerViewVISIBLEViewGONE = 0;

        // Either 0x1 (new model) or 0x2 (invalidateAll) triggers a full read. With a null model
        // every string stays null, so each text view is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                ViewModelCreditNo = viewModel.getCreditNo();
                ViewModelCreditMoney = viewModel.getCreditMoney();
                ViewModelHasBuyer = viewModel.getHasBuyer();
                ViewModelRemindDays = viewModel.getRemindDays();
                ViewModelRemainAmount = viewModel.getRemainAmount();
                ViewModelProjectName = viewModel.getProjectName();
                ViewModelRutrun = viewModel.getRutrun();
                ViewModelProjectDate = viewModel.getProjectDate();
                ViewModelHoldDay = viewModel.getHoldDay();
                ViewModelOriginInvest = viewModel.getOriginInvest();
                ViewModelHasCount = viewModel.getHasCount();
                ViewModelTitle = viewModel.getTitle();
                ViewModelCreditDesc = viewModel.getCreditDesc();
            }

            // a null hasBuyer counts as false and hides creditNoText
            boolean ViewModelHasBuyerUnboxed = ViewDataBinding.safeUnbox(ViewModelHasBuyer);
            if ((dirtyFlags & 0x3L) != 0) {
                if (ViewModelHasBuyerUnboxed) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Example: hasBuyer TRUE gives VISIBLE, while FALSE or null gives GONE; creditNoText
            // still receives its text while it is hidden.
            ViewModelHasBuyerViewVISIBLEViewGONE = ViewModelHasBuyerUnboxed ? View.VISIBLE : View.GONE;
        }
        // All thirteen texts and the visibility are written together whenever either low bit was
        // set; a pass with neither bit writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.creditDescText, ViewModelCreditDesc);
            TextViewBindingAdapter.setText(this.creditNoText, ViewModelCreditNo);
            this.creditNoText.setVisibility(ViewModelHasBuyerViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.holdDayText, ViewModelHoldDay);
            TextViewBindingAdapter.setText(this.hasCountText, ViewModelHasCount);
            TextViewBindingAdapter.setText(this.rutrunText, ViewModelRutrun);
            TextViewBindingAdapter.setText(this.titleText, ViewModelTitle);
            TextViewBindingAdapter.setText(this.creditMoneyText, ViewModelCreditMoney);
            TextViewBindingAdapter.setText(this.remindDaysText, ViewModelRemindDays);
            TextViewBindingAdapter.setText(this.originInvestText, ViewModelOriginInvest);
            TextViewBindingAdapter.setText(this.projectDateText, ViewModelProjectDate);
            TextViewBindingAdapter.setText(this.projectNameText, ViewModelProjectName);
            TextViewBindingAdapter.setText(this.remainAmountText, ViewModelRemainAmount);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.hasBuyer false
        flag 3 (0x8L): viewModel.hasBuyer true
    flag mapping end*/
}
