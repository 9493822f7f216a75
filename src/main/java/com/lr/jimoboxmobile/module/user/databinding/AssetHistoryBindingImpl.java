/*
 * Turns seven bound values into text on the asset history screen. Each setter stores its value,
 * sets its own bit in dirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits, looks up the item at selectedIndex in each affected list, formats its amount with
 * formatAmount, and writes only the TextViews whose inputs changed. dirtyFlags is the state shared
 * between setters and the binding pass, guarded by the instance lock. The bits are 0x1 dayItems,
 * 0x2 yearItems, 0x4 monthItems, 0x8 weekItems, 0x10 selectedIndex, 0x20 periodLabel, 0x40
 * totalItems and 0x80 full refresh.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.RevenueItem;

import java.math.BigDecimal;
import java.util.ArrayList;

public class AssetHistoryBindingImpl extends AssetHistoryBinding {
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x80, which
     * every mask in executeBindings includes, so the first pass fills all seven texts.
     */
    private long dirtyFlags = -1;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids that carry no expression to slots 8 to 11 of the bindings array. Slots 0 to 7
     * hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_select_year, 8);
        viewsWithIds.put(R.id.mChart, 9);
        viewsWithIds.put(R.id.plat_lab, 10);
        viewsWithIds.put(R.id.tips_view, 11);

    }

    public AssetHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the eight tagged views plus the four views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12
                , includes, viewsWithIds));
    }

    private AssetHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Slot positions must match the superclass parameter order exactly. For example, slot 4
        // becomes dayText, slot 1 becomes yearText, and slot 0, the root, becomes the refresh
        // layout.
        super(bindingComponent, root, 0
                , (TypeFaceTextView) bindings[4]
                , (BarChart) bindings[9]
                , (TypeFaceTextView) bindings[5]
                , (TypeFaceTextView) bindings[1]
                , (TextView) bindings[10]
                , (TypeFaceTextView) bindings[6]
                , (ScrollChildSwipeRefreshLayout) bindings[0]
                , (TextView) bindings[11]
                , (TypeFaceTextView) bindings[8]
                , (TypeFaceTextView) bindings[3]
                , (TypeFaceTextView) bindings[7]
                , (TypeFaceTextView) bindings[2]
        );
        // Clears the tags through which mapBindings located these views. setRootTag then records
        // this binding on the root, so the root can later be mapped back to it.
        this.dayText.setTag(null);
        this.monthText.setTag(null);
        this.yearText.setTag(null);
        this.totalText.setTag(null);
        this.refreshLayout.setTag(null);
        this.weekText.setTag(null);
        this.periodText.setTag(null);
        this.profitText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; hasPendingBindings reports true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x80 alone already matches every mask in
            // executeBindings.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one a setter adds while a pass is running.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by BR id to the typed setter. An id this layout does not declare returns
        // false, so a generic caller can tell it was ignored. A value of the wrong class fails at
        // the cast with ClassCastException.
        boolean variableSet = true;
        if (com.lr.jimoboxmobile.module.user.BR.dayItems == variableId) {
            setDayItems((ArrayList<RevenueItem>) variable);
        } else if (com.lr.jimoboxmobile.module.user.BR.yearItems == variableId) {
            setYearItems((ArrayList<RevenueItem>) variable);
        } else if (com.lr.jimoboxmobile.module.user.BR.monthItems == variableId) {
            setMonthItems((ArrayList<RevenueItem>) variable);
        } else if (com.lr.jimoboxmobile.module.user.BR.weekItems == variableId) {
            setWeekItems((ArrayList<RevenueItem>) variable);
        } else if (com.lr.jimoboxmobile.module.user.BR.selectedIndex == variableId) {
            setSelectedIndex((Integer) variable);
        } else if (com.lr.jimoboxmobile.module.user.BR.periodLabel == variableId) {
            setPeriodLabel((String) variable);
        } else if (com.lr.jimoboxmobile.module.user.BR.totalItems == variableId) {
            setTotalItems((ArrayList<RevenueItem>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDayItems(@Nullable ArrayList<RevenueItem> DayItems) {
        // Only the dirty bit is guarded by the lock; the field is written outside it.
        // notifyPropertyChanged informs Observable listeners on this binding. requestRebind
        // schedules executeBindings instead of running it now, so several setter calls in a row
        // share one pass.
        this.dayItems = DayItems;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lr.jimoboxmobile.module.user.BR.dayItems);
        super.requestRebind();
    }

    @Override
    public void setYearItems(@Nullable ArrayList<RevenueItem> YearItems) {
        this.yearItems = YearItems;
        synchronized (this) {
            // 0x2 appears only in the masks 0xd2 and 0x92. New yearItems therefore refresh dayText
            // and weekText, but not monthText, whose mask 0xd0 lacks this bit.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.lr.jimoboxmobile.module.user.BR.yearItems);
        super.requestRebind();
    }

    @Override
    public void setMonthItems(@Nullable ArrayList<RevenueItem> MonthItems) {
        this.monthItems = MonthItems;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.lr.jimoboxmobile.module.user.BR.monthItems);
        super.requestRebind();
    }

    @Override
    public void setWeekItems(@Nullable ArrayList<RevenueItem> WeekItems) {
        this.weekItems = WeekItems;
        synchronized (this) {
            // 0x8 appears only in 0x98, so new weekItems refresh totalText alone.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.lr.jimoboxmobile.module.user.BR.weekItems);
        super.requestRebind();
    }

    @Override
    public void setSelectedIndex(@Nullable Integer SelectedIndex) {
        this.selectedIndex = SelectedIndex;
        synchronized (this) {
            // Every amount depends on the index, so 0x10 is in all six amount masks (0x91, 0x94,
            // 0x92, 0xd2, 0x98, 0xd0). Changing it rewrites six texts, leaving only periodText
            // untouched.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.lr.jimoboxmobile.module.user.BR.selectedIndex);
        super.requestRebind();
    }

    @Override
    public void setPeriodLabel(@Nullable String PeriodLabel) {
        this.periodLabel = PeriodLabel;
        synchronized (this) {
            // 0x20 is matched only by 0xa0, so a new label updates periodText and skips every list
            // lookup.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.lr.jimoboxmobile.module.user.BR.periodLabel);
        super.requestRebind();
    }

    @Override
    public void setTotalItems(@Nullable ArrayList<RevenueItem> TotalItems) {
        this.totalItems = TotalItems;
        synchronized (this) {
            // 0x40 appears in 0xd2 and 0xd0 only, so new totalItems refresh monthText and
            // weekText.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.lr.jimoboxmobile.module.user.BR.totalItems);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the bits in one locked step. A setter that runs during this pass
            // sets fresh bits that lead to another pass, instead of being wiped by the reset.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArrayList<RevenueItem> DayItems = this.dayItems;
        BigDecimal dayRevenue = null;
        ArrayList<RevenueItem> YearItems = this.yearItems;
        String displayYearString = null;
        BigDecimal displayYearRevenue = null;
        ArrayList<RevenueItem> MonthItems = this.monthItems;
        String displayMonthString = null;
        BigDecimal displayMonthRevenue = null;
        RevenueItem displayMonthItem = null;
        ArrayList<RevenueItem> WeekItems = this.weekItems;
        String displayWeekString = null;
        BigDecimal weekRevenue = null;
        String displayWeekTotal = null;
        String displayTotalString = null;
        RevenueItem displayYearItem = null;
        BigDecimal totalRevenue = null;
        Integer SelectedIndex = this.selectedIndex;
        RevenueItem displayTotalItem = null;
        String displayDayString = null;
        String PeriodLabel = this.periodLabel;
        ArrayList<RevenueItem> TotalItems = this.totalItems;
        RevenueItem displayWeekItem = null;
        RevenueItem displayDayItem = null;

        int SelectedIndexUnboxed = 0;
        // Each mask combines the bits of the variables one text depends on with 0x10 and 0x80. For
        // example, 0x91 is dayItems plus selectedIndex plus full refresh.
        long dyDayItemsAndSelectedInd = dirtyFlags & 0x91L;
        long dyDayItemsAndMonthItemsAndSele = dirtyFlags & 0x94L;
        long dyDayItemsAndYearItemsAndSelec = dirtyFlags & 0x92L;
        long dyTotalItemsAndSelectedIndex = dirtyFlags & 0xd2L;
        long dyWeekItemsAndSelectedIndex = dirtyFlags & 0x98L;
        // 0xdf is every bit except periodLabel's 0x20, so a label-only change skips all lookups
        // and formatting.
        if ((dirtyFlags & 0xdfL) != 0) {
            // a null selectedIndex reads as 0
            SelectedIndexUnboxed = safeUnbox(SelectedIndex);


            if (dyDayItemsAndSelectedInd != 0) {

                // getFromList returns null for an index outside the list. An index past the end of
                // a shorter list therefore leaves that amount null instead of throwing.
                if (DayItems != null) {
                    // read dayItems.get(selectedIndex)
                    displayDayItem = getFromList(DayItems, SelectedIndexUnboxed);
                }

                if (displayDayItem != null) {
                    dayRevenue = displayDayItem.getAmount();
                }

                // formatAmount is reached even when dayRevenue is null, which happens for a null
                // list, a missing item or a null amount. What is then shown depends on
                // formatAmount.
                displayDayString = com.lr.jimuboxmobile.lib.base.format.DecimalFormatKt.formatAmount(dayRevenue);
            }
            if (dyDayItemsAndMonthItemsAndSele != 0) {

                if (MonthItems != null) {
                    // read monthItems.get(selectedIndex)
                    displayMonthItem = getFromList(MonthItems, SelectedIndexUnboxed);
                }

                if (displayMonthItem != null) {
                    displayMonthRevenue = displayMonthItem.getAmount();
                }

                displayMonthString = com.lr.jimuboxmobile.lib.base.format.DecimalFormatKt.formatAmount(displayMonthRevenue);
            }
            // Year and total items are looked up in the same block because weekText needs both
            // amounts. The yearItems bit 0x2 enters executeBindings only through this 0xd2 mask
            // and 0x92.
            if (dyTotalItemsAndSelectedIndex != 0) {

                if (YearItems != null) {
                    // read yearItems.get(selectedIndex)
                    displayYearItem = getFromList(YearItems, SelectedIndexUnboxed);
                }

                if (TotalItems != null) {
                    // read totalItems.get(selectedIndex)
                    displayTotalItem = getFromList(TotalItems, SelectedIndexUnboxed);
                }

                if (displayYearItem != null) {
                    displayYearRevenue = displayYearItem.getAmount();
                }

                if (displayTotalItem != null) {
                    totalRevenue = displayTotalItem.getAmount();
                }

                // Narrower masks choose which strings to format: 0x92 for the string shown in
                // dayText and 0xd0 for the one shown in monthText. The sum for weekText is
                // formatted whenever this block runs. The sum is passed as null unless both
                // amounts exist; for example, 10.5 and 2.25 give 12.75.
                if (dyDayItemsAndYearItemsAndSelec != 0) {
                    displayYearString = com.lr.jimuboxmobile.lib.base.format.DecimalFormatKt.formatAmount(displayYearRevenue);
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    displayTotalString = com.lr.jimuboxmobile.lib.base.format.DecimalFormatKt.formatAmount(totalRevenue);
                }
                // sum of the year and total amounts
                displayWeekTotal = com.lr.jimuboxmobile.lib.base.format.DecimalFormatKt.formatAmount(
                        displayYearRevenue != null && totalRevenue != null ? displayYearRevenue.add(totalRevenue) : null);
            }
            // If weekItems is null or shorter than the index, weekRevenue stays null before
            // formatting.
            if (dyWeekItemsAndSelectedIndex != 0) {

                if (WeekItems != null) {
                    // read weekItems.get(selectedIndex)
                    displayWeekItem = getFromList(WeekItems, SelectedIndexUnboxed);
                }

                if (displayWeekItem != null) {
                    weekRevenue = displayWeekItem.getAmount();
                }

                displayWeekString = com.lr.jimuboxmobile.lib.base.format.DecimalFormatKt.formatAmount(weekRevenue);
            }
        }

        // Each text write below uses the same mask that guarded the computation of its string. A
        // text is therefore written only with a value produced in this pass, never with a leftover
        // null.
        long dyPeriodLabel = dirtyFlags & 0xa0L;
        // By position, dayText receives the yearItems amount, monthText the totalItems amount,
        // yearText the dayItems amount, totalText the weekItems amount, weekText the
        // year-plus-total sum and profitText the monthItems amount.
        if ((dirtyFlags & 0x92L) != 0) {
            TextViewBindingAdapter.setText(this.dayText, displayYearString);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.monthText, displayTotalString);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.yearText, displayDayString);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            TextViewBindingAdapter.setText(this.totalText, displayWeekString);
        }
        if ((dirtyFlags & 0xd2L) != 0) {
            TextViewBindingAdapter.setText(this.weekText, displayWeekTotal);
        }
        if (dyPeriodLabel != 0) {
            // periodText receives periodLabel as it is, without formatAmount.
            TextViewBindingAdapter.setText(this.periodText, PeriodLabel);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            TextViewBindingAdapter.setText(this.profitText, displayMonthString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
