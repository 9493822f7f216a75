/*
 * Fills the investment detail views from one HoldingProjectItem. The constructor lets mapBindings
 * find the layout's 42 views, hands them to the parent in its parameter order, clears their
 * binding tags and calls invalidateAll so the first pass runs. setItem and invalidateAll set bits
 * in a shared dirtyFlags word under the object's lock and then request a rebind. executeBindings
 * takes and clears that word, reads every item property once, derives texts and visibilities, and
 * writes them to the views. Only the item variable is bindable, and no observable fields are
 * tracked.
 */
package com.lr.jimuboxmobile.module.project.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem;
import com.lr.jimuboxmobile.module.project.BR;
import com.lr.jimuboxmobile.module.project.R;

import java.math.BigDecimal;

public class InvestDetailActivityBindingImpl extends InvestDetailActivityBinding {

    /**
     * No include tags are mapped, so mapBindings has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * Holds the views that have an id but no expressions, keyed by id to their slot in the
     * bindings array. Slots 0 to 19 go to the views with expressions, which mapBindings finds by
     * tag, so these run from 20 to 41 and the array size passed in must be 42.
     */
    @Nullable
    private static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.invest_detail_top_layout, 20);
        VIEW_INDEXES.put(R.id.project_id, 21);
        VIEW_INDEXES.put(R.id.marsImage, 22);
        VIEW_INDEXES.put(R.id.pay_way_icon, 23);
        VIEW_INDEXES.put(R.id.project_type_icon, 24);
        VIEW_INDEXES.put(R.id.project_type, 25);
        VIEW_INDEXES.put(R.id.can_credit, 26);
        VIEW_INDEXES.put(R.id.overdue_icon, 27);
        VIEW_INDEXES.put(R.id.assign_layout, 28);
        VIEW_INDEXES.put(R.id.assgin_icon, 29);
        VIEW_INDEXES.put(R.id.assgin_type, 30);
        VIEW_INDEXES.put(R.id.investTable, 31);
        VIEW_INDEXES.put(R.id.investInfoRow, 32);
        VIEW_INDEXES.put(R.id.change_amount_lab, 33);
        VIEW_INDEXES.put(R.id.change_profit_lab, 34);
        VIEW_INDEXES.put(R.id.investAmountRow, 35);
        VIEW_INDEXES.put(R.id.projectDetailLayout, 36);
        VIEW_INDEXES.put(R.id.repaymentLayout, 37);
        VIEW_INDEXES.put(R.id.invest_record_text, 38);
        VIEW_INDEXES.put(R.id.contractProjectLayout, 39);
        VIEW_INDEXES.put(R.id.contract_text, 40);
        VIEW_INDEXES.put(R.id.status_bar_view, 41);
    }
    // views
    @NonNull
    private final RelativeLayout topLayout;
    /**
     * detailLayout (slot 19) and topLayout (slot 0) are kept here rather than in the parent, so
     * only this class can reach them.
     */
    @NonNull
    private final LinearLayout detailLayout;

    /**
     * mapBindings scans root once and returns an Object array of 42 view slots, indexed as above,
     * which the private constructor then spreads into typed fields.
     */
    public InvestDetailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, INCLUDED_LAYOUTS, VIEW_INDEXES));
    }
    private InvestDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument's slot is fixed by the layout; for example, slot 10 is passed as prfitText
        // and so becomes profitText. The local field count is 0 because this layout observes no
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[6]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[9]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[7]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[10]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[12]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[8]
            , (android.widget.TableRow) bindings[35]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TableRow) bindings[32]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TableLayout) bindings[31]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[17]
            , (android.widget.ImageView) bindings[22]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[14]
            , (android.widget.TableRow) bindings[13]
            , (android.widget.ImageView) bindings[27]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.TextView) bindings[21]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[41]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[11]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[16]
            );
        // Clears the tags that mapBindings used to find the 20 expression views in slots 0 to 19,
        // so no leftover binding tags remain on them; setRootTag then links root to this binding.
        this.assetLayout.setTag(null);
        this.amountText.setTag(null);
        this.holdAmountText.setTag(null);
        this.remainDaysText.setTag(null);
        this.profitText.setTag(null);
        this.repaidAmountText.setTag(null);
        this.factProfitText.setTag(null);
        this.endDateText.setTag(null);
        this.topLayout = (android.widget.RelativeLayout) bindings[0];
        this.topLayout.setTag(null);
        this.detailLayout = (android.widget.LinearLayout) bindings[19];
        this.detailLayout.setTag(null);
        this.overdueAmountText.setTag(null);
        this.investInfoRow.setTag(null);
        this.overdueInterestText.setTag(null);
        this.investAmountLayout.setTag(null);
        this.overdueText.setTag(null);
        this.projectNameText.setTag(null);
        this.rateText.setTag(null);
        this.repaymentDescText.setTag(null);
        this.investAmountText.setTag(null);
        this.subscribeDateText.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings; until then the views show the layout's own values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It replaces the field's all-ones starting value,
                // and because executeBindings tests 0x3, it rebinds every view even when item is
                // null.
                dirtyFlags = 0x2L;
        }
        // requestRebind runs outside the lock and schedules executeBindings rather than running
        // it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether item (0x1) or invalidate-all (0x2), counts as pending until
        // executeBindings clears the word.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false, which tells the caller the
        // variable does not belong to this layout. A variable that is not a HoldingProjectItem
        // throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((HoldingProjectItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable HoldingProjectItem Item) {
        // Null is allowed; the next pass then writes null text and GONE to every view it binds.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells this binding's listeners that item changed, and
        // requestRebind then schedules the pass that reads it.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is no field
        // change to report.
        return false;
    }

    /**
     * Views change only when bit 0x1 or 0x2 is set. The bits 0x4 to 0x80 are set only in the local
     * copy, where they record which side of each visibility choice was taken.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setItem that arrives while this
        // method runs sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reading the field once into a local keeps every value in this pass from the same item,
        // even if setItem replaces it during the pass.
        HoldingProjectItem item = this.item;
        java.lang.String formatAmountDefaultItemNotRepayInterest = null;
        BigDecimal itemHaveRepaidAmount = null;
        int flagItemOverdueStatusViewVISIBLEViewGONE = 0;
        int isItemAssignViewVISIBLEViewGONE = 0;
        java.lang.String itemFactProfitString = null;
        java.lang.String formatAmountDefaultItemHaveRepaidAmount = null;
        java.lang.String itemCouponRateString = null;
        BigDecimal itemNotRepayInterest = null;
        java.lang.String itemEndDate = null;
        java.lang.String itemOverdueAmountString = null;
        java.lang.String itemOverdueInterestString = null;
        java.lang.String itemInvestAmount = null;
        java.lang.String itemProjectDisplayName = null;
        java.lang.String itemRateString = null;
        java.lang.String itemRepaymentDesc = null;
        java.lang.String itemRemainMaturityDaysString = null;
        java.lang.Boolean itemHasCoupon = null;
        boolean hasCoupon = false;
        int hasCouponViewVISIBLEViewGONE = 0;
        java.lang.String itemOverdueString = null;
        BigDecimal itemHoldAmount = null;
        java.lang.String formatAmountDefaultItemHoldAmount = null;
        java.lang.Boolean itemIsAssign = null;
        boolean isItemAssign = false;
        boolean itemOverdueStatus = false;
        java.lang.String itemSubscribeFinishDate = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // When item is null every getter is skipped, so the strings and BigDecimals stay
                // null and the three booleans stay false.
                if (item != null) {
                    // read item.overdueStatus
                    itemOverdueStatus = item.getOverdueStatus();
                    // read item.projectDisplayName
                    itemProjectDisplayName = item.getProjectDisplayName();
                    // read item.notRepayInterest
                    itemNotRepayInterest = item.getNotRepayInterest();
                    // read item.factProfitString
                    itemFactProfitString = item.getFactProfitString();
                    // read item.overdueInterestString
                    itemOverdueInterestString = item.getOverdueInterestString();
                    // read item.haveRepaidAmount
                    itemHaveRepaidAmount = item.getHaveRepaidAmount();
                    // read item.couponRateString
                    itemCouponRateString = item.getCouponRateString();
                    // read item.rateString
                    itemRateString = item.getRateString();
                    // read item.overdueAmountString
                    itemOverdueAmountString = item.getOverdueAmountString();
                    // read item.isAssign
                    itemIsAssign = item.isAssign();
                    // read item.overdueString
                    itemOverdueString = item.getOverdueString();
                    // read item.investAmount
                    itemInvestAmount = item.getInvestAmount();
                    // read item.repaymentDesc
                    itemRepaymentDesc = item.getRepaymentDesc();
                    // read item.remainMaturityDaysString
                    itemRemainMaturityDaysString = item.getRemainMaturityDaysString();
                    // read item.endDate
                    itemEndDate = item.getEndDate();
                    // read item.hasCoupon
                    itemHasCoupon = item.hasCoupon();
                    // read item.holdAmount
                    itemHoldAmount = item.getHoldAmount();
                    // read item.subscribeFinishDate
                    itemSubscribeFinishDate = item.getSubscribeFinishDate();
                }


                // Bit 0x20 records an overdue item and bit 0x10 one that is not, in the local copy
                // only.
                if ((dirtyFlags & 0x3L) != 0) {
                        if(itemOverdueStatus) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                }


                    // read item.overdueStatus ? View.VISIBLE : View.GONE
                    flagItemOverdueStatusViewVISIBLEViewGONE = ((itemOverdueStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read MoneyFormat.formatAmountDefault(item.notRepayInterest)
                    formatAmountDefaultItemNotRepayInterest = MoneyFormat.formatAmountDefault(itemNotRepayInterest);
                    // read MoneyFormat.formatAmountDefault(item.haveRepaidAmount)
                    formatAmountDefaultItemHaveRepaidAmount = MoneyFormat.formatAmountDefault(itemHaveRepaidAmount);
                    // read safeUnbox(item.isAssign)
                    isItemAssign = safeUnbox(itemIsAssign);
                    // read safeUnbox(item.hasCoupon)
                    hasCoupon = safeUnbox(itemHasCoupon);
                    // read MoneyFormat.formatAmountDefault(item.holdAmount)
                    formatAmountDefaultItemHoldAmount = MoneyFormat.formatAmountDefault(itemHoldAmount);


                // isAssign and hasCoupon return Boolean objects, and safeUnbox above turned a null
                // into false, so a null flag hides its view just as false does.
                if ((dirtyFlags & 0x3L) != 0) {
                        if(isItemAssign) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                }

                // Bits 0x80 and 0x40 record the coupon choice the same way.
                if ((dirtyFlags & 0x3L) != 0) {
                        if(hasCoupon) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                }


                    // read safeUnbox(item.isAssign) ? View.VISIBLE : View.GONE
                    isItemAssignViewVISIBLEViewGONE = ((isItemAssign) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read safeUnbox(item.hasCoupon) ? View.VISIBLE : View.GONE
                    hasCouponViewVISIBLEViewGONE = ((hasCoupon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Worked example: an item with overdueStatus true, isAssign null and hasCoupon true shows
        // investInfoRow and investAmountLayout, hides assetLayout, and shows amountText with its
        // coupon rate string. The other texts are written even when their views are hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            this.assetLayout.setVisibility(isItemAssignViewVISIBLEViewGONE);
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one, so repeated passes do not reset unchanged views.
            TextViewBindingAdapter.setText(this.amountText, itemCouponRateString);
            this.amountText.setVisibility(hasCouponViewVISIBLEViewGONE);
            // The three BigDecimal amounts go through MoneyFormat.formatAmountDefault; the other
            // texts are used as the item returns them.
            TextViewBindingAdapter.setText(this.holdAmountText, formatAmountDefaultItemHoldAmount);
            TextViewBindingAdapter.setText(this.remainDaysText, itemRemainMaturityDaysString);
            TextViewBindingAdapter.setText(this.profitText, formatAmountDefaultItemNotRepayInterest);
            TextViewBindingAdapter.setText(this.repaidAmountText, formatAmountDefaultItemHaveRepaidAmount);
            TextViewBindingAdapter.setText(this.factProfitText, itemFactProfitString);
            TextViewBindingAdapter.setText(this.endDateText, itemEndDate);
            TextViewBindingAdapter.setText(this.overdueAmountText, itemOverdueAmountString);
            // investInfoRow and investAmountLayout share one visibility value, so both are shown
            // only for an overdue item.
            this.investInfoRow.setVisibility(flagItemOverdueStatusViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.overdueInterestText, itemOverdueInterestString);
            this.investAmountLayout.setVisibility(flagItemOverdueStatusViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.overdueText, itemOverdueString);
            TextViewBindingAdapter.setText(this.projectNameText, itemProjectDisplayName);
            TextViewBindingAdapter.setText(this.rateText, itemRateString);
            TextViewBindingAdapter.setText(this.repaymentDescText, itemRepaymentDesc);
            TextViewBindingAdapter.setText(this.investAmountText, itemInvestAmount);
            TextViewBindingAdapter.setText(this.subscribeDateText, itemSubscribeFinishDate);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.isAssign ? View.VISIBLE : View.GONE
        flag 3 (0x8L): item.isAssign ? View.VISIBLE : View.GONE
        flag 4 (0x10L): item.overdueStatus ? View.VISIBLE : View.GONE
        flag 5 (0x20L): item.overdueStatus ? View.VISIBLE : View.GONE
        flag 6 (0x40L): item.hasCoupon ? View.VISIBLE : View.GONE
        flag 7 (0x80L): item.hasCoupon ? View.VISIBLE : View.GONE
    flag mapping end*/
}
