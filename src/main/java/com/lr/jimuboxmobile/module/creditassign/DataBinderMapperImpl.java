/*
 * Maps this module's layout resources to their binding classes for the Android data binding
 * framework. getDataBinder turns an R.layout id into a private index through LAYOUT_ID_MAP, checks
 * the root view's tag against the one tag that layout expects, and builds the matching binding.
 * getLayoutId runs the other way, from tag string to R.layout id, and convertBrIdToString turns
 * numeric variable ids into names. collectDependencies supplies the mappers of other modules so
 * lookups this class cannot answer can fall through to them, and all tables are static, filled
 * once when the class initializes.
 */
package com.lr.jimuboxmobile.module.creditassign;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.lr.jimuboxmobile.module.creditassign.databinding.AssignConfirmBindingImpl;
import com.lr.jimuboxmobile.module.creditassign.databinding.AssignDetailBindingImpl;
import com.lr.jimuboxmobile.module.creditassign.databinding.CreditAssignActivityBindingImpl;
import com.lr.jimuboxmobile.module.creditassign.databinding.CreditAssignAllBindingImpl;
import com.lr.jimuboxmobile.module.creditassign.databinding.CreditAssignDetailMainBindingImpl;
import com.lr.jimuboxmobile.module.creditassign.databinding.CreditAssignItemBindingImpl;
import com.lr.jimuboxmobile.module.creditassign.databinding.CreditAssignListLayoutBindingImpl;
import com.lr.jimuboxmobile.module.creditassign.databinding.CreditRecordsBindingImpl;
import com.lr.jimuboxmobile.module.creditassign.databinding.FilterItemBindingImpl;
import com.lr.jimuboxmobile.module.creditassign.databinding.InvestCreditAssignBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Private indices 1 to 10 are used only inside this class; they start at 1 because 0 is what
   * LAYOUT_ID_MAP returns for a layout it does not hold.
   */
  private static final int LAYOUT_ACTIVITYASSIGNCONFIRM = 1;

  private static final int LAYOUT_ACTIVITYASSIGNDETAILLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYCREDITASSIGNALLLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYCREDITASSIGNLAYOUT = 4;

  private static final int LAYOUT_CREDITASSIGNDETAILMAINLAYOUT = 5;

  private static final int LAYOUT_CREDITASSIGNITEM = 6;

  private static final int LAYOUT_CREDITASSIGNLISTLAYOUT = 7;

  private static final int LAYOUT_CREDITASSIGNRECORDSLAYOUT = 8;

  private static final int LAYOUT_FILITERCREDITASSIGNITEMLAYOUT = 9;

  private static final int LAYOUT_INVESTCREDITASSIGNLAYOUT = 10;

  /**
   * Translates large, sparse R.layout resource ids into the small indices above so getDataBinder
   * can switch on them; the initial capacity 10 equals the number of entries.
   */
  private static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(10);

  static {
    // Adding a layout here also needs a new index constant, a switch case in getDataBinder and a
    // tag entry in InnerLayoutIdLookup; without the case the layout falls through to null, and
    // without the tag getLayoutId cannot find it.
    LAYOUT_ID_MAP.put(R.layout.activity_assign_confirm, LAYOUT_ACTIVITYASSIGNCONFIRM);
    LAYOUT_ID_MAP.put(R.layout.activity_assign_detail_layout, LAYOUT_ACTIVITYASSIGNDETAILLAYOUT);
    LAYOUT_ID_MAP.put(R.layout.activity_credit_assign_all_layout, LAYOUT_ACTIVITYCREDITASSIGNALLLAYOUT);
    LAYOUT_ID_MAP.put(R.layout.activity_credit_assign_layout, LAYOUT_ACTIVITYCREDITASSIGNLAYOUT);
    LAYOUT_ID_MAP.put(R.layout.credit_assign_detail_main_layout, LAYOUT_CREDITASSIGNDETAILMAINLAYOUT);
    LAYOUT_ID_MAP.put(R.layout.credit_assign_item, LAYOUT_CREDITASSIGNITEM);
    LAYOUT_ID_MAP.put(R.layout.credit_assign_list_layout, LAYOUT_CREDITASSIGNLISTLAYOUT);
    LAYOUT_ID_MAP.put(R.layout.credit_assign_records_layout, LAYOUT_CREDITASSIGNRECORDSLAYOUT);
    LAYOUT_ID_MAP.put(R.layout.filiter_credit_assign_item_layout, LAYOUT_FILITERCREDITASSIGNITEMLAYOUT);
    LAYOUT_ID_MAP.put(R.layout.invest_creditassign_layout, LAYOUT_INVESTCREDITASSIGNLAYOUT);
  }

  /**
   * Builds the binding for a single root view; it returns null when layoutId does not belong to
   * this module, but throws when the layout is known and the tag is missing or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, and every stored index is at least 1, so 0
    // means the layout is not one of this module's ten.
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is the only check that the view was inflated from the layout named by
      // layoutId, so an untagged view is rejected rather than bound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYASSIGNCONFIRM: {
          // Each layout accepts exactly one tag, its name under "layout/" with the suffix "_0";
          // for example credit_assign_item expects "layout/credit_assign_item_0", and any other
          // string, even another known layout's tag, raises IllegalArgumentException.
          if ("layout/activity_assign_confirm_0".equals(tag)) {
            return new AssignConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_assign_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYASSIGNDETAILLAYOUT: {
          if ("layout/activity_assign_detail_layout_0".equals(tag)) {
            return new AssignDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_assign_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREDITASSIGNALLLAYOUT: {
          if ("layout/activity_credit_assign_all_layout_0".equals(tag)) {
            return new CreditAssignAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_credit_assign_all_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREDITASSIGNLAYOUT: {
          if ("layout/activity_credit_assign_layout_0".equals(tag)) {
            return new CreditAssignActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_credit_assign_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITASSIGNDETAILMAINLAYOUT: {
          if ("layout/credit_assign_detail_main_layout_0".equals(tag)) {
            return new CreditAssignDetailMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_assign_detail_main_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITASSIGNITEM: {
          if ("layout/credit_assign_item_0".equals(tag)) {
            return new CreditAssignItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_assign_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITASSIGNLISTLAYOUT: {
          if ("layout/credit_assign_list_layout_0".equals(tag)) {
            return new CreditAssignListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_assign_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITASSIGNRECORDSLAYOUT: {
          if ("layout/credit_assign_records_layout_0".equals(tag)) {
            // Binding class names do not always echo the layout name: credit_assign_records_layout
            // binds to CreditRecordsBindingImpl.
            return new CreditRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_assign_records_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FILITERCREDITASSIGNITEMLAYOUT: {
          if ("layout/filiter_credit_assign_item_layout_0".equals(tag)) {
            return new FilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filiter_credit_assign_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INVESTCREDITASSIGNLAYOUT: {
          if ("layout/invest_creditassign_layout_0".equals(tag)) {
            return new InvestCreditAssignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invest_creditassign_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts outside this module, because each known case either returns a
    // binding or throws.
    return null;
  }

  /**
   * Variant for layouts whose root yields several views; the tag is read from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which keeps views[0] below within
    // bounds.
    if(views == null || views.length == 0) {
    return null;
    }
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a recognised layout with a tagged first view ends in
      // null; only a missing tag makes this method throw.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: "layout/invest_creditassign_layout_0" gives
   * R.layout.invest_creditassign_layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both return 0, the same value LAYOUT_ID_MAP uses for absence, so
    // callers can read 0 as not found.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the variable name for a numeric id, so 2 gives "item"; an id missing from the table,
   * such as 26, comes back as null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerVariableFieldLookup.sKeys.get(localId);
  }

  /**
   * Lists the mappers this module relies on so layouts and ids not handled here can be resolved by
   * them; each call builds fresh instances, and capacity 6 matches the six entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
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
   * Numeric variable id to name table used by convertBrIdToString; index 0 is "_all" and 1 to 25
   * are bindable variable names.
   */
  private static class InnerVariableFieldLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(27);

    static {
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
      sKeys.put(24, "isEditMode");
      sKeys.put(25, "filiterItem");
    }
  }

  /**
   * Keys must be the same strings compared in getDataBinder, otherwise getLayoutId and
   * getDataBinder disagree about which tag belongs to a layout; the initial capacity 10 matches
   * the ten entries.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_assign_confirm_0", R.layout.activity_assign_confirm);
      sKeys.put("layout/activity_assign_detail_layout_0", R.layout.activity_assign_detail_layout);
      sKeys.put("layout/activity_credit_assign_all_layout_0", R.layout.activity_credit_assign_all_layout);
      sKeys.put("layout/activity_credit_assign_layout_0", R.layout.activity_credit_assign_layout);
      sKeys.put("layout/credit_assign_detail_main_layout_0", R.layout.credit_assign_detail_main_layout);
      sKeys.put("layout/credit_assign_item_0", R.layout.credit_assign_item);
      sKeys.put("layout/credit_assign_list_layout_0", R.layout.credit_assign_list_layout);
      sKeys.put("layout/credit_assign_records_layout_0", R.layout.credit_assign_records_layout);
      sKeys.put("layout/filiter_credit_assign_item_layout_0", R.layout.filiter_credit_assign_item_layout);
      sKeys.put("layout/invest_creditassign_layout_0", R.layout.invest_creditassign_layout);
    }
  }
}
