/*
 * Concrete binding for invest_project_layout: it finds every view once, then copies values from
 * the two variables into a handful of them. Setters store a variable, set a dirty bit in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * refreshes only the views whose inputs changed: bit 0x1 stands for userBalance, 0x2 for
 * projectDetailVM and 0x4 for a full refresh. Values inside the variables are not observed,
 * because onFieldChange returns false and no local fields are registered. A changed balance or
 * view model therefore reaches the screen only when its setter is called again.
 */
package com.lr.jimuboxmobile.module.project.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.lr.jimuboxmobile.module.project.BR;
import com.lr.jimuboxmobile.module.project.R;

public class InvestProjectBindingImpl extends InvestProjectBinding {

    /**
     * Null because the layout declares no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 31 are views found by id. Slots 0 to 6 are left to the views tagged in the
        // layout itself, which are the root and six others. Adding a view with an id needs the
        // next free slot here and a larger count in the mapBindings call.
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
        sViewsWithIds.put(R.id.priorLayout, 20);
        sViewsWithIds.put(R.id.priorMoneyTip, 21);
        sViewsWithIds.put(R.id.usePriorSwitch, 22);
        sViewsWithIds.put(R.id.user_prior_layout, 23);
        sViewsWithIds.put(R.id.userPriorMoney, 24);
        sViewsWithIds.put(R.id.counponLayout, 25);
        sViewsWithIds.put(R.id.couponInfo, 26);
        sViewsWithIds.put(R.id.couponIcon, 27);
        sViewsWithIds.put(R.id.checkbox, 28);
        sViewsWithIds.put(R.id.lab, 29);
        sViewsWithIds.put(R.id.user_agreement, 30);
        sViewsWithIds.put(R.id.bottomBtn, 31);
    }
    @NonNull
    private final RelativeLayout mRoot;

    public InvestProjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy once and returns a 32-entry array, slots 0 to 31, which
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast slot is passed in the parameter order of InvestProjectBinding's constructor, so
     * slot numbers and argument positions must change together. 0 is passed as the local field
     * count because nothing inside the variables is observed.
     */
    private InvestProjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[3]
            , (com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView) bindings[31]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.CheckBox) bindings[28]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[15]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.EditText) bindings[9]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[14]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Switch) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[23]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[24]
            );
        // The layout tags that marked the seven views in slots 0 to 6 are cleared once the views
        // are found. setRootTag then links the root to this binding so that bind(view) can find
        // it, and invalidateAll schedules the first full pass.
        this.balanceText.setTag(null);
        this.assignInfo.setTag(null);
        this.assignInfoLayout.setTag(null);
        this.projectName.setTag(null);
        this.investLayout.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.projectInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x4 alone passes both checks in executeBindings, since 0x4
            // & 0x5 and 0x4 & 0x6 are both 0x4, so every bound view is refreshed. This also
            // replaces the all-ones starting value of mDirtyFlags.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the full-refresh bit from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was not applied; a value of the wrong type for a known id fails at the cast.
        if (BR.userBalance == variableId) {
            setUserBalance((com.lr.jimoboxmobile.module.user.bean.UserBalance) variable);
        }
        else if (BR.projectDetailVM == variableId) {
            setProjectDetailVM((com.lr.jimuboxmobile.module.project.viewmodel.ProjectDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserBalance(@Nullable com.lr.jimoboxmobile.module.user.bean.UserBalance UserBalance) {
        // The field, the bit and the notification are all set before the rebind request, so the
        // pending pass sees the new value. Bit 0x1 limits that pass to balanceText unless other
        // bits are also set.
        this.userBalance = UserBalance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userBalance);
        super.requestRebind();
    }
    @Override
    public void setProjectDetailVM(@Nullable com.lr.jimuboxmobile.module.project.viewmodel.ProjectDetailVM ProjectDetailVM) {
        // Bit 0x2 limits the next pass to the views fed by the view model, and balanceText is left
        // as it is.
        this.projectDetailVM = ProjectDetailVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.projectDetailVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset under the same lock the setters use. A setter running during
        // this pass therefore sets a fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or 0; with a null projectDetailVM the strings and Booleans keep
        // those starting values.
        int projectDetailVMShowCreditAssignTipsLayoutViewColorSearchProductPointViewColorVenusStatusColorViewVISIBLEViewGONE = 0;
        int projectDetailVMShowCreditAssignTipsLayoutViewColorSearchProductPointViewColorVenusStatusColor = 0;
        java.lang.String androidDatabindingMoneyFormatFormatAmountDefaultUserBalanceAvaliableBalance = null;
        java.lang.String projectDetailVMCanBidAmountText = null;
        java.lang.String assignInfoResourcesGetStringR_stringCan_assign_info = null;
        java.lang.Boolean projectDetailVMIsRed = null;
        com.lr.jimoboxmobile.module.user.bean.UserBalance userBalance = this.userBalance;
        java.lang.Boolean projectDetailVMShowCreditAssignTipsLayout = null;
        com.lr.jimuboxmobile.module.project.viewmodel.ProjectDetailVM projectDetailVM = this.projectDetailVM;
        java.lang.String projectDetailVMProjectName = null;
        java.lang.String projectDetailVMGetCanCreditAssignInfoAssignInfoResourcesGetStringR_stringCan_assign_info = null;

        if ((dirtyFlags & 0x5L) != 0) {


                // Runs for bit 0x1 or 0x4; a null userBalance passes null to formatAmountDefault
                // rather than skipping the call.
                androidDatabindingMoneyFormatFormatAmountDefaultUserBalanceAvaliableBalance = com.lr.jimuboxmobile.lib.base.format.MoneyFormat.formatAmountDefault((userBalance != null) ? userBalance.getAvaliableBalance() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // Every view-model read is skipped when projectDetailVM is null.
                // canCreditAssignInfo receives the can_assign_info string resolved through
                // assignInfo's resources.
                if (projectDetailVM != null) {
                    // read projectDetailVM.getCanBidAmount()
                    projectDetailVMCanBidAmountText = projectDetailVM.getCanBidAmount();
                    // read projectDetailVM.getProjectName()
                    projectDetailVMProjectName = projectDetailVM.getProjectName();
                    // read projectDetailVM.canCreditAssignInfo(assignInfo.getResources().getString(R.string.can_assign_info))
                    projectDetailVMGetCanCreditAssignInfoAssignInfoResourcesGetStringR_stringCan_assign_info = projectDetailVM.canCreditAssignInfo(assignInfo.getResources().getString(R.string.can_assign_info));


                        // read projectDetailVM.showCreditAssignTipsLayout()
                        projectDetailVMShowCreditAssignTipsLayout = projectDetailVM.showCreditAssignTipsLayout();
                    // read projectDetailVM.isRed()
                    projectDetailVMIsRed = projectDetailVM.isRed();
                }


                // safeUnbox turns a null Boolean into false, so a null view model or a null result
                // takes the false branch below.
                boolean projectDetailVMShowCreditAssignTipsLayoutViewColorSearchProductPointViewColorVenusStatusColorBooleanJavaLangBooleanFalse = ViewDataBinding.safeUnbox(projectDetailVMShowCreditAssignTipsLayout);
                boolean androidDatabindingViewDataBindingSafeUnboxProjectDetailVMIsRed = ViewDataBinding.safeUnbox(projectDetailVMIsRed);
            // These bits go only into the local copy and record which branch each Boolean took;
            // they leave mDirtyFlags unchanged.
            if ((dirtyFlags & 0x6L) != 0) {
                if (projectDetailVMShowCreditAssignTipsLayoutViewColorSearchProductPointViewColorVenusStatusColorBooleanJavaLangBooleanFalse) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (androidDatabindingViewDataBindingSafeUnboxProjectDetailVMIsRed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // Example: showCreditAssignTipsLayout() returning true gives the
                // search_product_point colour, while false or null gives venus_status_color. The
                // colour is looked up through assignInfo's resources.
                projectDetailVMShowCreditAssignTipsLayoutViewColorSearchProductPointViewColorVenusStatusColor = ((projectDetailVMShowCreditAssignTipsLayoutViewColorSearchProductPointViewColorVenusStatusColorBooleanJavaLangBooleanFalse) ? (getColorFromResource(assignInfo, R.color.search_product_point)) : (getColorFromResource(assignInfo, R.color.venus_status_color)));
                // assignInfoLayout's visibility follows showCreditAssignTipsLayout(). It is VISIBLE
                // when that is true, and GONE when it is false or null.
                projectDetailVMShowCreditAssignTipsLayoutViewColorSearchProductPointViewColorVenusStatusColorViewVISIBLEViewGONE = ((projectDetailVMShowCreditAssignTipsLayoutViewColorSearchProductPointViewColorVenusStatusColorBooleanJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only text is set here; the value was computed above under the same mask, so the two
        // checks always agree.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, androidDatabindingMoneyFormatFormatAmountDefaultUserBalanceAvaliableBalance);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A full refresh or a projectDetailVM change rewrites all four view-model views
            // together, even when only one of their values differs.
            this.assignInfo.setTextColor(projectDetailVMShowCreditAssignTipsLayoutViewColorSearchProductPointViewColorVenusStatusColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.assignInfo, projectDetailVMGetCanCreditAssignInfoAssignInfoResourcesGetStringR_stringCan_assign_info);
            this.assignInfoLayout.setVisibility(projectDetailVMShowCreditAssignTipsLayoutViewColorSearchProductPointViewColorVenusStatusColorViewVISIBLEViewGONE);
            // projectName shows getCanBidAmount() and projectInfo shows getProjectName().
            android.databinding.adapters.TextViewBindingAdapter.setText(this.projectName, projectDetailVMCanBidAmountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.projectInfo, projectDetailVMProjectName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userBalance
        flag 1 (0x2L): projectDetailVM
        flag 2 (0x4L): null
    flag mapping end*/
}
