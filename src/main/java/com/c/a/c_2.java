package com.c.a;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class c_2 implements Interceptor {

    public enum a_2 {
        ONE_HOUR, ONE_DAY, ONE_WEEK, FOREVER
    }

    public c_2(Context context) {
    }

    /**
     * These setters ignore their argument and return this, so calls can be chained.
     */
    public c_2 a(long value) {
        return this;
    }

    public c_2 a(c_2.a_2 period) {
        return this;
    }

    public c_2 a(boolean enabled) {
        return this;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Forwards the request unchanged and returns the downstream response as is.
        return chain.proceed(chain.request());
    }
}
