/*
 * Holds references to the views of income_center_layout and to the UserAsset bound to them,
 * together with static factories for the holder. inflate builds the views from
 * R.layout.income_center_layout and returns the holder, while bind wraps a view tree already built
 * from that layout. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated ones that take one. setAsset is left to a subclass, which must store the value
 * in mAsset for getAsset to return it.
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
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.UserAsset;

public abstract class IncomeCenterBinding extends ViewDataBinding {
  @NonNull
  public final TypeFaceTextView marsNotPayInterestText;

  @NonNull
  public final TypeFaceTextView p2pNotPayInterestText;

  @NonNull
  public final ImageView profitIcon;

  @NonNull
  public final LinearLayout realPutInTipsLayout;

  @NonNull
  public final TextView signText;

  @NonNull
  public final TypeFaceTextView totalNotPayInterestText;

  @NonNull
  public final TypeFaceTextView venusNotPayInterestText;

  /**
   * Only a subclass's setAsset writes this field, so getAsset returns null until then.
   */
  @Bindable
  protected UserAsset mAsset;

  /**
   * The four interest text views and the three other views are kept in final fields in the order
   * received, so a subclass must pass them in exactly this order.
   */
  protected IncomeCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFaceTextView marsNotPayInterestText, TypeFaceTextView p2pNotPayInterestText,
      ImageView profitIcon, LinearLayout realPutInTipsLayout, TextView signText,
      TypeFaceTextView totalNotPayInterestText, TypeFaceTextView venusNotPayInterestText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.marsNotPayInterestText = marsNotPayInterestText;
    this.p2pNotPayInterestText = p2pNotPayInterestText;
    this.profitIcon = profitIcon;
    this.realPutInTipsLayout = realPutInTipsLayout;
    this.signText = signText;
    this.totalNotPayInterestText = totalNotPayInterestText;
    this.venusNotPayInterestText = venusNotPayInterestText;
  }

  public abstract void setAsset(@Nullable UserAsset asset);

  @Nullable
  public UserAsset getAsset() {
    return mAsset;
  }

  @NonNull
  public static IncomeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncomeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root. The returned holder is the same
    // either way.
    return ViewDataBinding.inflateInternal(inflater, R.layout.income_center_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncomeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncomeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container and is not
    // attached.
    return ViewDataBinding.<IncomeCenterBinding>inflateInternal(inflater, R.layout.income_center_layout, null, false, component);
  }

  public static IncomeCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncomeCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view built from income_center_layout.
    return (IncomeCenterBinding)bind(component, view, R.layout.income_center_layout);
  }
}
