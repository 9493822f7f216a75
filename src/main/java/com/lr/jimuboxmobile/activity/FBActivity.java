/*
 * Collects user feedback and sends it through the Umeng FeedbackAgent's default conversation. A
 * text watcher caps the entry at MAX_CHARS, shows the characters left and switches the title bar's
 * submit view state. The submit listener adds the trimmed text as a user reply and syncs. When the
 * sync reports sent replies, the callback posts SENT to the handler, which clears the entry and
 * thanks the user on the main thread.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.view.TitleBarView;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * 反馈（意见）
 * 
 */
public class FBActivity extends BaseActivity {
	TitleBarView titleBar;
	EditText contentInput;
	TextView countDownView;

	FeedbackAgent feedbackAgent;
	Conversation conversation;
	/**
	 * Created with the activity on the main thread, so its messages run on the main looper even
	 * when the sync callback fires elsewhere.
	 */
	Handler handler = new FeedbackHandler(this);
	Toast toast;
	
	/**
	 * Content-type tag passed with every user reply.
	 */
	private static final String PLAIN_TEXT = "plain";
	/**
	 * Hard limit on the entry; countDownView shows MAX_CHARS minus the current length.
	 */
	private static final int MAX_CHARS = 240;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fb_layout);
		//Umeng 反馈
		feedbackAgent = new FeedbackAgent(this);
		// Fetched once, so each submit appends to this same conversation.
		conversation = feedbackAgent.getDefaultConversation();
		
		// The title bar comes first because the text watcher writes to titleBar; bindListeners
		// follows findViews so that contentInput exists.
		initTitleBar();
		findViews();
		bindListeners();
	}

	private void bindListeners() {
		contentInput.addTextChangedListener(new FeedbackTextWatcher(this));
	}

	private void findViews() {
		contentInput = (EditText) findViewById(R.id.fbContent);
		countDownView = (TextView) findViewById(R.id.txtCountDown);
	}

	public void initTitleBar() {
		titleBar = new TitleBarView(this);
		titleBar.setLeftTextViewContent(R.string.title_activity_feedback);
		titleBar.setRightTextViewContent("提交");
		// Status 1 matches what the watcher sets for empty text, so submit starts in the empty
		// state.
		titleBar.setRightViewStatus(1);
		titleBar.setLogoResource(R.drawable.title_back_logo_selector);
		titleBar.setLeftViewOnClickListener(new FeedbackBackListener(this));
		titleBar.setRightViewOnClickListener(new FeedbackSubmitListener(this));

		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT));
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	final void syncConversation() {
		FeedbackSyncCallback callback = new FeedbackSyncCallback(this);
		conversation.sync(callback);
	}

	/** Shows one message at a time: a new one replaces the one on screen. */
	final void showMessage(String message) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.show();
	}

	/** Counts down the characters left of MAX_CHARS; "提交" is enabled once something is typed. */
	static class FeedbackTextWatcher implements TextWatcher {
		private final FBActivity activity;

		FeedbackTextWatcher(FBActivity activity) {
			this.activity = activity;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Deleting from the Editable fires afterTextChanged again, and that nested call
			// updates the counter; returning here avoids a second update. Example: pasting 250
			// characters trims the text to 240, then the nested call shows 0.
			if (s.length() > MAX_CHARS) {
				s.delete(MAX_CHARS, s.length());
				return;
			}
			activity.countDownView.setText(String.valueOf(MAX_CHARS - s.length()));
			// Because of the trim, whitespace-only text keeps status 1.
			activity.titleBar.setRightViewStatus(s.toString().trim().length() > 0 ? 0 : 1);
		}
	}

	static class FeedbackBackListener implements View.OnClickListener {
		private final FBActivity activity;

		FeedbackBackListener(FBActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}

	/** "提交": the text goes into the conversation as a plain-text reply and is synced. */
	static class FeedbackSubmitListener implements View.OnClickListener {
		private final FBActivity activity;

		FeedbackSubmitListener(FBActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Only the trimmed text is sent, and the field keeps its text until the handler clears
			// it.
			String content = activity.contentInput.getText().toString().trim();
			if (content.length() == 0) {
				activity.showMessage("请输入反馈内容");
				return;
			}
			activity.conversation.addUserReply(content, PLAIN_TEXT);
			activity.syncConversation();
		}
	}

	/** The sync may answer off the UI thread: what was sent is handed to the handler. */
	static class FeedbackSyncCallback implements SyncListener {
		private final FBActivity activity;

		FeedbackSyncCallback(FBActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceiveDevReply(List<Reply> replies) {
		}

		@Override
		public void onSendUserReply(List<Reply> replies) {
			// Null or empty reply lists post nothing, so the entry is kept and no thanks is shown.
			if (replies != null && !replies.isEmpty()) {
				activity.handler.obtainMessage(FeedbackHandler.SENT).sendToTarget();
			}
		}
	}

	/** Once the feedback is sent: thanks the user and clears the entry. */
	static class FeedbackHandler extends Handler {
		static final int SENT = 1;
		private final FBActivity activity;

		FeedbackHandler(FBActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Any other what value is ignored.
			if (msg.what == SENT) {
				activity.contentInput.setText("");
				activity.showMessage("反馈已提交，谢谢");
			}
		}
	}
}
