/*
 * Process-wide holder for two optional OkHttp interceptors, plus a factory for a logging
 * interceptor. Both held interceptors start null. RetrofitFactory.createOkHttpClient and
 * ApiManager.getClient read them only when a client is built, so the setters must run before that
 * build to take effect.
 */
package com.lr.jimuboxmobile.lib.network.network;

import okhttp3.Interceptor;

public class InterceptorProvider {

    private static InterceptorProvider instance;
    private Interceptor applicationInterceptor;
    private Interceptor networkInterceptor;

    private InterceptorProvider() {
    }

    public static InterceptorProvider getInstance() {
        if (instance == null) {
            synchronized (InterceptorProvider.class) {
                if (instance == null) {
                    instance = new InterceptorProvider();
                }
            }
        }
        return instance;
    }

    /**
     * 创建网络通信方式的拦截器
     */
    public okhttp3.logging.HttpLoggingInterceptor createLoggingInterceptor() {
        okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
        // Level NONE logs nothing, so the logging interceptor that RetrofitFactory adds to every
        // client stays silent unless this level is changed.
        logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
        return logging;
    }

    /**
     * 获取networkInterceptor
     */
    public Interceptor getNetworkInterceptor() {
        return networkInterceptor;
    }

    /**
     * 默认为null，模式下没有拦截器
     * 需要全局设置默认拦截器可set
     */
    public void setNetworkInterceptor(Interceptor networkInterceptor) {
        this.networkInterceptor = networkInterceptor;
    }

    /**
     * 获取applicationInterceptor
     */
    public Interceptor getApplicationInterceptor() {
        return applicationInterceptor;
    }

    /**
     * 默认为null
     */
    public void setApplicationInterceptor(Interceptor interceptor) {
        applicationInterceptor = interceptor;
    }

}
