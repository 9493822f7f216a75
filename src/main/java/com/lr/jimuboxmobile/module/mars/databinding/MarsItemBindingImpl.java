/*
 * Turns a MarsItem into display strings and a seek-bar position for the mars_item row. setItem and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, reads the item's fields, and derives amounts, unit
 * labels, progress and term text through DateUtils, MiscUtils and MoneyFormat. It then writes the
 * results to the views. The views are located once in the constructor through mapBindings, so the
 * slot indices in sViewsWithIds, the array size and the casts in the super call must stay in step.
 */
package com.lr.jimuboxmobile.module.mars.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lr.jimuboxmobile.lib.base.format.DateUtils;
import com.lr.jimuboxmobile.lib.base.format.MiscUtils;
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.module.mars.BR;
import com.lr.jimuboxmobile.module.mars.R;

public class MarsItemBindingImpl extends MarsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 12–23 of the bindings array, for views that have an id but no bound
     * value. Slots 0–11 hold the root and the views written in executeBindings, which mapBindings
     * finds by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mars_icon, 12);
        sViewsWithIds.put(R.id.activity_layout, 13);
        sViewsWithIds.put(R.id.activityImage, 14);
        sViewsWithIds.put(R.id.can_invest_layout, 15);
        sViewsWithIds.put(R.id.can_bid_layout, 16);
        sViewsWithIds.put(R.id.lblcanbid, 17);
        sViewsWithIds.put(R.id.bidComplete, 18);
        sViewsWithIds.put(R.id.seekbar, 19);
        sViewsWithIds.put(R.id.BidProgressLayout, 20);
        sViewsWithIds.put(R.id.lblInfoRatePersent, 21);
        sViewsWithIds.put(R.id.lab, 22);
        sViewsWithIds.put(R.id.project_bottom, 23);
    }
    /**
     * The root LinearLayout from slot 0. It is kept only so its binding tag can be cleared.
     */
    @NonNull
    private final LinearLayout rootLayout;

    public MarsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 24 must equal the number of slots, one more than the highest index (23) used
        // by sViewsWithIds and the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private MarsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots in the order of the superclass constructor's parameters, not by index. For
        // example, slot 20 goes first as bidProgressLayout and slot 10 last as amountText. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[20]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[22]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[23]
            , (com.lr.jimoboxmobile.lib.view.weight.JimuSeekBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[8]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[4]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[1]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[2]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[3]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[10]
            );
        // Clears the binding tags on the bound views once mapping has found them, so the tags no
        // longer sit on the views.
        this.investLimitText.setTag(null);
        this.amountUnitText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.seekBar.setTag(null);
        this.progressText.setTag(null);
        this.allowInvestText.setTag(null);
        this.repaymentDescText.setTag(null);
        this.investedAmountText.setTag(null);
        this.termText.setTag(null);
        this.projectNameText.setTag(null);
        this.interestRateText.setTag(null);
        this.amountText.setTag(null);
        // Records this binding on the root view, which lets a later bind on the same view return
        // this instance.
        setRootTag(root);
        // Sets the dirty bits and schedules the first pass. A fresh row therefore gets its
        // computed texts and progress even before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced. 0x2 is still inside the 0x3
            // mask in executeBindings(), so a full rebind still runs.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now. Several requests before it runs
        // collapse into a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set. executeBindings clears the bits at its
        // start, so this turns false once a pass begins.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.lr.jimuboxmobile.module.mars.model.MarsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.lr.jimuboxmobile.module.mars.model.MarsItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits in one locked step. A setItem that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String allowInvestAt = null;
        int progressAmountInt = 0;
        boolean isAmountWan = false;
        java.lang.String amountValue = null;
        float investLimitTimes = 0;
        java.lang.String repaymentDesc = null;
        java.math.BigDecimal investRemainAmount = null;
        java.math.BigDecimal investmentedAmount = null;
        java.math.BigDecimal investedRate = null;
        java.lang.String investLimitUnit = null;
        java.lang.String investedAmount = null;
        java.lang.String projectBaseCache = null;
        // Reads the field once into a local, so the whole pass works on a single item even if
        // setItem replaces it meanwhile.
        com.lr.jimuboxmobile.module.mars.model.MarsItem item = this.item;
        java.math.BigDecimal progressAmount = null;
        java.lang.String progressText = null;
        java.math.BigDecimal financingMaturity = null;
        java.math.BigDecimal amountBase = null;
        boolean isInvestLimitWan = false;
        java.lang.String investLimitBaseCache = null;
        java.lang.String displayInterestRate = null;
        java.lang.String interestRateValue = null;

        // Either bit 0x1 (item set) or 0x2 (invalidate all) recomputes every value. With neither
        // bit set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item none of the getters run and every source value stays null.
                // Those nulls are still passed to the helper calls below, so the helpers decide
                // what an empty row shows.
                if (item != null) {
                    // read item.investmentedAmount
                    investmentedAmount = item.getInvestmentedAmount();
                    // read item.allowInvestAt
                    allowInvestAt = item.getAllowInvestAt();
                    // read item.displayInterestRate
                    displayInterestRate = item.getDisplayInterestRate();
                    // read item.financingMaturity
                    financingMaturity = item.getFinancingMaturity();
                    // read item.projectDisplayName
                    projectBaseCache = item.getProjectDisplayName();
                    // read item.amount
                    amountBase = item.getAmount();
                    // read item.repaymentDesc
                    repaymentDesc = item.getRepaymentDesc();
                }


                // read DateUtils.isoToHourMinute(item.allowInvestAt)
                allowInvestAt = DateUtils.isoToHourMinute(allowInvestAt);
                // read MiscUtils.formatFirstPart(item.displayInterestRate)
                interestRateValue = MiscUtils.formatFirstPart(displayInterestRate);
                // read MoneyFormat.isGreaterOrEqual(item.amount, MoneyFormat.TEN_THOUSAND)
                isAmountWan = MoneyFormat.isGreaterOrEqual(amountBase, MoneyFormat.TEN_THOUSAND);
                // read MiscUtils.formatAmount(item.amount)
                amountValue = MiscUtils.formatAmount(amountBase);
                // read MoneyFormat.subtractAmounts(item.amount, item.investmentedAmount)
                investRemainAmount = MoneyFormat.subtractAmounts(amountBase, investmentedAmount);
                // read MoneyFormat.divideAmountsScaleOne(item.investmentedAmount, item.amount, 2)
                investedRate = MoneyFormat.divideAmountsScaleOne(investmentedAmount,
                        amountBase, 2);
            // From here the total amount picks the unit label: wan_yuan when amountBase is at
            // least MoneyFormat.TEN_THOUSAND, otherwise yuan. investLimitTimes is
            // financingMaturity as a float, or 0.0f when it is null. investedAmount becomes the
            // formatted remaining amount, that is amountBase minus investmentedAmount.
            if((dirtyFlags & 0x3L) != 0) {
                if(isAmountWan) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read (item.financingMaturity != null) ? item.financingMaturity.floatValue() : 0.0f
                investLimitTimes = ((financingMaturity) != (null)) ? (financingMaturity.floatValue()) : (0.0f);
            // read isAmountWan ? @string/wan_yuan : @string/yuan
            investLimitUnit = ((isAmountWan) ? (amountUnitText.getResources().getString(R.string.wan_yuan)) : (amountUnitText.getResources().getString(R.string.yuan)));
                // read MiscUtils.formatAmount(investRemainAmount)
                investedAmount = MiscUtils.formatAmount(investRemainAmount);
                // read MoneyFormat.isGreaterOrEqual(investRemainAmount, MoneyFormat.TEN_THOUSAND)
                isInvestLimitWan = MoneyFormat.isGreaterOrEqual(investRemainAmount, MoneyFormat.TEN_THOUSAND);
                // read MoneyFormat.multiplyAmounts(investedRate, MoneyFormat.ONE_HUNDRED)
                progressAmount = MoneyFormat.multiplyAmounts(investedRate, MoneyFormat.ONE_HUNDRED);
                // read MoneyFormat.formatFloatTrimmed(investLimitTimes)
                displayInterestRate = MoneyFormat.formatFloatTrimmed(investLimitTimes);
            // The remaining amount, rather than the total, chooses between invest_limit_wan and
            // invest_limit_yuan, and investLimitText receives only that label. displayInterestRate
            // is reused for the term: the item's rate has already been turned into
            // interestRateValue, so overwriting it loses nothing. It becomes formatFloatTrimmed of
            // the maturity with the literal suffix 个月 appended. Progress is investedRate times
            // ONE_HUNDRED truncated by BigDecimal.intValue, so 66.7 gives 66 and progressText
            // "66". A null product gives 0.
            if((dirtyFlags & 0x3L) != 0) {
                if(isInvestLimitWan) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read isInvestLimitWan ? @string/invest_limit_wan : @string/invest_limit_yuan
            investLimitBaseCache = ((isInvestLimitWan) ? (investLimitText.getResources().getString(R.string.invest_limit_wan)) : (investLimitText.getResources().getString(R.string.invest_limit_yuan)));
                // read displayInterestRate + "个月"
                displayInterestRate = displayInterestRate + "个月";
                // read progressAmount.intValue()
                progressAmountInt = (progressAmount != null) ? progressAmount.intValue() : 0;
                // read "" + progressAmountInt
                progressText = "" + progressAmountInt;
        }
        // Writes all eleven outputs under the same mask, so a pass updates all of them or none.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.investLimitText, investLimitBaseCache);
            TextViewBindingAdapter.setText(this.amountUnitText, investLimitUnit);
            // The same truncated integer feeds both the seek bar and progressText, so the two
            // always agree.
            SeekBarBindingAdapter.setProgress(this.seekBar, progressAmountInt);
            TextViewBindingAdapter.setText(this.progressText, progressText);
            // Receives only the hour-and-minute form that DateUtils.isoToHourMinute produced from
            // allowInvestAt.
            TextViewBindingAdapter.setText(this.allowInvestText, allowInvestAt);
            TextViewBindingAdapter.setText(this.repaymentDescText, repaymentDesc);
            // Receives the formatted remaining amount, not the amount already invested.
            TextViewBindingAdapter.setText(this.investedAmountText, investedAmount);
            // Receives the maturity text with its suffix, not an interest rate.
            TextViewBindingAdapter.setText(this.termText, displayInterestRate);
            TextViewBindingAdapter.setText(this.projectNameText, projectBaseCache);
            // Shows MiscUtils.formatFirstPart applied to the item's displayInterestRate.
            TextViewBindingAdapter.setText(this.interestRateText, interestRateValue);
            TextViewBindingAdapter.setText(this.amountText, amountValue);
        }
    }
    /**
     * Returns false because no observable fields are registered (local field count 0), so no field
     * change ever needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): isInvestLimitWan is false
        flag 3 (0x8L): isInvestLimitWan is true
        flag 4 (0x10L): isAmountWan is false
        flag 5 (0x20L): isAmountWan is true
    flag mapping end*/
}
