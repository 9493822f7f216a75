/*
 * Shows a screen where the user redeems a coupon code guarded by an image captcha. On creation the
 * captcha is fetched over HTTP in a background task and drawn into the image view. The same view
 * can also be filled by any Bitmap posted on the default EventBus while the activity is
 * registered. Submitting checks both text fields and, when both are filled, shows title-bar
 * progress and hands the codes to CouponExchangeTask together with the activity's handler, which
 * receives the outcome.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.network.CouponExchangeTask;
import com.lr.jimuboxmobile.settings.ApiUrls;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.settings.SessionManager;
import com.lr.jimuboxmobile.view.TitleBarView;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class EntityCouponActivity extends BaseActivity {

	private ImageView couponImage;
	private EditText codeInput,couponInput;
	private Button submitButton;

	/**
	 * Handed to CouponExchangeTask in submitCoupon, so exchange results come back through this
	 * handler.
	 */
	private Handler handler = new EntityCouponHandler(this);

	TitleBarView titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entity_coupon_layout);
		// Registered here and unregistered in onDestroy, so onEvent only receives Bitmaps posted
		// during that span.
		EventBus.getDefault().register(this);
		findViews();
		bindListeners();
		initTitleBar();
		// Runs after findViews because the finished task writes into couponImage.
		loadCaptcha();
	}

	private void bindListeners() {
		couponImage.setOnClickListener(new CaptchaRefreshListener(this));
		submitButton.setOnClickListener(new CouponSubmitListener(this));
	}

	private void findViews() {
		codeInput = (EditText) findViewById(R.id.txtCode);
		couponInput = (EditText) findViewById(R.id.couponID);
		submitButton = (Button) findViewById(R.id.couponBtn);
		couponImage = (ImageView) findViewById(R.id.imgCode);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus delivers any Bitmap posted on the default bus here, replacing the captcha image
	 * shown.
	 */
	public void onEvent(Bitmap bitmap) {
		couponImage.setImageBitmap(bitmap);
	}

	public void loadCaptcha() {
		String captchaUrl = getBaseUrl() + ApiUrls.getCaptchaUrl();
		new CaptchaLoadTask().execute(captchaUrl);
	}

	/**
	 * The network work runs in doInBackground, and onPostExecute draws the result on the UI
	 * thread.
	 */
	private class CaptchaLoadTask extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... params) {
			return loadBitmap(params);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			showBitmap(result);
		}

		protected Bitmap loadBitmap(String... params) {
			String url = params[0];
			HttpURLConnection conn = null;
			try {
				URL realUrl = new URL(url);
				conn = (HttpURLConnection) realUrl.openConnection();
				// The connect timeout is 5000 ms; a timeout lands in the IOException branch and
				// yields null.
				conn.setConnectTimeout(5000);
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, "
						+ "application/x-shockwave-flash, application/xaml+xml, "
						+ "application/vnd.ms-xpsdocument, application/x-ms-xbap, "
						+ "application/x-ms-application, application/vnd.ms-excel, "
						+ "application/vnd.ms-powerpoint, application/msword, */*");
				conn.setRequestProperty("Accept-Language", "zh-CN");
				conn.setRequestProperty("Charset", "UTF-8");
				conn.setRequestProperty("Connection", "Keep-Alive");
				conn.setRequestProperty("User-Agent", AppUtils.getUserAgent());
				InputStream is =  conn.getInputStream();
				// The header is read after the response stream is opened; when present, its single
				// value is passed to SessionManager.saveCookie.
				String cookieSetting = conn.getHeaderField("Set-Cookie");
				if (cookieSetting != null) {
					SessionManager.getInstance().saveCookie(cookieSetting);
				}
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				is.close();
				return bitmap;
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (ProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
			return null;
		}
		
		protected void showBitmap(Bitmap result) {
			// A null result leaves whatever image is already shown.
			if (null != result) {
				couponImage.setImageBitmap(result);
			}
		}
	}

	public void initTitleBar() {
		titleBar = new TitleBarView(this);
		titleBar.setLeftTextViewContent(R.string.title_activity_entity_coupon);
		titleBar.setLogoResource(R.drawable.title_back_logo_selector);
		titleBar.setLeftViewOnClickListener(new CouponBackListener(this));

		// getActionBar() returns null when the theme has no action bar, so this screen needs one.
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT));
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
	}
	
	public void submitCoupon() {
		boolean hasError = false;
		View focusView = null;;
		String copuonCode = couponInput.getText().toString();
		String verifyCode = codeInput.getText().toString();
		// Both fields are checked even after the first fails, so both toasts can appear. When both
		// are empty, focus ends on codeInput because the second check overwrites focusView.
		if(TextUtils.isEmpty(copuonCode)){
			showToast("兑换码必填");
			hasError = true;
			focusView = couponInput;
		}
		if(TextUtils.isEmpty(verifyCode)){
			showToast("验证码必填");
			hasError = true;
			focusView = codeInput;
		}
		
		if(hasError){
			focusView.requestFocus();
		} else {
			// Progress starts only on the valid path, and the request carries the raw, untrimmed
			// texts.
			titleBar.showProgress();
			new CouponExchangeTask(this, handler).exchange(getBaseUrl() + ApiUrls.getCouponExchangeUrl(), copuonCode, verifyCode);
		}
	}

	private void showResultDialog(String msg, final boolean isSuccess) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg);

		builder.setTitle("兑换提示");

		// The listener receives isSuccess, so the OK button can act differently after a successful
		// exchange.
		builder.setPositiveButton("确定", new CouponResultDialogListener(this, isSuccess));

		AlertDialog dialog = builder.create();
		dialog.show();

	}
}
