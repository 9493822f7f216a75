/*
 * Drives the project set detail screen from a ProjectSetDetailVM. setViewModel stores the model,
 * sets a dirty bit and schedules a rebind. executeBindings then reads each shown value from the
 * model, formats several of them with string resources, and writes them into text views, the
 * progress bar and the colour of the can-invest text. mDirtyFlags is read and written under the
 * binding's monitor, and the constructor resolves every view slot and requests the first pass.
 */
package com.lr.jimuboxmobile.module.project.databinding;

import android.databinding.DataBindingComponent;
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
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectSetDetailVM;

public class ProjectSetDetailBindingImpl extends ProjectSetDetailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout mRootLayout;

    // 0x1: viewModel, 0x2: invalidateAll
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mContentLayout;

    public ProjectSetDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 slots: the root, the content layout, thirteen views from indices 2 to 14, and the 26
        // id-only views listed below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    static {
        // Runs after the field initializer above in textual order, so the map already exists when
        // it is filled, and it is complete before any instance calls mapBindings.
        sViewsWithIds.put(R.id.risk_layout, 15);
        sViewsWithIds.put(R.id.refresh, 16);
        sViewsWithIds.put(R.id.lblInfoRatePersent, 17);
        sViewsWithIds.put(R.id.textView, 18);
        sViewsWithIds.put(R.id.textView2, 19);
        sViewsWithIds.put(R.id.month_group, 20);
        sViewsWithIds.put(R.id.month_lab, 21);
        sViewsWithIds.put(R.id.can_invest_lab, 22);
        sViewsWithIds.put(R.id.amount_lab, 23);
        sViewsWithIds.put(R.id.view, 24);
        sViewsWithIds.put(R.id.view2, 25);
        sViewsWithIds.put(R.id.view3, 26);
        sViewsWithIds.put(R.id.detail, 27);
        sViewsWithIds.put(R.id.textView3, 28);
        sViewsWithIds.put(R.id.project_detail_name_img, 29);
        sViewsWithIds.put(R.id.view4, 30);
        sViewsWithIds.put(R.id.invest_list, 31);
        sViewsWithIds.put(R.id.project_detail_invest_list_img, 32);
        sViewsWithIds.put(R.id.view5, 33);
        sViewsWithIds.put(R.id.textView4, 34);
        sViewsWithIds.put(R.id.cjtj_img, 35);
        sViewsWithIds.put(R.id.cjtj_title, 36);
        sViewsWithIds.put(R.id.view6, 37);
        sViewsWithIds.put(R.id.textView5, 38);
        sViewsWithIds.put(R.id.bottom_lab, 39);
        sViewsWithIds.put(R.id.bottom, 40);
    }
    private ProjectSetDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent by position, so the parent's parameter order, not the slot
        // number, decides which field receives which view.
        super(bindingComponent, root, 0
                , (TextView) bindings[8], (TextView) bindings[23], (JimuboxBottomView) bindings[40], (TextView) bindings[39]
                , (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[22], (ImageView) bindings[35]
                , (TextView) bindings[36], (ConstraintLayout) bindings[27], (RelativeLayout) bindings[31]
                , (TextView) bindings[17], (TextView) bindings[6], (Group) bindings[20], (TextView) bindings[21]
                , (TextView) bindings[9], (TextView) bindings[12], (ImageView) bindings[32], (TextView) bindings[11]
                , (ImageView) bindings[29], (JimuSeekBar) bindings[4], (ScrollChildSwipeRefreshLayout) bindings[16]
                , (View) bindings[15], (TextView) bindings[13], (TextView) bindings[18], (TextView) bindings[19]
                , (TextView) bindings[28], (TextView) bindings[34], (TextView) bindings[38], (TextView) bindings[5]
                , (TextView) bindings[2], (TextView) bindings[3], (View) bindings[24], (View) bindings[25]
                , (View) bindings[26], (View) bindings[30], (View) bindings[33], (View) bindings[37]
                , (TextView) bindings[14]);
        this.projectNameText.setTag(null);
        this.canInvestText.setTag(null);
        this.rateText.setTag(null);
        // The root and content layouts are held only in this class. Like the other bound views,
        // their tags are cleared before setRootTag tags the root with this binding.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mContentLayout = (ConstraintLayout) bindings[1];
        this.mContentLayout.setTag(null);
        this.bidInfoText.setTag(null);
        this.dateText.setTag(null);
        this.investCountText.setTag(null);
        this.nameTitle.setTag(null);
        this.progressBar.setTag(null);
        this.textNameLabel.setTag(null);
        this.textCanInvestValue.setTag(null);
        this.textStatusValue.setTag(null);
        this.textHintValue.setTag(null);
        this.textRiskTip.setTag(null);
        this.setRootTag(root);
        // Requests the first pass, so the views are written once even if setViewModel is never
        // called.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 2 replaces the all-ones start value and leaves only the refresh bit.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The accepted id is BR.setDetailVm, so generic setVariable calls must use that id; any
        // other id returns false.
        if (BR.setDetailVm == variableId) {
            this.setViewModel((ProjectSetDetailVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProjectSetDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        // Announces the property change before the rebind is queued; the views themselves change
        // later in executeBindings.
        this.notifyPropertyChanged(BR.setDetailVm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under the lock, so a model set during this pass raises a new bit
            // and another pass instead of being lost.
            this.mDirtyFlags = 0;
        }

        ProjectSetDetailVM setDetailVM = mViewModel;
        String viewModelDate = null;
        int dynamicColor = 0;
        String viewModelNameTitle = null;
        String viewModelRiskTips = null;
        String viewModelInvestCount = null;
        String viewModelCanInvestValue = null;
        String viewModelPercentText = null;
        int viewModelPercent = 0;
        String viewModelProjectTitle = null;
        String viewModelRateText = null;
        String viewModelBidInfoText = null;
        String viewModelStatusValue = null;
        String viewModelHintValue = null;
        String viewModelRiskTip = null;

        // Mask 3 matches a new model (1), a full refresh (2), or both (3); each case still gives
        // one pass.
        if((dirtyFlags & 3) != 0) {
            String viewModelProjectName = null;
            boolean viewModelEnd = false;
            String viewModelCanAssign = null;
            String viewModelRiskInfo = null;
            String viewModelInvestNumber = null;
            // With a null model the strings stay null, the progress stays 0 and the end flag stays
            // false, and the formatting below still runs.
            if(setDetailVM != null) {
                viewModelDate = setDetailVM.getDateText();
                viewModelProjectName = setDetailVM.getProjectName();
                viewModelEnd = setDetailVM.isEnd();
                viewModelHintValue = setDetailVM.getHintText();
                viewModelRateText = setDetailVM.getRateText();
                viewModelProjectTitle = setDetailVM.getProjectTitle();
                viewModelStatusValue = setDetailVM.getStatusText();
                viewModelCanAssign = setDetailVM.getCanAssignAmount();
                viewModelRiskTip = setDetailVM.getRiskTip();
                viewModelPercent = setDetailVM.getProgress();
                viewModelRiskInfo = setDetailVM.getRiskInfo();
                viewModelInvestNumber = setDetailVM.getInvestCount();
                viewModelBidInfoText = setDetailVM.getBidInfo();
            }

            if((dirtyFlags & 3) != 0) {
                if(viewModelEnd) {
                    dirtyFlags = (dirtyFlags | 8) ;
                } else {
                    dirtyFlags = (dirtyFlags | 4) ;
                }
            }
            // Each template is read from the resources of the view it fills and receives the raw
            // model value; for example, the invest-count template wraps getInvestCount().
            viewModelNameTitle = String.format(nameTitle.getResources().getString(R.string.project_detail_name_str), viewModelProjectName);
            // The colour follows isEnd(): search_product_point when it returns true,
            // venus_status_color otherwise. It is resolved against canInvestText's resources.
            dynamicColor = getColorFromResource(canInvestText, viewModelEnd ? R.color.search_product_point : R.color.venus_status_color);
            viewModelCanInvestValue = String.format(canInvestText.getResources().getString(R.string.can_assign_info), viewModelCanAssign);
            // The progress is also shown as text, so a progress of 35 becomes "35" in
            // textCanInvestValue.
            viewModelPercentText = String.valueOf(viewModelPercent);
            viewModelRiskTips = String.format(textNameLabel.getResources().getString(R.string.project_risk_tips), viewModelRiskInfo);
            viewModelInvestCount = String.format(investCountText.getResources().getString(R.string.project_detail_invest_count), viewModelInvestNumber);
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.projectNameText, viewModelProjectTitle);
            TextViewBindingAdapter.setText(this.canInvestText, viewModelCanInvestValue);
            this.canInvestText.setTextColor(dynamicColor);
            TextViewBindingAdapter.setText(this.rateText, viewModelRateText);
            TextViewBindingAdapter.setText(this.bidInfoText, viewModelBidInfoText);
            TextViewBindingAdapter.setText(this.dateText, viewModelDate);
            TextViewBindingAdapter.setText(this.investCountText, viewModelInvestCount);
            TextViewBindingAdapter.setText(this.nameTitle, viewModelNameTitle);
            // The same progress value that fills the text above sets the seek bar position, so the
            // two stay equal.
            SeekBarBindingAdapter.setProgress(this.progressBar, viewModelPercent);
            TextViewBindingAdapter.setText(this.textNameLabel, viewModelRiskTips);
            TextViewBindingAdapter.setText(this.textCanInvestValue, viewModelPercentText);
            TextViewBindingAdapter.setText(this.textStatusValue, viewModelStatusValue);
            TextViewBindingAdapter.setText(this.textHintValue, viewModelHintValue);
            TextViewBindingAdapter.setText(this.textRiskTip, viewModelRiskTip);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so views change only through setViewModel or
        // invalidateAll.
        return false;
    }
}
