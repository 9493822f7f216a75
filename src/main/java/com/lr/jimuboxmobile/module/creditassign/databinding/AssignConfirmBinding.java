/*
 * Declares the typed view handle for the activity_assign_confirm layout: sixteen non-null view
 * references fixed once in the constructor, plus a bindable FactProfit that the concrete subclass
 * writes into those views. Callers obtain an instance through the static inflate or bind methods.
 * Each of these ends in a ViewDataBinding call carrying the same layout id. The overloads without
 * a component pass DataBindingUtil's default component on. getFactProfit returns the field that
 * the subclass's setFactProfit fills, so it is null until a FactProfit has been set.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimuboxmobile.module.creditassign.R;
import com.lr.jimuboxmobile.module.creditassign.bean.FactProfit;

public abstract class AssignConfirmBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout agreementLayout;
    @NonNull
    public final TextView assignGetSound;
    @NonNull
    public final TextView assignTotpLayout;
    @NonNull
    public final Button btnCode;
    @NonNull
    public final Button btnCredit;
    @NonNull
    public final CheckBox confirmCheckBox;
    @NonNull
    public final LinearLayout creditCodeLayout;
    @NonNull
    public final LinearLayout creditCodeLayoutRow;
    @NonNull
    public final TextView profitTips;
    @NonNull
    public final LinearLayout passwordLayout;
    @NonNull
    public final LinearLayout soundCodeLayout;
    @NonNull
    public final TextView soundCodeTitle;
    @NonNull
    public final TextView transferAgreement;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final TextView profitAmount;
    @NonNull
    public final EditText passwordInput;
    /**
     * Protected so the subclass setter can assign it and executeBindings can read it back; it
     * starts as null.
     */
    @Bindable
    protected FactProfit factProfit;

    /**
     * Only subclasses call this, passing the views already found in the inflated tree; the fields
     * are final, so these references never change for the life of the binding.
     */
    protected AssignConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout agreementLayout
        , TextView assignGetSound
        , TextView assignTotpLayout
        , Button btnCode
        , Button btnCredit
        , CheckBox confirmCheckBox
        , LinearLayout creditCodeLayout
        , LinearLayout creditCodeLayoutRow
        , TextView profitTips
        , LinearLayout passwordLayout
        , LinearLayout soundCodeLayout
        , TextView soundCodeTitle
        , TextView transferAgreement
        , EditText codeInput
        , TextView profitAmount
        , EditText passwordInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementLayout = agreementLayout;
        this.assignGetSound = assignGetSound;
        this.assignTotpLayout = assignTotpLayout;
        this.btnCode = btnCode;
        this.btnCredit = btnCredit;
        this.confirmCheckBox = confirmCheckBox;
        this.creditCodeLayout = creditCodeLayout;
        this.creditCodeLayoutRow = creditCodeLayoutRow;
        this.profitTips = profitTips;
        this.passwordLayout = passwordLayout;
        this.soundCodeLayout = soundCodeLayout;
        this.soundCodeTitle = soundCodeTitle;
        this.transferAgreement = transferAgreement;
        this.codeInput = codeInput;
        this.profitAmount = profitAmount;
        this.passwordInput = passwordInput;
    }
    /**
     * The subclass stores the value and schedules a rebind; null is accepted.
     */
    public abstract void setFactProfit(@Nullable FactProfit factProfit);
    @Nullable
    public FactProfit getFactProfit() {
        return factProfit;
    }
    @NonNull
    public static AssignConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component; with
        // attachToRoot true the new tree is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AssignConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast expects inflateInternal to produce this type for
        // R.layout.activity_assign_confirm; any other result throws ClassCastException.
        return (AssignConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_assign_confirm, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AssignConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the root-taking form but with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AssignConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned tree is detached and the
        // caller must add its root view to a hierarchy.
        return (AssignConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_assign_confirm, null, false, bindingComponent);
    }
    public static AssignConfirmBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated; it should be the root of a tree built from
        // activity_assign_confirm.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AssignConfirmBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks the binding up through ViewDataBinding's bind with this layout's id, then casts it
        // to this type.
        return (AssignConfirmBinding)bind(bindingComponent, view, R.layout.activity_assign_confirm);
    }
}
