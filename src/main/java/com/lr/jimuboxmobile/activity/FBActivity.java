package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.view.TitleBarView;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

/**
 * 反馈（意见）
 * 
 */
public class FBActivity extends BaseActivity {
	TitleBarView titleBar;
	EditText contentInput;
	TextView countDownView;

	/**
	 * The agent and its default conversation are created once in onCreate. syncConversation relies
	 * on conversation being set, so it is only valid after onCreate.
	 */
	FeedbackAgent feedbackAgent;
	Conversation conversation;
	Handler handler = new FeedbackHandler(this);
	Toast toast;
	
	private static final String PLAIN_TEXT = "plain";
	private static final int MAX_CHARS = 240;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fb_layout);
		//Umeng 反馈
		feedbackAgent = new FeedbackAgent(this);
		conversation = feedbackAgent.getDefaultConversation();
		
		initTitleBar();
		// findViews must run before bindListeners, which dereferences contentInput.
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

	/**
	 * Pushes and pulls the default conversation. The outcome is reported to FeedbackSyncCallback,
	 * not returned.
	 */
	final void syncConversation() {
		FeedbackSyncCallback callback = new FeedbackSyncCallback(this);
		conversation.sync(callback);
	}
}
