/*
 * Connects a user-info layout to a BasicInfo object, which supplies the avatar image, the user
 * name and the real name shown on screen. Calling setBasicInfo or setVariable sets a dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits under the same lock and pushes
 * the three values to the views. The mDirtyFlags field is the only state shared by the setters and
 * the binding pass, and each access to it after construction is synchronized on the binding.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lr.jimoboxmobile.lib.view.binding.ViewBindingAdaptersKt;
import com.lr.jimoboxmobile.module.user.BR;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimuboxmobile.lib.common.bean.BasicInfo;

public class UserMsgsBindingImpl extends UserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.from_camera, 4);
        sViewsWithIds.put(R.id.setnickname_linearlayout, 5);
        sViewsWithIds.put(R.id.usermsgs_nicknametextview, 6);
        sViewsWithIds.put(R.id.usermsgs_arrawimg, 7);
        sViewsWithIds.put(R.id.code_linearlayout, 8);
        sViewsWithIds.put(R.id.my_code_image, 9);
        sViewsWithIds.put(R.id.code_arrawimg, 10);
        sViewsWithIds.put(R.id.realname_linearlayout, 11);
    }

    public UserMsgsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots, one for each index used in the id table and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private UserMsgsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed to the parent constructor by position, so the order of the casts must
        // match its parameter list. The 0 means no observable fields are tracked, which is why
        // onFieldChange has nothing to report.
        super(bindingComponent, root, 0
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
        );
        // The tags were only needed to locate these views during mapping, so they are cleared.
        // setRootTag then ties this binding to its root view.
        this.avatarView.setTag(null);
        this.phoneLayout.setTag(null);
        this.nameText.setTag(null);
        this.idText.setTag(null);
        setRootTag(root);
        // Marks the first bind as pending, so the views are filled even if setBasicInfo is never
        // called; in that case they receive nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them in; 0x2 alone still passes the 0x3 test in
            // executeBindings, so every view is rebound.
            mDirtyFlags = 0x2L;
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
        // Only the basicInfo variable is accepted; any other id returns false and leaves the state
        // unchanged. A value that is not a BasicInfo fails the cast with ClassCastException.
        if (BR.basicInfo == variableId) {
            setBasicInfo((BasicInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBasicInfo(@Nullable BasicInfo BasicInfo) {
        // The object is stored before the flag is set and the rebind is requested.
        this.basicInfo = BasicInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners for basicInfo are notified before the view refresh is requested.
        notifyPropertyChanged(BR.basicInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a setter call made during this
            // pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String basicInfoRealName = null;
        java.lang.String basicInfoUserName = null;
        // Read once into a local, so every getter below reads from the same object.
        com.lr.jimuboxmobile.lib.common.bean.BasicInfo basicInfo = this.basicInfo;
        java.lang.String basicInfoProfilePic = null;

        // Example: after setBasicInfo alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so the values
        // are read; with flags 0 nothing happens.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null BasicInfo leaves all three strings null, and those nulls are passed on to
                // the views below.
                if (basicInfo != null) {
                    // read basicInfo.realName
                    basicInfoRealName = basicInfo.getRealName();
                    // read basicInfo.userName
                    basicInfoUserName = basicInfo.getUserName();
                    // read basicInfo.profilePic
                    basicInfoProfilePic = basicInfo.getProfilePic();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The profile picture goes to avatarView through the project's setImage adapter, the
            // user name goes to nameText and the real name goes to idText.
            ViewBindingAdaptersKt.setImage(this.avatarView, basicInfoProfilePic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, basicInfoUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.idText, basicInfoRealName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): basicInfo
        flag 1 (0x2L): null
        flag mapping end*/
}
