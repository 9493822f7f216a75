/*
 * Maps each list item to a view type through the subclass's getItemType, then maps that type to a
 * layout id. Layouts are registered in one of two modes, and the two can't be mixed on one
 * instance. A null item gets type -255, and a type with no registered layout gets -404.
 */
package com.chad.library.adapter.base.util;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {

    private static final int DEFAULT_VIEW_TYPE = -255;

    private SparseIntArray layouts;
    private boolean selfMode;
    private boolean autoMode;

    public MultiTypeDelegate(SparseIntArray layoutIdMap) {
        this.layouts = layoutIdMap;
    }

    public MultiTypeDelegate() {

    }

    protected abstract int getItemType(T t);


    /**
     * 根据数据获取类型
     */
    public final int getDefItemViewType(List<T> data, int position) {
        T t = data.get(position);
        return t != null
                ? getItemType(t)
                : DEFAULT_VIEW_TYPE;

    }


    /**
     * 根据类型获取ID
     */
    public final int getLayoutId(int viewType) {
        // Needs a map from the constructor or at least one registration first, since the no-arg
        // constructor leaves layouts null until addItemType creates it.
        return layouts.get(viewType, -404);
    }


    private void addItemType(int viewType, @LayoutRes int layoutId) {
        if (layouts == null) layouts = new SparseIntArray();
        layouts.put(viewType, layoutId);
    }

    /**
     * 注册布局ID
     */
    public MultiTypeDelegate registerItemTypeAutoIncrease(@LayoutRes int... layoutIds) {
        // Sequential mode: ids become types 0, 1, 2 and so on. For example,
        // registerItemTypeAutoIncrease(L1, L2) maps type 0 to L1 and type 1 to L2. Throws if
        // explicit mode was used before.
        autoMode = true;
        checkMode(selfMode);
        for (int i = 0; i < layoutIds.length; i++) {
            addItemType(i, layoutIds[i]);
        }
        return this;
    }


    /**
     * 注册布局ID和ViewType
     */
    public MultiTypeDelegate registerItemType(int type, @LayoutRes int layoutResId) {
        selfMode = true;
        // Each flag is set before the other one is checked. Once either mode has been used, every
        // later call in the other mode throws.
        checkMode(autoMode);
        addItemType(type, layoutResId);
        return this;
    }

    private void checkMode(boolean mixed) {
        if (mixed) throw new RuntimeException("Don't mess two register mode");
    }

}
