/*
 * Passes each HTTP request unchanged down the OkHttp chain and returns its response; the
 * constructor and the setters store nothing, and each setter just returns this so calls can be
 * chained.
 */
package com.readystatesoftware.chuck;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ChuckInterceptor implements Interceptor {

    public enum Period {
        ONE_HOUR, ONE_DAY, ONE_WEEK, FOREVER
    }

    public ChuckInterceptor(Context context) {
    }

    public ChuckInterceptor maxContentLength(long value) {
        return this;
    }

    public ChuckInterceptor retainDataFor(Period period) {
        return this;
    }

    public ChuckInterceptor showNotification(boolean enabled) {
        return this;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
