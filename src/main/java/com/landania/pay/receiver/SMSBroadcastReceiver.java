package com.landania.pay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.landania.pay.util.Tool;

/**
 * 短信接收: declared in the manifest for SMS_RECEIVED. The screen that waits for a code sets the
 * listener; the text of each incoming message goes to it, and the screen cuts the code out.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

	public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";

	/**
	 * Static, because the system makes a new receiver for each broadcast: the listener set on the
	 * screen's instance is the one that hears it. The last screen to set it wins.
	 */
	private static MessageListener mMessageListener;

	public interface MessageListener {
		void OnReceived(String message);
	}

	public void setOnReceivedMessageListener(MessageListener messageListener) {
		mMessageListener = messageListener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!SMS_RECEIVED_ACTION.equals(intent.getAction())) {
			return;
		}
		SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
		if (messages == null || messages.length == 0) {
			return;
		}
		StringBuilder body = new StringBuilder();
		for (SmsMessage message : messages) {
			if (message != null && message.getMessageBody() != null) {
				body.append(message.getMessageBody());
			}
		}
		Tool.showLog("SMSBroadcastReceiver: 收到短信");
		if (mMessageListener != null) {
			mMessageListener.OnReceived(body.toString());
		}
	}
}
