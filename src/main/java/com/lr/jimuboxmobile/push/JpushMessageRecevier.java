/*
 * Handles JPush broadcasts. It reads the title, the alert text and a JSON extras payload whose "p"
 * and "c" keys give a project id and an integer category, then branches on the intent action.
 * Registration, custom-message and notification-received actions are only logged. When a
 * notification is opened, the open is reported to JPush, the fields are copied into the static
 * PushHolder fields and PushMessageActivity is started in a new task.
 */
package com.lr.jimuboxmobile.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lr.jimuboxmobile.view.activity.PushMessageActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JpushMessageRecevier extends BroadcastReceiver {
	private static final String LOG_TAG = "JpushMessageRecevier";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String extrasString = bundle.getString(JPushInterface.EXTRA_EXTRA);
		String title = bundle
				.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		String description = bundle.getString(JPushInterface.EXTRA_ALERT);
		// Fallback values used when extras are absent or unparsable. If "p" is present but "c" is
		// missing, projectId is set, getInt then throws, and category stays 0.
		String projectId = "";
		int category = 0;

		if (!TextUtils.isEmpty(extrasString)) {
			try {
				JSONObject extraJson = new JSONObject(extrasString);
				projectId = extraJson.getString("p");
				category = extraJson.getInt("c");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Extras are parsed before this branch, so the parsing runs for every action, including
		// those that ignore the result.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle
					.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(LOG_TAG, " 接收Registration Id : " + regId);
			
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			Log.d(LOG_TAG,
					" 接收到推送下来的自定义消息: "
							+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			Log.d(LOG_TAG, " 接收到推送下来的通知");
			int notifactionId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(LOG_TAG, " 接收到推送下来的通知的ID: " + notifactionId);
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Log.d(LOG_TAG, " 用户点击打开了通知");

			String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
			// Reports the open event for this message id back to the JPush service.
			JPushInterface.reportNotificationOpened(context, msgId);

			PushHolder.title = title;
			PushHolder.description = description;
			// The integer category becomes a string, so 3 gives "3", and missing extras give "0".
			PushHolder.pushCategory = category + "";
			PushHolder.projectId = projectId;
			// 打开自定义的Activity
			Intent i = new Intent(context, PushMessageActivity.class);
			// NEW_TASK is required because this receiver's context is not an activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			
		} else if (!JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			Log.d(LOG_TAG, " Unhandled intent - " + intent.getAction());
		}
	}

	// 将所有的 intent extra 数据拼成字符串
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

}
