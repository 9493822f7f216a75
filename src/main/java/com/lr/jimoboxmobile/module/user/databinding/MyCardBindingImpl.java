/*
 * Fills a bank-card row from a MyCard: bank name, masked card number and bank logo, plus which
 * panels, icons, background and tip text are shown. The constructor maps the views into an
 * eleven-slot array and passes them to MyCardBinding. setMyCard and setVariable raise dirty bit
 * 0x1, and invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock and
 * reads the card once. It derives every value from two booleans, bindCard equal to 1 and
 * isRecharge, and writes all nine bound views together.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lr.jimoboxmobile.module.user.BR;
import com.lr.jimoboxmobile.module.user.R;

public class MyCardBindingImpl extends MyCardBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 10 holds the view with id do_bind_card, which the constructor passes on as
        // hintText. Slots 0 to 9 come from views tagged in the layout.
        sViewsWithIds.put(R.id.do_bind_card, 10);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public MyCardBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MyCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the field order. For example, slot 6 becomes bankNameText,
        // slot 9 becomes cardNumberText and slot 1 becomes cardBackground, so these indexes must
        // stay in step with the layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.bankNameText.setTag(null);
        this.cardNumberText.setTag(null);
        this.bindCardLayout.setTag(null);
        this.rechargeIcon.setTag(null);
        this.withdrawIcon.setTag(null);
        this.bankLogo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // hintText is the one view whose tag is not cleared here, and executeBindings never writes
        // it, so it keeps whatever the layout gives it.
        this.mboundView0.setTag(null);
        this.cardBackground.setTag(null);
        this.unbindLayout.setTag(null);
        this.tipsText.setTag(null);
        setRootTag(root);
        // Only 0x2 is left set, so the first pass runs with a null card unless setMyCard is called
        // first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.item is handled; any other id returns false and changes nothing. A value that is
        // not a MyCard fails at the cast with ClassCastException.
        if (BR.item == variableId) {
            setMyCard((com.lr.jimoboxmobile.module.user.bean.MyCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyCard(@android.support.annotation.Nullable com.lr.jimoboxmobile.module.user.bean.MyCard MyCard) {
        this.myCard = MyCard;
        synchronized(this) {
            // Bit 0x1 stands for the card. Using OR keeps a pending 0x2 intact.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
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
            // The flags are taken and zeroed under the lock, so a card set during this pass raises
            // a new bit and is bound on a later pass.
            mDirtyFlags = 0;
        }
        int mboundView3VISIBLEViewGONE = 0;
        java.lang.String myCardBankCardId = null;
        android.graphics.drawable.Drawable rootRechargeCircleTopMycardsDrawable = null;
        int myCardBindCardVISIBLEViewGONE = 0;
        java.lang.String mboundView2AndroidStringMyCardUnbindTipsMboundView2AndroidStringMyCardUnbindWithdrawTips = null;
        boolean myCardIsRecharge = false;
        java.lang.String myCardBankCardIdTrue3True4 = null;
        java.lang.String myCardBankName = null;
        com.lr.jimoboxmobile.module.user.bean.MyCard myCard = this.myCard;
        java.lang.String bankCode = null;
        boolean myCardBindCardTrue2True5 = false;
        int myCardBindCardVISIBLEViewGONE1VISIBLEViewGONE = 0;
        int myCardBindCardVISIBLEViewGONE1VISIBLEViewGONE1VISIBLEViewGONE1 = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null card every value keeps its default: no bank code, no name, no card
                // id, and both booleans false.
                if (myCard != null) {
                    // read myCard.bankCode
                    bankCode = myCard.getBankCode();
                    // read myCard.bindCard
                    myCardBindCardTrue2True5 = myCard.getBindCard() == 1;
                    // read myCard.bankCardId
                    myCardBankCardId = myCard.getBankCardId();
                    // read myCard.bankName
                    myCardBankName = myCard.getBankName();
                    // read myCard.recharge
                    myCardIsRecharge = myCard.isRecharge();
                }
            // These extra bits are written only into the local dirtyFlags copy. mDirtyFlags was
            // already cleared above, so the bits do not outlive this call.
            if((dirtyFlags & 0x3L) != 0) {
                if(myCardBindCardTrue2True5) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x100L;
                }
            }
            // The recharge flag decides three pairs of outcomes: the recharge icon or the withdraw
            // icon, the recharge or withdraw background drawable, and my_card_unbind_tips or
            // my_card_unbind_withdraw_tips for tipsText.
            if((dirtyFlags & 0x3L) != 0) {
                if(myCardIsRecharge) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }

                // read myCard.bindCard ? View.VISIBLE : View.GONE
                myCardBindCardVISIBLEViewGONE = ((myCardBindCardTrue2True5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read myCard.bindCard ? View.GONE : View.VISIBLE
                myCardBindCardVISIBLEViewGONE1VISIBLEViewGONE = ((myCardBindCardTrue2True5) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // masked myCard.bankCardId
                myCardBankCardIdTrue3True4 = com.lr.jimuboxmobile.lib.base.format.MiscUtils.maskCardNumber(myCardBankCardId);

                // read myCard.recharge ? @string/my_card_unbind_tips : @string/my_card_unbind_withdraw_tips
                mboundView2AndroidStringMyCardUnbindTipsMboundView2AndroidStringMyCardUnbindWithdrawTips = (myCardIsRecharge) ? (tipsText.getResources().getString(R.string.my_card_unbind_tips)) : (tipsText.getResources().getString(R.string.my_card_unbind_withdraw_tips));

                // read myCard.recharge ? @drawable/circle_top_mycards_recharge : @drawable/circle_top_mycards_withdraw
                rootRechargeCircleTopMycardsDrawable = (myCardIsRecharge) ? (getDrawableFromResource(cardBackground, R.drawable.circle_top_mycards_recharge)) : (getDrawableFromResource(cardBackground, R.drawable.circle_top_mycards_withdraw));

                // read myCard.recharge ? View.VISIBLE : View.GONE
                mboundView3VISIBLEViewGONE = ((myCardIsRecharge) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read myCard.recharge ? View.GONE : View.VISIBLE
                myCardBindCardVISIBLEViewGONE1VISIBLEViewGONE1VISIBLEViewGONE1 = ((myCardIsRecharge) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Worked case: bindCard 1 with recharge true shows bindCardLayout and rechargeIcon, hides
        // unbindLayout and withdrawIcon, and uses the recharge background and the unbind tips
        // text. A null card flips each of these choices and leaves the bank name null.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bankNameText, myCardBankName);
            // The card id goes through MiscUtils.maskCardNumber, even when it is null, and the
            // result is shown as returned.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cardNumberText, myCardBankCardIdTrue3True4);
            this.bindCardLayout.setVisibility(myCardBindCardVISIBLEViewGONE);
            this.rechargeIcon.setVisibility(mboundView3VISIBLEViewGONE);
            this.withdrawIcon.setVisibility(myCardBindCardVISIBLEViewGONE1VISIBLEViewGONE1VISIBLEViewGONE1);
            // The logo is chosen from the bank code by DrawableBindingsKt.getBankDrawable, which
            // receives null when no card is set.
            com.lr.jimuboxmobile.lib.common.util.DrawableBindingsKt.getBankDrawable(this.bankLogo, bankCode);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.cardBackground, rootRechargeCircleTopMycardsDrawable);
            // unbindLayout always takes the opposite visibility to bindCardLayout, so exactly one
            // of the two panels shows.
            this.unbindLayout.setVisibility(myCardBindCardVISIBLEViewGONE1VISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipsText, mboundView2AndroidStringMyCardUnbindTipsMboundView2AndroidStringMyCardUnbindWithdrawTips);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myCard
        flag 1 (0x2L): null
    flag mapping end*/
}
