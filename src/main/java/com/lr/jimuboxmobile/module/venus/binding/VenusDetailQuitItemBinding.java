/*
 * Gives typed access to the two text views of the venus_detail_quit_item layout, title and
 * subtitle, and to one bindable QuitProcessItem input. The setter is abstract, so how the item
 * reaches the views is decided by a subclass; the getter returns whatever was last stored,
 * possibly null. Instances come from the inflate and bind factories, which forward to the
 * deprecated overloads with DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.model.QuitProcessItem;

public abstract class VenusDetailQuitItemBinding extends ViewDataBinding {
  @android.support.annotation.NonNull
  public final TypeFaceTextView title;
  @android.support.annotation.NonNull
  public final TextView subtitle;
  /**
   * Assigned by the subclass setter and returned as is by getItem.
   */
  @android.databinding.Bindable
  protected QuitProcessItem item;

  /**
   * The two views are stored exactly as given; the NonNull promise on title and subtitle depends
   * on the caller passing both, in this order.
   */
  protected VenusDetailQuitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFaceTextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * The views change when a binding pass runs after this call, not from the assignment alone.
   */
  public abstract void setItem(@android.support.annotation.Nullable QuitProcessItem item);

  @android.support.annotation.Nullable
  public QuitProcessItem getItem() {
    return item;
  }

  @android.support.annotation.NonNull
  public static VenusDetailQuitItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @android.support.annotation.NonNull
  public static VenusDetailQuitItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @android.support.annotation.Nullable Object _bindingComponent) {
    // With attachToRoot true the inflated row is added to root, as LayoutInflater does; the cast
    // relies on the binding registered for this layout being this type.
    return (VenusDetailQuitItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.venus_detail_quit_item, root, attachToRoot, _bindingComponent);
  }

  @android.support.annotation.NonNull
  public static VenusDetailQuitItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @android.support.annotation.NonNull
  public static VenusDetailQuitItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable Object _bindingComponent) {
    // A null parent leaves the row detached, and layout parameters on its XML root element are not
    // resolved against a container.
    return (VenusDetailQuitItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.venus_detail_quit_item, null, false, _bindingComponent);
  }

  public static VenusDetailQuitItemBinding bind(@android.support.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VenusDetailQuitItemBinding bind(@android.support.annotation.NonNull View view,
      @android.support.annotation.Nullable Object _bindingComponent) {
    // The view must be the root of an inflated venus_detail_quit_item tree, otherwise the lookup
    // or the cast fails.
    return (VenusDetailQuitItemBinding)bind(_bindingComponent, view, R.layout.venus_detail_quit_item);
  }
}
