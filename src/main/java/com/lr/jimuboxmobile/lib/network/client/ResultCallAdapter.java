/*
 * Lets Retrofit service methods return ResultCall<X> instead of Call<X>. Retrofit asks
 * ResultCallAdapterFactory for an adapter, the factory pulls X out of the declared return type,
 * and ResultAdapter wraps each Call in an ExecutorCall. When enqueued, ExecutorCall runs the
 * Retrofit call and sends each response or failure to exactly one method of the caller's Callback,
 * chosen by HTTP status or exception type. copy() gives a fresh, unexecuted wrapper, for example
 * to retry.
 */
package com.lr.jimuboxmobile.lib.network.client;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class ResultCallAdapter {
  interface ResultCall<T> {
    void cancel();
    void enqueue(Callback<T> callback);
    ResultCall<T> copy();
  }

  public interface Callback<T> {
    void onSuccess(Response<T> response);
    void onNetworkError(IOException e);
    void onError(Throwable t);
    void onUnauthorized(Response<?> response);
    void onClientError(Response<?> response);
    void onServerError(Response<?> response);
  }

  public static class ResultCallAdapterFactory extends CallAdapter.Factory {
    @org.jetbrains.annotations.Nullable
    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
      // Any other return type yields null so Retrofit moves on to its next registered factory.
      if (CallAdapter.Factory.getRawType(type) != ResultCall.class) {
        return null;
      }
      // A raw ResultCall has no type argument to take the body type from.
      if (!(type instanceof ParameterizedType)) {
        throw new IllegalStateException("MyCall must have generic type (e.g., MyCall<ResponseBody>)");
      }
      // For ResultCall<? extends User> this gives User, the type the converter must produce.
      Type responseType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) type);
      Executor executor = retrofit.callbackExecutor();
      return new ResultAdapter<>(responseType, executor);
    }

    private static final class ResultAdapter<R> implements CallAdapter<R, ResultCall<R>> {
      private final Type responseType;
      private final Executor executor;

      ResultAdapter(Type responseType, Executor executor) {
        this.responseType = responseType;
        this.executor = executor;
      }
      @Override
      public Type responseType() {
        return responseType;
      }

      @Override
      public ResultCall<R> adapt(Call<R> call) {
        return wrapCall(call);
      }

      public ResultCall<R> wrapCall(Call<R> call) {
        return new ExecutorCall<>(call, executor);
      }
    }
  }

  static class ExecutorCall<T> implements ResultCall<T> {
    private final Executor callbackExecutor;
    private final Call<T> delegate;

    ExecutorCall(Call<T> delegate, Executor callbackExecutor) {
      this.delegate = delegate;
      this.callbackExecutor = callbackExecutor;
    }

    @Override
    public void enqueue(final Callback<T> callback) {
      delegate.enqueue(new retrofit2.Callback<T>() {
        @Override
        public void onResponse(Call<T> call, final Response<T> response) {
          // Order matters: 401 is tested before the 4xx range, so it reaches onUnauthorized and
          // never onClientError; 404 goes to onClientError, 503 to onServerError, and any 1xx or
          // 3xx code that gets here goes to onError.
          final int code = response.code();
          if (code >= 200 && code < 300){
            callback.onSuccess(response);
          } else if(code == 401) {
            callback.onUnauthorized(response);
          } else if (code >= 400 && code < 500) {
            callback.onClientError(response);
          } else if (code >= 500 && code < 600) {
            callback.onServerError(response);
          } else {
            callback.onError(new RuntimeException("Unexpected response " + response));
          }
        }

        @Override
        public void onFailure(Call<T> call, final Throwable t) {
          // IOException covers connection, timeout and cancellation failures; every other
          // throwable goes to onError.
          if (t instanceof IOException) {
            callback.onNetworkError((IOException) t);
          } else {
            callback.onError(t);
          }
        }
      });
    }

    @Override
    public void cancel() {
      delegate.cancel();
    }

    @Override
    public ResultCall<T> copy() {
      // Builds a new ExecutorCall around delegate.clone() with the same executor.
      return new ExecutorCall<>(delegate.clone(), callbackExecutor);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // Never throws CloneNotSupportedException; it returns the same kind of fresh call as copy().
      return copy();
    }
  }
}
