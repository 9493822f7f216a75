/*
 * Turns a layout resource id plus a view into the binding object for that view, covering the four
 * layouts of this module. A layout id is first translated through layoutIds into a small local id,
 * and the root view's tag is then checked against the expected tag string before the matching
 * binding implementation is built. getLayoutId does the reverse lookup, from a tag string to a
 * layout resource id, and convertBrIdToString turns a binding variable id into its name.
 * collectDependencies lists the mappers of the other modules and libraries whose layouts this one
 * sits beside. All tables are static and filled once by static initializers, so every instance
 * shares them.
 */
package com.lr.jimuboxmobile.module.mars;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.lr.jimuboxmobile.module.mars.databinding.MarsDetailLayoutBindingImpl;
import com.lr.jimuboxmobile.module.mars.databinding.MarsDetailMainLayoutBindingImpl;
import com.lr.jimuboxmobile.module.mars.databinding.MarsItemBindingImpl;
import com.lr.jimuboxmobile.module.mars.databinding.MarsListFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to mean
   * that the layout does not belong to this module.
   */
  private static final int marsDetailLayoutId = 1;

  private static final int marsDetailMainLayoutId = 2;

  private static final int marsItemLayoutId = 3;

  private static final int projectMarsListLayoutId = 4;

  /**
   * Keyed by R.layout resource id and valued by the local ids above, with room for the four
   * layouts.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(com.lr.jimuboxmobile.module.mars.R.layout.mars_detail_layout, marsDetailLayoutId);
    layoutIds.put(com.lr.jimuboxmobile.module.mars.R.layout.mars_detail_main_layout, marsDetailMainLayoutId);
    layoutIds.put(com.lr.jimuboxmobile.module.mars.R.layout.mars_item, marsItemLayoutId);
    layoutIds.put(com.lr.jimuboxmobile.module.mars.R.layout.project_mars_list_fagment, projectMarsListLayoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id from another module yields 0, which skips straight to the null return so that a
    // caller can try another mapper.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every layout handled here needs a tag on its root view, because the tag is what selects
      // the binding class below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  marsDetailLayoutId: {
          // The tag has to equal this string exactly; a tag that is present but differs raises
          // IllegalArgumentException instead of returning null.
          if("layout/mars_detail_layout_0".equals(tag)) {
            return new MarsDetailLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mars_detail_layout is invalid. Received: " + tag);
        }
        case  marsDetailMainLayoutId: {
          if("layout/mars_detail_main_layout_0".equals(tag)) {
            return new MarsDetailMainLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mars_detail_main_layout is invalid. Received: " + tag);
        }
        case  marsItemLayoutId: {
          if("layout/mars_item_0".equals(tag)) {
            return new MarsItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mars_item is invalid. Received: " + tag);
        }
        case  projectMarsListLayoutId: {
          if("layout/project_mars_list_fagment_0".equals(tag)) {
            return new MarsListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for project_mars_list_fagment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a layout of this module this only checks that the first view carries a tag; no binding
    // is built here, so the method returns null whenever it does not throw.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, like an unknown one, maps to 0, which is the same not-found value that
    // getDataBinder tests for.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layouts.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id outside 0 to 24.
    return PropertyIdMap.keys.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds the mappers in the order they are added below, and the capacity of 6 matches
    // their count.
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(6);
    mappers.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.lr.jimoboxmobile.lib.view.DataBinderMapperImpl());
    mappers.add(new com.lr.jimoboxmobile.module.user.DataBinderMapperImpl());
    mappers.add(new com.lr.jimuboxmobile.lib.cmbc.DataBinderMapperImpl());
    mappers.add(new com.lr.jimuboxmobile.lib.common.DataBinderMapperImpl());
    mappers.add(new com.lr.jimuboxmobile.logger.DataBinderMapperImpl());
    return mappers;
  }

  /**
   * Kept in a nested holder class, so its table is only built the first time getLayoutId reads it
   * with a non-null tag.
   */
  private static class LayoutIdMap {
    static final HashMap<String, Integer> layouts = new HashMap<String, Integer>(4);

    static {
      layouts.put("layout/mars_detail_layout_0", com.lr.jimuboxmobile.module.mars.R.layout.mars_detail_layout);
      layouts.put("layout/mars_detail_main_layout_0", com.lr.jimuboxmobile.module.mars.R.layout.mars_detail_main_layout);
      layouts.put("layout/mars_item_0", com.lr.jimuboxmobile.module.mars.R.layout.mars_item);
      layouts.put("layout/project_mars_list_fagment_0", com.lr.jimuboxmobile.module.mars.R.layout.project_mars_list_fagment);
    }
  }

  private static class PropertyIdMap {
    /**
     * Index 0 holds "_all"; ids 1 to 24 hold the names of binding variables, used when an id has
     * to be shown as text.
     */
    static final SparseArray<String> keys = new SparseArray<String>(26);

    static {
      keys.put(0, "_all");
      keys.put(1, "code");
      keys.put(2, "item");
      keys.put(3, "otherTotalRevenue");
      keys.put(4, "marsRevenueList");
      keys.put(5, "year");
      keys.put(6, "level");
      keys.put(7, "profilePic");
      keys.put(8, "index");
      keys.put(9, "currentMonth");
      keys.put(10, "assetHistory");
      keys.put(11, "venusRevenueList");
      keys.put(12, "p2pRevenueList");
      keys.put(13, "venus");
      keys.put(14, "platRevenueList");
      keys.put(15, "month");
      keys.put(16, "itemUserRevenueList");
      keys.put(17, "hideNumber");
      keys.put(18, "asset");
      keys.put(19, "user");
      keys.put(20, "assetInfo");
      keys.put(21, "info");
      keys.put(22, "withdrawVM");
      keys.put(23, "repayment");
      keys.put(24, "viewModel");
    }
  }
}
