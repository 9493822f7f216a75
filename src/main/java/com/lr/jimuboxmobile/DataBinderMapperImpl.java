/*
 * Turns an inflated view of one of this module's three layouts into its typed binding, and answers
 * the reverse lookups the data binding runtime asks of a mapper: the layout id for a view tag, and
 * the property name for a numeric id. A layout id is first folded into a small local code through
 * layoutIds. The view's tag must then equal the exact 'layout/<name>_0' text before the matching
 * binding class is built. Layouts not known here yield null or 0, and collectDependencies lists
 * the library and module mappers that sit alongside this one.
 */
package com.lr.jimuboxmobile;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.lr.jimuboxmobile.databinding.HomeEnterItemBindingImpl;
import com.lr.jimuboxmobile.databinding.HomeInvestProjectBindingImpl;
import com.lr.jimuboxmobile.databinding.MainActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * an unknown layout.
   */
  private static final int LAYOUT_HOMEENTERITEMVIEW = 1;

  private static final int LAYOUT_HOMEINVESTPROJECTLAYOUT = 2;

  private static final int LAYOUT_MAINACTIVITYLAYOUT = 3;

  /**
   * Keyed by R.layout id and valued by the local codes above; it is filled once when the class
   * loads.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.home_enter_item_view, LAYOUT_HOMEENTERITEMVIEW);
    layoutIds.put(R.layout.home_invest_project_layout, LAYOUT_HOMEINVESTPROJECTLAYOUT);
    layoutIds.put(R.layout.main_activity_layout, LAYOUT_MAINACTIVITYLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Unknown layouts skip every tag check and return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view from one of these layouts is expected to carry its layout tag, so a missing tag
      // throws a RuntimeException rather than being treated as a mismatch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HOMEENTERITEMVIEW: {
          // Only the _0 tag is accepted: 'layout/home_enter_item_view_0' builds
          // HomeEnterItemBindingImpl, while any other text throws IllegalArgumentException naming
          // the received tag.
          if ("layout/home_enter_item_view_0".equals(tag)) {
            return new HomeEnterItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_enter_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEINVESTPROJECTLAYOUT: {
          if ("layout/home_invest_project_layout_0".equals(tag)) {
            return new HomeInvestProjectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_invest_project_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYLAYOUT: {
          if ("layout/main_activity_layout_0".equals(tag)) {
            return new MainActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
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
    // A null tag maps to 0, the same value returned for any tag absent from LayoutTagMap; for
    // example, 'layout/main_activity_layout_0' gives R.layout.main_activity_layout, but
    // 'layout/main_activity_layout_1' gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public String convertBrIdToString(int localizedLayoutId) {
    // The argument is looked up as a property id, and ids outside 0 to 36 give null because
    // SparseArray.get returns null for a missing key.
    return PropertyNameMap.propertyNames.get(localizedLayoutId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the ten mappers added below, each from a library or module package, so
    // layouts declared in those packages have a mapper of their own.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lr.jimoboxmobile.lib.view.DataBinderMapperImpl());
    result.add(new com.lr.jimoboxmobile.module.user.DataBinderMapperImpl());
    result.add(new com.lr.jimuboxmobile.lib.cmbc.DataBinderMapperImpl());
    result.add(new com.lr.jimuboxmobile.lib.common.DataBinderMapperImpl());
    result.add(new com.lr.jimuboxmobile.logger.DataBinderMapperImpl());
    result.add(new com.lr.jimuboxmobile.module.creditassign.DataBinderMapperImpl());
    result.add(new com.lr.jimuboxmobile.module.mars.DataBinderMapperImpl());
    result.add(new com.lr.jimuboxmobile.module.project.DataBinderMapperImpl());
    result.add(new com.lr.jimuboxmobile.module.venus.DataBinderMapperImpl());
    return result;
  }

  /**
   * Property ids 0 to 36 and their names, used by convertBrIdToString; id 0 is the '_all' entry.
   */
  private static class PropertyNameMap {
    static final SparseArray<String> propertyNames = new SparseArray<String>(38);

    static {
      propertyNames.put(0, "_all");
      propertyNames.put(1, "code");
      propertyNames.put(2, "item");
      propertyNames.put(3, "data");
      propertyNames.put(4, "itemVM");
      propertyNames.put(5, "currentPhase");
      propertyNames.put(6, "statusItem");
      propertyNames.put(7, "isEditMode");
      propertyNames.put(8, "viewModel");
      propertyNames.put(9, "userBalance");
      propertyNames.put(10, "type");
      propertyNames.put(11, "filiterItem");
      propertyNames.put(12, "projectVM");
      propertyNames.put(13, "isWhite");
      propertyNames.put(14, "setVM");
      propertyNames.put(15, "otherTotalRevenue");
      propertyNames.put(16, "marsRevenueList");
      propertyNames.put(17, "year");
      propertyNames.put(18, "level");
      propertyNames.put(19, "profilePic");
      propertyNames.put(20, "index");
      propertyNames.put(21, "currentMonth");
      propertyNames.put(22, "assetHistory");
      propertyNames.put(23, "venusRevenueList");
      propertyNames.put(24, "p2pRevenueList");
      propertyNames.put(25, "venus");
      propertyNames.put(26, "platRevenueList");
      propertyNames.put(27, "month");
      propertyNames.put(28, "itemUserRevenueList");
      propertyNames.put(29, "hideNumber");
      propertyNames.put(30, "asset");
      propertyNames.put(31, "user");
      propertyNames.put(32, "assetInfo");
      propertyNames.put(33, "info");
      propertyNames.put(34, "withdrawVM");
      propertyNames.put(35, "repayment");
      propertyNames.put(36, "itemType");
    }
  }

  private static class LayoutTagMap {
    /**
     * The inverse of the tag checks in getDataBinder: each accepted tag maps back to its R.layout
     * id, and the two places must be kept in step when a layout is added.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(3);

    static {
      tagToLayoutId.put("layout/home_enter_item_view_0", R.layout.home_enter_item_view);
      tagToLayoutId.put("layout/home_invest_project_layout_0", R.layout.home_invest_project_layout);
      tagToLayoutId.put("layout/main_activity_layout_0", R.layout.main_activity_layout);
    }
  }
}
