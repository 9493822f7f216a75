/*
 * Turns a Retrofit Response, or a Throwable from a call that got no response, into one immutable
 * value holding the status code and either the body or an error message.
 */
package com.lr.jimuboxmobile.lib.network.client;

import android.util.Log;

import retrofit2.Response;

import java.io.IOException;

public class Result<T> {
  public final int code;
  public final @io.reactivex.annotations.Nullable T body;
  public final @io.reactivex.annotations.Nullable String errorMessage;

  public Result(Throwable error) {
    // A failure with no HTTP response is given 500, so isSuccessful() is false for it.
    this.code = 500;
    this.body = null;
    this.errorMessage = error.getMessage();
  }

  public Result(Response<T> response) {
    this.code = response.code();
    if (response.isSuccessful()) {
      this.body = response.body();
      this.errorMessage = null;
    } else {
      String message = null;
      if (response.errorBody() != null) {
        try {
          // string() reads the whole error body; if reading throws, message stays null and the
          // fallback below applies.
          message = response.errorBody().string();
        } catch (IOException ignored) {
          Log.e(ignored.toString(),"error while parsing response");
        }
      }
      // An empty or whitespace-only error body falls back to response.message().
      if (message == null || message.trim().length() == 0) {
        message = response.message();
      }
      this.errorMessage = message;
      this.body = null;
    }
  }

  public boolean isSuccessful() {
    // Only 2xx counts: 204 gives true, while 304 or 401 give false.
    return code >= 200 && code < 300;
  }
}
