/*
 * Binds an account item's two strings to two text views in a list row. The constructor maps the
 * layout's views into a four-slot array, passes them to the base class and marks everything dirty.
 * Setting the item through setAccountItem or setVariable raises a dirty bit and requests a rebind.
 * executeBindings later reads and clears those bits under the instance lock, then pushes the
 * item's info and title into the views.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lr.jimoboxmobile.module.user.BR;
import com.lr.jimoboxmobile.module.user.R;

public class AccountItemBindingImpl extends MyAccountItemBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 3 of the mapped array receives the view with this id. Slots 0 to 2 come from views
        // tagged in the layout, which is why mapBindings is asked for four slots.
        sViewsWithIds.put(R.id.layout, 3);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public AccountItemBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AccountItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags used to locate these views are cleared once the views are captured.
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.balanceText.setTag(null);
        setRootTag(root);
        // Flag 0x2 is set before any item exists, so the first binding pass writes null text into
        // both views unless setAccountItem comes first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so it replaces a pending 0x1 with 0x2. Both bits
                // fall inside the 0x3 mask, so a full pass still happens.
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
        // Only the BR.item id is handled; any other id returns false and changes nothing. A value
        // of the wrong type fails at the cast with ClassCastException.
        if (BR.item == variableId) {
            setAccountItem((com.lr.jimoboxmobile.module.user.bean.AccountItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountItem(@android.support.annotation.Nullable com.lr.jimoboxmobile.module.user.bean.AccountItem AccountItem) {
        this.accountItem = AccountItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the item property hear of the change first. requestRebind then schedules
        // executeBindings rather than running it inside this call.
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
            // The flags are copied and zeroed under the lock, so a setAccountItem that lands while
            // the views are being updated raises a fresh bit and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String accountItemInfo = null;
        java.lang.String accountItemTitle = null;
        com.lr.jimoboxmobile.module.user.bean.AccountItem accountItem = this.accountItem;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item both strings stay null, so both text views are cleared.
                if (accountItem != null) {
                    // read accountItem.title
                    accountItemTitle = accountItem.getTitle();
                    // read accountItem.info
                    accountItemInfo = accountItem.getInfo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The item's info goes to nameText and its title goes to balanceText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, accountItemInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, accountItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountItem
        flag 1 (0x2L): null
    flag mapping end*/
}
