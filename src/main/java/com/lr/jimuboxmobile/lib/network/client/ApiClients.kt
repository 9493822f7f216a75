/*
 * Builds Retrofit service proxies over two shared OkHttp builders. createApi pairs clientBuilder
 * (timeouts, cookies, logging) with ResponseHandler and lenient Gson conversion. createPlainApi
 * pairs interceptorClientBuilder, whose HeaderInterceptor adds app and auth headers, with no
 * converter factories. Each call builds a fresh OkHttpClient from its builder, so later changes to
 * a builder affect only clients built after them.
 */
package com.lr.jimuboxmobile.lib.network.client

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lr.jimuboxmobile.lib.base.format.AppContextHolder
import com.lr.jimuboxmobile.lib.base.format.SharedUtil
import com.lr.jimuboxmobile.lib.network.network.InterceptorProvider
import com.lr.jimuboxmobile.lib.network.network.RetrofitFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit

class ApiClients {
    companion object {
        /**
         * Connect and read time out after 20 seconds and writes after 30; failed connections are
         * not retried automatically, and cookies are accepted from every host.
         */
        val clientBuilder:OkHttpClient.Builder = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(InterceptorProvider.getInstance().createLoggingInterceptor())
            .retryOnConnectionFailure(false)
            .cookieJar(RetrofitFactory.createCookieJar(CookiePolicy.ACCEPT_ALL))
            .addInterceptor(com.lr.jimuboxmobile.lib.network.network.InterceptorProvider.getInstance().createLoggingInterceptor())

        /**
         * No timeouts are set here, so OkHttp's defaults apply; the logging interceptor is added
         * before HeaderInterceptor, so it sees each request before those headers are attached.
         */
        val interceptorClientBuilder:OkHttpClient.Builder = OkHttpClient.Builder()
            .cookieJar(RetrofitFactory.createCookieJar(CookiePolicy.ACCEPT_ALL))
            .addInterceptor(com.lr.jimuboxmobile.lib.network.network.InterceptorProvider.getInstance().createLoggingInterceptor())
            .retryOnConnectionFailure(false)
            .cookieJar(RetrofitFactory.createCookieJar(CookiePolicy.ACCEPT_ALL))
            .addInterceptor(HeaderInterceptor)

        /**
         * Lenient parsing lets the Gson converter in createApi accept slightly malformed JSON,
         * such as unquoted names.
         */
        var gson:Gson = GsonBuilder()
                    .setLenient()
                    .create()!!


        object HeaderInterceptor : Interceptor {

            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val request:Request
                // addHeader appends, so a header the request already carries is sent with both
                // values rather than replaced.
                val build = chain.request()
                    .newBuilder()
                    .addHeader("Accept", "*/*")
                    .addHeader("x-version", AppInfo.getVersion(AppContextHolder.getContext()))
                    .addHeader("x-device-info", AppInfo.getDeviceInfo(AppContextHolder.getContext()))
                    .addHeader("User-Agent", AppInfo.getUserAgent(AppContextHolder.getContext()))

                // The key is read again on every request; TextUtils.isEmpty skips the header when
                // the value is null or empty.
                val access_key = SharedUtil.getString("access_key")
                if (!TextUtils.isEmpty(access_key)) {
                    build.addHeader("jm-authorization", access_key)
                }

                request = build.build()
                return chain.proceed(request)
            }
        }

        /**
         * Retrofit tries converter factories in registration order, so ResponseHandler gets the
         * first chance at each body type and Gson handles whatever it declines.
         */
        fun <T:Any> createApi(baseUrl: String,  clazz: Class<T>):T{
            return  Retrofit.Builder()
                .baseUrl(baseUrl)
                //rxjava2
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ResponseHandler())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(clientBuilder.build())
                .build()
                .create(clazz)
        }


        /**
         * With no converter factory, service methods are limited to types Retrofit converts
         * natively, such as ResponseBody.
         */
        fun <T:Any> createPlainApi(baseUrl: String,  clazz: Class<T>):T{
            return  Retrofit.Builder()
                .baseUrl(baseUrl)
                //rxjava2
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(interceptorClientBuilder.build())
                .build()
                .create(clazz)
        }
    }
}
