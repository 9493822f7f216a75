/*
 * Gives typed access to the views of totp_detail_layout and holds its one bindable value, a list
 * of strings named items. Inflation and binding go through the library with
 * R.layout.totp_detail_layout. The constructor stores eleven view references. The list is written
 * only through the abstract setItems, so the concrete subclass decides how a new list is flagged
 * and rebound, while getItems just reads the protected field.
 */
package com.lr.jimuboxmobile.lib.common.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.CountdownIndicator;
import com.lr.jimuboxmobile.lib.common.R;

import java.util.ArrayList;

public abstract class TotpDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public static TotpDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so the result matches the four-argument form called with
    // that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TotpDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TotpDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal returning the binding created for
    // R.layout.totp_detail_layout.
    return (TotpDetailLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.totp_detail_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TotpDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the tree comes back detached, and the caller adds
    // getRoot() to a container.
    return (TotpDetailLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.totp_detail_layout, null, false, component);
  }

  public static TotpDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TotpDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated totp_detail_layout.
    return (TotpDetailLayoutBinding)bind(component, view, R.layout.totp_detail_layout);
  }

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final CountdownIndicator countdownIndicator;

  @NonNull
  public final RelativeLayout layoutIndicator;

  @NonNull
  public final View linearLayout;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final ImageView iconBottom;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView iconCenter;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final TextView textView;

  /**
   * The views are stored in parameter order, and the subclass must match it: for example, iconTop
   * comes before iconBottom, and textView is last.
   */
  protected TotpDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button refreshButton, CountdownIndicator countdownIndicator, RelativeLayout layoutIndicator,
      View linearLayout, ImageView iconTop, ImageView iconBottom, ImageView iconLeft,
      ImageView iconRight, ImageView iconCenter, ImageView iconMore, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshButton = refreshButton;
    this.countdownIndicator = countdownIndicator;
    this.layoutIndicator = layoutIndicator;
    this.linearLayout = linearLayout;
    this.iconTop = iconTop;
    this.iconBottom = iconBottom;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.iconCenter = iconCenter;
    this.iconMore = iconMore;
    this.textView = textView;
  }

  /**
   * In the concrete binding, this stores the list, sets a dirty bit, notifies property listeners
   * and requests a rebind; setVariable routes the items id here.
   */
  public abstract void setItems(@Nullable ArrayList<String> items);

  @Nullable
  public ArrayList<String> getItems() {
    // Returns the last list given to setItems, or null before any call or after setItems(null).
    return items;
  }

  @android.databinding.Bindable
  protected ArrayList<String> items;
}
