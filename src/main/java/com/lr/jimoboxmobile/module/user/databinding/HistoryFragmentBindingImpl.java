/*
 * Writes the amounts of an AssetHistory into the text views of histroy_fragment_layout.
 * setAssetHistory or invalidateAll raises a bit in dirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object's lock, reads the amounts,
 * formats each with jmformat and sets the texts. The constructor must run mapBindings first,
 * because the views handed to the superclass come from the array it fills. No observable fields
 * are registered, so new amounts only show after the variable is set again or everything is
 * invalidated.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.BR;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.AssetHistory;
import com.lr.jimuboxmobile.lib.base.format.DecimalFormatKt;

import java.math.BigDecimal;

public class HistoryFragmentBindingImpl extends HistoryFragmentBinding  {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 10 to 20 of the bindings array. mapBindings fills slots 0 to 9
        // with the layout's other bound views, and the 21 passed to it is one more than the
        // highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom, 10);
        sViewsWithIds.put(R.id.refresh, 11);
        sViewsWithIds.put(R.id.total_revenue, 12);
        sViewsWithIds.put(R.id.date, 13);
        sViewsWithIds.put(R.id.mVpBar, 14);
        sViewsWithIds.put(R.id.indicator, 15);
        sViewsWithIds.put(R.id.plat_lab, 16);
        sViewsWithIds.put(R.id.tips_view, 17);
        sViewsWithIds.put(R.id.other_lab, 18);
        sViewsWithIds.put(R.id.other_tips_view, 19);
        sViewsWithIds.put(R.id.history_enter, 20);
    }
    // views
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TypeFaceTextView advanceAmountText;

    /**
     * mapBindings walks root once and returns an array of views indexed by slot. The private
     * constructor then casts those entries.
     */
    public HistoryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private HistoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are watched. Each cast reads the slot
        // that holds that view, so these slot numbers must agree with sViewsWithIds and the
        // layout.
        super(bindingComponent, root, 0
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[3]
            , (android.view.View) bindings[10]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[13]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (com.viewpagerindicator.CirclePageIndicator) bindings[15]
            , (android.support.v4.view.ViewPager) bindings[14]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[8]
            , (com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[5]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[12]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[4]
            );
        // Clears the layout tags that let mapBindings locate these views, after their references
        // are stored.
        this.totalAmountText.setTag(null);
        this.p2pAmountText.setTag(null);
        this.marsAmountText.setTag(null);
        // headerLayout, contentLayout and advanceAmountText are held only by this class, in slots
        // 0, 1 and 2.
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.advanceAmountText = (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[2];
        this.advanceAmountText.setTag(null);
        this.otherAmountText.setTag(null);
        this.platAmountText.setTag(null);
        this.p2pMarsAmountText.setTag(null);
        this.venusAmountText.setTag(null);
        // Tags root with this binding, so a later bind on the same view returns it instead of
        // building a new one.
        setRootTag(root);
        // Queues a full first bind, so every amount view is filled even before setAssetHistory is
        // called; with no data, each view gets jmformat(null).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x2 alone already selects every step in
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.assetHistory is accepted. Any other id returns false and changes nothing, and a
        // value of the wrong type fails the cast.
        if (BR.assetHistory == variableId) {
            setAssetHistory((AssetHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAssetHistory(@Nullable AssetHistory assetHistory) {
        // The field is written before the bit is raised under the lock, so the pass that takes
        // this bit also reads the new value.
        this.assetHistory = assetHistory;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners on this binding before the rebind is scheduled.
        notifyPropertyChanged(BR.assetHistory);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes dirtyFlags in one locked step, so a setter that runs during this pass
        // raises its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AssetHistory assetHistory = this.assetHistory;
        String allTotalAmountText = null;
        String marsTotalAmountText = null;
        String venusTotalAmountText = null;
        String otherTotalAmountText = null;
        String p2pTotalAmountText = null;
        String platTotalAmountText = null;
        String advanceTotalAmountText = null;
        String p2pTotalAmountPlusMarsTotalAmount = null;

        // 0x3 covers both the assetHistory bit and the invalidate bit, so any pending work
        // recomputes every string; with no bits set, nothing is computed or written.
        if ((dirtyFlags & 0x3L) != 0) {
            BigDecimal marsTotalAmount = null;
            BigDecimal venusTotalAmount = null;
            BigDecimal otherTotalAmount = null;
            BigDecimal allTotalAmount = null;
            BigDecimal p2pTotalAmount = null;
            BigDecimal platTotalAmount = null;
            BigDecimal advanceTotalAmount = null;

                // A null assetHistory leaves all seven amounts null, and each string then becomes
                // whatever jmformat returns for null.
                if (assetHistory != null) {
                    marsTotalAmount = assetHistory.getMarsTotalAmount();
                    venusTotalAmount = assetHistory.getVenusTotalAmount();
                    otherTotalAmount = assetHistory.getOtherTotalAmount();
                    allTotalAmount = assetHistory.getAllTotalAmount();
                    p2pTotalAmount = assetHistory.getP2pTotalAmount();
                    platTotalAmount = assetHistory.getPlatTotalAmount();
                    advanceTotalAmount = assetHistory.getAdvanceTotalAmount();
                }

                // The combined text below treats a missing mars amount as zero but passes null
                // when p2p is missing. For example, p2p 100.50 with mars 20 gives
                // jmformat(120.50), p2p 100.50 with no mars gives jmformat(100.50), and no p2p
                // gives jmformat(null) whatever mars is.
                marsTotalAmountText = DecimalFormatKt.jmformat(marsTotalAmount);
                venusTotalAmountText = DecimalFormatKt.jmformat(venusTotalAmount);
                otherTotalAmountText = DecimalFormatKt.jmformat(otherTotalAmount);
                allTotalAmountText = DecimalFormatKt.jmformat(allTotalAmount);
                p2pTotalAmountText = DecimalFormatKt.jmformat(p2pTotalAmount);
                platTotalAmountText = DecimalFormatKt.jmformat(platTotalAmount);
                advanceTotalAmountText = DecimalFormatKt.jmformat(advanceTotalAmount);
                // p2p and mars amounts combined
                p2pTotalAmountPlusMarsTotalAmount = DecimalFormatKt.jmformat(
                        p2pTotalAmount != null ? p2pTotalAmount.add(marsTotalAmount != null ? marsTotalAmount : BigDecimal.ZERO) : null);
        }
        // Uses the same mask as the block above, so the texts set here are the ones just computed,
        // and all eight views are overwritten on every pass that has a bit set.
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.totalAmountText, allTotalAmountText);
                TextViewBindingAdapter.setText(this.p2pAmountText, p2pTotalAmountText);
                TextViewBindingAdapter.setText(this.marsAmountText, marsTotalAmountText);
                TextViewBindingAdapter.setText(this.advanceAmountText, advanceTotalAmountText);
                TextViewBindingAdapter.setText(this.otherAmountText, otherTotalAmountText);
                TextViewBindingAdapter.setText(this.platAmountText, platTotalAmountText);
                TextViewBindingAdapter.setText(this.p2pMarsAmountText, p2pTotalAmountPlusMarsTotalAmount);
                TextViewBindingAdapter.setText(this.venusAmountText, venusTotalAmountText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no field change can mark
        // this binding dirty.
        return false;
    }

    // dirty flag: 0x1 assetHistory, 0x2 invalidate all
    private  long dirtyFlags = 0xffffffffffffffffL;
}
