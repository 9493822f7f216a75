/*
 * Typed handle for home_invest_project_layout, exposing seven views and one bindable HomeTypeItem.
 * The views are two TypeFaceTextView fields for the title and rate, a risk tag image, two
 * description texts, a divider and an inner LinearLayout. The static inflate and bind overloads
 * all resolve to ViewDataBinding calls with this layout id, and the shorter ones fill in
 * DataBindingUtil's default component. The subclass implements setItem and writes the item's
 * fields into the views.
 */
package com.lr.jimuboxmobile.databinding;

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
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.model.HomeTypeItem;

public abstract class HomeInvestProjectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout domeLayout;

  @NonNull
  public final TextView projectDesc;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final TypeFaceTextView title;

  @NonNull
  public final TypeFaceTextView rate;

  @NonNull
  public final ImageView riskTag;

  @NonNull
  public final TextView rateDesc;

  /**
   * Set through setItem in the subclass; it is null until then, and getItem returns whatever was
   * last set.
   */
  @Bindable
  protected HomeTypeItem item;

  protected HomeInvestProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout domeLayout, TextView projectDesc, View itemDivider,
      TypeFaceTextView title, TypeFaceTextView rate, ImageView riskTag, TextView rateDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.domeLayout = domeLayout;
    this.projectDesc = projectDesc;
    this.itemDivider = itemDivider;
    this.title = title;
    this.rate = rate;
    this.riskTag = riskTag;
    this.rateDesc = rateDesc;
  }

  public abstract void setItem(@Nullable HomeTypeItem item);

  @Nullable
  public HomeTypeItem getItem() {
    return item;
  }

  @NonNull
  public static HomeInvestProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, keeping the caller's root and
    // attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeInvestProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (HomeInvestProjectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_invest_project_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HomeInvestProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeInvestProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses no parent and no attaching, so the caller still has to place the returned root view.
    return (HomeInvestProjectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_invest_project_layout, null, false, bindingComponent);
  }

  public static HomeInvestProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeInvestProjectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Relies on the mapper checking the view's tag against 'layout/home_invest_project_layout_0';
    // a view from a different layout makes the mapper throw.
    return (HomeInvestProjectBinding)bind(bindingComponent, view, R.layout.home_invest_project_layout);
  }
}
