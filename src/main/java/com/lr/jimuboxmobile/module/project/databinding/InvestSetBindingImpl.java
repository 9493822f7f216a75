/*
 * Concrete binding for the invest-set layout. It maps every view of the layout into the fields of
 * InvestSetBinding and keeps two variables: the user's balance and a ProjectSetDetailVM. Each
 * setter sets one dirty bit and requests a rebind. executeBindings then takes and clears the bits
 * under a lock and rewrites only the views whose source changed: balance text for the balance;
 * project name, tip, and the assign-info text, colour and visibility for the view model. No
 * observable fields are tracked, so a change inside the view model shows only after a setter or
 * invalidateAll is called again.
 */
package com.lr.jimuboxmobile.module.project.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.module.project.BR;
import com.lr.jimuboxmobile.module.project.R;
import com.lr.jimoboxmobile.module.user.bean.UserBalance;
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectSetDetailVM;

public class InvestSetBindingImpl extends InvestSetBinding {

    /**
     * The layout includes no other binding layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each plain view id to its slot in the objects array. Slots 1 to 6 are filled from the
     * layout's binding tags instead, and slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 0, the layout root. It is kept here because the base class has no field for it.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Slots run from 7 up to 47, so the array passed to mapBindings must have at least 48
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.keyboard, 7);
        sViewsWithIds.put(R.id.invest_top, 8);
        sViewsWithIds.put(R.id.input_amount, 9);
        sViewsWithIds.put(R.id.all_in, 10);
        sViewsWithIds.put(R.id.notify_info, 11);
        sViewsWithIds.put(R.id.recharge, 12);
        sViewsWithIds.put(R.id.expect_layout, 13);
        sViewsWithIds.put(R.id.project_expect_amount, 14);
        sViewsWithIds.put(R.id.coupon_layout, 15);
        sViewsWithIds.put(R.id.expect_coupon_amount, 16);
        sViewsWithIds.put(R.id.tips_view, 17);
        sViewsWithIds.put(R.id.cash_coupon_layout, 18);
        sViewsWithIds.put(R.id.cash_amount, 19);
        sViewsWithIds.put(R.id.payWayLayout, 20);
        sViewsWithIds.put(R.id.displayRate, 21);
        sViewsWithIds.put(R.id.pay_way_icon, 22);
        sViewsWithIds.put(R.id.choosePayWayLayout, 23);
        sViewsWithIds.put(R.id.reInvestLayout, 24);
        sViewsWithIds.put(R.id.reInvestRate, 25);
        sViewsWithIds.put(R.id.reInvestIconLayout, 26);
        sViewsWithIds.put(R.id.reInvestIcon, 27);
        sViewsWithIds.put(R.id.quarterInvestLayout, 28);
        sViewsWithIds.put(R.id.quarterInvestRate, 29);
        sViewsWithIds.put(R.id.quarterInvestIconLayout, 30);
        sViewsWithIds.put(R.id.quarterInvestIcon, 31);
        sViewsWithIds.put(R.id.monthInterestLayout, 32);
        sViewsWithIds.put(R.id.monthInterestRate, 33);
        sViewsWithIds.put(R.id.monthInterestIconLayout, 34);
        sViewsWithIds.put(R.id.monthInterestIcon, 35);
        sViewsWithIds.put(R.id.priorLayout, 36);
        sViewsWithIds.put(R.id.priorMoneyTip, 37);
        sViewsWithIds.put(R.id.usePriorSwitch, 38);
        sViewsWithIds.put(R.id.user_prior_layout, 39);
        sViewsWithIds.put(R.id.userPriorMoney, 40);
        sViewsWithIds.put(R.id.counponLayout, 41);
        sViewsWithIds.put(R.id.couponInfo, 42);
        sViewsWithIds.put(R.id.couponIcon, 43);
        sViewsWithIds.put(R.id.checkbox, 44);
        sViewsWithIds.put(R.id.lab, 45);
        sViewsWithIds.put(R.id.user_agreement, 46);
        sViewsWithIds.put(R.id.bottomBtn, 47);
    }

    public InvestSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and fills a 48-entry array: ids listed in
        // sViewsWithIds land in their mapped slot, and tagged views land in slots 1 to 6.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 48, sIncludes, sViewsWithIds));
    }

    private InvestSetBindingImpl(DataBindingComponent bindingComponent,
                                        View view, Object[] objects) {
        // localFieldCount is 0 because no observable field is watched, which is also why
        // onFieldChange always returns false. Each cast must match the type the base constructor
        // declares at that position.
        super(bindingComponent, view, 0
                , (TextView) objects[10]
                , (TypeFaceTextView) objects[3]
                , (JimuboxBottomView) objects[47]
                , (TextView) objects[5]
                , (LinearLayout) objects[4]
                , (TypeFaceTextView) objects[19]
                , (LinearLayout) objects[18]
                , (CheckBox) objects[44]
                , (LinearLayout) objects[23]
                , (RelativeLayout) objects[41]
                , (ImageView) objects[43]
                , (TextView) objects[42]
                , (LinearLayout) objects[15]
                , (TextView) objects[21]
                , (TypeFaceTextView) objects[16]
                , (LinearLayout) objects[13]
                , (EditText) objects[9]
                , (TypeFaceTextView) objects[2]
                , (LinearLayout) objects[8]
                , (View) objects[7]
                , (RelativeLayout) objects[6]
                , (TextView) objects[45]
                , (ImageView) objects[35]
                , (LinearLayout) objects[34]
                , (LinearLayout) objects[32]
                , (TypeFaceTextView) objects[33]
                , (TextView) objects[11]
                , (ImageView) objects[22]
                , (LinearLayout) objects[20]
                , (RelativeLayout) objects[36]
                , (TextView) objects[37]
                , (TypeFaceTextView) objects[14]
                , (TypeFaceTextView) objects[1]
                , (ImageView) objects[31]
                , (LinearLayout) objects[30]
                , (LinearLayout) objects[28]
                , (TypeFaceTextView) objects[29]
                , (ImageView) objects[27]
                , (LinearLayout) objects[26]
                , (LinearLayout) objects[24]
                , (TypeFaceTextView) objects[25]
                , (TextView) objects[12]
                , (TextView) objects[17]
                , (Switch) objects[38]
                , (TextView) objects[46]
                , (LinearLayout) objects[39]
                , (TypeFaceTextView) objects[40]
        );
        // Views found through binding tags have the tag cleared once mapped, so the tag strings do
        // not stay on the views.
        this.balanceText.setTag(null);
        this.assignInfo.setTag(null);
        this.assignInfoLayout.setTag(null);
        this.projectName.setTag(null);
        this.investLayout.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.setTip.setTag(null);
        // Links the root view to this binding so that later lookups on the view find this
        // instance.
        setRootTag(view);
        // Schedules the first binding pass; without it the views would keep the layout's static
        // text until a variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. 0x4 belongs to no variable, yet it passes both masks
            // used in executeBindings: 0x4&0x5 and 0x4&0x6 are nonzero. So a full pass rewrites
            // every bound view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x4 left by invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the two variable ids of this layout are accepted; any other id returns false, so
        // the caller can tell the variable does not belong here.
        if (BR.userBalance == variableId) {
            setUserBalance((com.lr.jimoboxmobile.module.user.bean.UserBalance) variable);
        } else if (BR.projectSetDetailVM == variableId) {
            setProjectSetDetailVM((com.lr.jimuboxmobile.module.project.viewmodel.ProjectSetDetailVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserBalance(@Nullable com.lr.jimoboxmobile.module.user.bean.UserBalance UserBalance) {
        // Stores the value, marks bit 0x1, tells observers of this binding that the property
        // changed, and asks for a rebind. The rebind runs later, not inside this call.
        this.userBalance = UserBalance;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userBalance);
        super.requestRebind();
    }

    @Override
    public void setProjectSetDetailVM(@Nullable com.lr.jimuboxmobile.module.project.viewmodel.ProjectSetDetailVM ProjectSetDetailVM) {
        // Same pattern with bit 0x2. Setting the same model again still forces its views to be
        // rewritten.
        this.projectSetDetailVM = ProjectSetDetailVM;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.projectSetDetailVM);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock means a setter that runs during this pass sets a
            // fresh bit and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserBalance userBalance = this.userBalance;
        ProjectSetDetailVM projectSetDetailVM = this.projectSetDetailVM;
        java.lang.Boolean isExchangeProjectSetDetailVM = null;
        java.lang.String setTipProjectSetDetailVM = null;
        // Computed only when bit 0x1 or 0x4 is set. A null balance object passes null on to
        // formatAmountDefault.
        java.lang.String balanceTextAnnotationAndroidStringAvaliableBalanceDescStringFormatMonetary = (dirtyFlags & 0x5L) != 0
                ? MoneyFormat.formatAmountDefault(userBalance != null ? userBalance.getAvaliableBalance() : null) : null;
        java.lang.String projectNameProjectSetDetailVM;
        java.lang.String assignInfoProjectSetDetailVMVWithAndroidStringCanAssignInfo;
        int isExchangeProjectSetDetailVMAssignInfoOpAndroidDatabindingAdaptersBooleanBooleanFalseAssignInfoLayoutAndroidViewViewGONEAssignInfoLayoutAndroidViewViewVISIBLE;
        int isExchangeProjectSetDetailVMAssignInfoColorIsExchangeJavaLangObjectProjectSetDetailVMAndroidDatabindingAdaptersBooleanBooleanComparatorComparatorSearchProductPointComparatorVenusStatusColor1;

        // Mask 0x6 covers a new view model or a full invalidate. Example: after only
        // setUserBalance, the flags are 0x1, and 0x1&0x6 is 0, so this whole block and the
        // view-model writes below are skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            java.lang.Boolean assignInfoVisibleProjectSetDetailVM;

            // With a null model, every derived value stays null, and the two Booleans become false
            // below.
            if (projectSetDetailVM != null) {
                isExchangeProjectSetDetailVM = projectSetDetailVM.getIsExchange();
                projectNameProjectSetDetailVM = projectSetDetailVM.getProjectName();
                setTipProjectSetDetailVM = projectSetDetailVM.getSetTip();
                // Hands the view model the can_assign_info string taken from the view's resources;
                // the view model builds the shown text from it.
                assignInfoProjectSetDetailVMVWithAndroidStringCanAssignInfo = projectSetDetailVM.getAssignInfo(assignInfo.getResources().getString(R.string.can_assign_info));
                assignInfoVisibleProjectSetDetailVM = projectSetDetailVM.getAssignInfoVisible();
            } else {
                assignInfoVisibleProjectSetDetailVM = null;
                assignInfoProjectSetDetailVMVWithAndroidStringCanAssignInfo = null;
                projectNameProjectSetDetailVM = null;
            }

            // safeUnbox turns a null Boolean into false, so a missing model or a null getter
            // result picks venus_status_color and hides the assign-info layout.
            boolean isExchangeProjectSetDetailVMJavaLangBooleanFalse = ViewDataBinding.safeUnbox(isExchangeProjectSetDetailVM);
            boolean assignInfoVisibleProjectSetDetailVMJavaLangBooleanFalse = ViewDataBinding.safeUnbox(assignInfoVisibleProjectSetDetailVM);

            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= isExchangeProjectSetDetailVMJavaLangBooleanFalse ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= assignInfoVisibleProjectSetDetailVMJavaLangBooleanFalse ? 0x10L : 0x8L;
            }

            // isExchange true selects search_product_point, false selects venus_status_color; both
            // colours are resolved through the assignInfo view.
            isExchangeProjectSetDetailVMAssignInfoColorIsExchangeJavaLangObjectProjectSetDetailVMAndroidDatabindingAdaptersBooleanBooleanComparatorComparatorSearchProductPointComparatorVenusStatusColor1 = isExchangeProjectSetDetailVMJavaLangBooleanFalse ?
                    getColorFromResource(assignInfo, R.color.search_product_point) :
                    getColorFromResource(assignInfo, R.color.venus_status_color);
            // The assign-info layout is shown only when getAssignInfoVisible returns true, and
            // gone otherwise, so it takes no space.
            isExchangeProjectSetDetailVMAssignInfoOpAndroidDatabindingAdaptersBooleanBooleanFalseAssignInfoLayoutAndroidViewViewGONEAssignInfoLayoutAndroidViewViewVISIBLE = assignInfoVisibleProjectSetDetailVMJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
        } else {
            // These zero placeholders are never written to views, because the writes below are
            // guarded by the same 0x6 mask.
            assignInfoProjectSetDetailVMVWithAndroidStringCanAssignInfo = null;
            projectNameProjectSetDetailVM = null;
            isExchangeProjectSetDetailVMAssignInfoOpAndroidDatabindingAdaptersBooleanBooleanFalseAssignInfoLayoutAndroidViewViewGONEAssignInfoLayoutAndroidViewViewVISIBLE = 0;
            isExchangeProjectSetDetailVMAssignInfoColorIsExchangeJavaLangObjectProjectSetDetailVMAndroidDatabindingAdaptersBooleanBooleanComparatorComparatorSearchProductPointComparatorVenusStatusColor1 = 0;
        }
        // Only the balance text depends on bit 0x1, so a balance update leaves the project views
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, balanceTextAnnotationAndroidStringAvaliableBalanceDescStringFormatMonetary);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Colour, text, visibility, name and tip are all rewritten together whenever the view
            // model bit or the full-invalidate bit is set.
            this.assignInfo.setTextColor(isExchangeProjectSetDetailVMAssignInfoColorIsExchangeJavaLangObjectProjectSetDetailVMAndroidDatabindingAdaptersBooleanBooleanComparatorComparatorSearchProductPointComparatorVenusStatusColor1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.assignInfo, assignInfoProjectSetDetailVMVWithAndroidStringCanAssignInfo);
            this.assignInfoLayout.setVisibility(isExchangeProjectSetDetailVMAssignInfoOpAndroidDatabindingAdaptersBooleanBooleanFalseAssignInfoLayoutAndroidViewViewGONEAssignInfoLayoutAndroidViewViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.projectName, projectNameProjectSetDetailVM);
            // The tip stays null, and so clears the view, whenever the model is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.setTip, setTipProjectSetDetailVM);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed field by field; changes reach the views only through the setters or
        // invalidateAll.
        return false;
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): userBalance
        flag 1 (0x2L): projectSetDetailVM
        flag 2 (0x4L): null
    flag mapping end*/
}
