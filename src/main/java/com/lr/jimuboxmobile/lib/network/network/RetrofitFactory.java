/*
 * Static helpers that assemble OkHttp clients, Retrofit instances and service proxies from parts
 * the caller supplies. createOkHttpClient applies one timeout to connect, read and write. It also
 * wires in InterceptorProvider's network interceptor and logging interceptor alongside the given
 * one. createService builds a fresh Retrofit on every call and asks it for an implementation of
 * the interface.
 */
package com.lr.jimuboxmobile.lib.network.network;

import android.support.annotation.NonNull;

import com.lr.jimuboxmobile.lib.network.network.cookie.JavaNetCookieJar;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Dns;

public class RetrofitFactory {

    /**
     * Converter and call-adapter factories are each added once. Retrofit requires baseUrl to end
     * in '/', otherwise build throws IllegalArgumentException.
     */
    public static Retrofit createRetrofit(@NonNull OkHttpClient client,
                                   @NonNull String baseUrl,
                                   @NonNull retrofit2.Converter.Factory converterFactory,
                                   @NonNull retrofit2.CallAdapter.Factory callAdapterFactory) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .build();
    }

    /**
     * Without a converter factory, service methods can only use types Retrofit converts by itself,
     * such as ResponseBody.
     */
    public static Retrofit createRetrofit(@NonNull OkHttpClient client,
                                   @NonNull String baseUrl, @NonNull retrofit2.CallAdapter.Factory callAdapterFactory) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(callAdapterFactory)
                .build();
    }

    public static <T> T createService(@NonNull Class<T> cls, @NonNull OkHttpClient okHttpClient, @NonNull String baseUrl,
                                      @NonNull retrofit2.Converter.Factory converterFactory, @NonNull retrofit2.CallAdapter.Factory c2a) {
        // A new Retrofit is built per call, so repeated calls do not share Retrofit's cache of
        // parsed service methods.
        return createRetrofit(okHttpClient, baseUrl, converterFactory, c2a).create(cls);
    }

    public static <T> T createService(@NonNull Class<T> cls, @NonNull OkHttpClient okHttpClient, @NonNull String baseUrl,
                                      @NonNull retrofit2.CallAdapter.Factory at) {
        return createRetrofit(okHttpClient, baseUrl, at).create(cls);
    }

    public static retrofit2.Converter.Factory createCallAdapterFactory() {
        // Returns a Gson converter factory with default Gson settings.
        return retrofit2.converter.gson.GsonConverterFactory.create();
    }

    public static retrofit2.CallAdapter.Factory createRxCallAdapterFactory() {
        return RxJava2CallAdapterFactory.create();
    }

    public static CookieJar createCookieJar(CookiePolicy policy) {
        // Each call makes a fresh CookieManager with its own in-memory store, so jars from
        // separate calls do not share cookies; ACCEPT_ALL stores cookies from any host.
        CookieManager manager = new CookieManager();
        manager.setCookiePolicy(policy);
        return new JavaNetCookieJar(manager);
    }

    public static Dns createConverterFactory() {
        // Dns.SYSTEM resolves names through the platform's InetAddress lookup.
        return Dns.SYSTEM;
    }

    public static OkHttpClient createOkHttpClient(long timeout, @NonNull Interceptor interceptor,
                                                  @NonNull HostnameVerifier verifier,
                                                  @NonNull CookieJar cookies,
                                                  @NonNull Dns dns) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The network interceptor is optional and is read when this client is built. Network
        // interceptors see each actual network request, including redirects, while the application
        // interceptors added below run once per call.
        if (InterceptorProvider.getInstance().getNetworkInterceptor() != null) {
            builder.addNetworkInterceptor(InterceptorProvider.getInstance().getNetworkInterceptor());
        }
        // Application interceptors run in the order they are added. The logging interceptor
        // therefore sees a request before the caller's interceptor does, and sees the response
        // after it.
        return builder.connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(InterceptorProvider.getInstance().createLoggingInterceptor())
                .addInterceptor(interceptor)
                .hostnameVerifier(verifier)
                .cookieJar(cookies)
                .dns(dns)
                .build();
    }

}
