/*
 * Renders a HoldingProjectItem and a selection flag into the free-project row. The constructor
 * resolves twenty-six views into an array, by binding tag or through the id table. It keeps the
 * root, passes the rest to the parent, and then forces a first full pass. Each setter ORs in its
 * dirty bit (0x1 for the item, 0x2 for the selection; 0x4 is a full refresh) and schedules a
 * rebind. executeBindings later takes the bits, derives strings, check state and visibilities only
 * for the groups whose bits are set, and writes only those groups. The agreement view is the one
 * output that depends on both inputs.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lr.jimoboxmobile.lib.view.binding.ViewBindingAdaptersKt;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.lib.base.format.MiscUtils;
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem;
import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.VenusBR;

import java.math.BigDecimal;

public class FreeProjectItemBindingImpl extends FreeProjectItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The eleven views mapped here receive no values in this class and are found by id into
        // slots 15 to 25; the bound views sit in slots 1 to 14 and the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_top, 15);
        sViewsWithIds.put(R.id.activity_layout, 16);
        sViewsWithIds.put(R.id.mars_icon, 17);
        sViewsWithIds.put(R.id.credit_assign_text, 18);
        sViewsWithIds.put(R.id.rate, 19);
        sViewsWithIds.put(R.id.line, 20);
        sViewsWithIds.put(R.id.second_lab, 21);
        sViewsWithIds.put(R.id.third_lab, 22);
        sViewsWithIds.put(R.id.payPlan, 23);
        sViewsWithIds.put(R.id.agreement, 24);
        sViewsWithIds.put(R.id.check_layout, 25);
    }
    /**
     * Only bits 0x1, 0x2 and 0x4 are stored here; bits 0x8 to 0x1000 are set only on the local
     * copy inside executeBindings, to record which branch each condition took.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FreeProjectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root, fourteen bound views and eleven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FreeProjectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order; for example, slot 11
        // becomes projectNameText and slot 2 becomes titleText.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[24]
            , (TypeFaceTextView) bindings[11]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[18]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[15]
            , (View) bindings[20]
            , (ImageView) bindings[17]
            , (TextView) bindings[4]
            , (TextView) bindings[23]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[19]
            , (TextView) bindings[21]
            , (CheckBox) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[22]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
            );
        // Clears the binding tags on the fourteen bound views and the root after lookup; the
        // id-mapped views are left as they are.
        this.activityImage.setTag(null);
        this.projectNameText.setTag(null);
        this.creditAssignLayout.setTag(null);
        this.selectedLayout.setTag(null);
        this.remainingDaysText.setTag(null);
        this.holdAmountText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overdueLabel.setTag(null);
        this.repaymentDescText.setTag(null);
        this.rateValueText.setTag(null);
        this.titleText.setTag(null);
        this.checkBox.setTag(null);
        this.agreementLayout.setTag(null);
        this.holdingAmountText.setTag(null);
        this.interestText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because it falls inside both the item mask 0x5 and the
                // selection mask 0x6, so a refresh runs every group.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id other than projectItem and selected.
        if (VenusBR.projectItem == variableId) {
            setProjectItem((HoldingProjectItem) variable);
        }
        else if (VenusBR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProjectItem(@Nullable HoldingProjectItem projectItem) {
        this.projectItem = projectItem;
        synchronized(this) {
            // The locked OR cannot be lost against the snapshot-and-clear at the top of
            // executeBindings; the views change only on the scheduled pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(VenusBR.projectItem);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean selected) {
        // Sets only the selection bit, so the next pass skips all item formatting and recomputes
        // just the selected and agreement visibilities.
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(VenusBR.selected);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a change made while this pass runs sets a
        // new bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HoldingProjectItem projectItem = this.projectItem;
        Boolean selected = this.selected;
        String holdAmountLabel = null;
        String rateValue = null;
        boolean projectItemHasFee = false;
        int overdueLabelVisibility = 0;
        boolean projectItemCanCreditAssign = false;
        String holdAmountWithUnit = null;
        int creditAssignLayoutVisibility = 0;
        String notRepaymentAmountText = null;
        boolean projectItemChecked = false;
        int interestTextVisibility = 0;
        String interestValue = null;
        String projectItemProjectDisplayName = null;
        String repaymentDescValue = null;
        String remainingDaysValue = null;
        String projectItemActivityImageURL = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // The item group (bit 0x1 or 0x4) reads every item field at once. A selection-only
            // change skips it and leaves these locals at their defaults, and those defaults are
            // then not written because the item writes use the same mask.
            if ((dirtyFlags & 0x5L) != 0) {
                    BigDecimal projectItemProjectRate = null;
                    boolean projectItemOverdueStatus = false;
                    BigDecimal projectItemHoldAmount = null;
                    boolean projectItemCreditAssignActive = false;
                    BigDecimal projectItemNotRepaymentAmount = null;
                    BigDecimal projectItemCouponRate = null;
                    BigDecimal projectItemRemainMaturityDays = null;
                    String projectItemRepaymentDesc = null;

                    // With a null item every getter is skipped, so the booleans stay false and the
                    // objects stay null. The overdue and credit-assign views then compute as GONE,
                    // and the check box is unchecked and disabled.
                    if (projectItem != null) {
                        // read projectItem.projectRate
                        projectItemProjectRate = projectItem.getProjectRate();
                        // read projectItem.overdueStatus
                        projectItemOverdueStatus = projectItem.getOverdueStatus();
                        // read projectItem.projectDisplayName
                        projectItemProjectDisplayName = projectItem.getProjectDisplayName();
                        // read projectItem.couponRate
                        projectItemCouponRate = projectItem.getCouponRate();
                        // read projectItem.holdAmount
                        projectItemHoldAmount = projectItem.getHoldAmount();
                        // read projectItem.creditAssignActive
                        projectItemCreditAssignActive = projectItem.getCreditAssignActive();
                        // read projectItem.notRepaymentAmount
                        projectItemNotRepaymentAmount = projectItem.getNotRepaymentAmount();
                        // read projectItem.canCreditAssign
                        projectItemCanCreditAssign = projectItem.getCanCreditAssign();
                        // read projectItem.remainMaturityDays
                        projectItemRemainMaturityDays = projectItem.getRemainMaturityDays();
                        // read projectItem.repaymentDesc
                        projectItemRepaymentDesc = projectItem.getRepaymentDesc();
                        // read projectItem.activityImageURL
                        projectItemActivityImageURL = projectItem.getActivityImageURL();
                        // read projectItem.checked
                        projectItemChecked = projectItem.getChecked();
                    }
                // Branch-recording bits go only into the local copy: 0x100 or 0x80 for overdue,
                // and below 0x400 or 0x200 for credit assign and 0x10 or 0x8 for coupon; none of
                // the later writes test them.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (projectItemOverdueStatus) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (projectItemCreditAssignActive) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read MoneyFormat.formatPercentTrimmed(projectItem.projectRate)
                    String projectItemProjectRateFormatPercentTrimmed = MoneyFormat.formatPercentTrimmed(projectItemProjectRate);
                    // read projectItem.overdueStatus ? View.VISIBLE : View.GONE
                    overdueLabelVisibility = projectItemOverdueStatus ? View.VISIBLE : View.GONE;
                    // read MoneyFormat.isGreater(projectItem.couponRate, BigDecimal.ZERO)
                    boolean hasCouponRate = MoneyFormat.isGreater(projectItemCouponRate, BigDecimal.ZERO);
                    // read MoneyFormat.formatPercentTrimOneZero(projectItem.couponRate)
                    String projectItemCouponRateFormatPercentTrimOneZero = MoneyFormat.formatPercentTrimOneZero(projectItemCouponRate);
                    // read MiscUtils.formatBlank(projectItem.holdAmount)
                    String projectItemHoldAmountFormatBlank = MiscUtils.formatBlank(projectItemHoldAmount);
                    // read MiscUtils.formatAmountWithUnit(projectItem.holdAmount)
                    holdAmountWithUnit = MiscUtils.formatAmountWithUnit(projectItemHoldAmount);
                    // read projectItem.creditAssignActive ? View.VISIBLE : View.GONE
                    creditAssignLayoutVisibility = projectItemCreditAssignActive ? View.VISIBLE : View.GONE;
                    // read MoneyFormat.formatAmountDefault(projectItem.notRepaymentAmount)
                    notRepaymentAmountText = MoneyFormat.formatAmountDefault(projectItemNotRepaymentAmount);
                    // read ("") + (projectItem.remainMaturityDays)
                    String remainMaturityDaysText = ("") + (projectItemRemainMaturityDays);
                    // read ("  ") + (projectItem.repaymentDesc)
                    String repaymentDescPrefixed = ("  ") + (projectItemRepaymentDesc);
                // When couponRate is above zero, the interest view is shown with the text "  +",
                // the formatted rate and "%  " (a rate formatted as 1.5 gives "  +1.5%  ");
                // otherwise the view is GONE.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (hasCouponRate) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read (MoneyFormat.formatPercentTrimmed(projectItem.projectRate)) + ("%")
                    rateValue = (projectItemProjectRateFormatPercentTrimmed) + ("%");
                    // read MoneyFormat.isGreater(projectItem.couponRate, BigDecimal.ZERO) ? View.VISIBLE : View.GONE
                    interestTextVisibility = hasCouponRate ? View.VISIBLE : View.GONE;
                    // read (("  +") + (MoneyFormat.formatPercentTrimOneZero(projectItem.couponRate))) + ("%  ")
                    interestValue = ("  +") + (projectItemCouponRateFormatPercentTrimOneZero) + ("%  ");
                    // read String.format(holdAmountText.getResources().getString(R.string.holding_amount_lab), MiscUtils.formatBlank(projectItem.holdAmount))
                    holdAmountLabel = String.format(holdAmountText.getResources().getString(R.string.holding_amount_lab), projectItemHoldAmountFormatBlank);
                    // read String.format(remainingDaysText.getResources().getString(R.string.syqx), ("") + (projectItem.remainMaturityDays))
                    remainingDaysValue = String.format(remainingDaysText.getResources().getString(R.string.syqx), remainMaturityDaysText);
                    // read (("  ") + (projectItem.repaymentDesc)) + ("  ")
                    repaymentDescValue = (repaymentDescPrefixed) + ("  ");
            }

                // read projectItem != null ? projectItem.hasFee : false
                projectItemHasFee = ViewDataBinding.safeUnbox(projectItem != null ? projectItem.hasFee() : null);
            // hasFee is read whenever any group is dirty, including a selection-only change,
            // because the agreement view needs it; a null item or a null hasFee unboxes to false.
            if ((dirtyFlags & 0x7L) != 0) {
                if (projectItemHasFee) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Computed in the selection group (bit 0x2 or 0x4) and again below when the item has a
        // fee. Otherwise it stays 0, which is never written to selectedLayout because that write
        // uses the same 0x6 mask.
        int selectedLayoutVisibility = 0;
        if ((dirtyFlags & 0x6L) != 0) {

                // read ViewDataBinding.safeUnbox(selected)
                boolean selectedValue = ViewDataBinding.safeUnbox(selected);
            // The mask 0x46 also covers the fee bit 0x40; bits 0x1000 and 0x800 record the
            // selection branch on the local copy only.
            if ((dirtyFlags & 0x46L) != 0) {
                if (selectedValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read ViewDataBinding.safeUnbox(selected) ? View.VISIBLE : View.GONE
                selectedLayoutVisibility = selectedValue ? View.VISIBLE : View.GONE;
        }
        // Bit 0x40 means the item has a fee, so an item-only change still needs the current
        // selection. Example: setProjectItem with hasFee true and selected TRUE gives flags
        // 0x1|0x40; this block yields VISIBLE, and the agreement view becomes visible while
        // selectedLayout itself is not rewritten.
        if ((dirtyFlags & 0x40L) != 0) {

                // read ViewDataBinding.safeUnbox(selected)
                boolean selectedValue = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x46L) != 0) {
                if (selectedValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read ViewDataBinding.safeUnbox(selected) ? View.VISIBLE : View.GONE
                selectedLayoutVisibility = selectedValue ? View.VISIBLE : View.GONE;
        }
        // Non-zero whenever the item, selection or refresh bit was set, which is exactly when the
        // agreement view is written.
        long projectItemOrSelectedDirty = dirtyFlags & 0x7L;
        // the agreement view follows the selection only when the item has a fee
        int agreementLayoutVisibility = projectItemOrSelectedDirty != 0 ? (projectItemHasFee ? selectedLayoutVisibility : View.GONE) : 0;
        // projectNameText gets the hold amount with its unit and titleText gets the display name;
        // the check box mirrors the item's checked flag and is enabled only when canCreditAssign
        // is true.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdaptersKt.setImage(this.activityImage, projectItemActivityImageURL);
            TextViewBindingAdapter.setText(this.projectNameText, holdAmountWithUnit);
            this.creditAssignLayout.setVisibility(creditAssignLayoutVisibility);
            // remainingDaysText is R.string.syqx filled by String.format with the remaining days
            // as text; holdAmountText is R.string.holding_amount_lab filled with
            // MiscUtils.formatBlank of the hold amount.
            TextViewBindingAdapter.setText(this.remainingDaysText, remainingDaysValue);
            TextViewBindingAdapter.setText(this.holdAmountText, holdAmountLabel);
            this.overdueLabel.setVisibility(overdueLabelVisibility);
            // The repayment description is padded with two spaces on each side, so a description
            // abc shows as "  abc  ".
            TextViewBindingAdapter.setText(this.repaymentDescText, repaymentDescValue);
            // The rate uses MoneyFormat.formatPercentTrimmed plus %, whereas the interest text
            // uses formatPercentTrimOneZero.
            TextViewBindingAdapter.setText(this.rateValueText, rateValue);
            TextViewBindingAdapter.setText(this.titleText, projectItemProjectDisplayName);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, projectItemChecked);
            this.checkBox.setEnabled(projectItemCanCreditAssign);
            // holdingAmountText shows notRepaymentAmount through formatAmountDefault, not the hold
            // amount.
            TextViewBindingAdapter.setText(this.holdingAmountText, notRepaymentAmountText);
            TextViewBindingAdapter.setText(this.interestText, interestValue);
            this.interestText.setVisibility(interestTextVisibility);
        }
        // Written only when the selection or refresh bit is set, so an item-only change leaves the
        // selected layout as it was.
        if ((dirtyFlags & 0x6L) != 0) {

            this.selectedLayout.setVisibility(selectedLayoutVisibility);
        }
        // When hasFee is true the agreement view takes the selected layout's visibility; when it
        // is false the view is GONE whatever the selection.
        if (projectItemOrSelectedDirty != 0) {

            this.agreementLayout.setVisibility(agreementLayoutVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so only the setters ever cause a rebind here.
        return false;
    }
}
