/*
 * Interceptor that forwards each request unchanged and returns the chain's response untouched.
 */
package com.lr.jimuboxmobile.lib.network.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class PassthroughInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

}
