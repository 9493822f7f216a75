/*
 * Binds a WithdrawVM onto the views of the withdraw screen's inflated layout. The constructor
 * collects 53 views into an array via mapBindings, hands them to the WithdrawBinding superclass
 * and schedules a first pass. setWithdrawVM and invalidateAll mark dirty bits in mDirtyFlags under
 * a lock and request a rebind. executeBindings then reads the view model's getters once, turns
 * isBindCard and the three Boolean getters into visibility, enabled state and text colours, and
 * writes all of them to the views. No view model property is observed, so the screen refreshes
 * only when the variable is set again or the binding is invalidated.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.BR;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.viewmodel.WithdrawVM;

/**
 * Each view the superclass exposes is filled from one slot of the bindings array: slot 0 is the
 * root, slots 1 to 23 hold the views the layout marks for binding, and slots 24 to 52 hold views
 * found by id.
 */
public class WithdrawBindingImpl extends WithdrawBinding {

    /**
     * There are no included layouts, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id-only view to its slot in the bindings array, so mapBindings can place views
     * that have an id but no binding expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots start at 24 because slots 0 to 23 go to the root and the tagged views. The last
        // slot, 52, is why the array size is 53.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.keyboard1, 24);
        sViewsWithIds.put(R.id.card_layout, 25);
        sViewsWithIds.put(R.id.withdraw_tips, 26);
        sViewsWithIds.put(R.id.layoutInput, 27);
        sViewsWithIds.put(R.id.WithdrawLayout, 28);
        sViewsWithIds.put(R.id.all_clear, 29);
        sViewsWithIds.put(R.id.balance_layout, 30);
        sViewsWithIds.put(R.id.top_tab, 31);
        sViewsWithIds.put(R.id.withdraw_way_group, 32);
        sViewsWithIds.put(R.id.quick_withdraw_button, 33);
        sViewsWithIds.put(R.id.normal_withdraw_button, 34);
        sViewsWithIds.put(R.id.normal_withdraw_tips, 35);
        sViewsWithIds.put(R.id.coupon_layout, 36);
        sViewsWithIds.put(R.id.use_coupon_text, 37);
        sViewsWithIds.put(R.id.use_coupon_icon, 38);
        sViewsWithIds.put(R.id.fee_layout, 39);
        sViewsWithIds.put(R.id.withdraw_lab, 40);
        sViewsWithIds.put(R.id.withdrawDetailBtnLayout, 41);
        sViewsWithIds.put(R.id.coupon_info_layout, 42);
        sViewsWithIds.put(R.id.info, 43);
        sViewsWithIds.put(R.id.withdrawDetailText, 44);
        sViewsWithIds.put(R.id.txtTotpOpened, 45);
        sViewsWithIds.put(R.id.withdrawShowInfo, 46);
        sViewsWithIds.put(R.id.withdrawInfo, 47);
        sViewsWithIds.put(R.id.withdrawGetSound, 48);
        sViewsWithIds.put(R.id.addView, 49);
        sViewsWithIds.put(R.id.withdrawBottom, 50);
        sViewsWithIds.put(R.id.withdrawTip, 51);
        sViewsWithIds.put(R.id.btn_bind_card, 52);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation, and executeBindings treats
     * either as a full rebind through the 0x3 mask. The field starts at -1, so every bit reads
     * dirty until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the root once and returns an array of 53 slots, which the private
     * constructor unpacks.
     */
    public WithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }

    /**
     * The casts must follow the superclass constructor's parameter order exactly. A slot in the
     * wrong position throws ClassCastException or binds the wrong view. The 0 tells the base class
     * there are no observable fields to track.
     */
    private WithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[28]
                , (View) bindings[49]
                , (ImageView) bindings[29]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[30]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[21]
                , (Button) bindings[52]
                , (Button) bindings[22]
                , (LinearLayout) bindings[25]
                , (TypeFaceTextView) bindings[4]
                , (TypeFaceTextView) bindings[17]
                , (TypeFaceTextView) bindings[19]
                , (LinearLayout) bindings[42]
                , (RelativeLayout) bindings[36]
                , (TypeFaceTextView) bindings[18]
                , (LinearLayout) bindings[39]
                , (TextView) bindings[43]
                , (View) bindings[24]
                , (RelativeLayout) bindings[27]
                , (LinearLayout) bindings[14]
                , (ImageView) bindings[34]
                , (TextView) bindings[35]
                , (TextView) bindings[15]
                , (TypeFaceTextView) bindings[20]
                , (RelativeLayout) bindings[23]
                , (LinearLayout) bindings[11]
                , (ImageView) bindings[33]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (LinearLayout) bindings[31]
                , (TypeFaceTextView) bindings[9]
                , (TextView) bindings[45]
                , (EditText) bindings[8]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[38]
                , (TextView) bindings[37]
                , (RelativeLayout) bindings[50]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[16]
                , (LinearLayout) bindings[41]
                , (TextView) bindings[44]
                , (TextView) bindings[48]
                , (TextView) bindings[47]
                , (TextView) bindings[40]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[46]
                , (TextView) bindings[51]
                , (TextView) bindings[26]
                , (LinearLayout) bindings[6]
                , (RadioGroup) bindings[32]
        );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.titleText.setTag(null);
        this.arrowImage.setTag(null);
        this.valueText.setTag(null);
        this.rowLayout.setTag(null);
        this.withdrawButton.setTag(null);
        this.amountText.setTag(null);
        this.feeText.setTag(null);
        this.balanceText.setTag(null);
        this.accountText.setTag(null);
        // Slot 0 is the layout root, and this class keeps it in its own field rather than in the
        // superclass.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardContainer.setTag(null);
        this.cardNumberText.setTag(null);
        this.tipText.setTag(null);
        this.noticeLayout.setTag(null);
        this.noticeContainer.setTag(null);
        this.noticeText.setTag(null);
        this.hintText.setTag(null);
        this.timeText.setTag(null);
        this.amountInput.setTag(null);
        this.inputLayout.setTag(null);
        this.passwordContainer.setTag(null);
        this.passwordText.setTag(null);
        this.channelLayout.setTag(null);
        this.channelContainer.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // This sets only bit 0x2, so the first executeBindings call reads every getter even before
        // a view model is set. In that case the null branch supplies the values.
        invalidateAll();
    }

    /**
     * The flags are replaced rather than ORed, so other pending bits give way to a full rebind.
     * The method then schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, after setWithdrawVM or invalidateAll and
     * before the next executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.withdrawVM is accepted. Any other id returns false, so the caller knows the variable
     * was not taken. A value that is not a WithdrawVM throws ClassCastException for that id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.withdrawVM == variableId) {

            setWithdrawVM((WithdrawVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before the lock is taken, and the flag is ORed so a pending
     * invalidation is not lost. notifyPropertyChanged tells observers of this binding that the
     * variable changed, and requestRebind schedules executeBindings.
     */
    @Override
    public void setWithdrawVM(@Nullable WithdrawVM WithdrawVM) {
        this.mWithdrawVM = WithdrawVM;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.withdrawVM);
        super.requestRebind();
    }

    /**
     * Returning false means no field change ever triggers a rebind, since no observable field is
     * registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies the view model to the views in one pass. Everything hangs on the 0x3 mask: when
     * neither bit is pending, no getter is called and no view is touched.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setWithdrawVM call arriving during
        // this pass therefore marks bits for the next pass instead of being erased.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so every getter call below uses the same reference.
        WithdrawVM withdrawVM = this.mWithdrawVM;
        boolean withdrawVMHasBankCard;
        int enableWithdrawTextColor;
        int isFastCashTextColor;
        Drawable withdrawVMSelectBankCardIcon;
        String withdrawVMPayFee;
        String withdrawVMCashFeeTips;
        String withdrawVMDisplayAvailableFee;
        boolean unboxedIsFastCash;
        String withdrawVMCutFee;
        String withdrawVMNoticeText;
        String withdrawVMOriginFee;
        boolean unboxedEnableWithdraw;
        int enableWithdrawViewGONEViewVISIBLE;
        int unInvestedTotalYieldViewVISIBLEViewGONE;
        int withdrawVMHasBankCardViewGONEViewVISIBLE;
        int withdrawVMHasBankCardViewVISIBLEViewGONE;
        // Either a new view model or an invalidation leads here, and both cause every getter to be
        // read again.
        if ((dirtyFlags & 0x3L) != 0) {
            Boolean withdrawVMUnInvestedTotalYield;
            Boolean withdrawVMIsFastCash;
            Boolean withdrawVMEnableWithdraw;
            // A null view model leaves every text null and every flag false, as if a card were
            // bound (isBindCard is true only when no card is bound).
            if (withdrawVM != null) {
                withdrawVMUnInvestedTotalYield = withdrawVM.hasUnInvestFee();
                withdrawVMSelectBankCardIcon = withdrawVM.getBankIcon();
                withdrawVMPayFee = withdrawVM.getPayFee();
                withdrawVMHasBankCard = withdrawVM.isBindCard();
                withdrawVMCashFeeTips = withdrawVM.getCashFee();
                withdrawVMDisplayAvailableFee = withdrawVM.getUserBalanceText();
                withdrawVMIsFastCash = withdrawVM.isFastCash();
                withdrawVMCutFee = withdrawVM.getCutFee();
                withdrawVMNoticeText = withdrawVM.getQuickWithdrawTips();
                withdrawVMOriginFee = withdrawVM.getCouponCatFee();
                withdrawVMEnableWithdraw = withdrawVM.isEnableWithdraw();
            } else {
                withdrawVMUnInvestedTotalYield = null;
                withdrawVMSelectBankCardIcon = null;
                withdrawVMPayFee = null;
                withdrawVMHasBankCard = false;
                withdrawVMCashFeeTips = null;
                withdrawVMDisplayAvailableFee = null;
                withdrawVMIsFastCash = null;
                withdrawVMCutFee = null;
                withdrawVMNoticeText = null;
                withdrawVMOriginFee = null;
                withdrawVMEnableWithdraw = null;
            }

            // The card bits decide which getters run below. With no card, 0x8, 0x800, 0x2000 and
            // 0x20000 are set. With one, 0x4, 0x400, 0x1000 and 0x10000 are set.
            if ((dirtyFlags & 0x3L) != 0) {
                // Of the bits set here, 0x1000 gates getBankId and 0x10000 gates getBankName
                // further down. Both are set only when isBindCard returns false.
                if (withdrawVMHasBankCard) {
                    dirtyFlags = dirtyFlags | 0x8L | 0x800L | 0x2000L | 0x20000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x400L | 0x1000L | 0x10000L;
                }
            }

            // safeUnbox turns a null Boolean into false. A null from hasUnInvestFee, isFastCash or
            // isEnableWithdraw therefore behaves like false, and so does a null view model.
            boolean unboxedUnInvestedTotalYield = ViewDataBinding.safeUnbox(withdrawVMUnInvestedTotalYield);
            // 8 is View.GONE and 0 is View.VISIBLE. With no card, rowLayout and inputLayout show,
            // while withdrawButton, passwordContainer and channelLayout hide.
            withdrawVMHasBankCardViewGONEViewVISIBLE = withdrawVMHasBankCard ? 8 : 0;
            withdrawVMHasBankCardViewVISIBLEViewGONE = withdrawVMHasBankCard ? 0 : 8;
            unboxedIsFastCash = ViewDataBinding.safeUnbox(withdrawVMIsFastCash);
            unboxedEnableWithdraw = ViewDataBinding.safeUnbox(withdrawVMEnableWithdraw);
            // Each Boolean also ORs one of a pair of bits into the local flags; for example,
            // isFastCash true gives 0x200 and false gives 0x100. These bits stay in the local copy
            // and never reach mDirtyFlags.
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= unboxedUnInvestedTotalYield ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= unboxedIsFastCash ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (unboxedEnableWithdraw) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x4000L;
                }
            }
            // passwordText shows only when hasUnInvestFee is true.
            unInvestedTotalYieldViewVISIBLEViewGONE = unboxedUnInvestedTotalYield ? 0 : 8;
            // The colour is resolved against the view passed in: black when the flag is true and
            // tab_item_normal_text when it is false. isFastCash drives hintText, and
            // isEnableWithdraw drives cardNumberText.
            isFastCashTextColor = getColorFromResource(hintText, unboxedIsFastCash ? R.color.black : R.color.tab_item_normal_text);
            // isEnableWithdraw true gives 8 and hides channelContainer, while false gives 0 and
            // shows it.
            enableWithdrawViewGONEViewVISIBLE = unboxedEnableWithdraw ? 8 : 0;
            enableWithdrawTextColor = getColorFromResource(cardNumberText, unboxedEnableWithdraw ? R.color.black : R.color.tab_item_normal_text);
        } else {
            // These defaults cover the case where no rebind is pending. None of them reaches a
            // view, because the update block below checks the same mask.
            withdrawVMHasBankCardViewGONEViewVISIBLE = 0;
            enableWithdrawViewGONEViewVISIBLE = 0;
            unInvestedTotalYieldViewVISIBLEViewGONE = 0;
            unboxedEnableWithdraw = false;
            withdrawVMHasBankCard = false;
            isFastCashTextColor = 0;
            withdrawVMSelectBankCardIcon = null;
            withdrawVMHasBankCardViewVISIBLEViewGONE = 0;
            withdrawVMPayFee = null;
            unboxedIsFastCash = false;
            withdrawVMCashFeeTips = null;
            withdrawVMDisplayAvailableFee = null;
            enableWithdrawTextColor = 0;
            withdrawVMCutFee = null;
            withdrawVMNoticeText = null;
            withdrawVMOriginFee = null;
        }
        // only read while a bank card is bound
        String withdrawVMBankCardName = (dirtyFlags & 0x10000L) != 0 && withdrawVM != null ? withdrawVM.getBankName() : null;
        // Bit 0x1000 is set only when a bank card is bound, so getBankId is skipped while no
        // card is bound.
        String withdrawVMViewData = (dirtyFlags & 0x1000L) != 0 && withdrawVM != null ? withdrawVM.getBankId() : null;
        // Example: with a view model and isBindCard false, amountText gets getBankId and valueText
        // gets getBankName. With isBindCard true, both become "". With no view model, both end up
        // null because withdrawVM is null.
        String valueTextText;
        if ((dirtyFlags & 0x3L) != 0) {
            if (withdrawVMHasBankCard) {
                // With no card, amountText and valueText show an empty string instead of a value
                // from the view model.
                withdrawVMViewData = "";
            }
            valueTextText = withdrawVMHasBankCard ? "" : withdrawVMBankCardName;
        } else {
            // With no pending bit, both texts stay null, but they are not applied in that case.
            withdrawVMViewData = null;
            valueTextText = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // titleText, cardContainer and amountInput all follow isEnableWithdraw, and
            // noticeContainer follows isFastCash.
            titleText.setEnabled(unboxedEnableWithdraw);
            // A null drawable from getBankIcon, or a null view model, clears the image.
            ImageViewBindingAdapter.setImageDrawable(arrowImage, withdrawVMSelectBankCardIcon);
            TextViewBindingAdapter.setText(valueText, valueTextText);
            // rowLayout and inputLayout always get the opposite visibility of withdrawButton,
            // passwordContainer and channelLayout, since both values are derived from isBindCard.
            rowLayout.setVisibility(withdrawVMHasBankCardViewVISIBLEViewGONE);
            withdrawButton.setVisibility(withdrawVMHasBankCardViewGONEViewVISIBLE);
            // The view names do not match the getters: amountText shows getBankId, feeText shows
            // getPayFee, balanceText shows getCouponCatFee, and accountText shows getCutFee. Check
            // the getter before moving a text.
            TextViewBindingAdapter.setText(amountText, withdrawVMViewData);
            TextViewBindingAdapter.setText(feeText, withdrawVMPayFee);
            TextViewBindingAdapter.setText(balanceText, withdrawVMOriginFee);
            TextViewBindingAdapter.setText(accountText, withdrawVMCutFee);
            cardContainer.setEnabled(unboxedEnableWithdraw);
            cardNumberText.setTextColor(enableWithdrawTextColor);
            // tipText shows getCashFee and noticeText shows getQuickWithdrawTips, and both clear
            // when the getter returns null.
            TextViewBindingAdapter.setText(tipText, withdrawVMCashFeeTips);
            noticeContainer.setEnabled(unboxedIsFastCash);
            TextViewBindingAdapter.setText(noticeText, withdrawVMNoticeText);
            hintText.setTextColor(isFastCashTextColor);
            // timeText shows getUserBalanceText.
            TextViewBindingAdapter.setText(timeText, withdrawVMDisplayAvailableFee);
            amountInput.setEnabled(unboxedEnableWithdraw);
            inputLayout.setVisibility(withdrawVMHasBankCardViewVISIBLEViewGONE);
            passwordContainer.setVisibility(withdrawVMHasBankCardViewGONEViewVISIBLE);
            // passwordText follows only hasUnInvestFee, so its visibility is set independently of
            // passwordContainer, which follows isBindCard.
            passwordText.setVisibility(unInvestedTotalYieldViewVISIBLEViewGONE);
            channelLayout.setVisibility(withdrawVMHasBankCardViewGONEViewVISIBLE);
            // channelContainer follows isEnableWithdraw while channelLayout follows isBindCard, so
            // their visibilities are set independently.
            channelContainer.setVisibility(enableWithdrawViewGONEViewVISIBLE);
        }
    }
}
