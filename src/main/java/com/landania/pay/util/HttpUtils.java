/*
 * doPost runs post on a new thread, turns its outcome into either a body or an error code and
 * message, and delivers one callback through runOnUiThread. post builds the form and wraps any
 * failure up to connect() in ConnectError. It then writes the form, reads the reply through read,
 * and raises HttpError for any status but 200. Each call makes its own thread and connection, and
 * no state is shared between calls.
 */
package com.landania.pay.util;

import android.app.Activity;

import com.landania.pay.listener.Sdk_ResponseListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求: posts the parameters as a form to the bank side on a thread of its own and hands the
 * answer to the listener on the activity's UI thread. onFail gets "connectTimeoutException" when the bank side
 * could not be reached (nothing was sent), "ioException" when the exchange broke off after the
 * request went out (its outcome is unknown), or the HTTP status and the body of a refused request.
 */
public class HttpUtils {

	/**
	 * Used as both the connect and the read timeout, in milliseconds.
	 */
	public static final int TIMEOUT = 30000;

	public static void doPost(final Activity activity, final String url, final HashMap<String, String> params,
			final Sdk_ResponseListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body = null;
				String errorCode = null;
				String errorMsg = null;
				try {
					body = post(url, params);
				} catch (HttpError e) {
					errorCode = String.valueOf(e.code);
					errorMsg = e.getMessage();
				} catch (ConnectError e) {
					// The narrower catches must stay ahead of catch (Exception), or every failure
					// would be reported as ioException.
					errorCode = "connectTimeoutException";
					errorMsg = "网络连接失败";
				} catch (Exception e) {
					errorCode = "ioException";
					errorMsg = String.valueOf(e.getMessage());
				}
				final String response = body;
				final String code = errorCode;
				final String message = errorMsg;
				// code stays null exactly when post returned, which is how the UI-thread runnable
				// tells success from failure; only failures are logged.
				if (code != null) {
					Tool.showLog("HttpUtils " + url + " " + code + ":" + message);
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (code == null) {
							listener.onSuccess(response);
						} else {
							listener.onFail(code, message);
						}
					}
				});
			}
		}).start();
	}

	private static String post(String url, HashMap<String, String> params) throws Exception {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				// A null value is sent as empty, e.g. {a: null} becomes "a=".
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
		}
		HttpURLConnection connection;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			connection.connect();
		} catch (Exception e) {
			throw new ConnectError(e);
		}
		try {
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			int code = connection.getResponseCode();
			// Statuses of 400 and up carry their body on the error stream, which can be null; a
			// missing body reads as empty text.
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			String text = in == null ? "" : read(in);
			// Any status other than 200, including 201 or 204, is raised as HttpError, e.g. 404
			// ends in onFail("404", body).
			if (code != HttpURLConnection.HTTP_OK) {
				throw new HttpError(code, text);
			}
			return text;
		} finally {
			connection.disconnect();
		}
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		// Reads 4096-byte chunks until end of stream, then decodes all bytes at once as UTF-8, so
		// a multibyte character split across chunks stays whole.
		while ((n = in.read(chunk)) != -1) {
			buffer.write(chunk, 0, n);
		}
		in.close();
		return buffer.toString("UTF-8");
	}

	private static class ConnectError extends Exception {
		ConnectError(Exception cause) {
			super(cause);
		}
	}

	private static class HttpError extends Exception {
		final int code;

		HttpError(int code, String text) {
			super(text);
			this.code = code;
		}
	}
}
