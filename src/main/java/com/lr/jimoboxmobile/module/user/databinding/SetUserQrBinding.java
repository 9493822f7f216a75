/*
 * Declares the bindable qrCodeUrl and public references to the eight views of set_user_qr_layout,
 * plus static factories that inflate or bind that layout and cast the result to this type. A
 * concrete subclass fills the references through the protected constructor and implements
 * setQrCodeUrl, which decides what the URL drives. The short factory forms pass DataBindingUtil's
 * default component on to the longer ones.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lr.jimoboxmobile.module.user.R;

public abstract class SetUserQrBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final TextView getDetailText;
    @NonNull
    public final ImageView newQrErrorIcon;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final ProgressBar loadingProgressBar;
    @NonNull
    public final TextView textInfo;
    @NonNull
    public final TextView userNickName;
    @NonNull
    public final ImageView qrImage;
    /**
     * Written only by the subclass's setQrCodeUrl; getQrCodeUrl returns the last value set, or
     * null before any set.
     */
    @Bindable
    protected String qrCodeUrl;

    protected SetUserQrBinding(Object bindingComponent, View root, int localFieldCount
        , SimpleDraweeView avatarView
        , TextView getDetailText
        , ImageView newQrErrorIcon
        , LinearLayout loadingLayout
        , ProgressBar loadingProgressBar
        , TextView textInfo
        , TextView userNickName
        , ImageView qrImage
    ) {
        // The local field count is passed through unchanged; the subclass decides how many
        // observable fields it tracks.
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.getDetailText = getDetailText;
        this.newQrErrorIcon = newQrErrorIcon;
        this.loadingLayout = loadingLayout;
        this.loadingProgressBar = loadingProgressBar;
        this.textInfo = textInfo;
        this.userNickName = userNickName;
        this.qrImage = qrImage;
    }
    public abstract void setQrCodeUrl(@Nullable String QrCodeUrl);

    @Nullable
    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
    @NonNull
    public static SetUserQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SetUserQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the binding class built for set_user_qr_layout extends this type;
        // otherwise it throws ClassCastException.
        return (SetUserQrBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.set_user_qr_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SetUserQrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SetUserQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the layout is inflated detached, and the root's
        // XML layout params are not applied until it is added to a parent.
        return (SetUserQrBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.set_user_qr_layout, null, false, bindingComponent);
    }
    public static SetUserQrBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SetUserQrBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of set_user_qr_layout; the layout id selects which binding
        // class is built for it.
        return (SetUserQrBinding)bind(bindingComponent, view, R.layout.set_user_qr_layout);
    }
}
