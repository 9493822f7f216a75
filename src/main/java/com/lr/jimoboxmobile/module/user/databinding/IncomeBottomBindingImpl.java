/*
 * Fills the views of income_bottom_layout from a UserAsset: three of its amounts are formatted
 * with DecimalFormatKt.jmformat and set as text. The constructor finds the views through
 * mapBindings, clears their tags, and calls invalidateAll, so the first pass writes all three
 * texts. setAsset sets a dirty bit and asks for a rebind. executeBindings later takes and clears
 * the bits under the object's lock, and writes the texts when a bit in the 0x3 mask is set.
 * mDirtyFlags is the state these calls share, and it is guarded by synchronizing on this.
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

public class IncomeBottomBindingImpl extends IncomeBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view that has an id but no bound value to its slot in the bindings array. For
        // example, R.id.sign goes to slot 5, which the constructor passes on as signText. Slot 0
        // is the root, and slots 1 to 3 are the three views whose text is bound.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.realPutInTips, 4);
        sViewsWithIds.put(R.id.sign, 5);
        sViewsWithIds.put(R.id.detailInfo, 6);
        sViewsWithIds.put(R.id.realInfo, 7);
        sViewsWithIds.put(R.id.bottom, 8);
        sViewsWithIds.put(R.id.txtGetMoney, 9);
        sViewsWithIds.put(R.id.txtRecharge, 10);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public IncomeBottomBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots: the root, three bound text views and the seven id'd views listed
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private IncomeBottomBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (TypeFaceTextView) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            );
        // The tags of the root and of the three bound views are reset to null once mapBindings has
        // placed those views in the array.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.realPutInText.setTag(null);
        this.rechargedAmountText.setTag(null);
        this.withDrawAmountText.setTag(null);
        // Stores this binding as the root's tag, so a later bind on the same view can find it.
        setRootTag(root);
        // Marks the layout dirty so the first executeBindings writes all three texts, even before
        // any asset is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: a pending 0x1 is replaced by 0x2, which the
                // 0x3 mask in executeBindings still accepts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns whether the id belongs to this layout. If the id matches but the value is not a
        // UserAsset, the cast throws ClassCastException.
        boolean variableSet = true;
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
            // Bit 0x1 marks the asset as changed. The OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified at once, while the views only change when the scheduled
        // executeBindings runs.
        notifyPropertyChanged(BR.asset);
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
            // Copying and clearing the flags under the lock means a setAsset that arrives during
            // this pass sets a fresh bit for another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The asset is read once into a local, so all three texts come from the same object even
        // if setAsset runs meanwhile.
        UserAsset asset = mAsset;
        java.lang.String rechargedAmountTextValue = null;
        java.lang.String withDrawAmountTextValue = null;
        java.math.BigDecimal assetWithDrawAmount = null;
        java.lang.String realPutInTextValue = null;
        java.lang.String rechargedAmountFormatted = null;
        java.math.BigDecimal assetRealPutIn = null;
        java.math.BigDecimal assetRechargedAmount = null;
        java.lang.String realPutInFormatted = null;
        java.lang.String withDrawAmountFormatted = null;

        // Example: after setAsset alone, dirtyFlags is 0x1 and 0x1 & 0x3 = 1. After invalidateAll
        // it is 0x2 and 0x2 & 0x3 = 2. Both lead to a full rewrite.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null asset, the three amounts stay null and are still passed to jmformat,
                // so the texts are rewritten from null input rather than left as they were.
                if (asset != null) {
                    // read Asset.withDrawAmount
                    assetWithDrawAmount = asset.getWithDrawAmount();
                    // read Asset.realPutIn
                    assetRealPutIn = asset.getRealPutIn();
                    // read Asset.rechargedAmount
                    assetRechargedAmount = asset.getRechargedAmount();
                }


                // read DecimalFormatKt.jmformat(Asset.withDrawAmount)
                withDrawAmountFormatted = DecimalFormatKt.jmformat(assetWithDrawAmount);
                // read DecimalFormatKt.jmformat(Asset.realPutIn)
                realPutInFormatted = DecimalFormatKt.jmformat(assetRealPutIn);
                // read DecimalFormatKt.jmformat(Asset.rechargedAmount)
                rechargedAmountFormatted = DecimalFormatKt.jmformat(assetRechargedAmount);

                if ((dirtyFlags & 0x3L) != 0) {
                    realPutInTextValue = realPutInFormatted;
                    rechargedAmountTextValue = rechargedAmountFormatted;
                    withDrawAmountTextValue = withDrawAmountFormatted;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.realPutInText, realPutInTextValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rechargedAmountText, rechargedAmountTextValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.withDrawAmountText, withDrawAmountTextValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): asset
        flag 1 (0x2L): null
    flag mapping end*/
}
