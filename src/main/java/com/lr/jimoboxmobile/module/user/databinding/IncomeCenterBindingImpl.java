/*
 * Writes four interest amounts from a UserAsset, each formatted by DecimalFormatKt.jmformat, into
 * the four TypeFaceTextView fields of income_center_layout. The constructor locates the views via
 * mapBindings, clears their tags, stores itself as the root's tag and calls invalidateAll, so the
 * first pass runs. setAsset and invalidateAll set bits in mDirtyFlags under a lock and ask for a
 * rebind. executeBindings takes and clears those bits, and refreshes all four texts when bit 0x1
 * or 0x2 is set. No field of the asset is observed, so a change inside the same UserAsset shows
 * only after setAsset or invalidateAll.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.BR;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.UserAsset;
import com.lr.jimuboxmobile.lib.base.format.DecimalFormatKt;

public class IncomeCenterBindingImpl extends IncomeCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no bound text take slots 5 to 7. For example, R.id.profitInfo
        // becomes slot 7 and is passed on as profitIcon. Slots 1 to 4 hold the four bound texts,
        // and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.realPutInTips, 5);
        sViewsWithIds.put(R.id.sign, 6);
        sViewsWithIds.put(R.id.profitInfo, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public IncomeCenterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots: the root, four bound texts and three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IncomeCenterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor, not slot order: total interest is slot
        // 1, venus slot 2, p2p slot 3 and mars slot 4.
        super(bindingComponent, root, 0
            , (TypeFaceTextView) bindings[4]
            , (TypeFaceTextView) bindings[3]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (TypeFaceTextView) bindings[1]
            , (TypeFaceTextView) bindings[2]
            );
        // These tags are reset to null once mapBindings has used them to fill the array.
        this.marsNotPayInterestText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.p2pNotPayInterestText.setTag(null);
        this.totalNotPayInterestText.setTag(null);
        this.venusNotPayInterestText.setTag(null);
        // Storing the binding on the root's tag lets later lookups on this view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flags to 0x2 drops a pending 0x1 without loss, because both bits
                // lead to the same full refresh under the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock the writers use, so a value set by another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This layout names the variable asset, so any other id returns false
        // here and leaves mAsset unchanged.
        if (BR.asset == variableId) {
            setAsset((UserAsset) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAsset(@Nullable UserAsset Asset) {
        this.mAsset = Asset;
        synchronized(this) {
            // The OR keeps any 0x2 that is already pending.
            mDirtyFlags |= 0x1L;
        }
        // The property id sent out is BR.asset.
        notifyPropertyChanged(BR.asset);
        // requestRebind schedules executeBindings rather than running it here, so several setAsset
        // calls in a row can share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock. A setAsset that arrives while the
            // texts are being written sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.math.BigDecimal assetTotalNotPayInterest = null;
        java.lang.String p2pNotPayInterestTextValue = null;
        java.lang.String marsNotPayInterestFormatted = null;
        java.lang.String totalNotPayInterestTextValue = null;
        java.math.BigDecimal assetMarsNotPayInterest = null;
        java.lang.String totalNotPayInterestFormatted = null;
        java.lang.String venusNotPayInterestFormatted = null;
        java.lang.String marsNotPayInterestTextValue = null;
        java.math.BigDecimal assetVenusNotPayInterest = null;
        java.math.BigDecimal assetP2pNotPayInterest = null;
        java.lang.String p2pNotPayInterestFormatted = null;
        java.lang.String venusNotPayInterestTextValue = null;
        // mAsset is read only once, so the four values come from one object.
        UserAsset asset = mAsset;

        // Example: on the first pass dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so all four texts are
        // computed and set. A pass with dirtyFlags 0 skips both blocks and touches no view.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null asset leaves all four BigDecimal values null, and jmformat is still
                // called with them.
                if (asset != null) {
                    // read Asset.marsNotPayInterest
                    assetMarsNotPayInterest = asset.getMarsNotPayInterest();
                    // read Asset.p2pNotPayInterest
                    assetP2pNotPayInterest = asset.getP2pNotPayInterest();
                    // read Asset.totalNotPayInterest
                    assetTotalNotPayInterest = asset.getTotalNotPayInterest();
                    // read Asset.venusNotPayInterest
                    assetVenusNotPayInterest = asset.getVenusNotPayInterest();
                }


                // read DecimalFormatKt.jmformat(Asset.marsNotPayInterest)
                marsNotPayInterestFormatted = DecimalFormatKt.jmformat(assetMarsNotPayInterest);
                // read DecimalFormatKt.jmformat(Asset.p2pNotPayInterest)
                p2pNotPayInterestFormatted = DecimalFormatKt.jmformat(assetP2pNotPayInterest);
                // read DecimalFormatKt.jmformat(Asset.totalNotPayInterest)
                totalNotPayInterestFormatted = DecimalFormatKt.jmformat(assetTotalNotPayInterest);
                // read DecimalFormatKt.jmformat(Asset.venusNotPayInterest)
                venusNotPayInterestFormatted = DecimalFormatKt.jmformat(assetVenusNotPayInterest);

                if ((dirtyFlags & 0x3L) != 0) {
                    marsNotPayInterestTextValue = marsNotPayInterestFormatted;
                    p2pNotPayInterestTextValue = p2pNotPayInterestFormatted;
                    totalNotPayInterestTextValue = totalNotPayInterestFormatted;
                    venusNotPayInterestTextValue = venusNotPayInterestFormatted;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.marsNotPayInterestText, marsNotPayInterestTextValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.p2pNotPayInterestText, p2pNotPayInterestTextValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalNotPayInterestText, totalNotPayInterestTextValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.venusNotPayInterestText, venusNotPayInterestTextValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): asset
        flag 1 (0x2L): null
    flag mapping end*/
}
