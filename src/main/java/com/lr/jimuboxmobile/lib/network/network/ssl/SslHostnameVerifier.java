/*
 * HostnameVerifier that adds no rules of its own and returns exactly what OkHttp's built-in
 * OkHostnameVerifier decides for the hostname and session.
 */
package com.lr.jimuboxmobile.lib.network.network.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

public class SslHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
