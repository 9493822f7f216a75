/*
 * Typed holder for the project_mars_list_fagment layout. It exposes the header container, the
 * RecyclerView and the swipe-refresh wrapper as final fields, and carries a bindable MarsListVM.
 * The static inflate and bind factories all end in ViewDataBinding.inflateInternal or bind with
 * that one layout resource and cast the result to this type. The concrete subclass decides what
 * setViewModel does with the value.
 */
package com.lr.jimuboxmobile.module.mars.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimuboxmobile.module.mars.R;
import com.lr.jimuboxmobile.module.mars.viewmodel.MarsListVM;

public abstract class MarsListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ScrollChildSwipeRefreshLayout swipeRefreshLayout;
  /**
   * The last view model given to setViewModel. It is null until one is set, and getViewModel only
   * returns it.
   */
  @Bindable
  protected MarsListVM viewModel;

  /**
   * Stores the three views the subclass found. Arguments must follow this parameter order, since
   * the subclass passes them by position.
   */
  protected MarsListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerView, RecyclerView recyclerView,
      ScrollChildSwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setViewModel(@Nullable MarsListVM viewModel);

  @Nullable
  public MarsListVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static MarsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast throws ClassCastException if the layout resource does not yield a
   * MarsListFragmentBinding.
   */
  @Deprecated
  @NonNull
  public static MarsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (MarsListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.project_mars_list_fagment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MarsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no container layout
   * parameters until it is added somewhere.
   */
  @Deprecated
  @NonNull
  public static MarsListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (MarsListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.project_mars_list_fagment, null, false, bindingComponent);
  }

  public static MarsListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from project_mars_list_fagment, because that layout id is what bind uses
   * for the lookup.
   */
  @Deprecated
  public static MarsListFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (MarsListFragmentBinding)bind(bindingComponent, view, R.layout.project_mars_list_fagment);
  }
}
