/*
 * Maps layout resource ids and their root view tags to the binding classes of the venus module's
 * layouts. getDataBinder looks a layout id up in LAYOUT_IDS, checks that the view's tag string
 * matches the layout, and then constructs that layout's binding. getLayoutId runs the lookup in
 * reverse, from a tag string back to a layout id. convertBrIdToString turns a bindable variable id
 * into its name. collectDependencies hands back six mappers from other modules, so layouts outside
 * this table can be resolved by them. The two lookup tables are built in nested holder classes, so
 * each table is filled when its holder class is first used.
 */
package com.lr.jimuboxmobile.module.venus;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.lr.jimuboxmobile.module.venus.binding.FinishedProjectItemBindingImpl;
import com.lr.jimuboxmobile.module.venus.binding.FreeProjectItemBindingImpl;
import com.lr.jimuboxmobile.module.venus.binding.MyVenusItemBindingImpl;
import com.lr.jimuboxmobile.module.venus.binding.MyVenusListBindingImpl;
import com.lr.jimuboxmobile.module.venus.binding.QuitProcessItemBindingImpl;
import com.lr.jimuboxmobile.module.venus.binding.VenusDetailBindingImpl;
import com.lr.jimuboxmobile.module.venus.binding.VenusInvestBindingImpl;
import com.lr.jimuboxmobile.module.venus.binding.VenusItemBindingImpl;
import com.lr.jimuboxmobile.module.venus.binding.VenusJoinDetailBindingImpl;
import com.lr.jimuboxmobile.module.venus.binding.VenusListBindingImpl;
import com.lr.jimuboxmobile.module.venus.binding.VenusLockedProjectItemBindingImpl;
import com.lr.jimuboxmobile.module.venus.binding.VenusProjectListBindingImpl;
import com.lr.jimuboxmobile.module.venus.binding.VenusQuitActivityBindingImpl;
import com.lr.jimuboxmobile.module.venus.binding.VenusRepaymentFreeFragmentLayoutBindingImpl;
import com.lr.jimuboxmobile.module.venus.binding.VenusRepaymentFreeItemBindingImpl;
import com.lr.jimuboxmobile.module.venus.binding.VenusRepaymentFreeItemLockBindingImpl;
import com.lr.jimuboxmobile.module.venus.binding.VenusRepaymentListBinding;
import com.lr.jimuboxmobile.module.venus.binding.VenusRepaymentPlanItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These local codes run from 1 to 18 with no gaps. Keeping them above 0 matters because
   * LAYOUT_IDS returns 0 for an absent key, and getDataBinder uses that 0 to mean not from this
   * module.
   */
  private static final int LAYOUT_MY_VENUS_ITEM = 1;

  private static final int LAYOUT_MY_VENUS_LIST_LAYOUT = 2;

  private static final int LAYOUT_VENUS_DETAIL_LAYOUT = 3;

  private static final int LAYOUT_VENUS_DETAIL_QUIT_ITEM = 4;

  private static final int LAYOUT_VENUS_FINSHED_PROJECT_ITEM_LAYOUT = 5;

  private static final int LAYOUT_VENUS_FREE_PROJECT_ITEM_LAYOUT = 6;

  private static final int LAYOUT_VENUS_INVEST_LAYOUT = 7;

  private static final int LAYOUT_VENUS_ITEM = 8;

  private static final int LAYOUT_VENUS_JOIN_DETAIL_LAYOUT = 9;

  private static final int LAYOUT_VENUS_LIST = 10;

  private static final int LAYOUT_VENUS_LOCKED_PROJECT_ITEM = 11;

  private static final int LAYOUT_VENUS_PROJECT_LIST_LAYOUT = 12;

  private static final int LAYOUT_VENUS_QUIT_ACTIVITY_LAYOUT = 13;

  private static final int LAYOUT_VENUS_REPAYMENT_FREE_FRAGMENT_LAYOUT = 14;

  private static final int LAYOUT_VENUS_REPAYMENT_FREE_ITEM = 15;

  private static final int LAYOUT_VENUS_REPAYMENT_FREE_ITEM_LOCK = 16;

  private static final int LAYOUT_VENUS_REPAYMENT_LIST_LAYOUT = 17;

  private static final int LAYOUT_VENUS_REPAYMENT_PLAN_ITEM_LAYOUT = 18;

  /**
   * Translates a resource layout id into one of the local codes above. A new layout needs a
   * constant, an entry here, a switch case and a tag entry in InnerLayoutIdLookup, or it falls
   * through to null.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(18);

  static {
    LAYOUT_IDS.put(R.layout.my_venus_item, LAYOUT_MY_VENUS_ITEM);
    LAYOUT_IDS.put(R.layout.my_venus_list_layout, LAYOUT_MY_VENUS_LIST_LAYOUT);
    LAYOUT_IDS.put(R.layout.venus_detail_layout, LAYOUT_VENUS_DETAIL_LAYOUT);
    LAYOUT_IDS.put(R.layout.venus_detail_quit_item, LAYOUT_VENUS_DETAIL_QUIT_ITEM);
    LAYOUT_IDS.put(R.layout.venus_finshed_project_item_layout, LAYOUT_VENUS_FINSHED_PROJECT_ITEM_LAYOUT);
    LAYOUT_IDS.put(R.layout.venus_free_project_item_layout, LAYOUT_VENUS_FREE_PROJECT_ITEM_LAYOUT);
    LAYOUT_IDS.put(R.layout.venus_invest_layout, LAYOUT_VENUS_INVEST_LAYOUT);
    LAYOUT_IDS.put(R.layout.venus_item, LAYOUT_VENUS_ITEM);
    LAYOUT_IDS.put(R.layout.venus_join_detail_layout, LAYOUT_VENUS_JOIN_DETAIL_LAYOUT);
    LAYOUT_IDS.put(R.layout.venus_list, LAYOUT_VENUS_LIST);
    LAYOUT_IDS.put(R.layout.venus_locked_project_item, LAYOUT_VENUS_LOCKED_PROJECT_ITEM);
    LAYOUT_IDS.put(R.layout.venus_project_list_layout, LAYOUT_VENUS_PROJECT_LIST_LAYOUT);
    LAYOUT_IDS.put(R.layout.venus_quit_activity_layout, LAYOUT_VENUS_QUIT_ACTIVITY_LAYOUT);
    LAYOUT_IDS.put(R.layout.venus_repayment_free_fragment_layout, LAYOUT_VENUS_REPAYMENT_FREE_FRAGMENT_LAYOUT);
    LAYOUT_IDS.put(R.layout.venus_repayment_free_item, LAYOUT_VENUS_REPAYMENT_FREE_ITEM);
    LAYOUT_IDS.put(R.layout.venus_repayment_free_item_lock, LAYOUT_VENUS_REPAYMENT_FREE_ITEM_LOCK);
    LAYOUT_IDS.put(R.layout.venus_repayment_list_layout, LAYOUT_VENUS_REPAYMENT_LIST_LAYOUT);
    LAYOUT_IDS.put(R.layout.venus_repayment_plan_item_layout, LAYOUT_VENUS_REPAYMENT_PLAN_ITEM_LAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a key never put. For example, a layout id belonging to
    // another module gives 0, skips the whole block and reaches return null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be checked against the layout, so it is rejected outright
      // rather than matched to a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string for its layout. For example, a view from
      // R.layout.venus_item carrying the tag "layout/venus_item_0" maps to code 8 and gets a
      // VenusItemBindingImpl. If the same view carried "layout/venus_list_0", the
      // IllegalArgumentException would report that received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_MY_VENUS_ITEM: {
          if("layout/my_venus_item_0".equals(tag)) {
            return new MyVenusItemBindingImpl(bindingComponent, view);
          }
          // Every case ends in a throw, so a recognised layout with a wrong tag never falls
          // through to the null at the end.
          throw new IllegalArgumentException("The tag for my_venus_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MY_VENUS_LIST_LAYOUT: {
          if("layout/my_venus_list_layout_0".equals(tag)) {
            return new MyVenusListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for my_venus_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUS_DETAIL_LAYOUT: {
          if("layout/venus_detail_layout_0".equals(tag)) {
            return new VenusDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for venus_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUS_DETAIL_QUIT_ITEM: {
          if("layout/venus_detail_quit_item_0".equals(tag)) {
            return new QuitProcessItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for venus_detail_quit_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUS_FINSHED_PROJECT_ITEM_LAYOUT: {
          if("layout/venus_finshed_project_item_layout_0".equals(tag)) {
            return new FinishedProjectItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for venus_finshed_project_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUS_FREE_PROJECT_ITEM_LAYOUT: {
          if("layout/venus_free_project_item_layout_0".equals(tag)) {
            return new FreeProjectItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for venus_free_project_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUS_INVEST_LAYOUT: {
          if("layout/venus_invest_layout_0".equals(tag)) {
            return new VenusInvestBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for venus_invest_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUS_ITEM: {
          if("layout/venus_item_0".equals(tag)) {
            return new VenusItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for venus_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUS_JOIN_DETAIL_LAYOUT: {
          if("layout/venus_join_detail_layout_0".equals(tag)) {
            return new VenusJoinDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for venus_join_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUS_LIST: {
          if("layout/venus_list_0".equals(tag)) {
            return new VenusListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for venus_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUS_LOCKED_PROJECT_ITEM: {
          if("layout/venus_locked_project_item_0".equals(tag)) {
            return new VenusLockedProjectItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for venus_locked_project_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUS_PROJECT_LIST_LAYOUT: {
          if("layout/venus_project_list_layout_0".equals(tag)) {
            return new VenusProjectListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for venus_project_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUS_QUIT_ACTIVITY_LAYOUT: {
          if("layout/venus_quit_activity_layout_0".equals(tag)) {
            return new VenusQuitActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for venus_quit_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUS_REPAYMENT_FREE_FRAGMENT_LAYOUT: {
          if("layout/venus_repayment_free_fragment_layout_0".equals(tag)) {
            return new VenusRepaymentFreeFragmentLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for venus_repayment_free_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUS_REPAYMENT_FREE_ITEM: {
          if("layout/venus_repayment_free_item_0".equals(tag)) {
            return new VenusRepaymentFreeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for venus_repayment_free_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUS_REPAYMENT_FREE_ITEM_LOCK: {
          if("layout/venus_repayment_free_item_lock_0".equals(tag)) {
            return new VenusRepaymentFreeItemLockBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for venus_repayment_free_item_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUS_REPAYMENT_LIST_LAYOUT: {
          if("layout/venus_repayment_list_layout_0".equals(tag)) {
            // Unlike the other cases, this one constructs VenusRepaymentListBinding itself rather
            // than an Impl class.
            return new VenusRepaymentListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for venus_repayment_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUS_REPAYMENT_PLAN_ITEM_LAYOUT: {
          if("layout/venus_repayment_plan_item_layout_0".equals(tag)) {
            return new VenusRepaymentPlanItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for venus_repayment_plan_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null is returned only when the layout id is not in LAYOUT_IDS; a known id either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is only read when at
    // least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and a null tag throws just as the single-view form
      // does.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that gets past the tag check, whether the layout is known or not, ends here with
    // null, because no layout in this table builds a binding from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag, so callers need one check for not
    // found.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.tagToLayoutId.get(tag);
    // The Integer from the map is unboxed only after the null test. For example,
    // "layout/venus_list_0" returns R.layout.venus_list, while any string not put into
    // tagToLayoutId returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int brId) {
    // SparseArray.get returns null for an id never put, so an id outside 0 to 31 yields null. For
    // example, 29 gives "viewModel".
    return InnerBrLookup.sKeys.get(brId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the six mappers added below; each call builds fresh mapper instances
    // instead of reusing shared ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lr.jimoboxmobile.lib.view.DataBinderMapperImpl());
    result.add(new com.lr.jimoboxmobile.module.user.DataBinderMapperImpl());
    result.add(new com.lr.jimuboxmobile.lib.cmbc.DataBinderMapperImpl());
    result.add(new com.lr.jimuboxmobile.lib.common.DataBinderMapperImpl());
    result.add(new com.lr.jimuboxmobile.logger.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the id-to-name table is filled when this class is first used, which
   * happens on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(33);

    static {
      // Id 0 names "_all", and the other entries run contiguously from 1 to 31 with one name each.
      sKeys.put(0, "_all");
      sKeys.put(1, "code");
      sKeys.put(2, "item");
      sKeys.put(3, "otherTotalRevenue");
      sKeys.put(4, "marsRevenueList");
      sKeys.put(5, "year");
      sKeys.put(6, "level");
      sKeys.put(7, "profilePic");
      sKeys.put(8, "index");
      sKeys.put(9, "currentMonth");
      sKeys.put(10, "assetHistory");
      sKeys.put(11, "venusRevenueList");
      sKeys.put(12, "p2pRevenueList");
      sKeys.put(13, "venus");
      sKeys.put(14, "platRevenueList");
      sKeys.put(15, "month");
      sKeys.put(16, "itemUserRevenueList");
      sKeys.put(17, "hideNumber");
      sKeys.put(18, "asset");
      sKeys.put(19, "user");
      sKeys.put(20, "assetInfo");
      sKeys.put(21, "info");
      sKeys.put(22, "withdrawVM");
      sKeys.put(23, "repayment");
      sKeys.put(24, "data");
      sKeys.put(25, "itemVM");
      sKeys.put(26, "currentPhase");
      sKeys.put(27, "statusItem");
      sKeys.put(28, "isEditMode");
      // Id 29 is the value that BR.viewModel must hold for ProjectSetListLayoutBindingImpl's
      // setVariable check to meet this name, if both come from the same BR table.
      sKeys.put(29, "viewModel");
      sKeys.put(30, "userBalance");
      sKeys.put(31, "type");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Each key is the tag string that getDataBinder compares against, so a key and the matching
     * case string must stay identical, or getLayoutId and getDataBinder will disagree.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(18);

    static {
      // Keys follow "layout/" plus the layout name plus "_0", and each maps back to the resource
      // id that LAYOUT_IDS uses as its key.
      tagToLayoutId.put("layout/my_venus_item_0", R.layout.my_venus_item);
      tagToLayoutId.put("layout/my_venus_list_layout_0", R.layout.my_venus_list_layout);
      tagToLayoutId.put("layout/venus_detail_layout_0", R.layout.venus_detail_layout);
      tagToLayoutId.put("layout/venus_detail_quit_item_0", R.layout.venus_detail_quit_item);
      tagToLayoutId.put("layout/venus_finshed_project_item_layout_0", R.layout.venus_finshed_project_item_layout);
      tagToLayoutId.put("layout/venus_free_project_item_layout_0", R.layout.venus_free_project_item_layout);
      tagToLayoutId.put("layout/venus_invest_layout_0", R.layout.venus_invest_layout);
      tagToLayoutId.put("layout/venus_item_0", R.layout.venus_item);
      tagToLayoutId.put("layout/venus_join_detail_layout_0", R.layout.venus_join_detail_layout);
      tagToLayoutId.put("layout/venus_list_0", R.layout.venus_list);
      tagToLayoutId.put("layout/venus_locked_project_item_0", R.layout.venus_locked_project_item);
      tagToLayoutId.put("layout/venus_project_list_layout_0", R.layout.venus_project_list_layout);
      tagToLayoutId.put("layout/venus_quit_activity_layout_0", R.layout.venus_quit_activity_layout);
      tagToLayoutId.put("layout/venus_repayment_free_fragment_layout_0", R.layout.venus_repayment_free_fragment_layout);
      tagToLayoutId.put("layout/venus_repayment_free_item_0", R.layout.venus_repayment_free_item);
      tagToLayoutId.put("layout/venus_repayment_free_item_lock_0", R.layout.venus_repayment_free_item_lock);
      tagToLayoutId.put("layout/venus_repayment_list_layout_0", R.layout.venus_repayment_list_layout);
      tagToLayoutId.put("layout/venus_repayment_plan_item_layout_0", R.layout.venus_repayment_plan_item_layout);
    }
  }
}
