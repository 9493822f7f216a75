/*
 * Connects layout resources and tag strings to binding classes for Android data binding, covering
 * the single layout privacy_policy_item. A layout resource id is first turned into a local id
 * through layoutIds, which picks the binding class. The view's tag must then match the expected
 * tag string before a PrivacyPolicyItemBinding is built. Variable ids and layout tags are resolved
 * through two static lookup tables, and collectDependencies returns the mappers of two other
 * modules.
 */
package com.lr.jimoboxmobile.lib.view;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.lr.jimoboxmobile.lib.view.databinding.PrivacyPolicyItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int PRIVACY_POLICY_ITEM_ID = 1;

  /**
   * Layout resource id to local id; SparseIntArray.get returns 0 for an unknown layout, which each
   * lookup below treats as not handled.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);
  static {
    layoutIds.put(R.layout.privacy_policy_item, PRIVACY_POLICY_ITEM_ID);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged view of a known layout cannot be matched to a binding, so this throws rather
      // than return null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  PRIVACY_POLICY_ITEM_ID: {
          if("layout/privacy_policy_item_0".equals(tag)) {
            return new PrivacyPolicyItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for privacy_policy_item is invalid. Received: " + tag);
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
      // Only the first view's tag is checked; after that the result is null for every layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: tag "layout/privacy_policy_item_0" yields R.layout.privacy_policy_item; any other
    // tag gives 0.
    Integer tmpVal = LayoutIdLookup.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
      // Ids 0 and 1 give "_all" and "item"; SparseArray.get returns null for any other id.
      return BrIdLookup.idNames.get(id);
  }

  private static class BrIdLookup {
    static final SparseArray<String> idNames = new SparseArray<String>(3);
    static {
      idNames.put(0, "_all");
      idNames.put(1, "item");
    }
  }

  private static class LayoutIdLookup {

    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(1);

    static {
      layoutIdMap.put("layout/privacy_policy_item_0", R.layout.privacy_policy_item);
    }
  }

    @Override
    public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
      result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.lr.jimuboxmobile.logger.DataBinderMapperImpl());
      return result;
    }
}
