/*
 * Renders a HoldingProjectItem into the finished-project row. The constructor resolves the
 * layout's eight views into an array, hands seven to the parent class, keeps the root itself, and
 * calls invalidateAll so the first pass paints everything. setProjectItem and setVariable set a
 * dirty bit and ask for a rebind. executeBindings later takes and clears the bits, formats the
 * amount, rate and repaid sums through MoneyFormat, and writes them with the display name into
 * four text views. Bit 0x1 stands for the item and 0x2 for a full refresh.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem;
import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.VenusBR;

import java.math.BigDecimal;

public class FinishedProjectItemBindingImpl extends FinishedProjectItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with these ids go to the given slots of the bindings array; the three labels
        // receive no values in this class, so they are located by id rather than by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_lab, 5);
        sViewsWithIds.put(R.id.second_lab, 6);
        sViewsWithIds.put(R.id.third_lab, 7);
    }
    /**
     * Starting with all bits set reads as pending until the constructor's invalidateAll narrows
     * the value to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FinishedProjectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: slot 0 is the root layout, slots 1 to 4 are the bound text views,
        // and slots 5 to 7 are the id-mapped labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FinishedProjectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots do not follow the field order: slot 5 (first_lab) becomes titleText, slot 6
        // (second_lab) becomes firstLabelText, and slot 7 (third_lab) becomes secondLabelText.
        super(bindingComponent, root, 0
            , (TypeFaceTextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TypeFaceTextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        // Clears the lookup tags on the views found through them, now that the references are held
        // in fields.
        this.amountText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rateText.setTag(null);
        this.projectNameText.setTag(null);
        this.repaidText.setTag(null);
        // Tags the root with this binding so a later bind on the same view can return this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them; 0x2 alone is enough because
        // executeBindings tests the mask 0x3.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for every other variable id, because this layout declares only
        // projectItem.
        if (VenusBR.projectItem == variableId) {
            setProjectItem((HoldingProjectItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProjectItem(@Nullable HoldingProjectItem projectItem) {
        // The field is written first; the locked OR then cannot interleave with the
        // snapshot-and-clear in executeBindings and lose the bit.
        this.projectItem = projectItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(VenusBR.projectItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing in one locked step means a setter call made during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HoldingProjectItem projectItem = this.projectItem;
        String projectItemAmountStringFormatAmount = null;
        String strRateText = null;
        String projectItemProjectDisplayName = null;
        String strRepaidText = null;
        String projectItemProjectRateFormatPercentTrimOneZero = null;
        String projectItemHaveRepaidAmountStringFormatAmount = null;
        BigDecimal projectItemAmount = null;
        BigDecimal projectItemProjectRate = null;
        BigDecimal projectItemHaveRepaidAmount = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item every BigDecimal stays null and is still handed to MoneyFormat, so
            // what the row shows then depends on how MoneyFormat treats null.
            if (projectItem != null) {
                // read projectItem.amount
                projectItemAmount = projectItem.getAmount();
                // read projectItem.projectRate
                projectItemProjectRate = projectItem.getProjectRate();
                // read projectItem.projectDisplayName
                projectItemProjectDisplayName = projectItem.getProjectDisplayName();
                // read projectItem.haveRepaidAmount
                projectItemHaveRepaidAmount = projectItem.getHaveRepaidAmount();
            }


            // read MoneyFormat.formatAmount(projectItem.amount)
            projectItemAmountStringFormatAmount = MoneyFormat.formatAmount(projectItemAmount);
            // read MoneyFormat.formatPercentTrimOneZero(projectItem.projectRate)
            projectItemProjectRateFormatPercentTrimOneZero = MoneyFormat.formatPercentTrimOneZero(projectItemProjectRate);
            // read MoneyFormat.formatAmount(projectItem.haveRepaidAmount)
            projectItemHaveRepaidAmountStringFormatAmount = MoneyFormat.formatAmount(projectItemHaveRepaidAmount);


            // read (MoneyFormat.formatPercentTrimOneZero(projectItem.projectRate)) + ("%")
            strRateText = projectItemProjectRateFormatPercentTrimOneZero + ("%");
            // The repaid text is the formatted haveRepaidAmount unchanged, while the rate gets a %
            // suffix; if the rate formats as 8.5, rateText shows 8.5%.
            strRepaidText = projectItemHaveRepaidAmountStringFormatAmount;
        }
        // Both the item bit and the refresh bit lead here, so a refresh repaints all four texts
        // from the current item.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.amountText, projectItemAmountStringFormatAmount);
            TextViewBindingAdapter.setText(this.rateText, strRateText);
            TextViewBindingAdapter.setText(this.projectNameText, projectItemProjectDisplayName);
            TextViewBindingAdapter.setText(this.repaidText, strRepaidText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and there is never a
        // field change to react to.
        return false;
    }
}
