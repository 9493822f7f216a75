package com.lr.jimuboxmobile.lib.network.network;

import android.support.annotation.NonNull;

import com.lr.jimuboxmobile.lib.network.network.cookie.JavaNetCookieJar;

import e.a.a.h;
import e.n;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.q;

public class RetrofitFactory {

    /**
     * The converter factory and call adapter factory are registered in the order given. Every call
     * builds a new instance and nothing is cached.
     */
    public static n createRetrofit(@NonNull OkHttpClient client,
                                   @NonNull String baseUrl,
                                   @NonNull e.e_2.a_2 converterFactory,
                                   @NonNull e.c_2.a_2 callAdapterFactory) {
        return new n.a_2()
                .a(client)
                .a(baseUrl)
                .a(converterFactory)
                .a(callAdapterFactory)
                .a();
    }

    /**
     * Same as above, but no converter factory is registered.
     */
    public static n createRetrofit(@NonNull OkHttpClient client,
                                   @NonNull String baseUrl, @NonNull e.c_2.a_2 callAdapterFactory) {
        return new n.a_2()
                .a(client)
                .a(baseUrl)
                .a(callAdapterFactory)
                .a();
    }

    public static <T> T createService(@NonNull Class<T> cls, @NonNull OkHttpClient okHttpClient, @NonNull String baseUrl,
                                      @NonNull e.e_2.a_2 converterFactory, @NonNull e.c_2.a_2 c2a) {
        // Builds a fresh Retrofit for every service. Share one client to reuse its connections and
        // cookies.
        return createRetrofit(okHttpClient, baseUrl, converterFactory, c2a).a(cls);
    }

    public static <T> T createService(@NonNull Class<T> cls, @NonNull OkHttpClient okHttpClient, @NonNull String baseUrl,
                                      @NonNull e.c_2.a_2 at) {
        return createRetrofit(okHttpClient, baseUrl, at).a(cls);
    }

    /**
     * The return type is the one createRetrofit takes as converterFactory, despite the method's
     * name.
     */
    public static e.e_2.a_2 createCallAdapterFactory() {
        return e.b.a.a_2.a();
    }

    public static e.c_2.a_2 createRxCallAdapterFactory() {
        return h.a();
    }

    public static CookieJar createCookieJar(CookiePolicy policy) {
        // Each call makes its own CookieManager, so cookies are shared only by clients built with
        // the same jar.
        CookieManager manager = new CookieManager();
        manager.setCookiePolicy(policy);
        return new JavaNetCookieJar(manager);
    }

    /**
     * Returns the same shared value every time. Its type matches createOkHttpClient's dns
     * parameter.
     */
    public static q createConverterFactory() {
        return q.a;
    }

    public static OkHttpClient createOkHttpClient(long timeout, @NonNull Interceptor interceptor,
                                                  @NonNull HostnameVerifier verifier,
                                                  @NonNull CookieJar cookies,
                                                  @NonNull q dns) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Passed to the builder only when set. It is read here, so a later change needs a new
        // client.
        if (InterceptorProvider.getInstance().getNetworkInterceptor() != null) {
            builder.a(InterceptorProvider.getInstance().getNetworkInterceptor());
        }
        // The one timeout is applied in seconds to three builder settings; for example, 30 gives
        // 30 seconds on each. A new logging interceptor is added before the caller's interceptor.
        return builder.a(timeout, TimeUnit.SECONDS)
                .b(timeout, TimeUnit.SECONDS)
                .c(timeout, TimeUnit.SECONDS)
                .a(InterceptorProvider.getInstance().createLoggingInterceptor())
                .a(interceptor)
                .hostnameVerifier(verifier)
                .cookieJar(cookies)
                .a(dns)
                .c();
    }

}
