/*
 * Binds two strings to a year item: valueText shows leftText, and the two strings are compared.
 * When leftText equals rightText, the divider is visible and the text takes the
 * bar_chart_item_h_bg color; otherwise the divider is invisible and the color is title_text_color.
 * Each setter sets its own dirty bit (0x1 for left, 0x2 for right) and requests a rebind, while
 * invalidateAll sets 0x4. executeBindings takes and clears the bits under the lock. It recomputes
 * color and divider on any bit, but rewrites the text only when leftText or a full refresh is
 * pending.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.view.View;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.BR;

public class YearsRepaymentItemBindingImpl extends YearsRepaymentItemBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mRootLayout;

    public YearsRepaymentItemBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Three slots: the root at 0, valueText at 1 and divider at 2, all found through binding
        // tags since no view has an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private YearsRepaymentItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (TypeFaceTextView) bindings[1]
            );
        // Clears the binding markers on both views and the root before setRootTag links the root
        // to this binding.
        this.divider.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full refresh uses bit 0x4 here because 0x1 and 0x2 are taken by the two
                // variables.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Both ids take Strings; other ids return false, and a value that is not a String fails
        // the cast.
        if (BR.leftText == variableId) {
            setLeftText((String) variable);
        }
        else if (BR.rightText == variableId) {
            setRightText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeftText(@android.support.annotation.Nullable String LeftText) {
        this.leftText = LeftText;
        synchronized(this) {
            // Bit 0x1 means leftText changed, which affects the text, the color and the divider.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.leftText);
        super.requestRebind();
    }
    @Override
    public void setRightText(@android.support.annotation.Nullable String RightText) {
        this.rightText = RightText;
        synchronized(this) {
            // Bit 0x2 means rightText changed, which affects only the color and the divider, since
            // rightText is never shown.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rightText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String leftText = this.leftText;
        java.lang.String rightText = this.rightText;
        boolean leftTextEqRightText = false;
        int dividerVconLeftTextEqRightTextVISIBLEVINVISIBLE = 0;
        int valueTextColorLeftTextEqRightTextValueTextAndroidColorBarChartItemHBgValueTextAndroidColorTitleTextColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                    // A null leftText counts as unequal even when rightText is also null; a
                    // non-null leftText with a null rightText is unequal too, because equals(null)
                    // is false.
                    if (leftText != null) {
                        // read leftText.equals(rightText)
                        leftTextEqRightText = leftText.equals(rightText);
                    }
                if((dirtyFlags & 0x7L) != 0) {
                    if(leftTextEqRightText) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }


                // read leftText.equals(rightText) ? @color/bar_chart_item_h_bg : @color/title_text_color
                valueTextColorLeftTextEqRightTextValueTextAndroidColorBarChartItemHBgValueTextAndroidColorTitleTextColor = ((leftTextEqRightText) ? (getColorFromResource(valueText, com.lr.jimoboxmobile.module.user.R.color.bar_chart_item_h_bg)) : (getColorFromResource(valueText, com.lr.jimoboxmobile.module.user.R.color.title_text_color)));
                // read leftText.equals(rightText) ? View.VISIBLE : View.INVISIBLE
                dividerVconLeftTextEqRightTextVISIBLEVINVISIBLE = ((leftTextEqRightText) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // For example, left "A" and right "A" give a visible divider and the highlight color,
        // while right "B" gives an INVISIBLE divider, which still keeps its space, and the title
        // color.
        if ((dirtyFlags & 0x7L) != 0) {
            this.divider.setVisibility(dividerVconLeftTextEqRightTextVISIBLEVINVISIBLE);
            this.valueText.setTextColor(valueTextColorLeftTextEqRightTextValueTextAndroidColorBarChartItemHBgValueTextAndroidColorTitleTextColor);
        }
        // Mask 0x5 means a leftText change or a full refresh, so changing only rightText leaves
        // the displayed text untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, leftText);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1;
}
