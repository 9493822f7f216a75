/*
 * Binds a RechargeCardInfo to the quick-recharge pager layout. The constructor maps the inflated
 * views into slots, hands them to the parent type, then marks everything dirty so that a first
 * rebind runs. setRechargeCardInfo, or setVariable with BR.rechargeCardInfo, stores the card info,
 * sets a dirty bit and asks for a rebind. executeBindings later reads and clears the bits under
 * the object's lock and shows the bottom layout only while quick recharge is open. The dirty-flag
 * word is the state shared between the setter and the binding pass.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.view.View;

import com.lr.jimoboxmobile.module.user.BR;
import com.lr.jimuboxmobile.lib.common.bean.RechargeCardInfo;

public class RechargeCardPagerBinding extends QuickRechargeBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
// Slots 2 to 6 go to views found by id; slot 0 is the root and slot 1 is the one bound view
// without an id, which mapBindings reaches through its binding tag instead.
sViewsWithIds.put(com.lr.jimoboxmobile.module.user.R.id.card_layout, 2);
        sViewsWithIds.put(com.lr.jimoboxmobile.module.user.R.id.tabs_layout, 3);
        sViewsWithIds.put(com.lr.jimoboxmobile.module.user.R.id.tabs, 4);
        sViewsWithIds.put(com.lr.jimoboxmobile.module.user.R.id.top_bg_view, 5);
        sViewsWithIds.put(com.lr.jimoboxmobile.module.user.R.id.viewPager, 6);
    }
    // views
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;

    public RechargeCardPagerBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Seven slots cover the root, the tagged view and the five id'd views in sViewsWithIds;
        // raising an index in that table above 6 needs this count raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RechargeCardPagerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.lr.jimoboxmobile.lib.view.weight.PagerSlidingTabStrip) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v4.view.ViewPager) bindings[6]
            );
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clearing the tags on the root and on bottomLayout removes the binding markers that
        // mapBindings used, and setRootTag then ties this binding to the root view.
        this.mRootLayout.setTag(null);
        this.bottomLayout.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit, so the first executeBindings sets the bottom layout's
        // visibility even if no card info is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 means refresh everything, and the 0x3 checks in
                // executeBindings cover any 0x1 it overwrites.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, means a pass is owed; with no included layouts there is
            // nothing else to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Only BR.rechargeCardInfo is accepted; any other id returns false and changes nothing,
        // while a value of the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.rechargeCardInfo == variableId) {
            setRechargeCardInfo((RechargeCardInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRechargeCardInfo(@android.support.annotation.Nullable RechargeCardInfo RechargeCardInfo) {
        this.rechargeCardInfo = RechargeCardInfo;
        synchronized(this) {
            // Bit 0x1 records that the card info changed; it is set under the same lock that
            // executeBindings takes when it clears the word.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rechargeCardInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets a setter called during this pass set fresh
            // bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lr.jimuboxmobile.lib.common.bean.RechargeCardInfo rechargeCardInfo = this.rechargeCardInfo;
        int bottomLayoutVisibility = 0;
        boolean rechargeCardInfoIsOpenQuickRecharge = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null card info leaves the flag false, which hides the layout.
                if (rechargeCardInfo != null) {
                    // read rechargeCardInfo.isOpenQuickRecharge
                    rechargeCardInfoIsOpenQuickRecharge = rechargeCardInfo.isOpenQuickRecharge();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(rechargeCardInfoIsOpenQuickRecharge) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // rechargeCardInfo.isOpenQuickRecharge ? View.VISIBLE : View.GONE
                bottomLayoutVisibility = ((rechargeCardInfoIsOpenQuickRecharge) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Either bit triggers the write: a card with isOpenQuickRecharge true gives VISIBLE, while
        // one with false, or a null card, gives GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1;
}
