package com.chad.library.adapter.base.c;

import android.support.annotation.aa;
import android.support.annotation.v;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Holds one of four states (a to d, values 1 to 4) and shows the matching one of three views in a
 * holder.
 */
public abstract class a_2 {
    public static final int a = 0x1;
    public static final int b = 0x2;
    public static final int c = 0x3;
    public static final int d = 0x4;

    /**
     * A new instance starts in state a.
     */
    private int e = a;
    private boolean f = false;

    public void a(int mode) {
        this.e = mode;
    }

    public int a() {
        return e;
    }

    @aa
    public abstract int d();

    @v
    protected abstract int e();

    @v
    protected abstract int f();

    @v
    protected abstract int g();


    // Shows only the view that belongs to the current state.
    public void a(BaseViewHolder holder) {
        // State a hides all three views. A value outside 1 to 4 leaves visibility unchanged.
        switch (e) {
            case a:
                a(holder, false);
                b(holder, false);
                c(holder, false);
                break;
            case b:
                a(holder, true);
                b(holder, false);
                c(holder, false);
                break;
            case c:
                a(holder, false);
                b(holder, true);
                c(holder, false);
                break;
            case d:
                a(holder, false);
                b(holder, false);
                c(holder, true);
                break;
        }
    }

    private void a(BaseViewHolder holder, boolean visible) {
        holder.c(e(), visible);
    }

    private void b(BaseViewHolder holder, boolean visible) {
        holder.c(f(), visible);
    }

    private void c(BaseViewHolder holder, boolean visible) {
        // The third view is optional; an id of 0 means there is none, and it is skipped.
        @v int tertiaryViewId = g();
        if (tertiaryViewId != 0) {
            holder.c(tertiaryViewId, visible);
        }
    }

    public final void a(boolean enabled) {
        this.f = enabled;
    }

    public final boolean b() {
        // Without a third view this always reports true, whatever the flag holds.
        if (g() == 0) return true;
        return f;
    }

    @Deprecated
    public boolean c() {
        // Returns the raw flag and ignores whether a third view exists.
        return f;
    }
}
