/*
 * Lets the data binding library turn a totp_detail_layout view into TotpDetailLayoutBindingImpl,
 * looked up by layout id or by its root tag. For anything else it relies on the base adapters'
 * mapper listed in collectDependencies.
 */
package com.lr.jimuboxmobile.lib.common;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.lr.jimuboxmobile.lib.common.databinding.TotpDetailLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * lib/common binds one layout of its own, totp_detail_layout, and depends on the base adapters.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Other layout ids return null, so the library can try the dependency mappers.
    if (layoutId == R.layout.totp_detail_layout) {
      Object tag = view.getTag();
      // A null or different tag means the view did not come from this binding layout, so no
      // binding is built and the call throws.
      if ("layout/totp_detail_layout_0".equals(tag)) {
        return new TotpDetailLayoutBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for totp_detail_layout is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Layouts with several root views are not bound here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The reverse lookup for the same tag; an unknown tag gives 0, meaning no layout.
    return "layout/totp_detail_layout_0".equals(tag) ? R.layout.totp_detail_layout : 0;
  }

  @Override
  public String convertBrIdToString(int localizedLayoutId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Listing the base adapters' mapper lets the library search it too.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
