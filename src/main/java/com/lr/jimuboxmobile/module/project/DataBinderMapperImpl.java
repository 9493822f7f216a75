/*
 * Resolves this module's data-binding layouts to their binding classes. A static table turns each
 * layout resource id into a local case number from 1 to 10. getDataBinder uses that number to pick
 * a case, checks that the root view's tag names the matching layout, and constructs the binding.
 * getLayoutId goes the other way, from a tag string to the layout id, through a map that is built
 * on first use. convertBrIdToString names binding variables by id, and collectDependencies lists
 * the mappers of the other modules.
 */
package com.lr.jimuboxmobile.module.project;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.lr.jimuboxmobile.module.project.databinding.InvestDetailActivityBindingImpl;
import com.lr.jimuboxmobile.module.project.databinding.InvestProjectBindingImpl;
import com.lr.jimuboxmobile.module.project.databinding.InvestSetBindingImpl;
import com.lr.jimuboxmobile.module.project.databinding.OriginalInvestItemBindingImpl;
import com.lr.jimuboxmobile.module.project.databinding.ProjectDetailBindingImpl;
import com.lr.jimuboxmobile.module.project.databinding.ProjectItemBinding;
import com.lr.jimuboxmobile.module.project.databinding.ProjectListItemBindingImpl;
import com.lr.jimuboxmobile.module.project.databinding.ProjectP2pListBindingImpl;
import com.lr.jimuboxmobile.module.project.databinding.ProjectSetDetailBindingImpl;
import com.lr.jimuboxmobile.module.project.databinding.ProjectSetListLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local case numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0
     * can mean "not a layout of this module"; each number must stay distinct and match a switch
     * case in getDataBinder.
     */
    private static final int INVEST_DETAIL_LAYOUT_ID = 1;

    private static final int INVEST_PROJECT_LAYOUT_ID = 2;

    private static final int INVEST_SET_LAYOUT_ID = 3;

    private static final int ORIGINAL_INVEST_ITEM_LAYOUT_ID = 4;

    private static final int PROJECT_DETAIL_LAYOUT_ID = 5;

    private static final int PROJECT_ITEM_LAYOUT_ID = 6;

    private static final int PROJECT_LIST_ITEM_LAYOUT_ID = 7;

    private static final int PROJECT_P2P_LIST_FRAGMENT_LAYOUT_ID = 8;

    private static final int PROJECT_SET_DETAIL_LAYOUT_ID = 9;

    private static final int PROJECT_SET_LIST_LAYOUT_ID = 10;

    /**
     * Maps a layout resource id to its local case number; the capacity of 10 matches the ten
     * entries put below. A new layout needs an entry here, a constant, a switch case and a tag in
     * InnerLayoutIdLookup.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(10);

    static {
        layoutIdMap.put(R.layout.invest_detail_activity_layout, INVEST_DETAIL_LAYOUT_ID);
        layoutIdMap.put(R.layout.invest_project_layout, INVEST_PROJECT_LAYOUT_ID);
        layoutIdMap.put(R.layout.invest_set_layout, INVEST_SET_LAYOUT_ID);
        layoutIdMap.put(R.layout.original_invest_item_layout, ORIGINAL_INVEST_ITEM_LAYOUT_ID);
        layoutIdMap.put(R.layout.project_detail_layout, PROJECT_DETAIL_LAYOUT_ID);
        layoutIdMap.put(R.layout.project_item, PROJECT_ITEM_LAYOUT_ID);
        layoutIdMap.put(R.layout.project_list_item, PROJECT_LIST_ITEM_LAYOUT_ID);
        layoutIdMap.put(R.layout.project_p2p_list_fagment, PROJECT_P2P_LIST_FRAGMENT_LAYOUT_ID);
        layoutIdMap.put(R.layout.project_set_detail_layout, PROJECT_SET_DETAIL_LAYOUT_ID);
        layoutIdMap.put(R.layout.project_set_list_layout, PROJECT_SET_LIST_LAYOUT_ID);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout that is not in the table yields 0, which skips the tag check and falls through
        // to the null return.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is required before any case is chosen; a view of a known layout without one
            // raises a RuntimeException rather than returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: for R.layout.invest_set_layout the table gives 3. The INVEST_SET_LAYOUT_ID
            // case then accepts only the tag "layout/invest_set_layout_0" and returns a new
            // InvestSetBindingImpl. Any other tag, such as another layout's, raises
            // IllegalArgumentException naming the tag received.
            switch (localizedLayoutId) {
                case INVEST_DETAIL_LAYOUT_ID: {
                    // equals is called on the literal, so a tag that is not a String fails the
                    // match and reaches the exception instead of failing on a cast.
                    if ("layout/invest_detail_activity_layout_0".equals(tag)) {
                        return new InvestDetailActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for invest_detail_activity_layout is invalid. Received: " + tag);
                }
                case INVEST_PROJECT_LAYOUT_ID: {
                    if ("layout/invest_project_layout_0".equals(tag)) {
                        return new InvestProjectBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for invest_project_layout is invalid. Received: " + tag);
                }
                case INVEST_SET_LAYOUT_ID: {
                    if ("layout/invest_set_layout_0".equals(tag)) {
                        return new InvestSetBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for invest_set_layout is invalid. Received: " + tag);
                }
                case ORIGINAL_INVEST_ITEM_LAYOUT_ID: {
                    if ("layout/original_invest_item_layout_0".equals(tag)) {
                        return new OriginalInvestItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for original_invest_item_layout is invalid. Received: " + tag);
                }
                case PROJECT_DETAIL_LAYOUT_ID: {
                    if ("layout/project_detail_layout_0".equals(tag)) {
                        return new ProjectDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for project_detail_layout is invalid. Received: " + tag);
                }
                // project_item is bound with ProjectItemBinding, while project_list_item uses
                // ProjectListItemBindingImpl.
                case PROJECT_ITEM_LAYOUT_ID: {
                    if ("layout/project_item_0".equals(tag)) {
                        return new ProjectItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for project_item is invalid. Received: " + tag);
                }
                case PROJECT_LIST_ITEM_LAYOUT_ID: {
                    if ("layout/project_list_item_0".equals(tag)) {
                        return new ProjectListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for project_list_item is invalid. Received: " + tag);
                }
                case PROJECT_P2P_LIST_FRAGMENT_LAYOUT_ID: {
                    if ("layout/project_p2p_list_fagment_0".equals(tag)) {
                        return new ProjectP2pListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for project_p2p_list_fagment is invalid. Received: " + tag);
                }
                case PROJECT_SET_DETAIL_LAYOUT_ID: {
                    if ("layout/project_set_detail_layout_0".equals(tag)) {
                        return new ProjectSetDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for project_set_detail_layout is invalid. Received: " + tag);
                }
                case PROJECT_SET_LIST_LAYOUT_ID: {
                    if ("layout/project_set_list_layout_0".equals(tag)) {
                        return new ProjectSetListLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for project_set_list_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in this module's table, since every case above
        // either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only views[0] is examined below, so the array needs at least one element; a null or
        // empty array returns null at once.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            // For a layout in the table the first view must carry a tag, or a RuntimeException is
            // raised; this overload has no cases, so it returns null whenever it does not throw.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value as an unknown tag, so callers get 0 rather than an
        // exception in either case.
        if (tag == null) {
            return 0;
        }
        // The key must be the exact tag text, such as "layout/project_item_0". The first access
        // loads InnerLayoutIdLookup, and the Integer is unboxed only after the null check, which
        // avoids a NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, so any id outside 0 to 29 gives
        // null.
        String tmpVal = VariableNameMap.variableNames.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each entry is another module's mapper, created fresh on every call; the capacity of 6
        // matches the six adds, and the list keeps the order in which they are added.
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
     * Maps binding variable ids to their names, with 0 as "_all". The names are the variables the
     * bindings declare, such as item. Because the table sits in a nested class, it is built only
     * when convertBrIdToString first reads it.
     */
    private static class VariableNameMap {
        /**
         * Capacity 31 is only an initial size; 30 ids, 0 to 29, are put.
         */
        static final SparseArray<String> variableNames = new SparseArray<String>(31);

        static {
            variableNames.put(0, "_all");
            variableNames.put(1, "code");
            variableNames.put(2, "item");
            variableNames.put(3, "otherTotalRevenue");
            variableNames.put(4, "marsRevenueList");
            variableNames.put(5, "year");
            variableNames.put(6, "level");
            variableNames.put(7, "profilePic");
            variableNames.put(8, "index");
            variableNames.put(9, "currentMonth");
            variableNames.put(10, "assetHistory");
            variableNames.put(11, "venusRevenueList");
            variableNames.put(12, "p2pRevenueList");
            variableNames.put(13, "venus");
            variableNames.put(14, "platRevenueList");
            variableNames.put(15, "month");
            variableNames.put(16, "itemUserRevenueList");
            variableNames.put(17, "hideNumber");
            variableNames.put(18, "asset");
            variableNames.put(19, "user");
            variableNames.put(20, "assetInfo");
            variableNames.put(21, "info");
            variableNames.put(22, "withdrawVM");
            variableNames.put(23, "repayment");
            variableNames.put(24, "itemVM");
            variableNames.put(25, "viewModel");
            variableNames.put(26, "projectVM");
            variableNames.put(27, "isWhite");
            variableNames.put(28, "userBalance");
            variableNames.put(29, "setVM");
        }
    }

    /**
     * Reverses the tag checks in getDataBinder. Each key is the exact tag string accepted there
     * and maps to the layout resource id, so a tag read from an inflated root view can be turned
     * back into a layout id.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

        static {
            sKeys.put("layout/invest_detail_activity_layout_0", R.layout.invest_detail_activity_layout);
            sKeys.put("layout/invest_project_layout_0", R.layout.invest_project_layout);
            sKeys.put("layout/invest_set_layout_0", R.layout.invest_set_layout);
            sKeys.put("layout/original_invest_item_layout_0", R.layout.original_invest_item_layout);
            sKeys.put("layout/project_detail_layout_0", R.layout.project_detail_layout);
            sKeys.put("layout/project_item_0", R.layout.project_item);
            sKeys.put("layout/project_list_item_0", R.layout.project_list_item);
            sKeys.put("layout/project_p2p_list_fagment_0", R.layout.project_p2p_list_fagment);
            sKeys.put("layout/project_set_detail_layout_0", R.layout.project_set_detail_layout);
            sKeys.put("layout/project_set_list_layout_0", R.layout.project_set_list_layout);
        }
    }
}
