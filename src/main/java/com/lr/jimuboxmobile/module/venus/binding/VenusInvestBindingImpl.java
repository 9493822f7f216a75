/*
 * Binds venus_invest_layout to a VenusDetailVM and a UserBalance, using a bit mask of pending
 * changes. Each setter ORs its bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears the mask under a lock, and recomputes only the values whose bits are set: the
 * formatted balance for the user balance, and texts, an input hint and three visibility states for
 * the view model. Construction maps the layout into a 51-slot array and hands the slots to the
 * base constructor. It then calls invalidateAll, so the first pass fills every bound view even
 * before either variable is set.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView;
import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.bean.UserBalance;
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.VenusBR;
import com.lr.jimuboxmobile.module.venus.viewmodel.VenusDetailVM;

/**
 * Instances are created by the data binding library for R.layout.venus_invest_layout; the two
 * public setters are the only way the bound values change.
 */
public class VenusInvestBindingImpl extends VenusInvestBinding {

    /**
     * Null because this layout has no included layouts whose bindings need mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 12 to 50. Slots 0 to 11 are not listed here; they hold the root
     * and the views that carry binding expressions, which are located by their layout tags
     * instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.keyboard, 12);
        sViewsWithIds.put(R.id.refresh, 13);
        sViewsWithIds.put(R.id.view, 14);
        sViewsWithIds.put(R.id.center, 15);
        sViewsWithIds.put(R.id.all_in, 16);
        sViewsWithIds.put(R.id.notify_info, 17);
        sViewsWithIds.put(R.id.recharge, 18);
        sViewsWithIds.put(R.id.expect_layout, 19);
        sViewsWithIds.put(R.id.project_expect_amount, 20);
        sViewsWithIds.put(R.id.cash_coupon_layout, 21);
        sViewsWithIds.put(R.id.cash_amount, 22);
        sViewsWithIds.put(R.id.cash_tips_layout, 23);
        sViewsWithIds.put(R.id.cash_tips, 24);
        sViewsWithIds.put(R.id.payWayLayout, 25);
        sViewsWithIds.put(R.id.displayRate, 26);
        sViewsWithIds.put(R.id.pay_way_icon, 27);
        sViewsWithIds.put(R.id.choosePayWayLayout, 28);
        sViewsWithIds.put(R.id.reInvestIconLayout, 29);
        sViewsWithIds.put(R.id.reInvestIcon, 30);
        sViewsWithIds.put(R.id.quarterInvestIconLayout, 31);
        sViewsWithIds.put(R.id.quarterInvestIcon, 32);
        sViewsWithIds.put(R.id.monthInterestIconLayout, 33);
        sViewsWithIds.put(R.id.monthInterestIcon, 34);
        sViewsWithIds.put(R.id.expect_amount, 35);
        sViewsWithIds.put(R.id.profit_tips, 36);
        sViewsWithIds.put(R.id.tips_view, 37);
        sViewsWithIds.put(R.id.coupon_layout, 38);
        sViewsWithIds.put(R.id.expect_coupon_amount, 39);
        sViewsWithIds.put(R.id.coupon_profit_tips, 40);
        sViewsWithIds.put(R.id.coupon_tips_view, 41);
        sViewsWithIds.put(R.id.counponLayout, 42);
        sViewsWithIds.put(R.id.coupon_lab, 43);
        sViewsWithIds.put(R.id.couponInfo, 44);
        sViewsWithIds.put(R.id.couponIcon, 45);
        sViewsWithIds.put(R.id.coupon_divider, 46);
        sViewsWithIds.put(R.id.checkbox, 47);
        sViewsWithIds.put(R.id.lab, 48);
        sViewsWithIds.put(R.id.user_agreement, 49);
        sViewsWithIds.put(R.id.bottomBtn, 50);
    }

    /**
     * Slot 0 of the bindings array: the layout's root ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    // bit 0x1: userBalance, bit 0x2: viewModel, bit 0x4: invalidate all
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the view tree under root and fills an array of 51 slots (indexes 0 to 50)
     * using sViewsWithIds and the layout tags.
     */
    public VenusInvestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 0 as the local field count because no observable fields are tracked, which matches
     * onFieldChange returning false. Each cast must agree with the view type in the layout at that
     * slot.
     */
    private VenusInvestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[16]
                , (TypeFaceTextView) bindings[4]
                , (JimuboxBottomView) bindings[50]
                , (TypeFaceTextView) bindings[22]
                , (LinearLayout) bindings[21]
                , (TypeFaceTextView) bindings[24]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[15]
                , (CheckBox) bindings[47]
                , (LinearLayout) bindings[28]
                , (RelativeLayout) bindings[42]
                , (View) bindings[46]
                , (ImageView) bindings[45]
                , (TextView) bindings[44]
                , (TextView) bindings[43]
                , (LinearLayout) bindings[38]
                , (LinearLayout) bindings[40]
                , (TextView) bindings[41]
                , (TextView) bindings[26]
                , (TypeFaceTextView) bindings[35]
                , (TypeFaceTextView) bindings[39]
                , (LinearLayout) bindings[19]
                , (EditText) bindings[3]
                , (TypeFaceTextView) bindings[2]
                , (View) bindings[12]
                , (RelativeLayout) bindings[11]
                , (TextView) bindings[48]
                , (ImageView) bindings[34]
                , (LinearLayout) bindings[33]
                , (LinearLayout) bindings[9]
                , (TypeFaceTextView) bindings[10]
                , (TextView) bindings[17]
                , (ImageView) bindings[27]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[36]
                , (TypeFaceTextView) bindings[20]
                , (TypeFaceTextView) bindings[1]
                , (ImageView) bindings[32]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[7]
                , (TypeFaceTextView) bindings[8]
                , (ImageView) bindings[30]
                , (LinearLayout) bindings[29]
                , (LinearLayout) bindings[5]
                , (TypeFaceTextView) bindings[6]
                , (TextView) bindings[18]
                , (ScrollChildSwipeRefreshLayout) bindings[13]
                , (TextView) bindings[37]
                , (TextView) bindings[49]
                , (View) bindings[14]
        );
        // Clears the layout tags on the twelve tag-located views (slots 0 to 11) once they have
        // been mapped, so the tags are not mistaken for application data later.
        this.availableBalance.setTag(null);
        this.amountInput.setTag(null);
        this.hintText.setTag(null);
        this.keyboardLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.profitTipsLayout.setTag(null);
        this.titleHint.setTag(null);
        this.projectName.setTag(null);
        this.reInvestTipsLayout.setTag(null);
        this.reInvestText.setTag(null);
        this.rechargeLayout.setTag(null);
        this.titleText.setTag(null);
        // Marks the root so the library can find this binding again from the view.
        setRootTag(root);
        // Forces a full first pass: 0x4 falls inside both masks used in executeBindings, so every
        // bound view is written.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (VenusBR.userBalance == variableId) {
            setUserBalance((UserBalance) variable);
        } else if (VenusBR.viewModel == variableId) {
            setViewModel((VenusDetailVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserBalance(@Nullable UserBalance UserBalance) {
        this.mUserBalance = UserBalance;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(VenusBR.userBalance);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable VenusDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(VenusBR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under one lock. A setter that runs during this pass sets its
        // bit again, so its change is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        UserBalance userBalance = mUserBalance;
        VenusDetailVM viewModel = mViewModel;
        // These defaults (null texts, 0 visibility) are what the views receive when the view model
        // is null.
        java.lang.String userBalanceGetAvaliableBalanceMoneyFormat = null;
        java.lang.String viewModelGetTitleText = null;
        java.lang.Boolean viewModelGetBidIdMonthEnable = null;
        java.lang.String viewModelGetProfitTip = null;
        java.lang.String viewModelGetInputHint = null;
        java.lang.String viewModelGetReInvestText = null;
        java.lang.String viewModelGetReInvestTips = null;
        java.lang.String viewModelGetProjectName = null;
        java.lang.Boolean viewModelGetRechargeHintEnable = null;
        java.lang.Boolean viewModelGetReInvestTipsEnabled = null;
        int viewModelGetBidIdMonthEnableViewGONEViewVISIBLE = 0;
        int viewModelGetRechargeHintEnableViewGONEViewVISIBLE = 0;
        int viewModelGetReInvestTipsEnabledViewGONEViewVISIBLE = 0;

        // 0x5 covers the userBalance bit and the invalidate-all bit. Example: flags 0x2 from
        // setViewModel gives 0x2 & 0x5 = 0, so the balance text is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            // When userBalance is null, null is passed to MoneyFormat.formatAmountDefault; what it
            // then returns depends on MoneyFormat.
            userBalanceGetAvaliableBalanceMoneyFormat = MoneyFormat.formatAmountDefault(userBalance != null ? userBalance.getAvaliableBalance() : null);
        }
        // 0x6 covers the viewModel bit and the invalidate-all bit. Example: 0x4 & 0x6 = 0x4 after
        // invalidateAll, so this branch runs even when only the balance was set.
        if ((dirtyFlags & 0x6L) != 0) {

            // With no view model every getter result stays null.
            if (viewModel != null) {
                viewModelGetTitleText = viewModel.getFormattedRemainAmount();
                viewModelGetBidIdMonthEnable = viewModel.isMonthInterestEnable();
                viewModelGetProfitTip = viewModel.getFormattedInterestRate();
                viewModelGetInputHint = viewModel.getTips();
                viewModelGetReInvestText = viewModel.getFormattedReInvestRate();
                viewModelGetReInvestTips = viewModel.getFormattedQuarterInvestRate();
                viewModelGetProjectName = viewModel.getPhaseDisplayName();
                viewModelGetRechargeHintEnable = viewModel.isEndInterestEnable();
                viewModelGetReInvestTipsEnabled = viewModel.isQuarterInterestEnable();
            }

            // safeUnbox turns a null Boolean into false, so a missing view model, or a getter
            // returning null, hides the matching layout.
            boolean viewModelBidIdMonthEnable = ViewDataBinding.safeUnbox(viewModelGetBidIdMonthEnable);
            boolean viewModelRechargeHintEnable = ViewDataBinding.safeUnbox(viewModelGetRechargeHintEnable);
            boolean viewModelReInvestTipsEnabled = ViewDataBinding.safeUnbox(viewModelGetReInvestTipsEnabled);
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelBidIdMonthEnable) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelRechargeHintEnable) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelReInvestTipsEnabled) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // true maps to VISIBLE and false maps to GONE. GONE also removes the layout from
            // measuring, so the views around it move up.
            viewModelGetBidIdMonthEnableViewGONEViewVISIBLE = viewModelBidIdMonthEnable ? View.VISIBLE : View.GONE;
            viewModelGetRechargeHintEnableViewGONEViewVISIBLE = viewModelRechargeHintEnable ? View.VISIBLE : View.GONE;
            viewModelGetReInvestTipsEnabledViewGONEViewVISIBLE = viewModelReInvestTipsEnabled ? View.VISIBLE : View.GONE;
        }
        // Same mask as the computation above, so the text is written only in a pass where it was
        // recomputed.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.availableBalance, userBalanceGetAvaliableBalanceMoneyFormat);
        }
        // Applies every view-model result in one block. Texts go through
        // TextViewBindingAdapter.setText, and the three layouts take the visibility computed
        // above.
        if ((dirtyFlags & 0x6L) != 0) {
            this.amountInput.setHint(viewModelGetInputHint);
            TextViewBindingAdapter.setText(this.hintText, viewModelGetProfitTip);
            this.profitTipsLayout.setVisibility(viewModelGetBidIdMonthEnableViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.titleHint, viewModelGetReInvestTips);
            TextViewBindingAdapter.setText(this.projectName, viewModelGetProjectName);
            this.reInvestTipsLayout.setVisibility(viewModelGetReInvestTipsEnabledViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.reInvestText, viewModelGetReInvestText);
            this.rechargeLayout.setVisibility(viewModelGetRechargeHintEnableViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.titleText, viewModelGetTitleText);
        }
    }
}
