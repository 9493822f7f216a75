/*
 * Binds a project detail screen to one ProjectDetailVM. The public constructor lets mapBindings
 * collect the layout's views into a 45-slot array, passes those slots to the ProjectDetailBinding
 * constructor, then calls invalidateAll, which queues the first executeBindings. setViewModel,
 * directly or through setVariable, stores the model and sets a dirty bit. executeBindings takes
 * and clears the bits under the instance lock, reads every getter once, and writes eleven text
 * views, the price colour and the seek bar together. Bit 0x1 marks a new view model and 0x2 a full
 * rebind; changes made inside the view model are not observed by this binding.
 */
package com.lr.jimuboxmobile.module.project.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.JimuSeekBar;
import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView;
import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimuboxmobile.module.project.BR;
import com.lr.jimuboxmobile.module.project.R;
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectDetailVM;

public class ProjectDetailBindingImpl extends ProjectDetailBinding {

    /**
     * Null because no included layouts are bound through this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view that has an id but no binding expression to its slot in the array
        // mapBindings fills. Slots 0 and 1 hold the root and an inner ConstraintLayout and slots 2
        // to 13 the expression-bound views, so these start at 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.risk_layout, 14);
        sViewsWithIds.put(R.id.refresh, 15);
        sViewsWithIds.put(R.id.lblInfoRatePersent, 16);
        sViewsWithIds.put(R.id.textView, 17);
        sViewsWithIds.put(R.id.textView2, 18);
        sViewsWithIds.put(R.id.month_group, 19);
        sViewsWithIds.put(R.id.month_lab, 20);
        sViewsWithIds.put(R.id.can_invest_lab, 21);
        sViewsWithIds.put(R.id.amount_lab, 22);
        sViewsWithIds.put(R.id.view, 23);
        sViewsWithIds.put(R.id.view2, 24);
        sViewsWithIds.put(R.id.view3, 25);
        sViewsWithIds.put(R.id.detail, 26);
        sViewsWithIds.put(R.id.textView3, 27);
        sViewsWithIds.put(R.id.project_detail_name, 28);
        sViewsWithIds.put(R.id.project_detail_name_img, 29);
        sViewsWithIds.put(R.id.detail_divider, 30);
        sViewsWithIds.put(R.id.repayment, 31);
        sViewsWithIds.put(R.id.project_detail_repayment_img, 32);
        sViewsWithIds.put(R.id.view4, 33);
        sViewsWithIds.put(R.id.invest_list, 34);
        sViewsWithIds.put(R.id.project_detail_invest_list_img, 35);
        sViewsWithIds.put(R.id.view5, 36);
        sViewsWithIds.put(R.id.textView4, 37);
        sViewsWithIds.put(R.id.cjtj_img, 38);
        sViewsWithIds.put(R.id.cjtj_title, 39);
        sViewsWithIds.put(R.id.view6, 40);
        sViewsWithIds.put(R.id.textView5, 41);
        sViewsWithIds.put(R.id.calculator, 42);
        sViewsWithIds.put(R.id.bottom_lab, 43);
        sViewsWithIds.put(R.id.bottom, 44);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * bindings[1] goes to no superclass parameter, so it is kept here; it is only used to clear
     * its tag.
     */
    @NonNull
    private final ConstraintLayout secondaryLayout;
    /**
     * Every bit is set at first, so hasPendingBindings() reports true before any bind; the
     * constructor's invalidateAll() then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ProjectDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the array size and must stay above the highest slot, 44, used for the bottom view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }

    private ProjectDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the ProjectDetailBinding constructor's parameter order. The 0 means
        // no observable fields are tracked, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[8]
                , (TextView) bindings[22]
                , (JimuboxBottomView) bindings[44]
                , (TextView) bindings[43]
                , (ImageView) bindings[42]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[21]
                , (ImageView) bindings[38]
                , (TextView) bindings[39]
                , (ConstraintLayout) bindings[26]
                , (View) bindings[30]
                , (RelativeLayout) bindings[34]
                , (TextView) bindings[16]
                , (TextView) bindings[6]
                , (Group) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (ImageView) bindings[35]
                , (TextView) bindings[28]
                , (ImageView) bindings[29]
                , (ImageView) bindings[32]
                , (JimuSeekBar) bindings[4]
                , (ScrollChildSwipeRefreshLayout) bindings[15]
                , (ConstraintLayout) bindings[31]
                , (View) bindings[14]
                , (TextView) bindings[12]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[27]
                , (TextView) bindings[37]
                , (TextView) bindings[41]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[23]
                , (View) bindings[24]
                , (View) bindings[25]
                , (View) bindings[33]
                , (View) bindings[36]
                , (View) bindings[40]
                , (TextView) bindings[13]
        );

        // Clears the tags mapBindings used to locate the expression-bound views.
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.rateText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryLayout = (ConstraintLayout) bindings[1];
        this.secondaryLayout.setTag(null);
        this.principalText.setTag(null);
        this.statusText.setTag(null);
        this.tipText.setTag(null);
        this.seekBar.setTag(null);
        this.lowerLimitText.setTag(null);
        this.sumText.setTag(null);
        this.averageText.setTag(null);
        this.hintText.setTag(null);
        this.footerText.setTag(null);

        // Stores this binding on the root view so the data binding library can find it from that
        // view.
        setRootTag(root);
        // Queues the first executeBindings with every view written.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x2 alone passes the 0x3 checks in executeBindings, so this
            // single bit rewrites every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true for the -1 start value and for the 0x1 bit that setViewModel sets.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel (8) is handled; other ids return false so the caller can tell the
        // value was ignored. A non-null value of another type fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ProjectDetailVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProjectDetailVM ViewModel) {
        // The field is written before bit 0x1 is set, so the rebind that follows reads the new
        // model. Null is accepted and takes the null-model path in executeBindings.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during binding sets fresh
        // bits and requests another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMonth = null;
        java.lang.String viewModelTenThousandPerInterest = null;
        java.lang.String viewModelPayWay = null;
        java.lang.String viewModelLowerLimitTextViewLowerLimitTextResourcesGetStringRString = null;
        int viewModelProjectProgress = 0;
        int viewModelIsOneDayHoldPriceTextAndroidColorSearch_product_pointPriceTextAndroidColorVenus_status_color = 0;
        java.lang.String viewModelProjectRate = null;
        java.lang.String viewModelSumTextJavaLangStringValueOfViewModelProjectProgress = null;
        java.lang.String viewModelProjectName = null;
        java.lang.String viewModelTotalAmount = null;
        java.lang.String viewModelTipTextAndroidStringProjectDetailInvestCount = null;
        java.lang.String viewModelPriceTextAndroidStringProjectDetailMonth = null;
        java.lang.String viewModelCanBidAmountText = null;

        // Read once, so every view in this pass comes from the same model even if setViewModel
        // runs meanwhile.
        ProjectDetailVM viewModel = this.viewModel;
        // Stays false for a null model, which picks venus_status_color for priceText.
        boolean viewModelIsOneDayHold = false;
        // With a null model every getter result stays null and the progress 0, yet the derived
        // values are still computed: sumText gets "0", priceText gets venus_status_color, and the
        // three String.format calls run with a null argument.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String viewModelRiskType = null;
            java.lang.String viewModelMinHoldDaysText = null;
            java.lang.String viewModelInvestCount = null;

                // Several locals are named differently from the getter that fills them:
                // canBidAmountText comes from getCanBidAmount, minHoldDaysText from
                // getCanCreditAssignDay, investCount from getProjectInvestListText, and
                // isOneDayHold from getCanCreditAssignColor.
                if (viewModel != null) {
                    // read viewModel.projectRate
                    viewModelProjectRate = viewModel.getProjectRate();
                    // read viewModel.month
                    viewModelMonth = viewModel.getMonth();
                    // read viewModel.tenThousandPerInterest
                    viewModelTenThousandPerInterest = viewModel.getTenThousandPerInterest();
                    // read viewModel.payWay
                    viewModelPayWay = viewModel.getPayWay();
                    // read viewModel.riskType
                    viewModelRiskType = viewModel.getRiskType();
                    // read viewModel.projectProgress
                    viewModelProjectProgress = viewModel.getProjectProgress();
                    // read viewModel.canBidAmountText
                    viewModelCanBidAmountText = viewModel.getCanBidAmount();
                    // read viewModel.minHoldDaysText
                    viewModelMinHoldDaysText = viewModel.getCanCreditAssignDay();
                    // read viewModel.totalAmount
                    viewModelTotalAmount = viewModel.getTotalAmount();
                    // read viewModel.projectName
                    viewModelProjectName = viewModel.getProjectName();
                    // read viewModel.investCount
                    viewModelInvestCount = viewModel.getProjectInvestListText();
                    // read viewModel.isOneDayHold
                    viewModelIsOneDayHold = viewModel.getCanCreditAssignColor();
                }
            // Records the colour branch in the local copy of the flags: 0x8 when true, 0x4 when
            // false.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsOneDayHold) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                    // read String.format(lowerLimitText.getResources().getString(R.string.project_risk_tips), viewModel.riskType)
                    viewModelLowerLimitTextViewLowerLimitTextResourcesGetStringRString = String.format(lowerLimitText.getResources().getString(R.string.project_risk_tips), viewModelRiskType);
                    // read String.valueOf(viewModel.projectProgress)
                    viewModelSumTextJavaLangStringValueOfViewModelProjectProgress = String.valueOf(viewModelProjectProgress);
                    // read String.format(priceText.getResources().getString(R.string.can_assign_info), viewModel.minHoldDaysText)
                    viewModelPriceTextAndroidStringProjectDetailMonth = String.format(priceText.getResources().getString(R.string.can_assign_info), viewModelMinHoldDaysText);
                    // read String.format(tipText.getResources().getString(R.string.project_detail_invest_count), viewModel.investCount)
                    viewModelTipTextAndroidStringProjectDetailInvestCount = String.format(tipText.getResources().getString(R.string.project_detail_invest_count), viewModelInvestCount);
                    // read viewModel.isOneDayHold ? @color/search_product_point : @color/venus_status_color
                    viewModelIsOneDayHoldPriceTextAndroidColorSearch_product_pointPriceTextAndroidColorVenus_status_color = viewModelIsOneDayHold ? getColorFromResource(priceText, R.color.search_product_point) : getColorFromResource(priceText, R.color.venus_status_color);
        }
        // Both bits share this one mask, so a new model or invalidateAll rewrites all thirteen
        // view properties at once.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTotalAmount);
            // Shows the can_assign_info resource formatted with the getCanCreditAssignDay value.
            TextViewBindingAdapter.setText(this.priceText, viewModelPriceTextAndroidStringProjectDetailMonth);
            // search_product_point when getCanCreditAssignColor() was true, otherwise
            // venus_status_color, resolved through priceText.
            this.priceText.setTextColor(viewModelIsOneDayHoldPriceTextAndroidColorSearch_product_pointPriceTextAndroidColorVenus_status_color);
            TextViewBindingAdapter.setText(this.rateText, viewModelCanBidAmountText);
            TextViewBindingAdapter.setText(this.principalText, viewModelMonth);
            TextViewBindingAdapter.setText(this.statusText, viewModelPayWay);
            TextViewBindingAdapter.setText(this.tipText, viewModelTipTextAndroidStringProjectDetailInvestCount);
            // The raw int from getProjectProgress; for example, 35 puts the bar at 35 and sumText
            // shows "35".
            SeekBarBindingAdapter.setProgress(this.seekBar, viewModelProjectProgress);
            // Shows the project_risk_tips resource formatted with getRiskType().
            TextViewBindingAdapter.setText(this.lowerLimitText, viewModelLowerLimitTextViewLowerLimitTextResourcesGetStringRString);
            TextViewBindingAdapter.setText(this.sumText, viewModelSumTextJavaLangStringValueOfViewModelProjectProgress);
            TextViewBindingAdapter.setText(this.averageText, viewModelProjectName);
            TextViewBindingAdapter.setText(this.hintText, viewModelProjectRate);
            TextViewBindingAdapter.setText(this.footerText, viewModelTenThousandPerInterest);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, since localFieldCount is 0, so no field change
        // reaches this method.
        return false;
    }
}
