/*
 * Concrete binding for project_repayment_list_total_item. mapBindings fills a 15-slot array, the
 * private constructor hands slots to the abstract constructor, and it keeps three views the
 * abstract class does not expose. A dirty mask with bit 0x1 for a new data object and 0x2 for
 * invalidate-all decides whether executeBindings writes the views. Each pass copies the overdue
 * flag and four strings of ProjectRepaymentPlansData into them. Nothing inside the data object is
 * observed, so the views change only after the setter or invalidateAll.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.BR;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.ProjectRepaymentPlansData;

public class ProjectRepaymentListTotalItemBindingImpl extends ProjectRepaymentListTotalItemBinding {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, and slots 6 to 14 are found by view id. Slot 0 is the root and
        // slots 1 to 5 are the views named in binding expressions, located through their binding
        // tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.repayment_top, 6);
        sViewsWithIds.put(R.id.center, 7);
        sViewsWithIds.put(R.id.center_top_layout, 8);
        sViewsWithIds.put(R.id.principal_list, 9);
        sViewsWithIds.put(R.id.top_line, 10);
        sViewsWithIds.put(R.id.overdue_title, 11);
        sViewsWithIds.put(R.id.imageView6, 12);
        sViewsWithIds.put(R.id.overdue_list, 13);
        sViewsWithIds.put(R.id.repayment_bottom, 14);
    }
    // views
    @android.support.annotation.NonNull
    private final ConstraintLayout rootLayoutView;
    @android.support.annotation.NonNull
    private final TextView overduePayDateText;
    @android.support.annotation.NonNull
    private final TypeFaceTextView overduePlanAmountText;

    public ProjectRepaymentListTotalItemBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 15 is the slot count, one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ProjectRepaymentListTotalItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the abstract constructor's parameter order. localFieldCount is 0
        // because no observable field is registered.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.support.constraint.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            );
        // Binding tags on the tagged views are cleared once the slots are filled. setRootTag then
        // records this binding on the root view.
        this.rootLayout.setTag(null);
        this.rootLayoutView = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayoutView.setTag(null);
        this.overduePayDateText = (android.widget.TextView) bindings[4];
        this.overduePayDateText.setTag(null);
        // Slot 5, a TypeFaceTextView that receives overduePlanAmount on each rebind.
        this.overduePlanAmountText = (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[5];
        this.overduePlanAmountText.setTag(null);
        this.principalTotal.setTag(null);
        this.overdueTotal.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x2 in place of the all-ones initial value, so the first pass fills
        // every bound view.
        invalidateAll();
    }

    /**
     * Overwrites the mask with 0x2, which already covers bit 0x1, then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit waits for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.item is recognised, and other ids return false. A value of another type makes the
     * cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setProjectRepaymentPlansData((ProjectRepaymentPlansData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores first, then sets bit 0x1 under the lock, so a pass that has already taken the mask
     * leaves the bit for another pass. It notifies listeners under BR.data and then requests the
     * rebind.
     */
    @Override
    public void setProjectRepaymentPlansData(@android.support.annotation.Nullable ProjectRepaymentPlansData Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a concurrent setter's bit survives into the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lr.jimoboxmobile.module.user.bean.ProjectRepaymentPlansData Data = this.data;
        java.lang.String dataOverduePlanAmount = null;
        int visibility2IsOverdueInt0Int8 = 0;
        boolean dataIsOverdue1 = false;
        java.lang.String dataProjectName = null;
        java.lang.Boolean dataIsOverdue = null;
        java.lang.String dataOverduePayDate = null;
        java.lang.String dataPlanOverdueDate = null;

        // Mask 0x3 matches either a new data object or invalidate-all.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data all four strings stay null and isOverdue stays null, which later
                // unboxes to false.
                if (Data != null) {
                    // read data.overduePlanAmount
                    dataOverduePlanAmount = Data.getOverduePlanAmount();
                    // read data.projectName
                    dataProjectName = Data.getProjectName();
                    // read data.isOverdue
                    dataIsOverdue = Data.isOverdue();
                    // read data.overduePayDate
                    dataOverduePayDate = Data.getOverduePayDate();
                    // read data.planOverdueDate
                    dataPlanOverdueDate = Data.getPlanOverdueDate();
                }


                // read data.isOverdue
                dataIsOverdue1 = ViewDataBinding.safeUnbox(dataIsOverdue);
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsOverdue1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read data.isOverdue ? View.VISIBLE : View.GONE
                visibility2IsOverdueInt0Int8 = ((dataIsOverdue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: isOverdue TRUE shows rootLayout. FALSE, null, or null data hides it with
            // GONE.
            this.rootLayout.setVisibility(visibility2IsOverdueInt0Int8);
            // overduePayDateText gets overduePayDate, overduePlanAmountText gets
            // overduePlanAmount, principalTotal gets planOverdueDate and overdueTotal gets
            // projectName. A null string leaves the view empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.overduePayDateText, dataOverduePayDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.overduePlanAmountText, dataOverduePlanAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.principalTotal, dataPlanOverdueDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.overdueTotal, dataProjectName);
        }
    }

    /**
     * Always false because no observable field is registered, so there is no field change to
     * handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
