/*
 * Maps the root views of this module's layouts to their typed ViewDataBinding classes for Android
 * data binding. A layout resource id is first translated through LAYOUT_IDS into a local index
 * from 1 to 23. The single-view getDataBinder switches on that index, checks the root view's tag
 * string and constructs the matching binding. getLayoutId goes the other way, from tag to resource
 * id, and convertBrIdToString turns a binding variable id into its name. collectDependencies
 * returns five further mappers from other packages. All tables are static, filled once in static
 * initializers and afterwards only read.
 */
package com.lr.jimoboxmobile.module.user;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.lr.jimoboxmobile.module.user.databinding.AccountItemBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.AssetHistoryBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.HistoryFragmentBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.IncomeBottomBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.IncomeCenterBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.IncomeItemBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.MonthRepaymentItemBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.MyCardBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.PrincipalInterestItemBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.ProjectRepaymentListItemBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.ProjectRepaymentListTotalItemBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.QuickRechargeFragmentBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.RechargeCardPagerBinding;
import com.lr.jimoboxmobile.module.user.databinding.RepaymentOverdueItemLayoutBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.SetUserQrBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.SmsRechargeFragmentBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.UserCenterFragmentBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.UserMsgsBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.UserProfileBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.VenusRepaymentPlanBinding;
import com.lr.jimoboxmobile.module.user.databinding.WithdrawBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.YearRepaymentListItemBindingImpl;
import com.lr.jimoboxmobile.module.user.databinding.YearsRepaymentItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each method answers only for the 23 layouts listed in its tables. For any other layout id or tag
 * it returns null or 0. It throws only when a known layout's view has no tag or a wrong tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1, not 0, because SparseIntArray.get yields 0 for a missing key. 0 must
   * stay free to mean that the layout does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYQUICKRECHARGE = 1;

  private static final int LAYOUT_ACTIVITYUSERINFO = 2;

  private static final int LAYOUT_ACTIVITYUSERPROFILE = 3;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 4;

  private static final int LAYOUT_ASSETHISTORY = 5;

  private static final int LAYOUT_FRAGMENTACCOUNTCENTERT = 6;

  private static final int LAYOUT_HISTROYFRAGMENT = 7;

  private static final int LAYOUT_INCOMEBOTTOM = 8;

  private static final int LAYOUT_INCOMECENTER = 9;

  private static final int LAYOUT_INCOMEITEM = 10;

  private static final int LAYOUT_MONTHREPAYMENTITEM = 11;

  private static final int LAYOUT_MYACCOUNTITEM = 12;

  private static final int LAYOUT_MYCARDITEM = 13;

  private static final int LAYOUT_PROJECTREPAYMENTLISTITEM = 14;

  private static final int LAYOUT_PROJECTREPAYMENTLISTTOTALITEM = 15;

  private static final int LAYOUT_QUICKRECHARGEFRAGMENT = 16;

  private static final int LAYOUT_REPAYMENTOVERDUEITEM = 17;

  private static final int LAYOUT_REPAYMENTPRINCIPALRATEITEM = 18;

  private static final int LAYOUT_SETUSERQR = 19;

  private static final int LAYOUT_SMSRECHARGEFRAGMENT = 20;

  private static final int LAYOUT_VENUSREPAYMENTLISTITEM = 21;

  private static final int LAYOUT_YEARREPAYMENTLISTITEM = 22;

  private static final int LAYOUT_YEARSREPAYMENTITEM = 23;

  /**
   * Initial capacity 23 equals the number of layouts put below. The keys are R.layout resource ids
   * and the values are the LAYOUT_ constants above.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(23);

  static {
    // Each resource id appears once; putting the same id twice would keep only the last index.
    // Adding a layout needs a new constant, a put here, a case in the single-view getDataBinder
    // and a tag entry in LayoutTagLookup, or the lookups disagree.
    LAYOUT_IDS.put(R.layout.activity_quick_recharge, LAYOUT_ACTIVITYQUICKRECHARGE);
    LAYOUT_IDS.put(R.layout.activity_user_info_layout, LAYOUT_ACTIVITYUSERINFO);
    LAYOUT_IDS.put(R.layout.activity_user_profile_layout, LAYOUT_ACTIVITYUSERPROFILE);
    LAYOUT_IDS.put(R.layout.activity_withdraw_layout, LAYOUT_ACTIVITYWITHDRAW);
    LAYOUT_IDS.put(R.layout.asset_history_layout, LAYOUT_ASSETHISTORY);
    LAYOUT_IDS.put(R.layout.fragment_account_centert, LAYOUT_FRAGMENTACCOUNTCENTERT);
    LAYOUT_IDS.put(R.layout.histroy_fragment_layout, LAYOUT_HISTROYFRAGMENT);
    LAYOUT_IDS.put(R.layout.income_bottom_layout, LAYOUT_INCOMEBOTTOM);
    LAYOUT_IDS.put(R.layout.income_center_layout, LAYOUT_INCOMECENTER);
    LAYOUT_IDS.put(R.layout.income_item_layout, LAYOUT_INCOMEITEM);
    LAYOUT_IDS.put(R.layout.month_repayment_item, LAYOUT_MONTHREPAYMENTITEM);
    LAYOUT_IDS.put(R.layout.my_account_item, LAYOUT_MYACCOUNTITEM);
    LAYOUT_IDS.put(R.layout.my_card_item, LAYOUT_MYCARDITEM);
    LAYOUT_IDS.put(R.layout.project_repayment_list_item, LAYOUT_PROJECTREPAYMENTLISTITEM);
    LAYOUT_IDS.put(R.layout.project_repayment_list_total_item, LAYOUT_PROJECTREPAYMENTLISTTOTALITEM);
    LAYOUT_IDS.put(R.layout.quick_recharge_fragment, LAYOUT_QUICKRECHARGEFRAGMENT);
    LAYOUT_IDS.put(R.layout.repayment_overdue_item_layout, LAYOUT_REPAYMENTOVERDUEITEM);
    LAYOUT_IDS.put(R.layout.repayment_principal_rate_item_layout, LAYOUT_REPAYMENTPRINCIPALRATEITEM);
    LAYOUT_IDS.put(R.layout.set_user_qr_layout, LAYOUT_SETUSERQR);
    LAYOUT_IDS.put(R.layout.sms_recharge_fragment, LAYOUT_SMSRECHARGEFRAGMENT);
    LAYOUT_IDS.put(R.layout.venus_repayment_list_item, LAYOUT_VENUSREPAYMENTLISTITEM);
    LAYOUT_IDS.put(R.layout.year_repayment_list_item_layout, LAYOUT_YEARREPAYMENTLISTITEM);
    LAYOUT_IDS.put(R.layout.years_repayment_item, LAYOUT_YEARSREPAYMENTITEM);
  }

  /**
   * Builds the binding for one root view in three steps. It translates layoutId to a local index,
   * checks the view's tag against the exact "layout/<name>_0" string for that layout, and creates
   * the matching binding object. For example, R.layout.my_card_item maps to 13, so a view tagged
   * "layout/my_card_item_0" yields a MyCardBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // A 0 here means the id is not one of this module's layouts, so the whole switch is skipped
    // and the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be matched, so it fails with a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The binding class is chosen by local index, not by layout name, and several pairings do
      // not follow the name. For example, activity_quick_recharge builds RechargeCardPagerBinding
      // and activity_user_info_layout builds UserMsgsBindingImpl, so renaming a binding means
      // changing the case and its import together.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYQUICKRECHARGE: {
          // The check calls equals on the string literal, so a tag of another type, or with any
          // suffix other than _0, falls through to the exception below.
          if ("layout/activity_quick_recharge_0".equals(tag)) {
            return new RechargeCardPagerBinding(bindingComponent, view);
          }
          // Every case ends in a return or a throw. A mismatched tag therefore never falls into
          // the next case or reaches the null return at the end.
          throw new IllegalArgumentException("The tag for activity_quick_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_layout_0".equals(tag)) {
            return new UserMsgsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPROFILE: {
          if ("layout/activity_user_profile_layout_0".equals(tag)) {
            return new UserProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_profile_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAW: {
          if ("layout/activity_withdraw_layout_0".equals(tag)) {
            return new WithdrawBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSETHISTORY: {
          if ("layout/asset_history_layout_0".equals(tag)) {
            return new AssetHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for asset_history_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTCENTERT: {
          if ("layout/fragment_account_centert_0".equals(tag)) {
            return new UserCenterFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_centert is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTROYFRAGMENT: {
          if ("layout/histroy_fragment_layout_0".equals(tag)) {
            return new HistoryFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for histroy_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCOMEBOTTOM: {
          if ("layout/income_bottom_layout_0".equals(tag)) {
            return new IncomeBottomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for income_bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCOMECENTER: {
          if ("layout/income_center_layout_0".equals(tag)) {
            return new IncomeCenterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for income_center_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCOMEITEM: {
          if ("layout/income_item_layout_0".equals(tag)) {
            return new IncomeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for income_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MONTHREPAYMENTITEM: {
          if ("layout/month_repayment_item_0".equals(tag)) {
            return new MonthRepaymentItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for month_repayment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACCOUNTITEM: {
          if ("layout/my_account_item_0".equals(tag)) {
            return new AccountItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for my_account_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MYCARDITEM: {
          if ("layout/my_card_item_0".equals(tag)) {
            return new MyCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for my_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROJECTREPAYMENTLISTITEM: {
          if ("layout/project_repayment_list_item_0".equals(tag)) {
            return new ProjectRepaymentListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for project_repayment_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROJECTREPAYMENTLISTTOTALITEM: {
          if ("layout/project_repayment_list_total_item_0".equals(tag)) {
            return new ProjectRepaymentListTotalItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for project_repayment_list_total_item is invalid. Received: " + tag);
        }
        case  LAYOUT_QUICKRECHARGEFRAGMENT: {
          if ("layout/quick_recharge_fragment_0".equals(tag)) {
            return new QuickRechargeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for quick_recharge_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REPAYMENTOVERDUEITEM: {
          if ("layout/repayment_overdue_item_layout_0".equals(tag)) {
            return new RepaymentOverdueItemLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for repayment_overdue_item_layout is invalid. Received: " + tag);
        }
        // repayment_principal_rate_item_layout is bound with PrincipalInterestItemBindingImpl,
        // another pairing whose names differ.
        case  LAYOUT_REPAYMENTPRINCIPALRATEITEM: {
          if ("layout/repayment_principal_rate_item_layout_0".equals(tag)) {
            return new PrincipalInterestItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for repayment_principal_rate_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETUSERQR: {
          if ("layout/set_user_qr_layout_0".equals(tag)) {
            return new SetUserQrBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for set_user_qr_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SMSRECHARGEFRAGMENT: {
          if ("layout/sms_recharge_fragment_0".equals(tag)) {
            return new SmsRechargeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sms_recharge_fragment is invalid. Received: " + tag);
        }
        // venus_repayment_list_item is bound with VenusRepaymentPlanBinding, one of the two
        // classes here whose name does not end in Impl.
        case  LAYOUT_VENUSREPAYMENTLISTITEM: {
          if ("layout/venus_repayment_list_item_0".equals(tag)) {
            return new VenusRepaymentPlanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for venus_repayment_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_YEARREPAYMENTLISTITEM: {
          if ("layout/year_repayment_list_item_layout_0".equals(tag)) {
            return new YearRepaymentListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for year_repayment_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_YEARSREPAYMENTITEM: {
          if ("layout/years_repayment_item_0".equals(tag)) {
            return new YearsRepaymentItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for years_repayment_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not a key of LAYOUT_IDS.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array gives null, and for a known layout the first view
   * must carry a tag. No binding is constructed from the array, so the method returns null
   * whenever it does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same rule as in the single-view method applies: 0 means the layout is unknown here, and
    // no tag is read.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other roots in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder by mapping a root tag string back to its R.layout id.
   * For example, "layout/income_item_layout_0" returns R.layout.income_item_layout. A null tag, an
   * unknown tag or a tag with another suffix returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // LAYOUT_ID_BY_TAG sits in a nested holder class, so its static block runs on the first call
    // that reaches this lookup, not when DataBinderMapperImpl itself is initialized.
    Integer tmpVal = LayoutTagLookup.LAYOUT_ID_BY_TAG.get(tag);
    // The null check guards the unboxing, since a missing key returns null from HashMap.get and
    // unboxing it would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The argument is used as a key into NAME_BY_INFO_ID, not into any layout table. Ids 0 to 23
   * return a name, and any other id returns null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int layoutId) {
    return InfoNameLookup.NAME_BY_INFO_ID.get(layoutId);
  }

  /**
   * Builds a new list on each call, holding one mapper from the base adapters library and four
   * from other com.lr packages. Capacity 5 matches the number added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lr.jimoboxmobile.lib.view.DataBinderMapperImpl());
    result.add(new com.lr.jimuboxmobile.lib.cmbc.DataBinderMapperImpl());
    result.add(new com.lr.jimuboxmobile.lib.common.DataBinderMapperImpl());
    result.add(new com.lr.jimuboxmobile.logger.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the tag-to-layout table used only by getLayoutId. Its 23 keys must stay in step with the
   * tag literals compared in getDataBinder and the ids in LAYOUT_IDS.
   */
  private static class LayoutTagLookup {
    /**
     * Capacity 23 matches the number of tags put in the static block below, so the map is sized
     * for all of them from the start.
     */
    static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<String, Integer>(23);

    static {

      // Each key is "layout/" plus the layout file name plus "_0", the same literal that
      // getDataBinder compares against for that layout.
      LAYOUT_ID_BY_TAG.put("layout/activity_quick_recharge_0", R.layout.activity_quick_recharge);

      LAYOUT_ID_BY_TAG.put("layout/activity_user_info_layout_0", R.layout.activity_user_info_layout);

      LAYOUT_ID_BY_TAG.put("layout/activity_user_profile_layout_0", R.layout.activity_user_profile_layout);

      LAYOUT_ID_BY_TAG.put("layout/activity_withdraw_layout_0", R.layout.activity_withdraw_layout);

      LAYOUT_ID_BY_TAG.put("layout/asset_history_layout_0", R.layout.asset_history_layout);

      LAYOUT_ID_BY_TAG.put("layout/fragment_account_centert_0", R.layout.fragment_account_centert);

      LAYOUT_ID_BY_TAG.put("layout/histroy_fragment_layout_0", R.layout.histroy_fragment_layout);

      LAYOUT_ID_BY_TAG.put("layout/income_bottom_layout_0", R.layout.income_bottom_layout);

      LAYOUT_ID_BY_TAG.put("layout/income_center_layout_0", R.layout.income_center_layout);

      LAYOUT_ID_BY_TAG.put("layout/income_item_layout_0", R.layout.income_item_layout);

      LAYOUT_ID_BY_TAG.put("layout/month_repayment_item_0", R.layout.month_repayment_item);

      LAYOUT_ID_BY_TAG.put("layout/my_account_item_0", R.layout.my_account_item);

      LAYOUT_ID_BY_TAG.put("layout/my_card_item_0", R.layout.my_card_item);

      LAYOUT_ID_BY_TAG.put("layout/project_repayment_list_item_0", R.layout.project_repayment_list_item);

      LAYOUT_ID_BY_TAG.put("layout/project_repayment_list_total_item_0", R.layout.project_repayment_list_total_item);

      LAYOUT_ID_BY_TAG.put("layout/quick_recharge_fragment_0", R.layout.quick_recharge_fragment);

      LAYOUT_ID_BY_TAG.put("layout/repayment_overdue_item_layout_0", R.layout.repayment_overdue_item_layout);

      LAYOUT_ID_BY_TAG.put("layout/repayment_principal_rate_item_layout_0", R.layout.repayment_principal_rate_item_layout);

      LAYOUT_ID_BY_TAG.put("layout/set_user_qr_layout_0", R.layout.set_user_qr_layout);

      LAYOUT_ID_BY_TAG.put("layout/sms_recharge_fragment_0", R.layout.sms_recharge_fragment);

      LAYOUT_ID_BY_TAG.put("layout/venus_repayment_list_item_0", R.layout.venus_repayment_list_item);

      LAYOUT_ID_BY_TAG.put("layout/year_repayment_list_item_layout_0", R.layout.year_repayment_list_item_layout);

      LAYOUT_ID_BY_TAG.put("layout/years_repayment_item_0", R.layout.years_repayment_item);

    }
  }
  /**
   * Holds the names of binding variable ids for convertBrIdToString, filled the first time that
   * method reads the table.
   */
  private static class InfoNameLookup {
    /**
     * Capacity 25 is one more than the 24 entries put below, which cover ids 0 through 23 without
     * gaps.
     */
    static final SparseArray<String> NAME_BY_INFO_ID = new SparseArray<String>(25);
    static {
      // Id 0 carries "_all" rather than a variable name. Ids 1 to 23 each name one variable; for
      // example, id 22 holds "withdrawVM", so convertBrIdToString(22) returns that string.
      NAME_BY_INFO_ID.put(0, "_all");
      NAME_BY_INFO_ID.put(1, "code");
      NAME_BY_INFO_ID.put(2, "item");
      NAME_BY_INFO_ID.put(3, "otherTotalRevenue");
      NAME_BY_INFO_ID.put(4, "marsRevenueList");
      NAME_BY_INFO_ID.put(5, "year");
      NAME_BY_INFO_ID.put(6, "level");
      NAME_BY_INFO_ID.put(7, "profilePic");
      NAME_BY_INFO_ID.put(8, "index");
      NAME_BY_INFO_ID.put(9, "currentMonth");
      NAME_BY_INFO_ID.put(10, "assetHistory");
      NAME_BY_INFO_ID.put(11, "venusRevenueList");
      NAME_BY_INFO_ID.put(12, "p2pRevenueList");
      NAME_BY_INFO_ID.put(13, "venus");
      NAME_BY_INFO_ID.put(14, "platRevenueList");
      NAME_BY_INFO_ID.put(15, "month");
      NAME_BY_INFO_ID.put(16, "itemUserRevenueList");
      NAME_BY_INFO_ID.put(17, "hideNumber");
      NAME_BY_INFO_ID.put(18, "asset");
      NAME_BY_INFO_ID.put(19, "user");
      NAME_BY_INFO_ID.put(20, "assetInfo");
      NAME_BY_INFO_ID.put(21, "info");
      NAME_BY_INFO_ID.put(22, "withdrawVM");
      NAME_BY_INFO_ID.put(23, "repayment");
    }
  }
}
