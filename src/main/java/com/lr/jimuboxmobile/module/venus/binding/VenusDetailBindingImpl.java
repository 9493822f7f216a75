/*
 * Fills the venus_detail_layout views from a VenusItem and a VenusDetailData. The constructor maps
 * the inflated tree into a 38-slot array, hands the slots to the parent's view fields and queues a
 * full bind. setItem and setDetailData store the new value, set bit 0x1 or 0x2 in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock,
 * derives texts, visibilities and a scroll height, and writes only the group whose input changed.
 * Item passes (0x1) drive amounts, rates, labels, status and scroll height; detailData passes
 * (0x2) drive only the normal/free layout switch; 0x4 drives both.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.model.VenusDetailData;
import com.lr.jimuboxmobile.module.venus.model.VenusItem;

import java.math.BigDecimal;

public class VenusDetailBindingImpl extends VenusDetailBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refresh, 18);
        sViewsWithIds.put(R.id.extra_rate, 19);
        sViewsWithIds.put(R.id.month_layout, 20);
        sViewsWithIds.put(R.id.amount_layout, 21);
        sViewsWithIds.put(R.id.venus_detail_amount_lab, 22);
        sViewsWithIds.put(R.id.join_date, 23);
        sViewsWithIds.put(R.id.forbiden_date, 24);
        sViewsWithIds.put(R.id.end_date, 25);
        sViewsWithIds.put(R.id.exit_end_date, 26);
        sViewsWithIds.put(R.id.free_start, 27);
        sViewsWithIds.put(R.id.normal_join_date, 28);
        sViewsWithIds.put(R.id.normal_forbiden_date, 29);
        sViewsWithIds.put(R.id.normal_end_date, 30);
        sViewsWithIds.put(R.id.pay_way_layout, 31);
        sViewsWithIds.put(R.id.reInvest, 32);
        sViewsWithIds.put(R.id.quarterInvest, 33);
        sViewsWithIds.put(R.id.monthInvest, 34);
        sViewsWithIds.put(R.id.webview, 35);
        sViewsWithIds.put(R.id.viewHolder, 36);
        sViewsWithIds.put(R.id.bottom_btn, 37);
    }
    // views
    @android.support.annotation.NonNull
    private final ConstraintLayout rootLayout;

    public VenusDetailBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 38 is the total slot count (0 to 37); mapBindings walks the tree and returns an array
        // that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private VenusDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot must line up with the parent constructor's parameter order; for example,
        // bindings[21] becomes amountLayout and bindings[37] becomes bottomButton. Swapping two
        // slots would silently bind the wrong view or throw a ClassCastException. 0 is passed
        // because no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView) bindings[37]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[25]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[26]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[19]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[24]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[17]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[27]
            , (android.widget.LinearLayout) bindings[8]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[23]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[16]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[14]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[20]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[30]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[29]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[28]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[12]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[13]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[3]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[10]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[11]
            , (com.lr.jimoboxmobile.lib.view.ptr.PtrClassicFrameLayout) bindings[18]
            , (com.lr.jimoboxmobile.lib.view.weight.ScrollableLayout) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[36]
            , (com.lr.jimoboxmobile.lib.view.weight.JimuWebView) bindings[35]
            );
        // Only slots 0 to 17 are cleared here, that is, the root and every view that
        // executeBindings writes to, once mapping has placed them in the array.
        this.amountText.setTag(null);
        this.amountUnit.setTag(null);
        this.forbidenDateText.setTag(null);
        this.normalLayout.setTag(null);
        this.joinRequireText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.monthInvestLayout.setTag(null);
        this.monthInterestRate.setTag(null);
        this.monthLabel.setTag(null);
        this.freeLayout.setTag(null);
        this.quarterInvestLayout.setTag(null);
        this.quarterInterestRate.setTag(null);
        this.totalRate.setTag(null);
        this.reInvestLayout.setTag(null);
        this.reInvestRate.setTag(null);
        this.scrollableLayout.setTag(null);
        this.monthLimit.setTag(null);
        this.planStatus.setTag(null);
        // Records this binding on the root view. The following invalidateAll sets bit 0x4, which
        // satisfies both the 0x5 and 0x6 tests, so the first pass writes every bound view even
        // before any setter runs.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.lr.jimuboxmobile.module.venus.VenusBR.item == variableId) {
            setItem((VenusItem) variable);
        }
        else if (com.lr.jimuboxmobile.module.venus.VenusBR.detailData == variableId) {
            setDetailData((VenusDetailData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@android.support.annotation.Nullable VenusItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lr.jimuboxmobile.module.venus.VenusBR.item);
        super.requestRebind();
    }
    @Override
    public void setDetailData(@android.support.annotation.Nullable VenusDetailData DetailData) {
        this.detailData = DetailData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.lr.jimuboxmobile.module.venus.VenusBR.detailData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The copy and clear happen together under the lock, so a setter that runs while this pass
        // is computing sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VenusItem item = this.item;
        VenusDetailData detailData = this.detailData;
        // Stays 0 unless the item branch decides the status line is hidden.
        float scrollBottomHeight = 0.0F;
        boolean itemIsNull;
        String itemPlanStatusDesc;
        int monthInvestVisibility;
        int reInvestVisibility;
        int quarterInvestVisibility;
        int planStatusVisibility;

        // 0x5 means the item changed (0x1) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            boolean itemMonthInterestEnable;
            boolean itemEndInterestEnable;
            boolean itemQuarterInterestEnable;
            Boolean itemCanShowStatus;
            if (item != null) {
                itemPlanStatusDesc = item.getPlanStatusDesc();
                itemMonthInterestEnable = item.getMonthInterestEnable();
                itemEndInterestEnable = item.getEndInterestEnable();
                itemCanShowStatus = item.canShowStatus();
                itemQuarterInterestEnable = item.getQuarterInterestEnable();
            } else {
                itemPlanStatusDesc = null;
                itemCanShowStatus = null;
                itemMonthInterestEnable = false;
                itemEndInterestEnable = false;
                itemQuarterInterestEnable = false;
            }
            // These and the bits below exist only in the local copy; they record which branch was
            // taken so that later steps know which item values to read.
            dirtyFlags |= itemMonthInterestEnable ? 0x1000000L : 0x800000L;
            dirtyFlags |= itemEndInterestEnable ? 0x10000000L : 0x8000000L;
            dirtyFlags |= itemQuarterInterestEnable ? 0x100000L : 0x80000L;
            itemIsNull = item == null;
            // a missing item shows empty texts, so the item values are only read when it is present
            if (itemIsNull) {
                dirtyFlags |= 0x10L | 0x1000L | 0x4000L | 0x10000L | 0x400000L | 0x4000000L | 0x40000000L
                        | 0x400000000L | 0x1000000000L | 0x4000000000L;
            } else {
                // Each bit enables one read further down: 0x8 amount text, 0x800 month label,
                // 0x2000 base rate, 0x8000 quarter rate, 0x200000 total rate, 0x2000000 join text,
                // 0x20000000 re-invest rate, 0x200000000 forbiden text, 0x800000000 amount unit
                // and 0x2000000000 month limit.
                dirtyFlags |= 0x8L | 0x800L | 0x2000L | 0x8000L | 0x200000L | 0x2000000L | 0x20000000L
                        | 0x200000000L | 0x800000000L | 0x2000000000L;
            }
            // A disabled payment option removes its row entirely with GONE.
            monthInvestVisibility = itemMonthInterestEnable ? View.VISIBLE : View.GONE;
            reInvestVisibility = itemEndInterestEnable ? View.VISIBLE : View.GONE;
            // safeUnbox turns a null Boolean into false, so a null item or a null canShowStatus
            // result both hide the status.
            boolean showStatus = safeUnbox(itemCanShowStatus);
            quarterInvestVisibility = itemQuarterInterestEnable ? View.VISIBLE : View.GONE;
            dirtyFlags |= showStatus ? (0x100L | 0x40000L) : (0x80L | 0x20000L);
            if (!showStatus) {
                // For example, canShowStatus false gives planStatus INVISIBLE and a bottom height
                // of 81.5; canShowStatus true gives VISIBLE and 0.
                scrollBottomHeight = 81.5F;
            }
            planStatusVisibility = showStatus ? View.VISIBLE : View.INVISIBLE;
        } else {
            // These placeholders are never written to views, because the block that writes them
            // uses the same 0x5 test.
            itemPlanStatusDesc = null;
            itemIsNull = false;
            planStatusVisibility = 0;
            quarterInvestVisibility = 0;
            monthInvestVisibility = 0;
            reInvestVisibility = 0;
        }

        int normalLayoutVisibility;
        int freeLayoutVisibility;
        // 0x6 means detailData changed (0x2) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            boolean detailDataVenusFreeOpen;
            if (detailData != null) {
                detailDataVenusFreeOpen = detailData.getVenusFreeOpen();
            } else {
                detailDataVenusFreeOpen = false;
            }
            dirtyFlags |= detailDataVenusFreeOpen ? (0x40L | 0x100000000L) : (0x20L | 0x80000000L);
            // The two layouts are always opposite: free open shows freeLayout and hides
            // normalLayout.
            normalLayoutVisibility = detailDataVenusFreeOpen ? View.GONE : View.VISIBLE;
            freeLayoutVisibility = detailDataVenusFreeOpen ? View.VISIBLE : View.GONE;
        } else {
            normalLayoutVisibility = 0;
            freeLayoutVisibility = 0;
        }

        // The root view's Context is passed so the item can build text from resources.
        String joinRequireString = (dirtyFlags & 0x2000000L) != 0 && item != null
                ? item.getJoinRequireString(getRoot().getContext()) : null;
        // The total rate is first trimmed to a percent string, then passed through
        // formatRateString for display.
        String totalRateString = (dirtyFlags & 0x200000L) != 0
                ? com.lr.jimuboxmobile.lib.base.format.StringUtils.formatRateString(
                        com.lr.jimuboxmobile.lib.base.format.MoneyFormat.formatPercentTrimmed(
                                item != null ? item.getTotalRate() : null))
                : null;
        // The three raw rates are read once here and combined with the coupon rate further down.
        BigDecimal itemBaseInterestRate = (dirtyFlags & 0x2000L) != 0 && item != null ? item.getBaseInterestRate() : null;
        BigDecimal itemQuarterInvestRate = (dirtyFlags & 0x8000L) != 0 && item != null ? item.getQuarterInvestRate() : null;
        BigDecimal itemReInvestRate = (dirtyFlags & 0x20000000L) != 0 && item != null ? item.getReInvestRate() : null;

        String amountUnitString;
        String amountString;
        // 0x800000008 is the amount-text bit 0x8 combined with the unit bit 0x800000000; both need
        // the total amount, so it is read once for either.
        if ((dirtyFlags & 0x800000008L) != 0) {
            BigDecimal itemTotalAmount;
            if (item != null) {
                itemTotalAmount = item.getTotalAmount();
            } else {
                itemTotalAmount = null;
            }
            if ((dirtyFlags & 0x800000000L) != 0) {
                // The unit switches to wan_yuan only when the amount reaches TEN_THOUSAND.
                // Otherwise it is yuan.
                boolean wanUnit = com.lr.jimuboxmobile.lib.base.format.MoneyFormat.isGreaterOrEqual(itemTotalAmount,
                        com.lr.jimuboxmobile.lib.base.format.MoneyFormat.TEN_THOUSAND);
                dirtyFlags |= wanUnit ? 0x400L : 0x200L;
                // The unit text is resolved through amountUnit's own Resources, so it follows that
                // view's configuration.
                amountUnitString = this.amountUnit.getResources().getString(wanUnit ? R.string.wan_yuan : R.string.yuan);
            } else {
                amountUnitString = null;
            }
            amountString = (dirtyFlags & 0x8L) != 0
                    ? com.lr.jimuboxmobile.lib.base.format.AmountFormatter.format(itemTotalAmount) : null;
        } else {
            amountString = null;
            amountUnitString = null;
        }

        String baseInterestRateString;
        String reInvestInterestRateString;
        String quarterInvestInterestRateString;
        // 0x2000a000 is 0x2000 | 0x8000 | 0x20000000, that is, the base, quarter and re-invest
        // rates; any of them needs the coupon total, which is fetched once.
        if ((dirtyFlags & 0x2000a000L) != 0) {
            BigDecimal itemTotalCouponRate;
            if (item != null) {
                itemTotalCouponRate = item.getTotalCouponRate();
            } else {
                itemTotalCouponRate = null;
            }
            // The coupon is added before formatting. For example, a base rate of 8.0 and a coupon
            // of 0.5 pass 8.5 to formatPercentTrimmed.
            baseInterestRateString = (dirtyFlags & 0x2000L) != 0
                    ? com.lr.jimuboxmobile.lib.base.format.MoneyFormat.formatPercentTrimmed(
                            com.lr.jimuboxmobile.lib.base.format.MoneyFormat.addAmounts(itemBaseInterestRate, itemTotalCouponRate))
                    : null;
            // The same coupon total is added to the re-invest rate, and below to the quarter rate,
            // before each is formatted.
            reInvestInterestRateString = (dirtyFlags & 0x20000000L) != 0
                    ? com.lr.jimuboxmobile.lib.base.format.MoneyFormat.formatPercentTrimmed(
                            com.lr.jimuboxmobile.lib.base.format.MoneyFormat.addAmounts(itemReInvestRate, itemTotalCouponRate))
                    : null;
            quarterInvestInterestRateString = (dirtyFlags & 0x8000L) != 0
                    ? com.lr.jimuboxmobile.lib.base.format.MoneyFormat.formatPercentTrimmed(
                            com.lr.jimuboxmobile.lib.base.format.MoneyFormat.addAmounts(itemQuarterInvestRate, itemTotalCouponRate))
                    : null;
        } else {
            quarterInvestInterestRateString = null;
            baseInterestRateString = null;
            reInvestInterestRateString = null;
        }

        String monthLimitValue = (dirtyFlags & 0x2000000000L) != 0
                ? com.lr.jimuboxmobile.lib.base.format.StringUtils.formatMonthLimit(
                        item != null ? item.getMonthLimitValue() : null)
                : null;
        String monthLabStr = (dirtyFlags & 0x800L) != 0 && item != null ? item.getMothLab() : null;
        String forbidenString;
        // Like the join text, the forbiden text is built with the root view's Context.
        if ((dirtyFlags & 0x200000000L) != 0 && item != null) {
            forbidenString = item.getForbidenString(getRoot().getContext());
        } else {
            forbidenString = null;
        }

        // Every item-derived view is rewritten together on an item or full pass, even one whose
        // own value did not change.
        if ((dirtyFlags & 0x5L) != 0) {
            // For a null item the visibilities computed above still apply: month, quarter and
            // re-invest rows are GONE, planStatus is INVISIBLE with null text, and the bottom
            // height is 81.5. The unit is reset to the yuan string, not left blank.
            if (itemIsNull) {
                amountString = "";
                monthLabStr = "";
                baseInterestRateString = "";
                quarterInvestInterestRateString = "";
                totalRateString = "";
                joinRequireString = "";
                reInvestInterestRateString = "";
                forbidenString = "";
                amountUnitString = this.amountUnit.getResources().getString(R.string.yuan);
                monthLimitValue = "";
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, amountString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountUnit, amountUnitString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.forbidenDateText, forbidenString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.joinRequireText, joinRequireString);
            this.monthInvestLayout.setVisibility(monthInvestVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.monthInterestRate, baseInterestRateString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.monthLabel, monthLabStr);
            this.quarterInvestLayout.setVisibility(quarterInvestVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.quarterInterestRate, quarterInvestInterestRateString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalRate, totalRateString);
            this.reInvestLayout.setVisibility(reInvestVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.reInvestRate, reInvestInterestRateString);
            // The height goes through a library binding adapter on the scrollable layout; 0 is
            // passed whenever the status line is shown.
            com.lr.jimoboxmobile.lib.view.binding.ScrollableLayoutBindingKt.setBottomHeight(this.scrollableLayout, scrollBottomHeight);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.monthLimit, monthLimitValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.planStatus, itemPlanStatusDesc);
            this.planStatus.setVisibility(planStatusVisibility);
        }
        // The layout switch is skipped on passes where only the item changed, so an item update
        // never overrides it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.normalLayout.setVisibility(normalLayoutVisibility);
            this.freeLayout.setVisibility(freeLayoutVisibility);
        }
    }
    // dirty flag: 0x1 item, 0x2 detailData, 0x4 invalidateAll
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
