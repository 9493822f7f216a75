/*
 * Turns one RechargeCardInfo into the quick-recharge screen: bank name, masked card number,
 * single-payment limit text, and which of the bind-card section and the recharge sections are
 * visible. The constructor finds the views in a 41-slot array using the id table and binding tags,
 * then invalidates everything; setRechargeCardInfo records bit 0x1 in mDirtyFlags and requests a
 * rebind. The framework later calls executeBindings, which takes and clears the dirty bits,
 * derives every display value from the card info, and writes to the views only when bit 0x1 or 0x2
 * was set. Every method that touches mDirtyFlags does so inside synchronized(this).
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lr.jimoboxmobile.module.user.BR;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimuboxmobile.lib.base.format.MiscUtils;
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.lib.common.bean.QuickCard;
import com.lr.jimuboxmobile.lib.common.bean.RechargeCardInfo;

import java.math.BigDecimal;

public class QuickRechargeFragmentBindingImpl extends QuickRechargeFragmentBinding  {

    /**
     * No included layouts, so mapBindings fills slots only from ids and binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps view ids to slots in the bindings array; for example R.id.txtRechargeMoney goes to
        // slot 13, which the private constructor casts to EditText as rechargeMoneyInput. Slots 0
        // to 9 are not listed because those views are found by their binding tags, which the
        // constructor later clears.
        sViewsWithIds.put(R.id.keyboard, 10);
        sViewsWithIds.put(R.id.recharge_input_layout, 11);
        sViewsWithIds.put(R.id.bankIcon, 12);
        sViewsWithIds.put(R.id.txtRechargeMoney, 13);
        sViewsWithIds.put(R.id.balance_layout, 14);
        sViewsWithIds.put(R.id.txtCanUseMoney, 15);
        sViewsWithIds.put(R.id.hint, 16);
        sViewsWithIds.put(R.id.limit_amout_layout, 17);
        sViewsWithIds.put(R.id.recharge_tips, 18);
        sViewsWithIds.put(R.id.recharge_web_link, 19);
        sViewsWithIds.put(R.id.divider, 20);
        sViewsWithIds.put(R.id.recharge_protocal_layout, 21);
        sViewsWithIds.put(R.id.agreeChBox_recharge, 22);
        sViewsWithIds.put(R.id.jimu_recharge_protocal_link, 23);
        sViewsWithIds.put(R.id.owner_name, 24);
        sViewsWithIds.put(R.id.textView3, 25);
        sViewsWithIds.put(R.id.txtBankNumber, 26);
        sViewsWithIds.put(R.id.bind_card_divider, 27);
        sViewsWithIds.put(R.id.not_support_layout, 28);
        sViewsWithIds.put(R.id.not_support_message, 29);
        sViewsWithIds.put(R.id.card_info_layout, 30);
        sViewsWithIds.put(R.id.card_img, 31);
        sViewsWithIds.put(R.id.bank_name, 32);
        sViewsWithIds.put(R.id.trans_limit_lib, 33);
        sViewsWithIds.put(R.id.trans_limit, 34);
        sViewsWithIds.put(R.id.day_limit_lib, 35);
        sViewsWithIds.put(R.id.day_limit, 36);
        sViewsWithIds.put(R.id.support_cards_layout, 37);
        sViewsWithIds.put(R.id.recharge_web_link_bind, 38);
        sViewsWithIds.put(R.id.btn_bind_card, 39);
        sViewsWithIds.put(R.id.btnRecharge, 40);
    }

    /**
     * Root view of the layout, slot 0, with no public field of its own.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Slot 2, the same view the base class exposes as rechargeLayout; its visibility follows
     * isOpenQuickRecharge().
     */
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView7;
    /**
     * Slot 8; shown and hidden together with limitLayout.
     */
    @NonNull
    private final LinearLayout mboundView8;

    // ViewDataBinding methods
    public QuickRechargeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns 41 slots, indexes 0 to 40, one per view listed in
        // sViewsWithIds or carrying a binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must agree with the view type in the layout, or construction fails with
     * ClassCastException. Argument order follows the base constructor, so slot 25 (textView3)
     * lands in title and slot 37 in supportCardsLayout.
     */
    private QuickRechargeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.CheckBox) bindings[22]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[27]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[39]
            , (android.widget.Button) bindings[40]
            , (android.widget.ImageView) bindings[31]
            , (android.support.constraint.ConstraintLayout) bindings[30]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[4]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[10]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.EditText) bindings[26]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[15]
            , (android.widget.EditText) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find slots 0 to 9, so these views keep
        // no leftover tag.
        this.bankNameValue.setTag(null);
        this.openQuickLayout.setTag(null);
        this.bankCardNumber.setTag(null);
        this.singlePayLimitText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.rechargeInputLayout.setTag(null);
        this.limitLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first binding pass; without it the views would show only their layout
        // defaults until a variable is set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x2, the bit meaning every expression must be recomputed, so the
     * all-ones initial value is replaced when the constructor calls this; executeBindings tests
     * the bit through the 0x3 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from a setter or invalidateAll call until the next executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.rechargeCardInfo and returns false for any other id, so a caller learns the
     * variable does not belong here; a value of another type for that id throws
     * ClassCastException, while null passes the cast and is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.rechargeCardInfo == variableId) {
            setRechargeCardInfo((RechargeCardInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value before setting bit 0x1, so the pass that requestRebind schedules reads the
     * new object; notifyPropertyChanged tells observers of BR.rechargeCardInfo. The views change
     * only in that later pass, not here.
     */
    @Override
    public void setRechargeCardInfo(@Nullable RechargeCardInfo RechargeCardInfo) {
        this.mRechargeCardInfo = RechargeCardInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lr.jimoboxmobile.module.user.BR.rechargeCardInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the bits under the lock, so a setter call made during this pass sets a
        // fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the whole pass works from one object even if the setter runs
        // meanwhile.
        RechargeCardInfo rechargeCardInfo = mRechargeCardInfo;
        java.lang.String bankCardsRechargeBankName = null;
        java.lang.String bankCardsBankCardId = null;
        BigDecimal rechargeCardInfoSinglePayLimit = null;
        java.lang.String rechargeCardInfoSinglePayLimitToStr = null;
        boolean rechargeCardInfoIsOpenQuickRecharge = false;
        boolean rechargeCardInfoIsOpenQuickRechargeMyQuickCardNullRechargeCardInfoIsOpenQuickRecharge = false;
        boolean rechargeCardInfoMyQuickCardNull = false;
        int mboundView2Visibility = 0;
        int quickRechargeVisibility = 0;
        int openQuickLayoutVisibility = 0;
        QuickCard rechargeCardInfoMyQuickCard = null;

        // 0x3 covers bit 0x1 (variable set) and 0x2 (invalidateAll); if neither is set, nothing is
        // written to the views. A null card info skips every read below, leaving the limit and the
        // card null and both booleans false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (rechargeCardInfo != null) {
                    // read rechargeCardInfo.singlePayLimit
                    rechargeCardInfoSinglePayLimit = rechargeCardInfo.getSinglePayLimit();
                    // read rechargeCardInfo.myQuickCard
                    rechargeCardInfoMyQuickCard = rechargeCardInfo.getMyQuickCard();
                    // read rechargeCardInfo.isOpenQuickRecharge()
                    rechargeCardInfoIsOpenQuickRecharge = rechargeCardInfo.isOpenQuickRecharge();
                    // read rechargeCardInfo.isOpenQuickRecharge()
                    rechargeCardInfoIsOpenQuickRechargeMyQuickCardNullRechargeCardInfoIsOpenQuickRecharge = rechargeCardInfo.isOpenQuickRecharge();
                }
            // Bits 0x100/0x200 here, and 0x4/0x8, 0x10/0x20, 0x40/0x80 and 0x400/0x800 below,
            // record which side of each condition was taken; only 0x40 and 0x400 are tested later,
            // to gate the card reads.
            if((dirtyFlags & 0x3L) != 0) {
                if(rechargeCardInfoIsOpenQuickRecharge) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(rechargeCardInfoIsOpenQuickRechargeMyQuickCardNullRechargeCardInfoIsOpenQuickRecharge) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                // Formats the single-payment limit whether or not it is null; the result goes to
                // singlePayLimitText.
                rechargeCardInfoSinglePayLimitToStr = MoneyFormat.formatAmountDefault(rechargeCardInfoSinglePayLimit);


                // read rechargeCardInfo.myQuickCard == null
                if (rechargeCardInfoMyQuickCard == null) {
                    rechargeCardInfoMyQuickCardNull = true;
                } else {
                    rechargeCardInfoMyQuickCardNull = false;
                }

                // read rechargeCardInfo.isOpenQuickRecharge() ? View.VISIBLE : View.GONE
                mboundView2Visibility = rechargeCardInfoIsOpenQuickRecharge ? View.VISIBLE : View.GONE;
                // Both visibilities depend on isOpenQuickRecharge() alone: this one drives
                // mboundView8 and limitLayout, and openQuickLayout gets the opposite, so exactly
                // one of the two groups is visible.
                quickRechargeVisibility = rechargeCardInfoIsOpenQuickRechargeMyQuickCardNullRechargeCardInfoIsOpenQuickRecharge ? View.VISIBLE : View.GONE;

                // read rechargeCardInfo.isOpenQuickRecharge() ? View.GONE : View.VISIBLE
                openQuickLayoutVisibility = rechargeCardInfoIsOpenQuickRechargeMyQuickCardNullRechargeCardInfoIsOpenQuickRecharge ? View.GONE : View.VISIBLE;
            // A non-null card sets 0x40 and 0x400, the bits that let the bank name and card id be
            // read below.
            if((dirtyFlags & 0x3L) != 0) {
                if(rechargeCardInfoMyQuickCardNull) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
        }

        if ((dirtyFlags & 0x40L) != 0) {
                if (rechargeCardInfoMyQuickCard != null) {
                    // read rechargeCardInfo.myQuickCard.bankName
                    bankCardsRechargeBankName = rechargeCardInfoMyQuickCard.getBankName();
                }
        }

        if ((dirtyFlags & 0x400L) != 0) {
                if (rechargeCardInfoMyQuickCard != null) {
                    // read rechargeCardInfo.myQuickCard.bankCardId
                    bankCardsBankCardId = rechargeCardInfoMyQuickCard.getBankCardId();
                }
                // Reached only when 0x400 is set, which happens only for a non-null card, so the
                // card's id (which may itself be null) is always what gets masked.
                bankCardsBankCardId = MiscUtils.maskCardNumber(bankCardsBankCardId);
        }

        java.lang.String quickCardBankName = null;
        java.lang.String quickCardBankCardId = null;
        // With no card, both texts become empty strings, clearing what a previous card left in the
        // views; otherwise the card's bank name and masked id are used.
        if(rechargeCardInfoMyQuickCardNull) {
            if((dirtyFlags & 0x3L) != 0) {
                quickCardBankName = "";
            }
            if((dirtyFlags & 0x3L) != 0) {
                quickCardBankCardId = "";
            }
        }
        else {
            if((dirtyFlags & 0x3L) != 0) {
                quickCardBankName = bankCardsRechargeBankName;
            }
            if((dirtyFlags & 0x3L) != 0) {
                quickCardBankCardId = bankCardsBankCardId;
            }
        }
        // Worked case: card info with isOpenQuickRecharge() true and a non-null card puts the bank
        // name and masked id into bankNameValue and bankCardNumber, makes mboundView2, mboundView8
        // and limitLayout VISIBLE and openQuickLayout GONE. A null card info gives empty texts,
        // those three GONE and openQuickLayout VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.bankNameValue, quickCardBankName);
            this.openQuickLayout.setVisibility(openQuickLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bankCardNumber, quickCardBankCardId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.singlePayLimitText, rechargeCardInfoSinglePayLimitToStr);
            this.mboundView2.setVisibility(mboundView2Visibility);
            this.mboundView8.setVisibility(quickRechargeVisibility);
            this.limitLayout.setVisibility(quickRechargeVisibility);
        }
    }

    /**
     * Returns false because this binding watches no observable fields (local field count 0), so no
     * field change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
