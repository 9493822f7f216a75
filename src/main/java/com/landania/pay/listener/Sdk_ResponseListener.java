package com.landania.pay.listener;

/**
 * Answer of one HttpUtils.doPost: the response body, or an error code and its text, on the
 * UI thread of the activity that sent the request.
 */
public interface Sdk_ResponseListener {

	void onSuccess(String response);

	void onFail(String errorCode, String errorMsg);
}
