/*
 * Declares the binding for the my_venus_list_layout screen and exposes its RecyclerView and
 * ScrollChildSwipeRefreshLayout as final public fields. Static inflate and bind methods create or
 * attach the binding for that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the component overloads, which cast the ViewDataBinding
 * result to this type.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimuboxmobile.module.venus.R;

public abstract class MyVenusListBinding extends ViewDataBinding {

  

  
  // views
  @NonNull
  
  
  public final RecyclerView recyclerView;
  
  
  @NonNull
  
  
  public final ScrollChildSwipeRefreshLayout swipeRefreshLayout;
  
  

  /**
   * Only stores the two view references, which subclasses supply from their mapped bindings array.
   */
  protected MyVenusListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, ScrollChildSwipeRefreshLayout swipeRefreshLayout) {
    super(bindingComponent, root, localFieldCount);



    this.recyclerView = recyclerView;
  
    this.swipeRefreshLayout = swipeRefreshLayout;
  
  }

  
  
  @NonNull
  public static MyVenusListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyVenusListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  @NonNull
  public static MyVenusListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((MyVenusListBinding)inflateInternal(inflater, R.layout.my_venus_list_layout, root, attachToRoot, component));
    
  }

  @Deprecated
  @NonNull
  public static MyVenusListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ((MyVenusListBinding)inflateInternal(inflater, R.layout.my_venus_list_layout, null, false, component));
  }

  public static MyVenusListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyVenusListBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by my_venus_list_layout, so the view passed in must come from that
    // layout.
    return ((MyVenusListBinding)bind(component, view, R.layout.my_venus_list_layout));
  }
}
