/*
 * The constructor maps the three views, clears their tags and marks everything dirty. setItem sets
 * the item bit and asks for a rebind. executeBindings later takes and clears the flags under the
 * lock and writes both texts. The flags are the only state shared between the setters and the
 * binding pass, which is why every read and write of them is synchronized.
 */
package com.lr.jimoboxmobile.lib.view.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.BR;
import com.lr.jimoboxmobile.lib.view.bean.PrivacyItem;

/**
 * Binds one row of privacy_policy_item (root tagged layout/privacy_policy_item_0) to a
 * PrivacyItem: title in binding_1, content in binding_2. Dirty bits: item 0x1, full invalidation
 * 0x2.
 */
public class PrivacyPolicyItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView content;

    @Bindable
    @Nullable
    private PrivacyItem mItem;

    /**
     * Starts with all bits set, until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public PrivacyPolicyItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views, so index 0 is the root, 1 the title and 2 the content,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private PrivacyPolicyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.content = (TextView) bindings[2];
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending item bit is dropped; 0x2 alone still passes
            // the 0x3 check, so both texts are written.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.item, value 2, is accepted; any other id returns false so the caller knows the
        // variable was not set.
        if (BR.item == variableId) {
            setItem((PrivacyItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable PrivacyItem item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public PrivacyItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PrivacyItem item = mItem;
        String itemTitle = null;
        String itemContent = null;
        // Either bit triggers the write: 0x1 after setItem, 0x2 after invalidateAll. With neither
        // bit set, e.g. a second pass after the flags were already cleared, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves both strings null, and both views are set to that null text.
            if (item != null) {
                itemTitle = item.getTitle();
                itemContent = item.getContent();
            }
            TextViewBindingAdapter.setText(this.title, itemTitle);
            TextViewBindingAdapter.setText(this.content, itemContent);
        }
    }
}
