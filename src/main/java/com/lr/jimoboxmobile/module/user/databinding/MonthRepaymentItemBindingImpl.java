/*
 * Styles one repayment row by comparing primaryText with secondaryText. Setting either string sets
 * its dirty bit (0x1 primary, 0x2 secondary; 0x4 means full refresh) and schedules a rebind.
 * executeBindings then formats primaryText into labelText. When the two strings are equal, it
 * highlights the row with the highlight color on both texts, heavier typefaces and a visible
 * divider. Otherwise both texts use the title color and the light typeface, and the divider is
 * INVISIBLE.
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

import com.lr.jimoboxmobile.lib.view.binding.ViewBindingAdaptersKt;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.R;

public class MonthRepaymentItemBindingImpl extends MonthRepaymentItemBinding {
    /**
     * Starts with all bits set. The constructor's invalidateAll narrows it to 0x4, which both
     * masks in executeBindings include, so the first pass sets style and text.
     */
    private long dirtyFlags = -1;


    @NonNull
    private final LinearLayout rootLayout;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    public MonthRepaymentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, labelText, valueText and divider. viewsWithIds is null because
        // every view is located through its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4
                , includes, viewsWithIds));
    }

    private MonthRepaymentItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // Slot 3 becomes divider, slot 2 valueText and slot 1 labelText. The order must match the
        // superclass constructor.
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (TypeFaceTextView) bindings[2]
                , (TypeFaceTextView) bindings[1]
        );
        this.divider.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown BR id returns false, and a value that is not a String fails at the cast.
        boolean variableSet = true;
        if (com.lr.jimoboxmobile.module.user.BR.primaryText == variableId) {
            setPrimaryText((String) variable);
        } else if (com.lr.jimoboxmobile.module.user.BR.secondaryText == variableId) {
            setSecondaryText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPrimaryText(@Nullable String PrimaryText) {
        // 0x1 is in both the 0x7 style mask and the 0x5 text mask, so a new primaryText restyles
        // the row and also resets labelText.
        this.primaryText = PrimaryText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lr.jimoboxmobile.module.user.BR.primaryText);
        super.requestRebind();
    }

    @Override
    public void setSecondaryText(@Nullable String SecondaryText) {
        // 0x2 is only in 0x7. A new secondaryText can switch the highlight but leaves labelText's
        // text as it was.
        this.secondaryText = SecondaryText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.lr.jimoboxmobile.module.user.BR.secondaryText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The local copy of the flags shadows the field, so the branch bits ORed into it later
        // affect only this pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String PrimaryText = this.primaryText;
        String displayValueString = null;
        String SecondaryText = this.secondaryText;
        int valueTextColor = 0;
        String valueTypefaceString = null;
        boolean hasSame = false;
        int labelTextColor = 0;
        int dividerVisibility = 0;
        String labelTypefaceString = null;

        // Entered on every pass, since 0x7 holds every bit that a setter or invalidateAll can set.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                displayValueString = com.lr.jimuboxmobile.lib.base.format.StringUtils.formatText(PrimaryText);
            }


            // hasSame stays false when primaryText is null, even if secondaryText is null too. For
            // example, "A" and "A" highlight the row, while "A" and null do not.
            if (PrimaryText != null) {
                // read (primaryText?.equals(secondaryText)).default(false)
                hasSame = PrimaryText.equals(SecondaryText);
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (hasSame) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
            }
            // Each typeface value is a file name handed to setFont. Equal strings give the label
            // the regular face and the value the semibold face; unequal strings give both the
            // light face.
            labelTypefaceString = (hasSame) ? "Montserrat-Regular.otf" : "Montserrat-Light.otf";
            // getColorFromResource resolves the color id against the given view's resources. Both
            // texts share the same color in each case.
            labelTextColor = getColorFromResource(this.labelText, (hasSame) ? R.color.bar_chart_item_h_bg : R.color.title_text_color);
            valueTypefaceString = (hasSame) ? "Montserrat-SemiBold.otf" : "Montserrat-Light.otf";
            // INVISIBLE rather than GONE keeps the divider's space in the layout whether or not
            // the row is highlighted.
            dividerVisibility = (hasSame) ? View.VISIBLE : View.INVISIBLE;
            valueTextColor = getColorFromResource(this.valueText, (hasSame) ? R.color.bar_chart_item_h_bg : R.color.title_text_color);
        }
        // Style is written whenever any input changed, because both strings decide hasSame. The
        // text write below uses the narrower 0x5 mask.
        if ((0x7L & dirtyFlags) != 0) {
            this.divider.setVisibility(dividerVisibility);
            ViewBindingAdaptersKt.setFont(this.valueText, valueTypefaceString);
            this.valueText.setTextColor(valueTextColor);
            ViewBindingAdaptersKt.setFont(this.labelText, labelTypefaceString);
            this.labelText.setTextColor(labelTextColor);
        }
        // Text is rewritten only when primaryText changed or on a full refresh.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, displayValueString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
