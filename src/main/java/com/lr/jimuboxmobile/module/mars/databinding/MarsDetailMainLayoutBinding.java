/*
 * Declares the abstract binding for mars_detail_main_layout: 29 views of the layout are exposed as
 * final fields, and a MarsItem variable is held for the subclass to bind. The inflate overloads
 * inflate R.layout.mars_detail_main_layout through ViewDataBinding.inflateInternal, substituting
 * DataBindingUtil's default component when none is given, and bind wraps a view that is already
 * inflated. Each constructor argument lands in the field of the same position, so the subclass has
 * to pass the views in exactly this order.
 */
package com.lr.jimuboxmobile.module.mars.databinding;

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

import com.lr.jimoboxmobile.lib.view.weight.JimuSeekBar;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.module.mars.R;
import com.lr.jimuboxmobile.module.mars.model.MarsItem;

public abstract class MarsDetailMainLayoutBinding extends ViewDataBinding {

  /**
   * Exposed for callers; the subclass's bindings never write to this view.
   */
  @NonNull
  public final LinearLayout activityLayout;

  @NonNull
  public final TextView activityText;

  /**
   * The subclass sets this to the item's amount as formatted by FormatUtil.formatWanAmountNoCents,
   * or "" when there is no item.
   */
  @NonNull
  public final TextView projectTag;

  @NonNull
  public final TextView amountLab;

  /**
   * The subclass sets this to the item's investment balance as formatted by
   * FormatUtil.formatBalance.
   */
  @NonNull
  public final TextView rateTitle;

  @NonNull
  public final TextView canInvestLab;

  @NonNull
  public final RelativeLayout detail;

  @NonNull
  public final ImageView imgForNewUser;

  @NonNull
  public final ImageView investDetailItemTextImg;

  @NonNull
  public final RelativeLayout investList;

  @NonNull
  public final TypeFaceTextView lblInfoRatePersent;

  /**
   * The subclass sets this to the financing maturity, formatted as a trimmed float.
   */
  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView monthLab;

  @NonNull
  public final LinearLayout monthLayout;

  /**
   * The subclass sets this to the first two characters of the repayment description when that
   * description is longer than four characters, and to "" otherwise.
   */
  @NonNull
  public final TextView subTitle;

  /**
   * The subclass sets this to the full repayment description.
   */
  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView payWayIcon;

  @NonNull
  public final TextView projectDetailInvestList;

  @NonNull
  public final ImageView projectDetailInvestListImg;

  @NonNull
  public final TextView projectDetailName;

  @NonNull
  public final ImageView projectDetailNameImg;

  @NonNull
  public final JimuSeekBar projectProgress;

  @NonNull
  public final LinearLayout rateLayout;

  @NonNull
  public final RelativeLayout repayment;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final TextView txtBidProgress;

  /**
   * The subclass sets this to the project display name.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TypeFaceTextView txtProjectRate;

  @NonNull
  public final TypeFaceTextView txtProjectRateExtra;

  /**
   * Written by the subclass's setItem, which also marks the binding dirty and requests a rebind.
   */
  @Bindable
  protected MarsItem item;

  /**
   * Passing views out of order would only fail at the subclass's casts if the types differ;
   * same-typed views would silently land in the wrong fields.
   */
  protected MarsDetailMainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout activityLayout, TextView activityText, TextView projectTag, TextView amountLab,
        TextView rateTitle, TextView canInvestLab, RelativeLayout detail, ImageView imgForNewUser,
        ImageView investDetailItemTextImg, RelativeLayout investList,
        TypeFaceTextView lblInfoRatePersent, TextView infoText, TextView monthLab,
        LinearLayout monthLayout, TextView subTitle, TextView descText, ImageView payWayIcon,
        TextView projectDetailInvestList, ImageView projectDetailInvestListImg,
        TextView projectDetailName, ImageView projectDetailNameImg, JimuSeekBar projectProgress,
        LinearLayout rateLayout, RelativeLayout repayment, LinearLayout tipsLayout,
        TextView txtBidProgress, TextView titleText, TypeFaceTextView txtProjectRate,
        TypeFaceTextView txtProjectRateExtra) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLayout = activityLayout;
    this.activityText = activityText;
    this.projectTag = projectTag;
    this.amountLab = amountLab;
    this.rateTitle = rateTitle;
    this.canInvestLab = canInvestLab;
    this.detail = detail;
    this.imgForNewUser = imgForNewUser;
    this.investDetailItemTextImg = investDetailItemTextImg;
    this.investList = investList;
    this.lblInfoRatePersent = lblInfoRatePersent;
    this.infoText = infoText;
    this.monthLab = monthLab;
    this.monthLayout = monthLayout;
    this.subTitle = subTitle;
    this.descText = descText;
    this.payWayIcon = payWayIcon;
    this.projectDetailInvestList = projectDetailInvestList;
    this.projectDetailInvestListImg = projectDetailInvestListImg;
    this.projectDetailName = projectDetailName;
    this.projectDetailNameImg = projectDetailNameImg;
    this.projectProgress = projectProgress;
    this.rateLayout = rateLayout;
    this.repayment = repayment;
    this.tipsLayout = tipsLayout;
    this.txtBidProgress = txtBidProgress;
    this.titleText = titleText;
    this.txtProjectRate = txtProjectRate;
    this.txtProjectRateExtra = txtProjectRateExtra;
  }

  public abstract void setItem(@Nullable MarsItem item);

  @Nullable
  public MarsItem getItem() {
    return item;
  }

  @NonNull
  public static MarsDetailMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarsDetailMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as they do for LayoutInflater: root supplies layout parameters
    // and, with attachToRoot true, becomes the parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.mars_detail_main_layout,
                root, attachToRoot, component);
  }

  @NonNull
  public static MarsDetailMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarsDetailMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false leaves the new root view detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.mars_detail_main_layout, null, false, component);
  }

  public static MarsDetailMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarsDetailMainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because, for this layout id, the mapper returns a
    // MarsDetailMainLayoutBindingImpl after checking the root view's tag.
    return (MarsDetailMainLayoutBinding)bind(component, view, R.layout.mars_detail_main_layout);
  }
}
