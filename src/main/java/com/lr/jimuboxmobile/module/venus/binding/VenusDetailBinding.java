/*
 * Gives typed access to the view tree of the venus_detail_layout resource and to two bindable
 * inputs, a VenusItem and a VenusDetailData. The constructor only stores the view references it is
 * handed. The setters for the two inputs are abstract, so turning the inputs into view state is
 * left to a subclass such as VenusDetailBindingImpl. Callers get an instance from an inflate or
 * bind factory and then call setItem and setDetailData; the getters return whatever was last
 * stored, which may be null. Factories without a component argument forward to the deprecated
 * overloads with DataBindingUtil.getDefaultComponent().
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.ptr.PtrClassicFrameLayout;
import com.lr.jimoboxmobile.lib.view.weight.JimuWebView;
import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView;
import com.lr.jimoboxmobile.lib.view.weight.ScrollableLayout;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.model.VenusDetailData;
import com.lr.jimuboxmobile.module.venus.model.VenusItem;

public abstract class VenusDetailBinding extends ViewDataBinding {
  @android.support.annotation.NonNull
  public final LinearLayout amountLayout;
  @android.support.annotation.NonNull
  public final JimuboxBottomView bottomButton;
  @android.support.annotation.NonNull
  public final TypeFaceTextView amountText;
  @android.support.annotation.NonNull
  public final TextView amountUnit;
  @android.support.annotation.NonNull
  public final TypeFaceTextView endDate;
  @android.support.annotation.NonNull
  public final TypeFaceTextView exitEndDate;
  @android.support.annotation.NonNull
  public final TypeFaceTextView extraRate;
  @android.support.annotation.NonNull
  public final TypeFaceTextView forbidenDate;
  @android.support.annotation.NonNull
  public final TypeFaceTextView forbidenDateText;
  @android.support.annotation.NonNull
  public final TypeFaceTextView freeStart;
  /**
   * normalLayout and freeLayout are shown alternately by the implementation according to the
   * free-open flag of detailData, so exactly one of them is visible after a detailData pass.
   */
  @android.support.annotation.NonNull
  public final LinearLayout normalLayout;
  @android.support.annotation.NonNull
  public final TypeFaceTextView joinDate;
  @android.support.annotation.NonNull
  public final TypeFaceTextView joinRequireText;
  @android.support.annotation.NonNull
  public final TextView monthInvest;
  @android.support.annotation.NonNull
  public final LinearLayout monthInvestLayout;
  @android.support.annotation.NonNull
  public final TypeFaceTextView monthInterestRate;
  @android.support.annotation.NonNull
  public final TextView monthLabel;
  @android.support.annotation.NonNull
  public final LinearLayout monthLayout;
  @android.support.annotation.NonNull
  public final TypeFaceTextView normalEndDate;
  @android.support.annotation.NonNull
  public final TypeFaceTextView normalForbidenDate;
  @android.support.annotation.NonNull
  public final TypeFaceTextView normalJoinDate;
  @android.support.annotation.NonNull
  public final LinearLayout freeLayout;
  @android.support.annotation.NonNull
  public final LinearLayout payWayLayout;
  @android.support.annotation.NonNull
  public final TextView quarterInvest;
  @android.support.annotation.NonNull
  public final LinearLayout quarterInvestLayout;
  @android.support.annotation.NonNull
  public final TypeFaceTextView quarterInterestRate;
  @android.support.annotation.NonNull
  public final TypeFaceTextView totalRate;
  @android.support.annotation.NonNull
  public final TextView reInvest;
  @android.support.annotation.NonNull
  public final LinearLayout reInvestLayout;
  @android.support.annotation.NonNull
  public final TypeFaceTextView reInvestRate;
  @android.support.annotation.NonNull
  public final PtrClassicFrameLayout refreshLayout;
  @android.support.annotation.NonNull
  public final ScrollableLayout scrollableLayout;
  @android.support.annotation.NonNull
  public final TextView amountLabel;
  @android.support.annotation.NonNull
  public final TypeFaceTextView monthLimit;
  /**
   * The implementation switches this view between VISIBLE and INVISIBLE rather than GONE, so it
   * keeps its place in the layout when hidden.
   */
  @android.support.annotation.NonNull
  public final TextView planStatus;
  @android.support.annotation.NonNull
  public final View viewHolder;
  @android.support.annotation.NonNull
  public final JimuWebView webView;
  /**
   * Assigned by the subclass setter before it schedules a rebind, so getItem and the binding pass
   * see the same value; null is a legal state.
   */
  @android.databinding.Bindable
  protected VenusItem item;
  /**
   * Assigned by the subclass setter in the same way as item; a null value is treated downstream as
   * "free mode off".
   */
  @android.databinding.Bindable
  protected VenusDetailData detailData;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the implementation
   * passes 0. Each view is stored exactly as given, so the NonNull promise on the fields depends
   * on the caller passing a mapped view for every parameter, in this exact order.
   */
  protected VenusDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout amountLayout, JimuboxBottomView bottomButton, TypeFaceTextView amountText,
      TextView amountUnit, TypeFaceTextView endDate, TypeFaceTextView exitEndDate,
      TypeFaceTextView extraRate, TypeFaceTextView forbidenDate, TypeFaceTextView forbidenDateText,
      TypeFaceTextView freeStart, LinearLayout normalLayout, TypeFaceTextView joinDate,
      TypeFaceTextView joinRequireText, TextView monthInvest, LinearLayout monthInvestLayout,
      TypeFaceTextView monthInterestRate, TextView monthLabel, LinearLayout monthLayout,
      TypeFaceTextView normalEndDate, TypeFaceTextView normalForbidenDate,
      TypeFaceTextView normalJoinDate, LinearLayout freeLayout, LinearLayout payWayLayout,
      TextView quarterInvest, LinearLayout quarterInvestLayout,
      TypeFaceTextView quarterInterestRate, TypeFaceTextView totalRate, TextView reInvest,
      LinearLayout reInvestLayout, TypeFaceTextView reInvestRate,
      PtrClassicFrameLayout refreshLayout, ScrollableLayout scrollableLayout, TextView amountLabel,
      TypeFaceTextView monthLimit, TextView planStatus, View viewHolder, JimuWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountLayout = amountLayout;
    this.bottomButton = bottomButton;
    this.amountText = amountText;
    this.amountUnit = amountUnit;
    this.endDate = endDate;
    this.exitEndDate = exitEndDate;
    this.extraRate = extraRate;
    this.forbidenDate = forbidenDate;
    this.forbidenDateText = forbidenDateText;
    this.freeStart = freeStart;
    this.normalLayout = normalLayout;
    this.joinDate = joinDate;
    this.joinRequireText = joinRequireText;
    this.monthInvest = monthInvest;
    this.monthInvestLayout = monthInvestLayout;
    this.monthInterestRate = monthInterestRate;
    this.monthLabel = monthLabel;
    this.monthLayout = monthLayout;
    this.normalEndDate = normalEndDate;
    this.normalForbidenDate = normalForbidenDate;
    this.normalJoinDate = normalJoinDate;
    this.freeLayout = freeLayout;
    this.payWayLayout = payWayLayout;
    this.quarterInvest = quarterInvest;
    this.quarterInvestLayout = quarterInvestLayout;
    this.quarterInterestRate = quarterInterestRate;
    this.totalRate = totalRate;
    this.reInvest = reInvest;
    this.reInvestLayout = reInvestLayout;
    this.reInvestRate = reInvestRate;
    this.refreshLayout = refreshLayout;
    this.scrollableLayout = scrollableLayout;
    this.amountLabel = amountLabel;
    this.monthLimit = monthLimit;
    this.planStatus = planStatus;
    this.viewHolder = viewHolder;
    this.webView = webView;
  }

  /**
   * In the implementation this stores the item, marks it dirty and requests a rebind; the views
   * change on the next binding pass, not during this call.
   */
  public abstract void setItem(@android.support.annotation.Nullable VenusItem item);

  @android.support.annotation.Nullable
  public VenusItem getItem() {
    return item;
  }

  /**
   * Same contract as setItem, but it feeds only the switch between normalLayout and freeLayout.
   */
  public abstract void setDetailData(@android.support.annotation.Nullable VenusDetailData detailData);

  @android.support.annotation.Nullable
  public VenusDetailData getDetailData() {
    return detailData;
  }

  @android.support.annotation.NonNull
  public static VenusDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so any custom binding adapters it carries apply to
    // this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @android.support.annotation.NonNull
  public static VenusDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @android.support.annotation.Nullable Object _bindingComponent) {
    // The root and attachToRoot arguments follow LayoutInflater rules: with attachToRoot true the
    // new tree is added to root. The cast relies on the binding registered for venus_detail_layout
    // being a subclass of this type.
    return (VenusDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.venus_detail_layout, root, attachToRoot, _bindingComponent);
  }

  @android.support.annotation.NonNull
  public static VenusDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the XML root element are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @android.support.annotation.NonNull
  public static VenusDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable Object _bindingComponent) {
    // A null parent and attachToRoot false leave the inflated tree detached; the caller must add
    // getRoot() to a container itself.
    return (VenusDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.venus_detail_layout, null, false, _bindingComponent);
  }

  public static VenusDetailBinding bind(@android.support.annotation.NonNull View view) {
    // The view must be the root of an already inflated venus_detail_layout tree, otherwise the
    // lookup or the cast below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VenusDetailBinding bind(@android.support.annotation.NonNull View view,
      @android.support.annotation.Nullable Object _bindingComponent) {
    // Delegates to the static ViewDataBinding bind with this layout id and narrows the result to
    // this type.
    return (VenusDetailBinding)bind(_bindingComponent, view, R.layout.venus_detail_layout);
  }
}
