/*
 * Declares the binding for venus_repayment_plan_item_layout. It holds two bindable inputs, the
 * plan item and the current phase, and five public view fields for the phase, the pending label,
 * the status, the pay date and the amount. Subclasses implement setItem and setCurrentPhase to
 * store those inputs and schedule a rebind. Static inflate and bind methods create or attach the
 * binding for that layout, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.model.VenusRepaymentPlanItem;

public abstract class VenusRepaymentPlanItemBinding extends ViewDataBinding {

  /**
   * Row being shown; it may be null, and subclasses read it on each binding pass.
   */
  @Bindable
  
  protected VenusRepaymentPlanItem item;
  
  
  /**
   * Phase number the row's own phase is compared against to choose between the pending label and
   * the phase text.
   */
  @Bindable
  
  protected Integer currentPhase;
  

  
  // views
  @NonNull
  
  
  public final TextView pendingLabel;
  
  
  @NonNull
  
  
  public final TypeFaceTextView planPayAtView;
  
  
  @NonNull
  
  
  public final TypeFaceTextView amountView;
  
  
  @NonNull
  
  
  public final TypeFaceTextView phaseView;
  
  
  @NonNull
  
  
  public final TextView statusView;
  
  

  /**
   * Stores the view references a subclass passes in from its mapped bindings array; it binds no
   * data itself.
   */
  protected VenusRepaymentPlanItemBinding(Object bindingComponent, View root, int localFieldCount, TextView pendingLabel, TypeFaceTextView planPayAtView, TypeFaceTextView amountView, TypeFaceTextView phaseView, TextView statusView) {
    super(bindingComponent, root, localFieldCount);



    this.pendingLabel = pendingLabel;
  
    this.planPayAtView = planPayAtView;
  
    this.amountView = amountView;
  
    this.phaseView = phaseView;
  
    this.statusView = statusView;
  
  }

  @Nullable
  public Integer getCurrentPhase() {
    return this.currentPhase;
  }
  
  
  @Nullable
  public VenusRepaymentPlanItem getItem() {
    return this.item;
  }

  /**
   * Implementations must store the item and request a rebind so the text views refresh.
   */
  public abstract void setItem(@Nullable VenusRepaymentPlanItem item) ;

  public abstract void setCurrentPhase(@Nullable Integer currentPhase) ;

  
  @NonNull
  public static VenusRepaymentPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VenusRepaymentPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  @NonNull
  public static VenusRepaymentPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((VenusRepaymentPlanItemBinding)inflateInternal(inflater, R.layout.venus_repayment_plan_item_layout, root, attachToRoot, component));
    
  }

  @Deprecated
  @NonNull
  public static VenusRepaymentPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ((VenusRepaymentPlanItemBinding)inflateInternal(inflater, R.layout.venus_repayment_plan_item_layout, null, false, component));
  }

  public static VenusRepaymentPlanItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VenusRepaymentPlanItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by venus_repayment_plan_item_layout, so the view passed in must come
    // from that layout.
    return ((VenusRepaymentPlanItemBinding)bind(component, view, R.layout.venus_repayment_plan_item_layout));
  }
}
