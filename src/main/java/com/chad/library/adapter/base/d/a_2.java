package com.chad.library.adapter.base.d;

import android.support.annotation.aa;
import android.util.SparseIntArray;

import java.util.List;

/**
 * Maps items to view types and view types to layout ids. Layouts are registered in one of two
 * modes, which cannot be mixed.
 */
public abstract class a_2<T> {

    private static final int a = -255;

    private SparseIntArray b;
    private boolean d;
    private boolean c;

    public a_2(SparseIntArray layoutIdMap) {
        this.b = layoutIdMap;
    }

    public a_2() {

    }

    protected abstract int a(T t);


    /**
     * 根据数据获取类型
     */
    public final int a(List<T> data, int position) {
        T t = data.get(position);
        // A null item gets type -255.
        return t != null
                ? a(t)
                : a;

    }


    /**
     * 根据类型获取ID
     */
    public final int a(int viewType) {
        // An unregistered type yields -404. The map must exist first, either from the constructor
        // or from a registration.
        return b.get(viewType, -404);
    }


    private void b(int viewType, @aa int layoutId) {
        if (b == null) b = new SparseIntArray();
        b.put(viewType, layoutId);
    }

    /**
     * 注册布局ID
     */
    public a_2 a(@aa int... layoutIds) {
        // Sequential mode: ids become types 0, 1, 2 and so on. For example, a(L1, L2) maps type 0
        // to L1 and type 1 to L2. Throws if explicit mode was used before.
        c = true;
        a(d);
        for (int i = 0; i < layoutIds.length; i++) {
            b(i, layoutIds[i]);
        }
        return this;
    }


    /**
     * 注册布局ID和ViewType
     */
    public a_2 a(int type, @aa int layoutResId) {
        // Explicit mode. Throws if sequential mode was used before.
        d = true;
        a(c);
        b(type, layoutResId);
        return this;
    }

    private void a(boolean mixed) {
        if (mixed) throw new RuntimeException("Don't mess two register mode");
    }

}
