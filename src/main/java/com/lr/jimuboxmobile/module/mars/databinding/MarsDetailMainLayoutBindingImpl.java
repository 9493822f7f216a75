/*
 * Binds a MarsItem to mars_detail_main_layout and writes six text views: the project display name,
 * the formatted amount, the investment balance, the financing maturity, the full repayment
 * description and a two-character short form of it. setItem sets a dirty bit and requests a
 * rebind. executeBindings takes and clears the bits under the lock, expands them into one bit per
 * derived value depending on whether the item is null, computes only the values whose bits are
 * set, and then sets all six texts. A null item turns every text into an empty string. Views are
 * located once by mapBindings in the constructor, and invalidateAll schedules the first pass.
 */
package com.lr.jimuboxmobile.module.mars.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.JimuSeekBar;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.lib.base.util.FormatUtil;
import com.lr.jimuboxmobile.module.mars.BR;
import com.lr.jimuboxmobile.module.mars.R;
import com.lr.jimuboxmobile.module.mars.model.MarsItem;

import java.math.BigDecimal;

public class MarsDetailMainLayoutBindingImpl extends MarsDetailMainLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views mapped by id take slots 7 to 29; slots 0 to 6 hold the root and the six bound text
        // views, which are found by their tags and have those tags cleared in the constructor.
        sViewsWithIds.put(R.id.activity_layout, 7);
        sViewsWithIds.put(R.id.imgForNewUser, 8);
        sViewsWithIds.put(R.id.activity_text, 9);
        sViewsWithIds.put(R.id.pay_way_icon, 10);
        sViewsWithIds.put(R.id.tips_layout, 11);
        sViewsWithIds.put(R.id.rate_layout, 12);
        sViewsWithIds.put(R.id.txtProjectRate, 13);
        sViewsWithIds.put(R.id.txtProjectRateExtra, 14);
        sViewsWithIds.put(R.id.lblInfoRatePersent, 15);
        sViewsWithIds.put(R.id.projectProgress, 16);
        sViewsWithIds.put(R.id.txtBidProgress, 17);
        sViewsWithIds.put(R.id.month_layout, 18);
        sViewsWithIds.put(R.id.month_lab, 19);
        sViewsWithIds.put(R.id.can_invest_lab, 20);
        sViewsWithIds.put(R.id.amount_lab, 21);
        sViewsWithIds.put(R.id.detail, 22);
        sViewsWithIds.put(R.id.project_detail_name, 23);
        sViewsWithIds.put(R.id.project_detail_name_img, 24);
        sViewsWithIds.put(R.id.repayment, 25);
        sViewsWithIds.put(R.id.invest_detail_item_text_img, 26);
        sViewsWithIds.put(R.id.invest_list, 27);
        sViewsWithIds.put(R.id.project_detail_invest_list, 28);
        sViewsWithIds.put(R.id.project_detail_invest_list_img, 29);
    }

    /**
     * 0x1 marks a changed item and 0x2 a full invalidation; the higher bits, up to 0x8000, are
     * only set on the local copy inside executeBindings. Starting at -1 sets every bit.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root sits in slot 0 and is kept here because the base class exposes no field for it.
     */
    @NonNull
    private final LinearLayout rootLayout;

    public MarsDetailMainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots, indices 0 to 29, which covers every index the casts below read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private MarsDetailMainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[21]
                , (TextView) bindings[5]
                , (TextView) bindings[20]
                , (RelativeLayout) bindings[22]
                , (ImageView) bindings[8]
                , (ImageView) bindings[26]
                , (RelativeLayout) bindings[27]
                , (TypeFaceTextView) bindings[15]
                , (TextView) bindings[4]
                , (TextView) bindings[19]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (ImageView) bindings[10]
                , (TextView) bindings[28]
                , (ImageView) bindings[29]
                , (TextView) bindings[23]
                , (ImageView) bindings[24]
                , (JimuSeekBar) bindings[16]
                , (LinearLayout) bindings[12]
                , (RelativeLayout) bindings[25]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[17]
                , (TextView) bindings[1]
                , (TypeFaceTextView) bindings[13]
                , (TypeFaceTextView) bindings[14]
        );
        // Views found by their tags have those tags cleared; setRootTag afterwards records this
        // binding on the root view.
        this.projectTag.setTag(null);
        this.rateTitle.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoText.setTag(null);
        this.subTitle.setTag(null);
        this.descText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of OR-ing; 0x2 alone is enough, since every step of
            // executeBindings tests the 0x3 mask.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false, and a non-MarsItem value throws
        // ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((MarsItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable MarsItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told that item changed, and requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing together under the lock means bits set by a concurrent setItem
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemRepaymentDescSubstringC = null;
        java.lang.String itemProjectDisplayName = null;
        BigDecimal itemFinancingMaturity = null;
        java.lang.String itemFinancingMaturityText = null;
        java.lang.String itemInvestmentBalance = null;
        java.lang.String itemAmount = null;
        java.lang.String itemNullAmount = null;
        MarsItem item = this.item;
        // Stays false for a null item; the ternaries that read it check itemJavaLangObjectNull
        // first, so that value is never shown.
        boolean itemRepaymentDescLengthGreaterThanCharN = false;
        boolean itemJavaLangObjectNull = false;
        java.lang.String itemRepaymentDesc = null;
        java.lang.String itemNullRepaymentDesc = null;
        java.lang.String itemNullRepaymentDescShort = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // is item == null
            itemJavaLangObjectNull = (item) == (null);
            // a set item marks every value that has to be read from it
            if ((dirtyFlags & 0x3L) != 0) {
                // With a null item only flags outside mask 0x1554 are set, so the whole block of
                // reads from the item below is skipped.
                if (itemJavaLangObjectNull) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                } else {
                    // These six flags add up to 0x1554, so for a non-null item every read in the
                    // next block runs.
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        if ((dirtyFlags & 0x1554L) != 0) {
            if ((dirtyFlags & 0x4L) != 0) {
                if (item != null) {
                    itemProjectDisplayName = item.getProjectDisplayName();
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                if (item != null) {
                    itemFinancingMaturity = item.getFinancingMaturity();
                }
                // A missing maturity becomes 0f before formatting, so the text is whatever
                // formatFloatTrimmed gives for zero rather than an empty string.
                itemFinancingMaturityText = FormatUtil.formatFloatTrimmed(itemFinancingMaturity != null ? itemFinancingMaturity.floatValue() : 0f);
            }
            if ((dirtyFlags & 0x10L) != 0) {
                itemAmount = FormatUtil.formatWanAmountNoCents(item != null ? item.getAmount() : null);
            }
            // 0x1100 covers both uses of the description: 0x100 for the full text and 0x1000 for
            // the length test, and both are set together for a non-null item.
            if ((dirtyFlags & 0x1100L) != 0) {
                if (item != null) {
                    itemRepaymentDesc = item.getRepaymentDesc();
                }
                if ((dirtyFlags & 0x1000L) != 0) {
                    // For example, "ABCDEF" has length 6 and sets 0x8000, while "ABCD" (length 4)
                    // or a null description (counted as 0) sets 0x4000.
                    itemRepaymentDescLengthGreaterThanCharN = (itemRepaymentDesc != null ? itemRepaymentDesc.length() : 0) > 4;
                    // 0x8000: description is long enough to be shortened
                    if ((dirtyFlags & 0x1000L) != 0) {
                        if (itemRepaymentDescLengthGreaterThanCharN) {
                            dirtyFlags |= 0x8000L;
                        } else {
                            dirtyFlags |= 0x4000L;
                        }
                    }
                }
            }
            if ((dirtyFlags & 0x40L) != 0) {
                itemInvestmentBalance = FormatUtil.formatBalance(item != null ? item.getInvestmentBalance() : null);
            }
        }
        // Each value is replaced by "" for a null item, so a later pass clears the views instead
        // of leaving the previous item's text.
        if ((dirtyFlags & 0x3L) != 0) {
            itemProjectDisplayName = ((itemJavaLangObjectNull) ? ("") : (itemProjectDisplayName));
            itemNullAmount = ((itemJavaLangObjectNull) ? ("") : (itemAmount));
            itemInvestmentBalance = ((itemJavaLangObjectNull) ? ("") : (itemInvestmentBalance));
            itemNullRepaymentDesc = ((itemJavaLangObjectNull) ? ("") : (itemRepaymentDesc));
            itemFinancingMaturityText = ((itemJavaLangObjectNull) ? ("") : (itemFinancingMaturityText));
        }
        // Runs only for descriptions of five or more characters, so substring(0, 2) stays in
        // range; "ABCDEF" gives "AB".
        if ((dirtyFlags & 0x8000L) != 0 && itemRepaymentDesc != null) {
            itemRepaymentDescSubstringC = itemRepaymentDesc.substring(0, 2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // first two characters of a long description, otherwise empty
            itemNullRepaymentDescShort = ((itemJavaLangObjectNull) ? ("")
                    : ((dirtyFlags & 0x1000L) != 0 ? (itemRepaymentDescLengthGreaterThanCharN ? itemRepaymentDescSubstringC : "") : null));
        }
        // Texts are only written when 0x1 or 0x2 was set; a pass with neither bit writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.projectTag, itemNullAmount);
            TextViewBindingAdapter.setText(this.rateTitle, itemInvestmentBalance);
            TextViewBindingAdapter.setText(this.infoText, itemFinancingMaturityText);
            TextViewBindingAdapter.setText(this.subTitle, itemNullRepaymentDescShort);
            TextViewBindingAdapter.setText(this.descText, itemNullRepaymentDesc);
            TextViewBindingAdapter.setText(this.titleText, itemProjectDisplayName);
        }
    }

}
