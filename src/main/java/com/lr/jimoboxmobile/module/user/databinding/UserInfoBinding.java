/*
 * Declares the typed view fields and the BasicInfo variable for the activity_user_info_layout
 * layout, along with static factories that inflate or bind it. A subclass passes each view in
 * through the constructor and implements setBasicInfo; the getter only returns the stored field.
 * The inflate and bind overloads without a binding component fall through to the ones that take
 * one, using DataBindingUtil's default component. Each overload ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id and casts the result to this
 * type. Four extra fields share view objects with fields passed to the constructor instead of
 * holding views of their own.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lr.jimuboxmobile.lib.common.bean.BasicInfo;

public abstract class UserInfoBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass's setBasicInfo assigns it; getBasicInfo returns it as is.
     */
    @android.databinding.Bindable
    protected BasicInfo basicInfo;

    @android.support.annotation.NonNull
    public final SimpleDraweeView avatarView;
    @android.support.annotation.NonNull
    public final ImageView iconView;
    @android.support.annotation.NonNull
    public final RelativeLayout headerLayout;
    @android.support.annotation.NonNull
    public final LinearLayout infoLayout;
    @android.support.annotation.NonNull
    public final ImageView arrowView;
    @android.support.annotation.NonNull
    public final LinearLayout nickLayout;
    @android.support.annotation.NonNull
    public final LinearLayout phoneLayout;
    @android.support.annotation.NonNull
    public final RelativeLayout accountLayout;
    @android.support.annotation.NonNull
    public final ImageView accessoryView;
    @android.support.annotation.NonNull
    public final TextView nameText;
    @android.support.annotation.NonNull
    public final TextView phoneText;
    @android.support.annotation.NonNull
    public final TextView idText;
    /** The rows and views that UserInfoActivity reads by their layout ids. */
    @android.support.annotation.NonNull
    public final LinearLayout realnameLinearlayout;
    @android.support.annotation.NonNull
    public final RelativeLayout setnicknameLinearlayout;
    @android.support.annotation.NonNull
    public final ImageView usermsgsArrawimg;
    @android.support.annotation.NonNull
    public final TextView usermsgsNicknametextview;

    /**
     * Every view is supplied by the subclass constructor; none is looked up here.
     */
    protected UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
, SimpleDraweeView avatarView
, ImageView iconView
, RelativeLayout headerLayout
, LinearLayout infoLayout
, ImageView arrowView
, LinearLayout nickLayout
, LinearLayout phoneLayout
, RelativeLayout accountLayout
, ImageView accessoryView
, TextView nameText
, TextView phoneText
, TextView idText
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.arrowView = arrowView;
        this.nickLayout = nickLayout;
        this.phoneLayout = phoneLayout;
        this.accountLayout = accountLayout;
        this.accessoryView = accessoryView;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.idText = idText;
        // These four fields point at the same objects as nickLayout, accountLayout, accessoryView
        // and phoneText, so a change made through either name, such as a visibility or a listener,
        // lands on the one view.
        this.realnameLinearlayout = nickLayout;
        this.setnicknameLinearlayout = accountLayout;
        this.usermsgsArrawimg = accessoryView;
        this.usermsgsNicknametextview = phoneText;
    }

    /**
     * Abstract: the subclass decides which views the info updates and when a rebind is requested.
     */
    public abstract void setBasicInfo(@android.support.annotation.Nullable BasicInfo basicInfo);
    @android.support.annotation.Nullable
    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    @android.support.annotation.NonNull
    public static UserInfoBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; passing attachToRoot true adds the inflated view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static UserInfoBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        // The cast holds only if this layout id produces a UserInfoBinding, since inflateInternal
        // returns the binding created for that layout.
        return (UserInfoBinding)ViewDataBinding.inflateInternal(inflater, com.lr.jimoboxmobile.module.user.R.layout.activity_user_info_layout, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static UserInfoBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static UserInfoBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment.
        return (UserInfoBinding)ViewDataBinding.inflateInternal(inflater, com.lr.jimoboxmobile.module.user.R.layout.activity_user_info_layout, null, false, bindingComponent);
    }
    public static UserInfoBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UserInfoBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object bindingComponent) {
        // Wraps an already inflated view of activity_user_info_layout instead of inflating a new
        // one.
        return (UserInfoBinding)bind(bindingComponent, view, com.lr.jimoboxmobile.module.user.R.layout.activity_user_info_layout);
    }
}
