package com.lr.jimuboxmobile.lib.network.client;

import android.util.Log;

import e.m;

import java.io.IOException;

/**
 * Result of one call. On success body is set and errorMessage is null; otherwise body is null.
 */
public class Result<T> {
  public final int code;
  public final @io.a.b.g T body;
  public final @io.a.b.g String errorMessage;

  public Result(Throwable error) {
    // A thrown error is reported as status 500, so isSuccessful() returns false.
    this.code = 500;
    this.body = null;
    this.errorMessage = error.getMessage();
  }

  public Result(m<T> response) {
    this.code = response.b();
    if (response.e()) {
      this.body = response.f();
      this.errorMessage = null;
    } else {
      String message = null;
      if (response.g() != null) {
        try {
          // A read failure leaves message null, which triggers the fallback below.
          message = response.g().string();
        } catch (IOException ignored) {
          Log.e(ignored.toString(),"error while parsing response");
        }
      }
      // An empty or whitespace-only error body falls back to response.c().
      if (message == null || message.trim().length() == 0) {
        message = response.c();
      }
      this.errorMessage = message;
      this.body = null;
    }
  }

  public boolean isSuccessful() {
    return code >= 200 && code < 300;
  }
}
