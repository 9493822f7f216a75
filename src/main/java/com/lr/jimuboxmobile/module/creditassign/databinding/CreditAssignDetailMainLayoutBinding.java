/*
 * Gives non-null, typed access to the views of credit_assign_detail_main_layout and carries one
 * CreditAssignItem for a subclass to render. The subclass hands each view to the protected
 * constructor, which stores it in a final field, and it implements setItem. getItem only returns
 * what that setter stored. Instances come from two routes that share the layout id: the inflate
 * overloads create new views through ViewDataBinding.inflateInternal, and the bind overloads
 * attach to an already inflated root through ViewDataBinding's bind. On both routes the short
 * overloads fill in DataBindingUtil's default component, and the deprecated overloads do the work
 * and cast the result.
 */
package com.lr.jimuboxmobile.module.creditassign.databinding;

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
import com.lr.jimuboxmobile.module.creditassign.R;
import com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignItem;

/**
 * Holds the views of the credit-assign detail main layout and the bound CreditAssignItem. Only the
 * inflate and bind factories create instances.
 */
public abstract class CreditAssignDetailMainLayoutBinding extends ViewDataBinding  {

    /**
     * Set only through setItem, whose override also marks the binding dirty and schedules a
     * rebind.
     */
    @Bindable
    protected CreditAssignItem mItem;
    @NonNull
    public final TextView amount;
    @NonNull
    public final TextView amountLab;
    /**
     * aqbz, detail, investList and repayment are typed as RelativeLayout, so callers can set
     * listeners or visibility on those containers without a cast.
     */
    @NonNull
    public final RelativeLayout aqbz;
    @NonNull
    public final TextView bottomLab;
    /**
     * calculator, flyzjjImg, projectDetailNameImg and qdjiImg are the four ImageView fields, so
     * image setters are reachable on them directly.
     */
    @NonNull
    public final ImageView calculator;
    @NonNull
    public final TextView canInvest;
    @NonNull
    public final TextView canInvestLab;
    @NonNull
    public final RelativeLayout detail;
    @NonNull
    public final TextView discountRate;
    @NonNull
    public final TextView fairAmount;
    @NonNull
    public final TextView fairAmountLab;
    @NonNull
    public final TextView flTitle;
    @NonNull
    public final ImageView flyzjjImg;
    @NonNull
    public final RelativeLayout investList;
    @NonNull
    public final TextView lblInfoRatePersent;
    @NonNull
    public final TextView remainDays;
    @NonNull
    public final TextView monthLab;
    @NonNull
    public final LinearLayout monthLayout;
    @NonNull
    public final TextView payWay;
    @NonNull
    public final TextView projectAqbzText;
    @NonNull
    public final TextView projectDetailInvestList;
    @NonNull
    public final TextView projectDetailName;
    @NonNull
    public final ImageView projectDetailNameImg;
    /**
     * The one custom view type here; the cast in the subclass must match the layout's view.
     */
    @NonNull
    public final JimuSeekBar projectProgress;
    @NonNull
    public final TextView qdTitle;
    @NonNull
    public final ImageView qdjiImg;
    @NonNull
    public final LinearLayout rateLayout;
    @NonNull
    public final RelativeLayout repayment;
    @NonNull
    public final TextView sellAmount;
    @NonNull
    public final TextView sellAmountLab;
    @NonNull
    public final TextView tenThouUnitIncomeLab;
    @NonNull
    public final TextView txtBidProgress;
    @NonNull
    public final TextView txtInfoRatePersent;
    @NonNull
    public final TextView txtProjectRate;
    @NonNull
    public final TextView txtProjectRateExtra;
    @NonNull
    public final TextView wfsy;

    /**
     * Argument order must match the subclass call. Many neighbours share the TextView type, so a
     * swap compiles and misroutes fields.
     */
    protected CreditAssignDetailMainLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView amount, TextView amountLab, RelativeLayout aqbz, TextView bottomLab, ImageView calculator, TextView canInvest, TextView canInvestLab, RelativeLayout detail, TextView discountRate, TextView fairAmount, TextView fairAmountLab, TextView flTitle, ImageView flyzjjImg, RelativeLayout investList, TextView lblInfoRatePersent, TextView remainDays, TextView monthLab, LinearLayout monthLayout, TextView payWay, TextView projectAqbzText, TextView projectDetailInvestList, TextView projectDetailName, ImageView projectDetailNameImg, JimuSeekBar projectProgress, TextView qdTitle, ImageView qdjiImg, LinearLayout rateLayout, RelativeLayout repayment, TextView sellAmount, TextView sellAmountLab, TextView tenThouUnitIncomeLab, TextView txtBidProgress, TextView txtInfoRatePersent, TextView txtProjectRate, TextView txtProjectRateExtra, TextView wfsy) {
        // The base class receives the component and root and sizes its observed-field table from
        // localFieldCount. Java requires this call before the field assignments.
        super(bindingComponent, root, localFieldCount);
        this.amount = amount ;
        this.amountLab = amountLab ;
        this.aqbz = aqbz ;
        this.bottomLab = bottomLab ;
        this.calculator = calculator ;
        this.canInvest = canInvest ;
        this.canInvestLab = canInvestLab ;
        this.detail = detail ;
        this.discountRate = discountRate ;
        this.fairAmount = fairAmount ;
        this.fairAmountLab = fairAmountLab ;
        this.flTitle = flTitle ;
        this.flyzjjImg = flyzjjImg ;
        this.investList = investList ;
        this.lblInfoRatePersent = lblInfoRatePersent ;
        this.remainDays = remainDays ;
        this.monthLab = monthLab ;
        this.monthLayout = monthLayout ;
        this.payWay = payWay ;
        this.projectAqbzText = projectAqbzText ;
        this.projectDetailInvestList = projectDetailInvestList ;
        this.projectDetailName = projectDetailName ;
        this.projectDetailNameImg = projectDetailNameImg ;
        // Stored as JimuSeekBar rather than a platform type, so its own methods can be called
        // without casting.
        this.projectProgress = projectProgress ;
        this.qdTitle = qdTitle ;
        this.qdjiImg = qdjiImg ;
        this.rateLayout = rateLayout ;
        this.repayment = repayment ;
        this.sellAmount = sellAmount ;
        this.sellAmountLab = sellAmountLab ;
        this.tenThouUnitIncomeLab = tenThouUnitIncomeLab ;
        this.txtBidProgress = txtBidProgress ;
        this.txtInfoRatePersent = txtInfoRatePersent ;
        this.txtProjectRate = txtProjectRate ;
        this.txtProjectRateExtra = txtProjectRateExtra ;
        this.wfsy = wfsy ;
    }

    /**
     * Null until setItem is called.
     */
    @Nullable
    public CreditAssignItem getItem() {
        // Returns the field as stored; this class never refreshes it from the views.
        return mItem;
    }

    /**
     * Implementations must mark the binding dirty so the new item reaches the views.
     */
    public abstract void setItem(@Nullable CreditAssignItem item);

    @NonNull
    public static CreditAssignDetailMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and defers to the deprecated overload,
        // which is the one that names the layout id on this parented path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit binding component; the non-deprecated overloads pass DataBindingUtil's
     * default component.
     */
    @Deprecated
    @NonNull
    public static CreditAssignDetailMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CreditAssignDetailMainLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.credit_assign_detail_main_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates detached, with no parent.
     */
    @NonNull
    public static CreditAssignDetailMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which supplies a null parent and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Reached from the one-argument overload; a component supplied by the caller passes straight
     * through.
     */
    @Deprecated
    @NonNull
    public static CreditAssignDetailMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent, LayoutInflater cannot build layout params from the root element's
        // layout_ attributes, so the caller supplies them when it adds the view.
        return (CreditAssignDetailMainLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.credit_assign_detail_main_layout, null, false, bindingComponent);
    }

    /**
     * The view must be this layout's root.
     */
    public static CreditAssignDetailMainLayoutBinding bind(@NonNull View view) {
        // Uses the default component; no views are inflated, only wrapped.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreditAssignDetailMainLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding's bind takes the component first, then the view and this layout id. The
        // cast succeeds only if that layout's binding is this type.
        return (CreditAssignDetailMainLayoutBinding)bind(bindingComponent, view, R.layout.credit_assign_detail_main_layout);
    }
}
