/*
 * Concrete binding for set_user_qr_layout. The constructor maps nine view slots, passes eight
 * views to the superclass and schedules a first bind. setQrCodeUrl, directly or through
 * setVariable, stores the URL, sets dirty bit 0 and requests a rebind; invalidateAll sets bit 1.
 * executeBindings takes and clears the bits under the lock and, if either was set, hands the URL
 * to ViewBindingAdaptersKt.setImage for avatarView, the only view given a bound value.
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

public class SetUserQrBindingImpl extends SetUserQrBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.userNickName, 2);
        sViewsWithIds.put(R.id.userQR, 3);
        sViewsWithIds.put(R.id.loadingLayout, 4);
        sViewsWithIds.put(R.id.getNewQRError, 5);
        sViewsWithIds.put(R.id.loadingProgressBar, 6);
        sViewsWithIds.put(R.id.textInfo, 7);
        sViewsWithIds.put(R.id.getDetail, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public SetUserQrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SetUserQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.avatarView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone passes the 0x3 mask, so the avatar image is reapplied even when the
                // URL has not changed.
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
        if (BR.qrCodeUrl == variableId) {
            setQrCodeUrl((String) variable);
        }
        else {
            // Any other id returns false; a non-String value for qrCodeUrl throws
            // ClassCastException at the cast above.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQrCodeUrl(@Nullable String QrCodeUrl) {
        this.qrCodeUrl = QrCodeUrl;
        synchronized(this) {
            // Set under the same lock executeBindings uses to take and clear the bits, so the
            // change cannot be lost between passes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.qrCodeUrl);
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
            mDirtyFlags = 0;
        }
        // Read after the snapshot, so on the first pass, before any set, a null URL is still
        // passed to setImage.
        java.lang.String QrCodeUrl = qrCodeUrl;

        if ((dirtyFlags & 0x3L) != 0) {
            com.lr.jimoboxmobile.lib.view.binding.ViewBindingAdaptersKt.setImage(this.avatarView, QrCodeUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): qrCodeUrl
        flag 1 (0x2L): null
    flag mapping end*/
}
