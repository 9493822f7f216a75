/*
 * Hosts a payment or bank-account flow in one activity: the launching intent's integer "type"
 * picks which fragment fills the container, and its "jsondata" string is handed to that fragment.
 * Later screens are swapped in through changeFragment, either directly from init or from mHandler
 * messages posted by the resend-SMS network call in requestPhone. When an external pay activity
 * returns, onActivityResult either finishes with a success result or re-requests the binding SMS,
 * whose outcome is shown as a result fragment. phoneSuccessEntity is shared between that network
 * callback and the handler.
 */
package com.landania.pay.ui;

import sdk.common.util.helper.CommonHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.MainOutputData;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.model.Sdk_RequestPhoneSuccessEntity;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.DialogLoadingUtil;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.Tool;

import java.util.Timer;

public class PayMainActivity extends Activity {

	public ImageView cmbc_backBtn;
	public TextView cmbc_titletTxtView;
	public MainOutputData mainOutputData;

	public Activity mActivity;
	public int type = 0;
	public String jsondata = "";
	public Timer timer = new Timer();
	public Sdk_RequestPhoneSuccessEntity phoneSuccessEntity = new Sdk_RequestPhoneSuccessEntity();
	/**
	 * Handler created on the thread that constructs the activity, so the network callbacks'
	 * messages are handled there and the views can be touched. Codes 116 and 117 come from
	 * onSuccess, 115 from onFail and 12 from the offline check; they are separate from the type
	 * codes in init.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Fragment fragment = null;
			Bundle bundle = null;
			switch (msg.what) {

			case 116:
				fragment = null;
				bundle = new Bundle();
				// The text below reads phoneSuccessEntity.getMobileStar(), so this case relies on
				// onSuccess having stored the parsed response before posting 116.
				cmbc_titletTxtView.setText("绑卡申请已受理");
				Sdk_FailureEntity f = new Sdk_FailureEntity();
				f.setRetMsg("");
				f.setContext("");
				String str = JSON.toJSONString(f);
				bundle.putString("jsondata", str);
				bundle.putString("transName", "\t\t请查收" + phoneSuccessEntity.getMobileStar() + "手机收到的短信按短信指定金额进行线下转账(柜台、网银、手机银行均可)," + "进而完成相应银行卡的绑定操作。" + "\n\t\t"
						+ "未绑定前，如需更换其他银行卡，可直接重新发起绑卡操作。");
				bundle.putBoolean("uupayflag", true);
				bundle.putBoolean("uupayflagsuccess", true);
				fragment = new FailFragment();
				fragment.setArguments(bundle);
				changeFragment(fragment);
				break;
			case 117:
				fragment = null;
				bundle = new Bundle();
				cmbc_titletTxtView.setText("绑卡失败");
				Sdk_FailureEntity entity = new Sdk_FailureEntity();
				entity.setRetMsg("");
				entity.setContext("");
				String jsondata = JSON.toJSONString(entity);
				bundle.putString("jsondata", jsondata);
				bundle.putString("transName", "绑卡失败,请重新绑定");
				fragment = new FailFragment();
				fragment.setArguments(bundle);
				changeFragment(fragment);
				break;
			case 12:
				// msg.obj is the message text set in requestPhone.
				CommonHelper.showMessage(msg.obj, mActivity, 1);
				break;
			case 115:
				fragment = null;
				bundle = new Bundle();
				cmbc_titletTxtView.setText("绑卡失败");
				// msg.obj here is the JSON of an empty Sdk_FailureEntity built in onFail.
				bundle.putString("jsondata", (String) msg.obj);
				bundle.putString("transName", "绑卡失败,请重新绑定");
				fragment = new FailFragment();
				fragment.setArguments(bundle);
				changeFragment(fragment);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// Layout and view ids are looked up by name at run time in this app's package, so renaming
		// those resources makes the id 0 and the lookups fail.
		int resId = getResources().getIdentifier("cmbc_activity_main", "layout", getPackageName());
		setContentView(resId);
		Intent getIntent = getIntent();
		// Missing extras leave type at 0 and jsondata at "", and type 0 makes init show no
		// fragment.
		if (getIntent != null) {
			if (getIntent.hasExtra("type")) {
				type = getIntent.getIntExtra("type", 0);
			}
			if (getIntent.hasExtra("jsondata")) {
				jsondata = getIntent.getStringExtra("jsondata");
			}
		}
		cmbc_backBtn = (ImageView) findViewById(getResources().getIdentifier("cmbc_backBtn", "id", getPackageName()));
		cmbc_titletTxtView = (TextView) findViewById(getResources().getIdentifier("cmbc_titletTxtView", "id", getPackageName()));
		cmbc_backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The top-left back button is the path that ends the screen with the cancel code;
				// the hardware back key is held back in onKeyDown.
				setResult(ConstantValue.BACKCODECANCEL);
				finish();
			}
		});
		init(type, jsondata);
	}

	private void init(int type, String jsondata) {
		Fragment fragment = null;
		// Every fragment gets the raw jsondata; the reset, modify and close-account cases also add
		// transFlag.
		Bundle bundle = new Bundle();
		bundle.putString("jsondata", jsondata);
		mainOutputData = JSON.parseObject(jsondata, MainOutputData.class);
		// Example: type 103 sets the title to the private card-binding text and shows
		// BindCardPriFragment with only jsondata in its arguments.
		switch (type) {
		case 101:// 对私开户
			cmbc_titletTxtView.setText("个人开户");
			fragment = new OpenAccountPriFragment();
			break;
		case 102:// 企业开户

			cmbc_titletTxtView.setText("单位开户");
			fragment = new OpenAccountPubFragment();
			break;
		case 103:// 对私绑卡

			cmbc_titletTxtView.setText("银行卡绑定(对私)");
			fragment = new BindCardPriFragment();
			break;
		case 104:// 对公绑卡
			cmbc_titletTxtView.setText("银行卡绑定(对公)");
			fragment = new BindCardPubFragment();
			break;
		case 105:// 解绑
			cmbc_titletTxtView.setText("银行卡解绑");
			fragment = new UnbindCardFragment();
			break;
		case 106:// 充值

			cmbc_titletTxtView.setText("充值");
			fragment = new RechargeFragment();
			break;
		case 107:// 投资交易

			cmbc_titletTxtView.setText("投资交易");
			fragment = new InvestmentFragment();
			break;
		case 108:// 受让交易

			cmbc_titletTxtView.setText("受让交易");
			fragment = new AssginsFragment();
			break;
		case 109:// 交易撤销

			cmbc_titletTxtView.setText("交易撤销");
			fragment = new TransactionUndoFragment();
			break;
		case 110:// 提现

			cmbc_titletTxtView.setText("提现");
			fragment = new DrawCashFragment();
			break;
		case 111:// 开通自动投标授权

			cmbc_titletTxtView.setText("开通自动投标授权");
			fragment = new AuctionProtocolFragment();
			break;
		case 112:// 密码设置(对私)

			cmbc_titletTxtView.setText("密码设置(对私)");
			fragment = new CreatePasswordPriFragment();
			break;
		case 122:// 密码设置(对公)

			cmbc_titletTxtView.setText("密码设置(对公)");
			fragment = new CreatePasswordPubFragment();
			break;
		case 124:// 销户

			cmbc_titletTxtView.setText("客户销户");
			// Account closing passes transFlag 120, the same value as reset password (case 120),
			// while modify password passes 125.
			bundle.putInt("transFlag", 120);
			fragment = new CancelAccountFragment();
			break;
		case 125:// 修改密码
			cmbc_titletTxtView.setText("修改密码");
			bundle.putInt("transFlag", 125);
			fragment = new ModifyPwdFragment();
			break;
		case 120://重置密码

			cmbc_titletTxtView.setText("重置密码");
			bundle.putInt("transFlag", 120);
			fragment = new ResetPwdFragment();
			break;
		case 121:// 开户绑卡（对私）

			cmbc_titletTxtView.setText("开户绑卡(对私)");
			fragment = new OpenAccountBindCardPriFragment();
			break;
		case 123:// 开户绑卡

			cmbc_titletTxtView.setText("开户绑卡");
			fragment = new OpenAccountBindCardPubFragment();
			break;

		case 113:// 发起交易

			cmbc_titletTxtView.setText("客户发起交易");
			fragment = new TransApplyFragment();
			break;
		case 116:// 转让申请

			cmbc_titletTxtView.setText("客户转让申请");
			fragment = new BatchTranferTradeFragment();
			break;
		case 117:// 基金购买

			cmbc_titletTxtView.setText("基金购买");
			fragment = new InvestFundFragment();
			break;
		case 118:// 修改手机号

			cmbc_titletTxtView.setText("修改手机号");
			fragment = new UpdatePhoneFragment();
			break;
		case 115: // 交易失败
			cmbc_titletTxtView.setText("交易失败");
			fragment = new FailFragment();
			break;
		default:
			// Unknown types return before setArguments, so the container stays empty with only the
			// title bar.
			return;
		}

		fragment.setArguments(bundle);
		changeFragment(fragment);
	}


	@SuppressLint("NewApi")
	private void changeFragment(Fragment fragment) {
		// isDestroyed exists only from API 17; older devices fall back to isFinishing so no
		// transaction is begun on a closing activity.
		boolean destroyed = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) ? isDestroyed() : isFinishing();
		if (!destroyed) {
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			int fragment_layout = getResources().getIdentifier("main_layout_375930324", "id", getPackageName());
			fragmentTransaction.replace(fragment_layout, fragment);
			// Allowing state loss lets a replacement triggered by a late network callback go
			// through after onSaveInstanceState instead of throwing, at the cost of the change not
			// being kept if the state is restored.
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	@Override
	public void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Returning false without calling super keeps the default back handling from running, so
		// the key does not close the activity.
		case KeyEvent.KEYCODE_BACK:
			// 拦截该事件
			return false;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	// 点击空白 键盘收起
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			// Only touch-down events are checked, so the keyboard is hidden once per gesture, and
			// the event is still dispatched normally afterwards.
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * True only when the focused view is an EditText and the touch falls outside its window
	 * bounds. Example: left 100, top 200, width 300, height 50 gives right 400, bottom 250; a
	 * touch at (150, 220) returns false and one at (50, 220) returns true; edges count as outside
	 * because the checks are strict.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				// 点击EditText的事件，忽略它。
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without a "pay_result" extra return here, before super.onActivityResult is
		// reached.
		if (data == null) {
			return;
		}
		if (data.getExtras() == null) {
			return;
		}
		if (!data.getExtras().containsKey("pay_result")) {
			return;
		}
		String pay_result = data.getExtras().getString("pay_result");

		// Matching ignores case; success ends the activity with the success code, fail and cancel
		// both request the SMS again, and any other value changes nothing.
		if (pay_result.equalsIgnoreCase("success")) {
			// 支付成功
			String str = "UUPAYsuccess";
			Tool.showLog(str);
			setResultAnswer("");
			finish();
		} else if (pay_result.equalsIgnoreCase("fail")) {
			// 支付失败
			String str = "UUPAYfail";
			Tool.showLog(str);
			requestPhone();
		} else if (pay_result.equalsIgnoreCase("cancel")) {
			// 用户取消支付
			String str = "UUPAYCANCEL";
			Tool.showLog(str);
			requestPhone();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 重新发送绑卡验证短信
	private void requestPhone() {
		// Offline, no request is sent; message 12 carries the prompt text to the handler instead.
		if (!Tool.isConnectedNow(this)) {
			Message obtainMessage = CommonHelper.obtainMessage(mActivity);
			obtainMessage.what = 12;
			obtainMessage.obj = "当前无网络，请您联网！";
			mHandler.sendMessage(obtainMessage);
			return;
		}
		// This builder only feeds the logged URL; the request uses a separate one built from the
		// same path.
		StringBuilder sb = CommonHelper.newBuilder("绑卡发送验证码url=");
		CommonHelper.logResourceUrl(mActivity, "URL", sb, "tradeBank/trans/messageResendByCust.json");
		Activity activity = mActivity;

		StringBuilder sb2 = new StringBuilder();
		HttpUtils.doPost(activity, CommonHelper.buildResourceUrl(mActivity, "URL", sb2, "tradeBank/trans/messageResendByCust.json"),
				ConstantValue.params, new Sdk_ResponseListener() {

			@Override
			public void onFail(String errcode, String context) {
				// Error details passed to onFail are not copied; the failure fragment always
				// receives an entity with empty fields.
				Sdk_FailureEntity entity = new Sdk_FailureEntity();
				entity.setRetMsg("");
				entity.setRetCode("");
				entity.setContext("");
				String jsondata = JSON.toJSONString(entity);
				Message msg = new Message();
				msg.what = 115;
				msg.obj = jsondata;
				mHandler.sendMessage(msg);
			}

			@Override
			public void onSuccess(String content) {
				DialogLoadingUtil.hideDialog(mActivity);
				// Replaces the shared entity so handler case 116 reads the mobile number from this
				// response.
				phoneSuccessEntity = JSON.parseObject(content, Sdk_RequestPhoneSuccessEntity.class);
				String type = phoneSuccessEntity.getType();
				// Only a type of exactly "S" counts as accepted; anything else, including a
				// missing type, is shown as a binding failure.
				if ("S".equals(type)) {
					mHandler.sendEmptyMessage(116);

				} else {
					Message msg = new Message();
					msg.what = 117;
					msg.obj = content;
					mHandler.sendMessage(msg);
				}
			}
		});
	}

	/**
	 * Sets the success code with the given text under the "context" extra; the caller still has to
	 * call finish.
	 */
	public void setResultAnswer(String context) {
		Intent data = new Intent();
		data.putExtra("context", context);
		mActivity.setResult(ConstantValue.BACKCODESUCCESS, data);

	}
}
