// Stand-in for com.qiyukf.unicorn.api.RequestCallback of the Qiyu customer-service SDK, which no
// registry serves: the result of an SDK request.
package com.qiyukf.unicorn.api;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
