/*
 * Binds home_invest_project_layout by filling the title, the rate range and the project and rate
 * descriptions from a HomeTypeItem, and it shows the risk tag only for items of type OWNRISK.
 * setItem marks dirty bit 0 and asks for a rebind. executeBindings swaps the flags out under the
 * lock, reads each item field once, and derives the rate text and the risk visibility. It then
 * writes all five views together whenever bit 0 or the full-invalidate bit 1 is set.
 */
package com.lr.jimuboxmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.model.HomeTypeItem;

public class HomeInvestProjectBindingImpl extends HomeInvestProjectBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // These two views carry no binding expressions, so they are located by id and placed in slots
    // 6 and 7, after the tagged views in slots 0 to 5.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.dome_layout, 6);
    viewsWithIds.put(R.id.item_divider, 7);
  }

  @NonNull
  private final LinearLayout rootLayout;
  private long dirtyFlags = -1L;

  public HomeInvestProjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: 0 root, 1 title, 2 risk tag, 3 rate, 4 project description, 5 rate description,
    // and 6 and 7 from viewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }
  private HomeInvestProjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[6]
        , (TextView) bindings[4]
        , (View) bindings[7]
        , (TypeFaceTextView) bindings[1]
        , (TypeFaceTextView) bindings[3]
        , (ImageView) bindings[2]
        , (TextView) bindings[5]
        );
    this.projectDesc.setTag(null);
    this.title.setTag(null);
    this.rate.setTag(null);
    this.riskTag.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.rateDesc.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only variable id 36 is accepted, and the value is cast to HomeTypeItem, so a value of
      // another type fails that cast.
      if (36 == variableId) {
        setItem((HomeTypeItem) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable HomeTypeItem item) {
    this.item = item;
    synchronized (this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HomeTypeItem item = this.item;
    boolean boolType = false;
    String rateStr = null;
    String itemMaxRate = null;
    String projectDesc = null;
    String itemType = null;
    String rateDesc = null;
    int ModelOwnRiskVisibility = 0;
    java.lang.String itemMinRate = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null item every field stays null, so the risk tag is hidden and string
        // concatenation turns the rate text into 'null-null'.
        if (item != null) {
            // read item.title
            rateStr = item.getTitle();
            // read item.rateDesc
            rateDesc = item.getRateDesc();
            // read item.maxRate
            itemMaxRate = item.getMaxRate();
            // read item.projectDesc
            projectDesc = item.getProjectDesc();
            // read item.itemType
            itemType = item.getItemType();
            // read item.minRate
            itemMinRate = item.getMinRate();
        }

        // read "OWNRISK".equals(item.itemType)
        boolType = (itemType != null) ?
            itemType.equals("OWNRISK")
            : false;
        // Bits 0x8 and 0x4 record which branch of the OWNRISK test was taken, and they are set
        // only on this local copy of the flags.
        if((dirtyFlags & 0x3L) != 0) {
            if(boolType) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // read "OWNRISK".equals(item.itemType) ? View.VISIBLE : View.GONE
        ModelOwnRiskVisibility = boolType? android.view.View.VISIBLE : android.view.View.GONE;
        // read item.minRate + "-"
        itemMinRate = itemMinRate + "-";
        // read item.minRate + "-" + item.maxRate
        itemMinRate = itemMinRate + itemMaxRate;
    }
    // Example: an item with minRate '8', maxRate '12' and itemType 'OWNRISK' gives the rate text
    // '8-12' and a visible risk tag, while any other type, including null, gives View.GONE.
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.projectDesc, projectDesc);
        // The title view receives the item's title, which is held in rateStr.
        TextViewBindingAdapter.setText(this.title, rateStr);
        TextViewBindingAdapter.setText(this.rate, itemMinRate);
        this.riskTag.setVisibility(ModelOwnRiskVisibility);
        TextViewBindingAdapter.setText(this.rateDesc, rateDesc);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
