/*
 * Declares the binding for activity_user_profile_layout, which holds that layout's ZoomImageView
 * and an imageUrl variable whose setter is left to a subclass. Every static inflate and bind
 * method resolves that layout id through ViewDataBinding and casts the result to this type. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent().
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

import com.lr.jimoboxmobile.lib.view.weight.ZoomImageView;
import com.lr.jimoboxmobile.module.user.R;

public abstract class UserProfileBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ZoomImageView zoomImage;
  // variables
  @Bindable
  protected String mImageUrl;

  protected UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ZoomImageView zoomImage
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view is fixed at construction; a subclass supplies it from its mapped bindings.
    this.zoomImage = zoomImage;
  }
  public abstract void setImageUrl(@Nullable String imageUrl);
  @Nullable
  public String getImageUrl() {
    // Returns the value a subclass setter last stored, or null before any value is set.
    return mImageUrl;
  }
  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (UserProfileBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.activity_user_profile_layout,
      root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (UserProfileBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.activity_user_profile_layout,
      null, false, bindingComponent);
  }
  public static UserProfileBinding bind(@NonNull View view) {
    // Binds an existing view rather than inflating a new one, using the default component and this
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static UserProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (UserProfileBinding)bind(bindingComponent, view, R.layout.activity_user_profile_layout);
  }
}
