/*
 * Holds references to the twenty-two views of income_item_layout and to the AssetItem bound to
 * them, with static factories for creating the holder. inflate builds the views from
 * R.layout.income_item_layout and returns the holder, while bind wraps a view tree already built
 * from that layout. The overloads without a component supply DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated ones. A subclass implements setItem and stores the value in mItem,
 * which getItem returns.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.AssetItem;

public abstract class IncomeItemBinding extends ViewDataBinding {
  @NonNull
  public final TypeFaceTextView amountText;

  @NonNull
  public final TypeFaceTextView bjText;

  @NonNull
  public final View centerView;

  @NonNull
  public final View centerView1;

  @NonNull
  public final View centerView2;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final LinearLayout expendLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final View item1Line;

  @NonNull
  public final TextView item1Name;

  @NonNull
  public final View item2Line;

  @NonNull
  public final TextView item2Name;

  @NonNull
  public final View itemBottomLine;

  @NonNull
  public final View lineCenter;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View pointView;

  @NonNull
  public final View pointView1;

  @NonNull
  public final View pointView2;

  @NonNull
  public final TypeFaceTextView rateText;

  @NonNull
  public final TypeFaceTextView syText;

  @NonNull
  public final TextView venusLab;

  @Bindable
  protected AssetItem mItem;

  /**
   * Twenty-two views arrive in this fixed order and are kept as is in final fields. A subclass
   * maps its array slots to these positions, so a reordering on either side swaps views. Where
   * both are plain View, no cast error would reveal the swap.
   */
  protected IncomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFaceTextView amountText, TypeFaceTextView bjText, View centerView, View centerView1,
      View centerView2, ImageView expandIcon, LinearLayout expendLayout, ImageView iconView,
      RelativeLayout item, View item1Line, TextView item1Name, View item2Line, TextView item2Name,
      View itemBottomLine, View lineCenter, TextView nameText, View pointView, View pointView1,
      View pointView2, TypeFaceTextView rateText, TypeFaceTextView syText, TextView venusLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.bjText = bjText;
    this.centerView = centerView;
    this.centerView1 = centerView1;
    this.centerView2 = centerView2;
    this.expandIcon = expandIcon;
    this.expendLayout = expendLayout;
    this.iconView = iconView;
    this.item = item;
    this.item1Line = item1Line;
    this.item1Name = item1Name;
    this.item2Line = item2Line;
    this.item2Name = item2Name;
    this.itemBottomLine = itemBottomLine;
    this.lineCenter = lineCenter;
    this.nameText = nameText;
    this.pointView = pointView;
    this.pointView1 = pointView1;
    this.pointView2 = pointView2;
    this.rateText = rateText;
    this.syText = syText;
    this.venusLab = venusLab;
  }

  /**
   * Implementations must store the argument in mItem so that getItem reflects it.
   */
  public abstract void setItem(@Nullable AssetItem item);

  @Nullable
  public AssetItem getItem() {
    return mItem;
  }

  @NonNull
  public static IncomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree joins root. Either way, root may supply layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.income_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is neither attached nor given a parent's layout
    // parameters.
    return ViewDataBinding.<IncomeItemBinding>inflateInternal(inflater, R.layout.income_item_layout, null, false, component);
  }

  public static IncomeItemBinding bind(@NonNull View view) {
    // Passes the default component, which stays null unless the app sets one through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncomeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view whose layout is income_item_layout.
    return (IncomeItemBinding)bind(component, view, R.layout.income_item_layout);
  }
}
