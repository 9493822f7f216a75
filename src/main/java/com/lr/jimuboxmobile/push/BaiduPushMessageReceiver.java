/*
 * Handles callbacks from the Frontia push library. A successful bind is recorded through
 * PushHolder.setBound. A pass-through message is parsed as JSON; if pushes are enabled in the app
 * settings, it is shown as a system notification and rebroadcast as a BaiduPushMessage under an
 * app-specific action. Both showNotification and onNotificationClicked write message fields into
 * static PushHolder fields, shared state that lives outside any single notification. The tag and
 * unbind callbacks do nothing.
 */
package com.lr.jimuboxmobile.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.view.activity.PushMessageActivity;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.model.BaiduPushMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduPushMessageReceiver extends FrontiaPushMessageReceiver {

	/**
	 * 绑定请求的结果回调。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		// Builds a log line only; none of these ids are stored here.
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);
		// Only errorCode 0 marks the device as bound; a failed bind leaves any earlier stored
		// value unchanged.
		if (errorCode == 0) {
			PushHolder.setBound(context, true);
		}
	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		String messageString = "透传消息 message=\"" + message
				+ "\" customContentString=" + customContentString;
		Log.d(TAG, messageString);

		// 解析自定义内容中的 mykey
		if (customContentString != null & !TextUtils.isEmpty(customContentString)) {
			// Any JSONException from the custom content is caught and printed, so malformed custom
			// content never stops the message handling below.
			try {
				JSONObject customJson = new JSONObject(customContentString);
				if (customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// When pushes are disabled, the message is only logged: no notification and no broadcast.
		if(AppUtils.isPushEnabled(context)){
			String title, description, projectId, pushCategory;

			// All four keys are required, because JSONObject.getString throws when a key is
			// missing. For example, {"title":"A","description":"B","projectId":"7"} has no
			// pushCategory, so the method returns here and nothing is shown or broadcast.
			try {
				JSONObject jsonObject = new JSONObject(message);
				title = jsonObject.getString("title");
				description = jsonObject.getString("description");
				projectId = jsonObject.getString("projectId");
				pushCategory = jsonObject.getString("pushCategory");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			// 自定义推送消息处理方法
			showNotification(title, description, pushCategory, projectId,
					customContentString, context);

			// The message object is sent as an intent extra, which only compiles if
			// BaiduPushMessage is Serializable or Parcelable.
			BaiduPushMessage baiduPushMessage = new BaiduPushMessage();
			baiduPushMessage.setTitle(title);
			baiduPushMessage.setDescription(description);
			baiduPushMessage.setProjectId(projectId);
			baiduPushMessage.setPushCategory(pushCategory);

			Intent intent = new Intent();
			// Receivers must register this exact action string; its casing ("jimuboxMobile")
			// differs from the package name.
			intent.setAction("com.lr.jimuboxMobile.ReceivePushMessage");
			intent.putExtra("pushMessage", baiduPushMessage);
			context.sendBroadcast(intent);
		}

	}

	/**
	 * Notification.Builder.build() exists only from API level 16; the annotation turns off lint's
	 * NewApi check for this method.
	 */
	@SuppressLint("NewApi")
	private void showNotification(String title, String description,
			String pushCategory, String projectId, String customContentString,
			Context context) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder notification = new Notification.Builder(context);
		// setDefaults(-1) equals Notification.DEFAULT_ALL, so the system default sound, vibration
		// and lights are all used.
		notification.setSmallIcon(R.drawable.icon).setTicker(title)
				.setWhen(System.currentTimeMillis()).setDefaults(-1)
				.setAutoCancel(true).setContentText(description)
				.setContentTitle(title);

		Intent intent = new Intent(context,
				PushMessageActivity.class);
		// NEW_TASK is needed because a receiver context is not an activity; CLEAR_TOP brings an
		// existing PushMessageActivity forward and clears the activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (customContentString != null) {
			intent.putExtra("pushMessageExtra", customContentString);
		}

		// These static fields are overwritten for each notification, so they always hold the
		// latest message, whichever notification is later tapped.
		PushHolder.title = title;
		PushHolder.description = description;
		PushHolder.pushCategory = pushCategory;
		PushHolder.projectId = projectId;

		Notification n = notification.build();

		// The same id, R.string.app_showname, serves as both the PendingIntent request code and
		// the notification id. FLAG_UPDATE_CURRENT therefore replaces the extras of the existing
		// PendingIntent, and notify replaces the earlier notification, so at most one is shown.
		n.contentIntent = PendingIntent.getActivity(context,
				R.string.app_showname, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notificationManager.notify(R.string.app_showname, n);
	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		Log.d(TAG, notifyString);

		// 解析自定义内容中的 mykey
		if (customContentString != null & !TextUtils.isEmpty(customContentString)) {
			try {
				JSONObject customJson = new JSONObject(customContentString);
				if (customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Only title and description are updated here; pushCategory and projectId keep whatever
		// showNotification last stored.
		PushHolder.title = title;
		PushHolder.description = description;

	}

	/**
	 * setTags() 的回调函数，不做处理。
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
	}

	/**
	 * delTags() 的回调函数，不做处理。
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
	}

	/**
	 * listTags() 的回调函数，不做处理。
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
	}

	/**
	 * 解绑的回调函数，不做处理。
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
	}
}
