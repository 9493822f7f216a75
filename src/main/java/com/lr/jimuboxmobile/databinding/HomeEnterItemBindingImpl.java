/*
 * Binds home_enter_item_view by copying a HomeIcon's resource id into the icon and its description
 * into the label. Setting the variable marks a dirty bit and asks for a rebind. executeBindings
 * then takes and clears the bits under the lock, and refreshes both views when either the variable
 * bit or the full-invalidate bit is set.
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

import com.lr.jimuboxmobile.lib.common.bean.ApiUpdate;
import com.lr.jimuboxmobile.view.fragment.ImageViewBindingKt;

public class HomeEnterItemBindingImpl extends HomeEnterItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;

  @NonNull
  private final LinearLayout rootLayout;
  /**
   * Bit 0 means homeIcon changed and bit 1 means everything must refresh; -1 marks all bits until
   * the constructor's invalidateAll runs.
   */
  private long dirtyFlags = -1L;

  public HomeEnterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the root LinearLayout, 1 the icon and 2 the label, all found by their
    // binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }
  private HomeEnterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.icon.setTag(null);
    this.label.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Records this binding on the root view so a later bind of the same view returns this
    // instance.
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
      // Variable id 2 is the only one this layout accepts; any other id returns false and leaves
      // the state unchanged.
      if (2 == variableId) {
        setHomeIcon((ApiUpdate.HomeIcon) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setHomeIcon(@Nullable ApiUpdate.HomeIcon homeIcon) {
    this.homeIcon = homeIcon;
    synchronized (this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int homeIconResId = 0;
    ApiUpdate.HomeIcon homeIcon = this.homeIcon;
    String homeIconDesc = null;

    // Mask 0x3 covers both bits: after invalidateAll the flags are 2, and 2 & 3 is nonzero, so the
    // views refresh even with a null homeIcon, which gives resource id 0 and null text.
    if ((dirtyFlags & 0x3L) != 0) {

        if (homeIcon != null) {
            // read homeIcon.resId
            homeIconResId = homeIcon.getResId();
            // read homeIcon.desc
            homeIconDesc = homeIcon.getDesc();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        ImageViewBindingKt.setEnterIcon(this.icon, homeIconResId);
        TextViewBindingAdapter.setText(this.label, homeIconDesc);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
