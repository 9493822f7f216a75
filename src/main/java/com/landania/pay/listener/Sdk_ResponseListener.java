package com.landania.pay.listener;

/**
 * Answer of one HttpUtils.doPost: the response body, or an error code and its text. Both are
 * called on the request's own thread, so a caller that touches views goes through its handler or
 * runOnUiThread.
 */
public interface Sdk_ResponseListener {

	void onSuccess(String response);

	void onFail(String errorCode, String errorMsg);
}
