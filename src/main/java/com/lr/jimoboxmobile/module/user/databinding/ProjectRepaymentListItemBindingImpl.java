/*
 * Concrete binding for project_repayment_list_item: it finds the views, keeps a bit mask of
 * pending changes, and on each rebind copies fields of ProjectRepaymentPlansData into the views.
 * The public constructor has mapBindings walk the inflated tree into a 28-slot array. The private
 * constructor hands slots to the abstract constructor, keeps two extra views for itself, and then
 * marks everything dirty. The setters mark a dirty bit and request a rebind, and executeBindings
 * later takes and clears the mask under the object's lock. No observable fields are watched, so
 * edits inside a data object already set reach the views only after the setter or invalidateAll
 * runs again.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.lr.jimoboxmobile.module.user.BR;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimoboxmobile.module.user.bean.ProjectRepaymentPlansData;

public class ProjectRepaymentListItemBindingImpl extends ProjectRepaymentListItemBinding {

    /**
     * No included layouts are bound in this item.
     */
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 5 to 27 are found by id. Slot 0 is
        // the root, and slots 1 to 4 hold the views named in binding expressions, which
        // mapBindings locates by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.repayment_top, 5);
        sViewsWithIds.put(R.id.center, 6);
        sViewsWithIds.put(R.id.center_top_layout, 7);
        sViewsWithIds.put(R.id.principal_plan_repyament_date, 8);
        sViewsWithIds.put(R.id.principal_title, 9);
        sViewsWithIds.put(R.id.principal_v_line, 10);
        sViewsWithIds.put(R.id.principal_h_line, 11);
        sViewsWithIds.put(R.id.principal_rate_lab, 12);
        sViewsWithIds.put(R.id.principal_amount, 13);
        sViewsWithIds.put(R.id.principal_status_icon, 14);
        sViewsWithIds.put(R.id.interest_top_line, 15);
        sViewsWithIds.put(R.id.interest_plan_repyament_date, 16);
        sViewsWithIds.put(R.id.interest_title, 17);
        sViewsWithIds.put(R.id.interest_v_line, 18);
        sViewsWithIds.put(R.id.interest_h_line, 19);
        sViewsWithIds.put(R.id.interest_rate_lab, 20);
        sViewsWithIds.put(R.id.interest_amount, 21);
        sViewsWithIds.put(R.id.interest_status_icon, 22);
        sViewsWithIds.put(R.id.top_line, 23);
        sViewsWithIds.put(R.id.overdue_title, 24);
        sViewsWithIds.put(R.id.imageView6, 25);
        sViewsWithIds.put(R.id.overdue_list, 26);
        sViewsWithIds.put(R.id.repayment_bottom, 27);
    }
    // views
    @android.support.annotation.NonNull
    private final ConstraintLayout rootLayoutView;
    /**
     * Slot 4. It is kept only in this class because the abstract class has no field for it, and it
     * receives overduePayDate on each rebind.
     */
    @android.support.annotation.NonNull
    private final TextView overduePayDateText;

    /**
     * 28 is the slot count, one more than the highest index used in sViewsWithIds.
     */
    public ProjectRepaymentListItemBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers follow the abstract constructor's parameter order, and each cast must match the
     * view type the layout puts in that slot. localFieldCount is 0 because no observable field is
     * registered.
     */
    private ProjectRepaymentListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[25]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[21]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[18]
            , (android.support.v7.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[13]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[23]
            );
        // The binding tags on the bound views only served to find them, so they are cleared once
        // the slots are filled. setRootTag then stores this binding on the root view so a later
        // bind on that view can return it.
        this.rootLayout.setTag(null);
        this.rootLayoutView = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayoutView.setTag(null);
        this.overduePayDateText = (android.widget.TextView) bindings[4];
        this.overduePayDateText.setTag(null);
        this.interestPlanDate.setTag(null);
        this.projectName.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x2, so the first executeBindings fills every
        // bound view.
        invalidateAll();
    }

    /**
     * Overwrites the mask instead of ORing into it. Bit 0x2 means rebind everything, which already
     * covers the data-changed bit 0x1. requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from a setter or invalidateAll call until the next executeBindings clears the mask.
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
     * Generic entry point keyed by BR id. Only BR.data is accepted and returns true. Any other id
     * changes nothing and returns false, and a value of another type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setProjectRepaymentPlansData((ProjectRepaymentPlansData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value before setting bit 0x1 under the lock. If an executeBindings pass has
     * already taken the mask, the bit stays set and causes another pass. notifyPropertyChanged
     * reports the data property to listeners, and requestRebind schedules the update.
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
        // Taking and clearing the mask in one locked step means a setter running during this pass
        // sets a fresh bit and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPlanOverdueDate = null;
        java.lang.String dataOverduePayDate = null;
        // Read once into a local so every view in this pass is filled from the same object.
        com.lr.jimoboxmobile.module.user.bean.ProjectRepaymentPlansData Data = this.data;
        java.lang.String dataProjectName = null;
        int visibility2IsOverdueInt0Int8 = 0;
        java.lang.Boolean dataIsOverdue = null;
        boolean dataIsOverdue1 = false;

        // Mask 0x3 covers both the data-changed bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data every string and the Boolean stay null, so the texts are cleared
                // and the overdue flag becomes false.
                if (Data != null) {
                    // read data.planOverdueDate
                    dataPlanOverdueDate = Data.getPlanOverdueDate();
                    // read data.overduePayDate
                    dataOverduePayDate = Data.getOverduePayDate();
                    // read data.projectName
                    dataProjectName = Data.getProjectName();
                    // read data.isOverdue
                    dataIsOverdue = Data.isOverdue();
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

            // Example: isOverdue TRUE gives VISIBLE. FALSE, a null Boolean, or null data gives
            // GONE, so rootLayout takes no space, because safeUnbox turns null into false.
            this.rootLayout.setVisibility(visibility2IsOverdueInt0Int8);
            // overduePayDateText gets overduePayDate, interestPlanDate gets planOverdueDate and
            // projectName gets projectName. A null string leaves the view empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.overduePayDateText, dataOverduePayDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.interestPlanDate, dataPlanOverdueDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.projectName, dataProjectName);
        }
    }

    /**
     * Always false because no observable field is registered (localFieldCount 0), so no field
     * change can arrive here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
