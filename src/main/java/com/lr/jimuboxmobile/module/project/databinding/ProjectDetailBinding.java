/*
 * Declares the typed holder for the project detail screen layout. It keeps final references to the
 * screen's widgets and the bindable ProjectDetailVM, with static inflate and bind entry points
 * tied to project_detail_layout. The views are handed in once through the constructor and never
 * reassigned, so code can reach any widget directly from the binding. Writing view-model values
 * into those views is left to a subclass through setViewModel. Callers inflate or bind first, then
 * set the view model.
 */
package com.lr.jimuboxmobile.module.project.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.JimuSeekBar;
import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView;
import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimuboxmobile.module.project.R;
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectDetailVM;

/**
 * Extends ViewDataBinding, which owns the rebind scheduling and the root tag; this layer only adds
 * typed view access and the view-model slot.
 */
public abstract class ProjectDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final JimuboxBottomView bottomView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView profitText;

  @NonNull
  public final TextView principalText;

  /**
   * A ConstraintLayout Group: changing its visibility changes every view it references in the
   * layout, not only the group itself.
   */
  @NonNull
  public final Group progressGroup;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final JimuSeekBar seekBar;

  @NonNull
  public final ScrollChildSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView lowerLimitText;

  @NonNull
  public final TextView upperLimitText;

  @NonNull
  public final TextView minAmountText;

  @NonNull
  public final TextView maxAmountText;

  @NonNull
  public final TextView remainText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView sumText;

  @NonNull
  public final TextView averageText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View leftDivider;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView footerText;

  @Bindable
  protected ProjectDetailVM viewModel;

  /**
   * Each argument is stored unchanged, and many share a type (TextView, View, ImageView). A
   * subclass must therefore pass them in exactly this order, because a swap compiles but points a
   * field at the wrong widget. _localFieldCount goes to ViewDataBinding, which sizes its table of
   * observed fields from it.
   */
  protected ProjectDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, JimuboxBottomView bottomView,
      TextView confirmText, ImageView arrowIcon, TextView priceText, TextView rateText,
      TextView periodText, ImageView iconImage, TextView noticeText, ConstraintLayout contentLayout,
      View headerDivider, RelativeLayout headerLayout, TextView profitText,
      TextView principalText, Group progressGroup, TextView dateText, TextView statusText,
      TextView tipText, ImageView closeIcon, TextView countText, ImageView shareIcon,
      ImageView helpIcon, JimuSeekBar seekBar, ScrollChildSwipeRefreshLayout refreshLayout,
      ConstraintLayout footerLayout, View emptyView, TextView lowerLimitText,
      TextView upperLimitText, TextView minAmountText, TextView maxAmountText, TextView remainText,
      TextView totalText, TextView sumText, TextView averageText, TextView hintText,
      View topDivider, View middleDivider, View bottomDivider, View leftDivider, View rightDivider,
      View lineView, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bottomView = bottomView;
    this.confirmText = confirmText;
    this.arrowIcon = arrowIcon;
    this.priceText = priceText;
    this.rateText = rateText;
    this.periodText = periodText;
    this.iconImage = iconImage;
    this.noticeText = noticeText;
    this.contentLayout = contentLayout;
    this.headerDivider = headerDivider;
    this.headerLayout = headerLayout;
    this.profitText = profitText;
    this.principalText = principalText;
    this.progressGroup = progressGroup;
    this.dateText = dateText;
    this.statusText = statusText;
    this.tipText = tipText;
    this.closeIcon = closeIcon;
    this.countText = countText;
    this.shareIcon = shareIcon;
    this.helpIcon = helpIcon;
    this.seekBar = seekBar;
    this.refreshLayout = refreshLayout;
    this.footerLayout = footerLayout;
    this.emptyView = emptyView;
    this.lowerLimitText = lowerLimitText;
    this.upperLimitText = upperLimitText;
    this.minAmountText = minAmountText;
    this.maxAmountText = maxAmountText;
    this.remainText = remainText;
    this.totalText = totalText;
    this.sumText = sumText;
    this.averageText = averageText;
    this.hintText = hintText;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.lineView = lineView;
    this.footerText = footerText;
  }

  /**
   * The subclass decides how the model reaches the views; the base only reads the field back in
   * getViewModel.
   */
  public abstract void setViewModel(@Nullable ProjectDetailVM viewModel);

  @Nullable
  public ProjectDetailVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component, which is null unless one was installed, and delegates to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the parent-less variant below, both using
    // project_detail_layout. With attachToRoot true the inflated layout is added to root; with
    // false, root only supplies layout parameters.
    return ViewDataBinding.<ProjectDetailBinding>inflateInternal(inflater, R.layout.project_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach make this the detached form of the call above.
    return ViewDataBinding.<ProjectDetailBinding>inflateInternal(inflater, R.layout.project_detail_layout, null, false, component);
  }

  public static ProjectDetailBinding bind(@NonNull View view) {
    // Builds the binding over a view tree that already exists, such as a layout set by an
    // activity, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProjectDetailBinding)bind(component, view, R.layout.project_detail_layout);
  }
}
