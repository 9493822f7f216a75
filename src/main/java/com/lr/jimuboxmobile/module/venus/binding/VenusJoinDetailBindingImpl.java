/*
 * Binds a MyVenusDetailVM to the join-detail layout and routes three of its clicks back to it. The
 * constructor locates 45 views through mapBindings, hands most of them to the base class, creates
 * the click listeners and calls invalidateAll. setVariable or setViewModel stores the view model
 * and sets dirty bit 1, invalidateAll sets bit 2, and either one requests a rebind.
 * executeBindings then takes and clears the flags under the object lock, reads every displayed
 * value from the view model in one pass, and writes texts, images and visibilities, attaching the
 * listeners only when bit 2 is set. onClickCallback maps a listener's id to a view-model method.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.DashView;
import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.lib.base.format.DateUtils;
import com.lr.jimuboxmobile.module.venus.R;
import com.lr.jimuboxmobile.module.venus.VenusBR;
import com.lr.jimuboxmobile.module.venus.generated.callback.ClickListener;
import com.lr.jimuboxmobile.module.venus.viewmodel.MyVenusDetailVM;

/**
 * Each ClickListener it creates gets this object as its handler, so clicks arrive at
 * onClickCallback together with the id the listener was built with.
 */
public class VenusJoinDetailBindingImpl extends VenusJoinDetailBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 29 to 44 of the bindings array, which mapBindings fills by looking
     * those views up by id; views in lower slots are located through their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Built once in the constructor and attached in executeBindings when bit 2 is set; the click
     * handler reads mViewModel only when a click happens, so a later setViewModel needs no new
     * listener.
     */
    @Nullable
    private final View.OnClickListener callback2;
    @Nullable
    private final View.OnClickListener callback1;
    @Nullable
    private final View.OnClickListener callback3;
    // views
    @NonNull
    private final ConstraintLayout mainLayout;
    /**
     * infoLayout (slot 19), quitLayout (slot 25) and statusText (slot 27) are held here rather
     * than in the base class, and executeBindings sets their visibility or text directly.
     */
    @NonNull
    private final LinearLayout infoLayout;
    @NonNull
    private final ConstraintLayout quitLayout;
    @NonNull
    private final TextView statusText;
    // variables
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 29);
        sViewsWithIds.put(R.id.venus_name_layout, 30);
        sViewsWithIds.put(R.id.join_icon, 31);
        sViewsWithIds.put(R.id.join_layout, 32);
        sViewsWithIds.put(R.id.center_dash_view, 33);
        sViewsWithIds.put(R.id.repayment_icon, 34);
        sViewsWithIds.put(R.id.repayment_layout, 35);
        sViewsWithIds.put(R.id.paid_s, 36);
        sViewsWithIds.put(R.id.total_s, 37);
        sViewsWithIds.put(R.id.coupon_info, 38);
        sViewsWithIds.put(R.id.bottom_dash_view, 39);
        sViewsWithIds.put(R.id.quit_layout, 40);
        sViewsWithIds.put(R.id.quit_info_layout, 41);
        sViewsWithIds.put(R.id.textView4, 42);
        sViewsWithIds.put(R.id.recyclerView2, 43);
        sViewsWithIds.put(R.id.quit_protocol_layout, 44);
    }

    /**
     * mapBindings walks the inflated root and returns a 45-slot array indexed as in the layout,
     * which the private constructor then casts slot by slot.
     */
    public VenusJoinDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }

    /**
     * The super arguments must stay in the base class's parameter order, and each cast must match
     * the view type found at that slot, or construction fails with a ClassCastException. The 0
     * tells the base class that this binding observes no fields.
     */
    private VenusJoinDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[21]
                , (DashView) bindings[39]
                , (DashView) bindings[33]
                , (TypeFaceTextView) bindings[15]
                , (ImageView) bindings[38]
                , (LinearLayout) bindings[14]
                , (TypeFaceTextView) bindings[7]
                , (TypeFaceTextView) bindings[20]
                , (TextView) bindings[24]
                , (LinearLayout) bindings[22]
                , (TypeFaceTextView) bindings[23]
                , (TypeFaceTextView) bindings[2]
                , (TypeFaceTextView) bindings[5]
                , (ImageView) bindings[31]
                , (LinearLayout) bindings[32]
                , (TypeFaceTextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TypeFaceTextView) bindings[12]
                , (TypeFaceTextView) bindings[36]
                , (TypeFaceTextView) bindings[8]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[28]
                , (ImageView) bindings[18]
                , (LinearLayout) bindings[41]
                , (LinearLayout) bindings[40]
                , (LinearLayout) bindings[44]
                , (TypeFaceTextView) bindings[6]
                , (TypeFaceTextView) bindings[10]
                , (RecyclerView) bindings[43]
                , (ScrollChildSwipeRefreshLayout) bindings[29]
                , (ImageView) bindings[34]
                , (LinearLayout) bindings[35]
                , (TypeFaceTextView) bindings[11]
                , (TextView) bindings[42]
                , (TypeFaceTextView) bindings[13]
                , (TypeFaceTextView) bindings[16]
                , (TypeFaceTextView) bindings[37]
                , (TypeFaceTextView) bindings[26]
                , (LinearLayout) bindings[30]
                , (ImageView) bindings[9]
        );
        // Clearing the tags removes the binding markers mapBindings used to find these views,
        // leaving each view's tag free for other use.
        this.nameLabel.setTag(null);
        this.rateText.setTag(null);
        this.headerLayout.setTag(null);
        this.priceText.setTag(null);
        this.totalText.setTag(null);
        this.statusLabel.setTag(null);
        this.detailLayout.setTag(null);
        this.investText.setTag(null);
        this.profitText.setTag(null);
        this.profitLabel.setTag(null);
        this.dateText.setTag(null);
        // The layout root always occupies slot 0.
        this.mainLayout = (ConstraintLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.infoLayout = (LinearLayout) bindings[19];
        this.infoLayout.setTag(null);
        this.quitLayout = (ConstraintLayout) bindings[25];
        this.quitLayout.setTag(null);
        this.statusText = (TextView) bindings[27];
        this.statusText.setTag(null);
        this.dateLabel.setTag(null);
        this.durationLabel.setTag(null);
        this.rateValueText.setTag(null);
        this.yieldLabel.setTag(null);
        this.chartLayout.setTag(null);
        this.chartContainer.setTag(null);
        this.chartIcon.setTag(null);
        this.amountText.setTag(null);
        this.amountLabel.setTag(null);
        this.infoText.setTag(null);
        this.infoValueText.setTag(null);
        this.noteText.setTag(null);
        this.tipText.setTag(null);
        this.bottomIcon.setTag(null);
        setRootTag(root);
        // listeners
        callback2 = new ClickListener(this, 2);
        // The second argument is the id onClickCallback switches on: 1 is infoText, 2 is
        // chartLayout and 3 is chartContainer. executeBindings attaches them.
        callback1 = new ClickListener(this, 1);
        callback3 = new ClickListener(this, 3);
        // Sets bit 2, so the first executeBindings both fills every view and attaches the three
        // listeners.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. A pending bit 1 is dropped, but bit 2 alone passes the (dirtyFlags
     * & 3) test in executeBindings, so every value is still rebound. The assignment also
     * overwrites the field's initial -1.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * True from any setViewModel or invalidateAll until the next executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only VenusBR.model is accepted. Because VenusBR gives item, venusItem, projectItem and brID
     * the same value 2, any of those ids also sets the view model, for example when an adapter
     * passes brID. Any other id returns false and changes nothing. A value of another type fails
     * at the cast; null is accepted and clears the view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (VenusBR.model == variableId) {
            setViewModel((MyVenusDetailVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 1 is set under the lock before the rebind request. A pass that has already taken the
     * flags therefore leaves this bit set for the pass that requestRebind schedules next.
     */
    @Override
    public void setViewModel(@Nullable MyVenusDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Observers of this binding are told that the property with id 2 changed.
        notifyPropertyChanged(VenusBR.model);
        super.requestRebind();
    }

    /**
     * Reads the view model once into locals, then writes all the views. Bits 4 to 512, set on the
     * local copy, record which side of each condition was taken; they are never written back to
     * mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setViewModel that overlaps this
        // pass sets bit 1 afresh, instead of having it cleared without being seen.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, outside the lock, so the whole pass shows a single view model
        // even if another one is set midway.
        MyVenusDetailVM viewModel = this.mViewModel;
        java.lang.String viewModelGetJoinDateString = null;
        java.lang.String viewModelJoinDateDayString = null;
        java.lang.String profitLabelJoinDateText = null;
        java.lang.String viewModelGetRateDescriptionString = null;
        java.lang.String viewModelGetFactCouponAmountString = null;
        java.lang.String viewModelGetStatusStatusUiTitleString = null;
        java.lang.Boolean interruptExitObserve = null;
        java.lang.String viewModelGetInterruptFeeTextString = null;
        boolean hasStatusObserve = false;
        java.lang.String viewModelGetExpectCouponAmountString = null;
        java.lang.Boolean hasCouponObserve = null;
        int hasCouponViewVISIBLEViewGONE = 0;
        java.lang.String viewModelGetDescStringString = null;
        java.lang.String detailVmGetInterestDealTypeDesc = null;
        java.lang.String viewModelGetRateString = null;
        Drawable viewModelGetStatusImage = null;
        java.lang.String viewModelGetMonthLimitValue = null;
        java.lang.String viewModelGetDisplayName = null;
        java.lang.String viewModelGetSellerProfitString = null;
        java.lang.String viewModelGetJoinAmount = null;
        java.lang.String viewModelGetAlreadyExitAmountString = null;
        java.lang.String viewModelGetMonthLimitDesc = null;
        java.lang.String viewModelGetProfitString = null;
        Drawable viewModelGetQuitStatusIcon = null;
        int isInterruptExitViewVISIBLEViewGONE = 0;
        int hasStatusViewVISIBLEViewGONE = 0;
        int hasStatusViewVISIBLEViewGONE1 = 0;
        java.lang.String statusTextStatusUiAmountTitle = null;
        java.lang.String viewModelGetQuitApplyDate = null;

        if ((dirtyFlags & 3) != 0) {

            // With a null view model every local keeps its default: strings and drawables stay
            // null, hasStatus stays false and the Boolean holders stay null. Each text and image
            // setter then receives null, except profitLabel, whose text comes from String.format.
            if (viewModel != null) {
                // read viewModel.interestDealTypeDesc
                detailVmGetInterestDealTypeDesc = viewModel.getInterestDealTypeDesc();
                // read viewModel.getStatusImage(context)
                viewModelGetStatusImage = viewModel.getStatusImage(getRoot().getContext());
                // read viewModel.interruptFeeText
                viewModelGetInterruptFeeTextString = viewModel.getInterruptQuitFee();
                // read viewModel.rate
                viewModelGetRateString = viewModel.getRate();
                // read viewModel.expectCouponAmount
                viewModelGetExpectCouponAmountString = viewModel.getTotalCouponAmount();
                // read viewModel.joinAmount
                viewModelGetJoinAmount = viewModel.getDisplayAmount();
                // read viewModel.alreadyExitAmount
                viewModelGetAlreadyExitAmountString = viewModel.getPaidAmount();
                // read viewModel.couponRate
                viewModelGetRateDescriptionString = viewModel.getCouponRate();
                // read viewModel.joinDate
                viewModelGetJoinDateString = viewModel.getJoinDate();
                // read viewModel.descString
                viewModelGetDescStringString = viewModel.getDescString();
                // read viewModel.getStringByType(2)
                viewModelGetStatusStatusUiTitleString = viewModel.getStringByType(2);
                // read viewModel.shouldExitAmount
                viewModelGetSellerProfitString = viewModel.getTotalAmount();
                // read viewModel.displayName
                viewModelGetDisplayName = viewModel.getDisplayName();
                // read viewModel.profit
                viewModelGetProfitString = viewModel.getProfit();
                // read viewModel.interruptExit
                interruptExitObserve = viewModel.isInterruptExit();
                // read viewModel.hasStatus
                hasStatusObserve = viewModel.hasStatus();
                // read viewModel.quitApplyDate
                viewModelGetQuitApplyDate = viewModel.getInterruptDate();
                // read viewModel.monthLimitDescStr
                viewModelGetMonthLimitDesc = viewModel.getMonthLimitDescStr();
                // read viewModel.getQuitStatusIcon(context)
                viewModelGetQuitStatusIcon = viewModel.getQuitStatusIcon(getRoot().getContext());
                // read viewModel.hasCoupon
                hasCouponObserve = viewModel.hasCoupon();
                // read viewModel.monthLimitValue
                viewModelGetMonthLimitValue = viewModel.getMonth();
                // read viewModel.getStringByType(1)
                statusTextStatusUiAmountTitle = viewModel.getStringByType(1);
                // read viewModel.factCouponAmount
                viewModelGetFactCouponAmountString = viewModel.getPaidCouponAmount();
            }
            if ((dirtyFlags & 3) != 0) {
                if (hasStatusObserve) {
                    dirtyFlags |= 32;
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                }
            }
            // read DateUtils.convertFormat(viewModel.joinDate, DateUtils.isoSecondFormat, DateUtils.dayFormat)
            viewModelJoinDateDayString = DateUtils.convertFormat(viewModelGetJoinDateString, DateUtils.isoSecondFormat, DateUtils.dayFormat);
            // safeUnbox turns a null Boolean into false, so a null interruptExit hides
            // detailLayout just as false does.
            boolean interruptExitValue = ViewDataBinding.safeUnbox(interruptExitObserve);
            // read viewModel.hasStatus ? View.VISIBLE : View.GONE
            hasStatusViewVISIBLEViewGONE = hasStatusObserve ? View.VISIBLE : View.GONE;
            // read viewModel.hasStatus ? View.GONE : View.VISIBLE
            hasStatusViewVISIBLEViewGONE1 = hasStatusObserve ? View.GONE : View.VISIBLE;
            // The same applies to hasCoupon: null or false gives GONE for both headerLayout and
            // priceText.
            boolean hasCouponValue = ViewDataBinding.safeUnbox(hasCouponObserve);
            if ((dirtyFlags & 3) != 0) {
                if (interruptExitValue) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (hasCouponValue) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // read String.format(@string/venus_join_date, joinDate)
            profitLabelJoinDateText = String.format(profitLabel.getResources().getString(R.string.venus_join_date), viewModelJoinDateDayString);
            // read viewModel.hasCoupon ? View.VISIBLE : View.GONE
            hasCouponViewVISIBLEViewGONE = hasCouponValue ? View.VISIBLE : View.GONE;
            // read viewModel.interruptExit ? View.VISIBLE : View.GONE
            isInterruptExitViewVISIBLEViewGONE = interruptExitValue ? View.VISIBLE : View.GONE;
        }
        // Runs whenever bit 1 or bit 2 is set. These lines alone decide which view shows which
        // getter's value; for example, rateText shows getPaidCouponAmount and amountText shows
        // getRate.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameLabel, viewModelGetStatusStatusUiTitleString);
            TextViewBindingAdapter.setText(this.rateText, viewModelGetFactCouponAmountString);
            this.headerLayout.setVisibility(hasCouponViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.priceText, viewModelGetRateDescriptionString);
            this.priceText.setVisibility(hasCouponViewVISIBLEViewGONE);
            // getStringByType(1) feeds both totalText and tipText, while getStringByType(2)
            // feeds nameLabel.
            TextViewBindingAdapter.setText(this.totalText, statusTextStatusUiAmountTitle);
            TextViewBindingAdapter.setText(this.statusLabel, viewModelGetInterruptFeeTextString);
            this.detailLayout.setVisibility(isInterruptExitViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.investText, viewModelGetQuitApplyDate);
            TextViewBindingAdapter.setText(this.profitText, viewModelGetJoinAmount);
            // The join date is converted by DateUtils from isoSecondFormat to dayFormat, then
            // formatted into the venus_join_date string resource.
            TextViewBindingAdapter.setText(this.profitLabel, profitLabelJoinDateText);
            TextViewBindingAdapter.setText(this.dateText, viewModelGetMonthLimitValue);
            // hasStatus always shows exactly one of the two layouts: true gives infoLayout GONE
            // and quitLayout VISIBLE, and false gives the reverse.
            this.infoLayout.setVisibility(hasStatusViewVISIBLEViewGONE1);
            this.quitLayout.setVisibility(hasStatusViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.statusText, viewModelGetDescStringString);
            TextViewBindingAdapter.setText(this.dateLabel, viewModelGetMonthLimitDesc);
            TextViewBindingAdapter.setText(this.durationLabel, viewModelGetDisplayName);
            TextViewBindingAdapter.setText(this.rateValueText, viewModelGetAlreadyExitAmountString);
            TextViewBindingAdapter.setText(this.yieldLabel, viewModelGetProfitString);
            // Both icons are built by the view model on every pass, using the root view's context.
            ImageViewBindingAdapter.setImageDrawable(this.chartIcon, viewModelGetStatusImage);
            TextViewBindingAdapter.setText(this.amountText, viewModelGetRateString);
            TextViewBindingAdapter.setText(this.amountLabel, detailVmGetInterestDealTypeDesc);
            TextViewBindingAdapter.setText(this.infoValueText, viewModelGetSellerProfitString);
            TextViewBindingAdapter.setText(this.noteText, viewModelGetExpectCouponAmountString);
            TextViewBindingAdapter.setText(this.tipText, statusTextStatusUiAmountTitle);
            ImageViewBindingAdapter.setImageDrawable(this.bottomIcon, viewModelGetQuitStatusIcon);
        }
        // Only bit 2 attaches the listeners, so after setViewModel alone (bit 1) the listeners
        // from the first pass stay in place.
        if ((dirtyFlags & 2) != 0) {
            this.chartLayout.setOnClickListener(callback2);
            this.chartContainer.setOnClickListener(callback3);
            this.infoText.setOnClickListener(callback1);
        }
    }

    /**
     * Each branch reads mViewModel when the click happens and does nothing while it is null, so a
     * click before setViewModel, or after the view model is set to null, is ignored. An id outside
     * 1 to 3 matches no case and has no effect.
     */
    @Override
    public final void onClickCallback(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: {
                MyVenusDetailVM viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onProtocolClicked();
                }
                break;
            }
            case 2: {
                MyVenusDetailVM viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onRepaymentListClicked();
                }
                break;
            }
            case 3: {
                MyVenusDetailVM viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onProjectListOnclicked();
                }
                break;
            }
        }
    }

    /**
     * Every field change is reported as unhandled, because no observable fields are registered;
     * new values reach the views only through setViewModel or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
