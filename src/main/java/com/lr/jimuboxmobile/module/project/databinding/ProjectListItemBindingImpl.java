/*
 * Binds one project list row. The setters copy in the row item, a bid flag and a detail view
 * model, and each marks its own bit in a dirty mask. The next binding pass then recomputes only
 * the view values that depend on the changed bits. The item supplies the contract ID, the amount
 * and a bid status computed from the view model's start and end times. That status picks the
 * button text and decides which of the button and status text are shown, while the bid flag picks
 * the row background. The mask is read and written only under a lock on this object, since setters
 * may run on any thread.
 */
package com.lr.jimuboxmobile.module.project.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.lib.base.format.StringUtils;
import com.lr.jimuboxmobile.module.project.BR;
import com.lr.jimuboxmobile.module.project.R;
import com.lr.jimuboxmobile.module.project.model.ProjectListItem;
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectSetDetailVM;

import java.math.BigDecimal;

public class ProjectListItemBindingImpl extends ProjectListItemBinding  {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps IDs to slots for views that have an ID but no bound value; slots 5 to 7 follow the root
     * and the four bound text views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout mRootLayout;
    // 0x1: item, 0x2: bidFlag, 0x4: setDetailVm, 0x8: invalidateAll
    private long mDirtyFlags = -1L;
    static {

        sViewsWithIds.put(R.id.guideline_money, 5);
        sViewsWithIds.put(R.id.view8, 6);
        sViewsWithIds.put(R.id.guideline, 7);
    }

    /**
     * Splits the inflated tree into eight slots and passes them on to the private constructor.
     */
    public ProjectListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProjectListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Guideline) bindings[7], (Guideline) bindings[5], (TextView) bindings[1], (TextView) bindings[4]
                , (TextView) bindings[3], (TextView) bindings[2], (View) bindings[6]);
        // Slot 0 is the root. The bound views get their binding tags cleared once their references
        // are kept.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.projectIdText.setTag(null);
        this.bidButton.setTag(null);
        this.bidStatusText.setTag(null);
        this.amountText.setTag(null);
        this.setRootTag(root);
        // Replaces the starting all-bits mask (-1) with the full-rebind bit 0x8, so the first pass
        // writes every view.
        this.invalidateAll();
    }

    /**
     * Setting only 0x8 is enough for a full pass, because the masks 9, 10 and 13 used in
     * executeBindings each contain it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    /**
     * Any set bit counts as pending, including the full-rebind bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Routes a generated variable ID to its typed setter and returns false for IDs this layout
     * does not declare. A value of the wrong type fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            this.setItem((ProjectListItem) variable);
        } else if (BR.bidFlag == variableId) {
            this.setBidFlag((Boolean) variable);
        } else if (BR.setDetailVm == variableId) {
            this.setSetDetailVm((ProjectSetDetailVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter stores its value, ORs in its own bit under the lock, notifies observers of the
     * property and schedules a pass. Several setters called before one pass merge into one mask;
     * for example, item then bidFlag gives 0x3.
     */
    @Override
    public void setItem(@Nullable ProjectListItem item) {

        this.item = item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setBidFlag(@Nullable Boolean bidFlag) {

        this.bidFlag = bidFlag;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.bidFlag);
        super.requestRebind();
    }
    @Override
    public void setSetDetailVm(@Nullable ProjectSetDetailVM setDetailVm) {

        this.setDetailVm = setDetailVm;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.setDetailVm);
        super.requestRebind();
    }
    /**
     * Snapshots and clears the mask under the lock, so a setter that runs during this pass sets
     * bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ProjectListItem item = this.item;
        Boolean bidFlag = this.bidFlag;
        final int RUNNING_BID = 1;
        final int BID_SUCCESS = 2;
        int textViewViewId = 0;
        int viewViewId = 0;
        ProjectSetDetailVM setDetailVm = this.setDetailVm;
        String buyAmountTolist = null;
        String contractIdToList = null;
        String dynamicBidStatus = null;
        String bidButton = null;
        // Mask 13 covers item, setDetailVm and full rebind, because the bid status depends on both
        // the item and the view model's times.
        if ((dirtyFlags & 13) != 0) {
            // Mask 9 covers item and full rebind, since contract ID and amount come from the item
            // alone. A change to setDetailVm alone skips this formatting and leaves those two
            // views as they were.
            if ((dirtyFlags & 9) != 0) {
                String contractId = null;
                BigDecimal buyAmount = null;
                if(item != null) {
                    buyAmount = item.getAmount();
                    contractId = item.getContractID();
                }
                buyAmountTolist = MoneyFormat.formatAmount(buyAmount);
                contractIdToList = StringUtils.ellipsize(contractId, 12, true);
            }
            String dynamicEndTime = null;
            String dynamicStartTime = null;
            // With no view model the start and end times stay null and are passed to the item as
            // null.
            if(setDetailVm != null) {
                dynamicEndTime = setDetailVm.getEndTime();
                dynamicStartTime = setDetailVm.getStartTime();
            }
            // The status stays 0 when there is no item, which the code below handles like status
            // 0: begin-bid text on a visible button.
            int bidStatusId = 0;
            if(item != null) {
                bidStatusId = item.getBidStatus(dynamicStartTime, dynamicEndTime);
                dynamicBidStatus = item.getBidString(dynamicStartTime, dynamicEndTime);
            }
            // Status 0 selects the begin-bid text, 2 hides the status text and 1 hides the button.
            // For example, status 1 gives bid_complete text on a hidden button with the status
            // text shown. Status 2 gives bid_complete on a visible button with the status text
            // gone.
            boolean dynamicFlag = bidStatusId == 0;
            boolean dynamicFlag2 = (bidStatusId == BID_SUCCESS);
            boolean listFlag = (bidStatusId == RUNNING_BID);
            // Each of these blocks records in a bit above 0x8 which side of its flag was taken.
            if((dirtyFlags & 13) != 0) {
                if(dynamicFlag) {
                    dirtyFlags = (dirtyFlags | 32) ;
                } else {
                    dirtyFlags = (dirtyFlags | 16) ;
                }
            }
            if((dirtyFlags & 13) != 0) {
                if(dynamicFlag2) {
                    dirtyFlags = (dirtyFlags | 512) ;
                } else {
                    dirtyFlags = (dirtyFlags | 256) ;
                }
            }
            if((dirtyFlags & 13) != 0) {
                if(listFlag) {
                    dirtyFlags = (dirtyFlags | 2048) ;
                } else {
                    dirtyFlags = (dirtyFlags | 1024) ;
                }
            }
            if(dynamicFlag) {
                bidButton = this.bidButton.getResources().getString(R.string.begin_bid);
            } else {
                bidButton = this.bidButton.getResources().getString(R.string.bid_complete);
            }
            if(dynamicFlag2) {
                viewViewId = View.GONE;
            } else {
                viewViewId = View.VISIBLE;
            }
            if (listFlag) {
                textViewViewId = View.GONE;
            } else {
                textViewViewId = View.VISIBLE;
            }
        }
        int viewColor = 0;
        // Mask 10 covers bidFlag and full rebind. safeUnbox turns a null Boolean into false, so a
        // missing flag gives background_color and only true gives white.
        if ((dirtyFlags & 10) != 0) {
            boolean bidFlagBind1 = ViewDataBinding.safeUnbox(bidFlag);
            if (bidFlagBind1) {
                dirtyFlags = (dirtyFlags | 128) ;
            } else {
                dirtyFlags = (dirtyFlags | 64) ;
            }
            int bindBoolean5;
            if (bidFlagBind1) {
                bindBoolean5 = R.color.white;
            } else {
                bindBoolean5 = R.color.background_color;
            }
            // Resolves the color resource through the root view.
            viewColor = getColorFromResource(this.mRootLayout, bindBoolean5);
        }
        if((dirtyFlags & 10) != 0) {
           ViewBindingAdapter.setBackground(this.mRootLayout, Converters.convertColorToDrawable(viewColor));
        }
        // Views are written only for the groups whose bits were dirty. For example, a change to
        // bidFlag alone (mask 0x2) updates just the background.
        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(this.projectIdText, contractIdToList);
            TextViewBindingAdapter.setText(this.amountText, buyAmountTolist);
        }
        if ((dirtyFlags & 13) != 0) {
            // Here bidButton alone is the local text string, while this.bidButton is the view
            // field.
            TextViewBindingAdapter.setText(this.bidButton, bidButton);
            this.bidButton.setVisibility(textViewViewId);
            TextViewBindingAdapter.setText(this.bidStatusText, dynamicBidStatus);
            this.bidStatusText.setVisibility(viewViewId);
        }
    }

    /**
     * The constructor passes 0 observable fields, so there is no field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
