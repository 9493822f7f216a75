/*
 * Declares an interface generic in R: overloads of a accept drawables, an exception, a request or
 * an R with a transition, and field a equals Integer.MIN_VALUE.
 */
package com.bumptech.glide.g.b;

import android.graphics.drawable.Drawable;

public interface m<R> extends com.bumptech.glide.manager.h {
    int a = -2147483648;

    void a(Drawable drawable);

    void a(k callback);

    void a(com.bumptech.glide.g.c_2 request);

    void a(Exception exception, Drawable drawable);

    void a(R resource, com.bumptech.glide.g.a.e_2<? super R> transition);

    void b(Drawable drawable);

    com.bumptech.glide.g.c_2 f_();
}
