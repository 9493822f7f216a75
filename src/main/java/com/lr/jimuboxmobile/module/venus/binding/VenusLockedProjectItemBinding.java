/*
 * Binds the venus_locked_project_item layout to one HoldingProjectItem and exposes the hold amount
 * and project name text views as final fields. The static inflate overloads create the view tree
 * from R.layout.venus_locked_project_item. The bind overloads wrap a view already built from that
 * layout. The concrete subclass implements setItem, which decides how a new item reaches the
 * views; getItem returns the last item stored.
 */
package com.lr.jimuboxmobile.module.venus.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem;
import com.lr.jimuboxmobile.module.venus.R;

public abstract class VenusLockedProjectItemBinding extends ViewDataBinding {
    /**
     * Text view for the held amount; assigned once in the constructor from the view found in the
     * layout.
     */
    @NonNull
    public final TypeFaceTextView holdAmount;
    /**
     * Text view for the project's display name; assigned once in the constructor.
     */
    @NonNull
    public final TypeFaceTextView projectName;
    @Bindable
    protected HoldingProjectItem mItem;

    protected VenusLockedProjectItemBinding(Object bindingComponent, View root, int localFieldCount
            , TypeFaceTextView holdAmount
            , TypeFaceTextView projectName
    ) {
        // localFieldCount is the number of observable fields the subclass watches inside the item.
        super(bindingComponent, root, localFieldCount);
        this.holdAmount = holdAmount;
        this.projectName = projectName;
    }

    @Nullable
    public HoldingProjectItem getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable HoldingProjectItem item);

    @NonNull
    public static VenusLockedProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VenusLockedProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters, which suits list item
        // views that a RecyclerView adds itself.
        return (VenusLockedProjectItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.venus_locked_project_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VenusLockedProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VenusLockedProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds getRoot() to a
        // hierarchy.
        return (VenusLockedProjectItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.venus_locked_project_item, null, false, bindingComponent);
    }

    public static VenusLockedProjectItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VenusLockedProjectItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view is the root of this item layout.
        return (VenusLockedProjectItemBinding) bind(bindingComponent, view, R.layout.venus_locked_project_item);
    }
}
