/*
 * Fills a project list row from a ProjectItem. The constructor locates the row's views in the
 * inflated layout, setItem or invalidateAll marks the binding dirty and asks for a rebind, and
 * executeBindings later reads the item once and pushes text, progress and visibility onto the
 * views. One mDirtyFlags long, guarded by synchronizing on this, is shared between the setters and
 * executeBindings: bit 0x1 means the item changed, 0x2 means a full refresh, and higher bits are
 * set only inside executeBindings to record which branch a condition chose. The item's canBid and
 * isInBid values decide which of the bid layouts, the tip text and the seek bar are shown.
 */
package com.lr.jimuboxmobile.module.project.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lr.jimoboxmobile.lib.view.weight.JimuSeekBar;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.lib.base.format.DateUtils;
import com.lr.jimuboxmobile.lib.base.format.MiscUtils;
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.module.project.BR;
import com.lr.jimuboxmobile.module.project.R;
import com.lr.jimuboxmobile.module.project.model.ProjectItem;

import java.math.BigDecimal;

public class ProjectItemBinding extends ProjectItemBindingBase {

    /**
     * No layouts are included inside this row, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to slots 16 to 23 of the bindings array,
     * while slots 0 to 15 hold the root and the views that receive bound values, 24 slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_layout, 16);
        sViewsWithIds.put(R.id.activityImage, 17);
        sViewsWithIds.put(R.id.can_bid_amount_layout, 18);
        sViewsWithIds.put(R.id.lblcanbid, 19);
        sViewsWithIds.put(R.id.seekbar, 20);
        sViewsWithIds.put(R.id.lblInfoRatePersent, 21);
        sViewsWithIds.put(R.id.lab, 22);
        sViewsWithIds.put(R.id.project_bottom, 23);
    }

    /**
     * The row's outermost layout, slot 0, is kept here rather than in the base class, and only its
     * tag is touched.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ProjectItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 24-slot array that the private constructor
        // unpacks, so the count must cover the highest slot index, 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ProjectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the matching base constructor parameter expects, so slot
        // order and parameter order must agree or a ClassCastException is thrown; a
        // localFieldCount of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[11]
                , (SimpleDraweeView) bindings[17]
                , (LinearLayout) bindings[16]
                , (TypeFaceTextView) bindings[9]
                , (ConstraintLayout) bindings[18]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[4]
                , (RelativeLayout) bindings[22]
                , (TypeFaceTextView) bindings[6]
                , (TextView) bindings[21]
                , (TypeFaceTextView) bindings[19]
                , (TextView) bindings[15]
                , (View) bindings[23]
                , (JimuSeekBar) bindings[10]
                , (RelativeLayout) bindings[20]
                , (TypeFaceTextView) bindings[12]
                , (TypeFaceTextView) bindings[8]
                , (TextView) bindings[13]
                , (TypeFaceTextView) bindings[5]
                , (TypeFaceTextView) bindings[1]
                , (TypeFaceTextView) bindings[2]
                , (TypeFaceTextView) bindings[3]
                , (TypeFaceTextView) bindings[14]
        );

        // Clears the tags of the views that receive bound values, now that they have been located.
        this.canBidLayout.setTag(null);
        this.bidTipText.setTag(null);
        this.bidInfoLayout.setTag(null);
        this.bidHintLayout.setTag(null);
        this.investLimitText.setTag(null);
        this.unitText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.seekBar.setTag(null);
        this.integerText.setTag(null);
        this.dateText.setTag(null);
        this.repaymentText.setTag(null);
        this.investedText.setTag(null);
        this.monthText.setTag(null);
        this.projectNameText.setTag(null);
        this.rateText.setTag(null);
        this.amountText.setTag(null);

        // Stores this binding on the root view, and invalidateAll then schedules the first pass so
        // the views are filled even before any item is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 falls inside the 0x3 mask checked in executeBindings,
            // so the next pass rebinds every view from the current item, which may be null.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the setters use, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable is known here; any other id returns false and leaves the binding
        // unchanged, while a non-ProjectItem value for BR.item throws ClassCastException.
        if (BR.item == variableId) {
            setItem((ProjectItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ProjectItem Item) {
        // The field is written before the flag is set, so the pass started by requestRebind reads
        // the new item; passing null makes the next pass show the not-biddable state.
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that item changed, then schedules the rebind instead
        // of binding immediately.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears the shared flags in one locked step, so a setItem
            // arriving during this pass sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All values are first computed into locals and written to the views only at the end, and
        // only when bit 0x1 or 0x2 was set.
        int itemCanBidViewGONEViewVISIBLE = 0;
        int itemCanBidViewVISIBLEViewINVISIBLE = 0;
        int investedPercentIntValue = 0;
        java.lang.String multiplyAmountsItemProgressPercentONE_HUNDREDJavaLangString = null;
        java.lang.String investLimitTextString = null;
        java.lang.String unitTextString = null;
        java.lang.String monthTextString = null;
        java.lang.String itemRepaymentDesc = null;
        java.lang.String itemProjectDisplayName = null;
        java.lang.String subtractAmountsItemAmountItemInvestmentedAmountJavaLangString = null;
        java.lang.String formatAmountItemAmountJavaLangString = null;
        boolean itemCanBid = false;
        java.lang.String formatFirstPartItemDisplayInterestRateJavaLangString = null;
        java.lang.String isoToHourMinuteItemAllowInvestAtJavaLangString = null;

        ProjectItem item = this.item;
        // Runs for a new item (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String itemDisplayInterestRate = null;
            java.lang.String itemAllowInvestAt = null;
            BigDecimal itemInvestmentedAmount = null;
            BigDecimal itemFinancingMaturity = null;
            BigDecimal itemProgressPercent = null;
            BigDecimal itemAmount = null;

                // With a null item every read value stays null and itemCanBid stays false, so the
                // helpers below receive null inputs and the row takes its not-biddable layout.
                if (item != null) {
                    // read item.investmentedAmount
                    itemInvestmentedAmount = item.getInvestmentedAmount();
                    // read item.projectDisplayName
                    itemProjectDisplayName = item.getProjectDisplayName();
                    // read item.canBid
                    itemCanBid = item.getCanBid();
                    // read item.displayInterestRate
                    itemDisplayInterestRate = item.getDisplayInterestRate();
                    // read item.allowInvestAt
                    itemAllowInvestAt = item.getAllowInvestAt();
                    // read item.financingMaturity
                    itemFinancingMaturity = item.getFinancingMaturity();
                    // read item.progressPercent
                    itemProgressPercent = item.getProgressPercent();
                    // read item.amount
                    itemAmount = item.getAmount();
                    // read item.repaymentDesc
                    itemRepaymentDesc = item.getRepaymentDesc();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // A biddable item sets 0x8000 and 0x20000, the bits that open the isInBid block
                // below; a non-biddable item leaves both clear, so isInBid is never read for it.
                if(itemCanBid) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }


                    // read item.canBid ? View.GONE : View.VISIBLE
                    itemCanBidViewGONEViewVISIBLE = itemCanBid ? View.GONE : View.VISIBLE;
                    // read item.canBid ? View.VISIBLE : View.INVISIBLE
                    itemCanBidViewVISIBLEViewINVISIBLE = itemCanBid ? View.VISIBLE : View.INVISIBLE;
                    // read MiscUtils.formatFirstPart(item.displayInterestRate)
                    formatFirstPartItemDisplayInterestRateJavaLangString = MiscUtils.formatFirstPart(itemDisplayInterestRate);
                    // read DateUtils.isoToHourMinute(item.allowInvestAt)
                    isoToHourMinuteItemAllowInvestAtJavaLangString = DateUtils.isoToHourMinute(itemAllowInvestAt);
                    // read MoneyFormat.multiplyAmounts(item.progressPercent, MoneyFormat.ONE_HUNDRED)
                    BigDecimal multiplyAmountsItemProgressPercentONE_HUNDRED = MoneyFormat.multiplyAmounts(itemProgressPercent, MoneyFormat.ONE_HUNDRED);
                    // read MoneyFormat.isGreaterOrEqual(item.amount, MoneyFormat.TEN_THOUSAND)
                    boolean isGreaterOrEqualItemAmountTenThousand = MoneyFormat.isGreaterOrEqual(itemAmount, MoneyFormat.TEN_THOUSAND);
                    // read MiscUtils.formatAmount(item.amount)
                    formatAmountItemAmountJavaLangString = MiscUtils.formatAmount(itemAmount);
                    // read MoneyFormat.subtractAmounts(item.amount, item.investmentedAmount)
                    BigDecimal subtractAmountsItemAmountItemInvestmentedAmount = MoneyFormat.subtractAmounts(itemAmount, itemInvestmentedAmount);
                    // read MoneyFormat.divideAmountsScaleOne(item.investmentedAmount, item.amount, 2)
                    BigDecimal divideAmountsScaleOneItemInvestmentedAmountItemAmount = MoneyFormat.divideAmountsScaleOne(itemInvestmentedAmount, itemAmount, 2);
            // An amount at or above MoneyFormat.TEN_THOUSAND sets 0x800, and a lower one sets
            // 0x400; the same comparison chooses the unit string, wan_yuan or yuan.
            if((dirtyFlags & 0x3L) != 0) {
                if(isGreaterOrEqualItemAmountTenThousand) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                    // read item.financingMaturity != null ? item.financingMaturity.floatValue() : 0
                    float itemFinancingMaturityFloatValue = itemFinancingMaturity != null ? itemFinancingMaturity.floatValue() : 0.0F;
                    // read MoneyFormat.formatPercentNoZeros(MoneyFormat.multiplyAmounts(item.progressPercent, MoneyFormat.ONE_HUNDRED))
                    multiplyAmountsItemProgressPercentONE_HUNDREDJavaLangString = MoneyFormat.formatPercentNoZeros(multiplyAmountsItemProgressPercentONE_HUNDRED);
                    // amounts of ten thousand or more are shown in units of ten thousand yuan
                    unitTextString = isGreaterOrEqualItemAmountTenThousand ? unitText.getResources().getString(R.string.wan_yuan) : unitText.getResources().getString(R.string.yuan);
                    // read MiscUtils.formatAmount(MoneyFormat.subtractAmounts(item.amount, item.investmentedAmount))
                    subtractAmountsItemAmountItemInvestmentedAmountJavaLangString = MiscUtils.formatAmount(subtractAmountsItemAmountItemInvestmentedAmount);
                    // The remaining amount, amount minus invested amount, is compared with
                    // TEN_THOUSAND to choose between the invest_limit_wan and invest_limit_yuan
                    // strings for investLimitText.
                    boolean isGreaterOrEqualRemainingTenThousand = MoneyFormat.isGreaterOrEqual(subtractAmountsItemAmountItemInvestmentedAmount, MoneyFormat.TEN_THOUSAND);
                    // The invested share is divideAmountsScaleOne(invested, amount, 2) scaled by
                    // ONE_HUNDRED; it feeds the seek bar, while integerText is built from
                    // progressPercent instead.
                    BigDecimal investedPercent = MoneyFormat.multiplyAmounts(divideAmountsScaleOneItemInvestmentedAmountItemAmount, MoneyFormat.ONE_HUNDRED);
                    // read MoneyFormat.formatFloatTrimmed(item.financingMaturity)
                    java.lang.String paddedFloatItemFinancingMaturity = MoneyFormat.formatFloatTrimmed(itemFinancingMaturityFloatValue);
            if((dirtyFlags & 0x3L) != 0) {
                if(isGreaterOrEqualRemainingTenThousand) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                    investLimitTextString = isGreaterOrEqualRemainingTenThousand ? investLimitText.getResources().getString(R.string.invest_limit_wan) : investLimitText.getResources().getString(R.string.invest_limit_yuan);
                    // The trimmed maturity is followed by a fixed suffix; a null financingMaturity
                    // has already become 0.0F, so the text then starts from the formatted zero.
                    monthTextString = paddedFloatItemFinancingMaturity + "\u4e2a\u6708";
                    // BigDecimal.intValue drops any fractional part, so 35.7 gives progress 35,
                    // and a null share gives 0.
                    investedPercentIntValue = investedPercent != null ? investedPercent.intValue() : 0;
        }
        // Both default to 0, which equals View.VISIBLE, and stay so when the item cannot be bid
        // on; the final choice below yields GONE for both layouts in that case anyway.
        int itemIsInBidViewGONEViewVISIBLE = 0;
        int itemIsInBidViewVISIBLEViewGONE = 0;
        // only reached when the item can be bid on
        if ((dirtyFlags & 0x28000L) != 0) {
            // A null item reads as not in bid.
            boolean itemIsInBid = false;

                if (item != null) {
                    // read item.isInBid
                    itemIsInBid = item.isInBid();
                }
            // Under 0x8000 the info layout gets GONE while a bid is in progress and VISIBLE
            // otherwise.
            if((dirtyFlags & 0x8000L) != 0) {
                if(itemIsInBid) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Under 0x20000 the hint layout gets GONE when no bid is in progress and VISIBLE while
            // one is.
            if((dirtyFlags & 0x20000L) != 0) {
                if(itemIsInBid) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                    // read item.isInBid ? View.GONE : View.VISIBLE
                    itemIsInBidViewGONEViewVISIBLE = ((dirtyFlags & 0x8000L) != 0 && itemIsInBid) ? View.GONE : View.VISIBLE;
                    // read item.isInBid ? View.VISIBLE : View.GONE
                    itemIsInBidViewVISIBLEViewGONE = ((dirtyFlags & 0x20000L) != 0 && !itemIsInBid) ? View.GONE : View.VISIBLE;
        }
        int bidHintVisibility = 0;
        int bidInfoVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // Worked cases: canBid false gives GONE for both; canBid true with isInBid true shows
            // the hint and hides the info; canBid true with isInBid false shows the info and hides
            // the hint, so a biddable row shows exactly one of the two.
            bidHintVisibility = !itemCanBid ? View.GONE : itemIsInBidViewVISIBLEViewGONE;
            bidInfoVisibility = itemCanBid ? itemIsInBidViewGONEViewVISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // When the item can be bid on, canBidLayout and the seek bar are VISIBLE and the tip
            // text is GONE; otherwise the layout and seek bar become INVISIBLE, keeping their
            // space, and the tip text is shown.
            this.canBidLayout.setVisibility(itemCanBidViewVISIBLEViewINVISIBLE);
            this.bidTipText.setVisibility(itemCanBidViewGONEViewVISIBLE);
            this.bidInfoLayout.setVisibility(bidInfoVisibility);
            this.bidHintLayout.setVisibility(bidHintVisibility);
            TextViewBindingAdapter.setText(this.investLimitText, investLimitTextString);
            TextViewBindingAdapter.setText(this.unitText, unitTextString);
            // Progress is the integer invested share computed above, and the seek bar shares
            // canBidLayout's visibility.
            SeekBarBindingAdapter.setProgress(this.seekBar, investedPercentIntValue);
            this.seekBar.setVisibility(itemCanBidViewVISIBLEViewINVISIBLE);
            TextViewBindingAdapter.setText(this.integerText, multiplyAmountsItemProgressPercentONE_HUNDREDJavaLangString);
            // dateText shows the hour and minute that DateUtils.isoToHourMinute takes from the
            // allowInvestAt string.
            TextViewBindingAdapter.setText(this.dateText, isoToHourMinuteItemAllowInvestAtJavaLangString);
            TextViewBindingAdapter.setText(this.repaymentText, itemRepaymentDesc);
            // investedText receives the formatted remaining amount (amount minus invested), while
            // amountText further down receives the formatted total.
            TextViewBindingAdapter.setText(this.investedText, subtractAmountsItemAmountItemInvestmentedAmountJavaLangString);
            TextViewBindingAdapter.setText(this.monthText, monthTextString);
            TextViewBindingAdapter.setText(this.projectNameText, itemProjectDisplayName);
            // rateText shows only the part of displayInterestRate returned by
            // MiscUtils.formatFirstPart.
            TextViewBindingAdapter.setText(this.rateText, formatFirstPartItemDisplayInterestRateJavaLangString);
            TextViewBindingAdapter.setText(this.amountText, formatAmountItemAmountJavaLangString);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observable fields registered, edits inside the ProjectItem itself
        // don't refresh the row, so setItem must be called again after changing it.
        return false;
    }
}
