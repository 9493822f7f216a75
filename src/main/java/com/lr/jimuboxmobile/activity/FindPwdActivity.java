/*
 * First step of password recovery: it checks the bound phone number and an image captcha on the
 * device, then sends them to the server through ApiRequest. The server's reply comes back to the
 * handler, which on success opens FindNewPwdActivity for a result and passes the phone and code
 * along. The captcha image is downloaded on a worker thread into the shared codeBitmap field, and
 * onCaptchaLoaded shows it on the main thread. showError records hasError and errorView for
 * validateAndSubmit to read. onActivityResult either ends this step as well or resets the form
 * with a fresh captcha.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.model.ApiUpdate;
import com.lr.jimuboxmobile.request.ApiRequest;
import com.lr.jimuboxmobile.util.ApiUrls;
import com.lr.jimuboxmobile.util.AppUtils;
import com.lr.jimuboxmobile.view.ContactDialog;
import com.lr.jimuboxmobile.view.TipDialog;
import com.lr.jimuboxmobile.view.TitleBarView;

/**
 * 找回登录密码第一步，验证用户信息
 */
public class FindPwdActivity extends Activity implements View.OnClickListener {

    /**
     * Request code for FindNewPwdActivity; onActivityResult acts only on replies that carry it.
     */
    private static final int REQUEST_CODE = 1;
    TitleBarView titleBar;
    EditText phoneEdit;
    EditText codeEdit;
    ImageView codeImage;
    Button nextButton;
    private LinearLayout contactLayout;
    ProgressBar codeProgress;
    TextView codeTip;
    /**
     * The download thread in loadCaptcha writes this field and onCaptchaLoaded reads it on the
     * main thread after the post; each load replaces the previous value.
     */
    Bitmap codeBitmap;
    /**
     * Reset at the start of each validation and set by showError; errorView is the field that gets
     * focus after a failed check.
     */
    private boolean hasError = false;// 填写信息是否有错误
    private View errorView = null;

    /**
     * Receives the msg.what codes from ApiRequest and also carries the posted captcha callbacks
     * back to the main thread. Unknown codes skip the switch but still run the reset block at the
     * end.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.RESP_SUCCESS:
                    // 进入下个页面
                    Intent intent = new Intent(FindPwdActivity.this,
                            FindNewPwdActivity.class);
                    // Phone and code are read again from the inputs when the reply arrives, so the
                    // next screen gets whatever the fields hold at that moment.
                    intent.putExtra("phone", phoneEdit.getText().toString());
                    intent.putExtra("code", codeEdit.getText().toString());
                    startActivityForResult(intent, REQUEST_CODE);
                    break;
                case Constants.RESP_ERROR:
                    // The server error code is stored in the message bundle under
                    // EXTRAS_ADD_RESULT, and AppUtils.getErrorString turns it into display text.
                    String errCode = msg.getData().getString(
                            Constants.EXTRAS_ADD_RESULT);
                    String message = AppUtils.getErrorString(
                            FindPwdActivity.this, errCode);
                    showError(true, phoneEdit, "设置失败", message);
                    break;
                case Constants.REQUEST_FAILED:
                    showError(true, phoneEdit, "设置失败",
                            Constants.NETWORK_ERROR_TIP);
                    break;
            }

            // Runs after every reply, success included, so the button is enabled again and a new
            // captcha is loaded even as the next screen opens.
            titleBar.hideLoading();
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.button_selector_all);
            loadCaptcha(codeImage, codeProgress, codeTip);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);

        initTitleBar();

        initViews();
        // The first captcha loads as soon as the views are bound, because loadCaptcha needs
        // codeImage, codeProgress and codeTip.
        loadCaptcha(codeImage, codeProgress, codeTip);

    }

    private void initViews() {
        this.phoneEdit = (EditText) findViewById(R.id.txtUserPhone);
        this.codeEdit = (EditText) findViewById(R.id.txtCode);
        this.codeImage = (ImageView) findViewById(R.id.imgCode);
        this.codeImage.setOnClickListener(this);
        this.nextButton = (Button) findViewById(R.id.next_to_new_pwd_button);
        this.nextButton.setOnClickListener(this);

        this.contactLayout = (LinearLayout) findViewById(R.id.contact_esq);
        this.contactLayout.setOnClickListener(this);

        this.codeProgress = (ProgressBar) findViewById(R.id.findpwd_code_progressbar);
        this.codeTip = (TextView) findViewById(R.id.findpwd_code_tip);

    }

    /**
     * 提交之前验证，用户信息是否合法 合法才能进行下一步
     */
    private void validateAndSubmit() {
        //获取API配置表缓存中的最新版本
        JimuboxApplication app = (JimuboxApplication) getApplicationContext();
        ApiUpdate apiUpdate = app.getApiUpdate();

        if (apiUpdate != null) {
            if (!TextUtils.isEmpty(apiUpdate.getUserNameRegex())) {
                apiUpdate.getUserNameRegex();
            }
            if (!TextUtils.isEmpty(apiUpdate.getPasswordRegex())) {
                apiUpdate.getPasswordRegex();
            }
        }

        // Cleared before the checks. Because they form an else-if chain, only the first failing
        // check shows a dialog and sets errorView.
        hasError = false;
        String phone = this.phoneEdit.getText().toString();
        String code = this.codeEdit.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showError(true, phoneEdit, "设置失败",
                    "请输入您绑定的手机号");
        } else if (!AppUtils.matches(phone, "^[1][0-9]{10}$")) {
            showError(true, phoneEdit, "设置失败",
                    "您的手机号有误，请重新输入。");
        } else if (TextUtils.isEmpty(code)) { // 判断验证码
            showError(true, codeEdit, "设置失败", "请输入右侧验证码");
        } else if (code.length() < 4) {

            showError(true, codeEdit, "设置失败", "验证码输入错误");
        }

        // errorView holds the view passed to the showError call from the failed check, so focus
        // goes to the phone or code field.
        if (hasError)
            errorView.requestFocus();
        else {

            // The button is disabled and greyed out so it can't be submitted twice. The handler or
            // onActivityResult enables it again.
            this.nextButton.setEnabled(false);
            this.nextButton.setBackgroundResource(R.drawable.bt_gray_y);

            titleBar.showLoading();
            sendFindPwdRequest();

        }
    }

    /**
     * Reads the fields again and sends the request. The result comes back to handler as
     * RESP_SUCCESS, RESP_ERROR or REQUEST_FAILED.
     */
    private void sendFindPwdRequest() {
        String phone = this.phoneEdit.getText().toString();
        String code = this.codeEdit.getText().toString();
        ApiRequest apiRequest = new ApiRequest(FindPwdActivity.this, handler);
        String url = AppUtils.getBaseUrl(FindPwdActivity.this)
                + ApiUrls.findPwd();
        apiRequest.verifyFindPwd(url, phone, code);

    }

    /**
     * Tapping the captcha image loads a new one, the next button runs validation, and the contact
     * area opens a ContactDialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgCode:
                loadCaptcha(codeImage, codeProgress, codeTip);
                break;
            case R.id.next_to_new_pwd_button:
                validateAndSubmit();
                break;
            case R.id.contact_esq:
                ContactDialog cd = new ContactDialog(FindPwdActivity.this);
                cd.show(FindPwdActivity.this);
                break;
        }
    }

    /**
     * Each call opens a new TipDialog and stores error and view for validateAndSubmit. Every
     * caller here passes true.
     */
    private void showError(boolean error, View view, String title, String message) {
        hasError = error;
        errorView = view;
        TipDialog md = new TipDialog(this, title, message);
        md.setStyle(0);
        md.setGravity(17, 20, 20);
        md.show();
    }

    /**
     * Puts a custom title bar into the ActionBar and hides the default home and title. Tapping its
     * left view closes the screen.
     */
    public void initTitleBar() {
        titleBar = new TitleBarView(this);
        titleBar.setLeftTextViewContent("密码找回");
        titleBar.setLogoResource(R.drawable.title_back_logo_selector);
        titleBar.setRightViewStatus(1);


        titleBar.setLeftViewOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * 加载验证码
     */
    final void loadCaptcha(final ImageView codeImage, final ProgressBar loadProgress, final TextView loadTip) {

        // The image stays disabled while downloading so a tap can't start a second load.
        // onCaptchaLoaded enables it again.
        codeImage.setEnabled(false);
        loadProgress.setVisibility(View.VISIBLE);
        loadTip.setVisibility(View.GONE);

        // The old captcha is cleared so a stale image isn't shown next to the progress bar.
        codeImage.setImageBitmap(null);

        final String url = AppUtils.getBaseUrl(FindPwdActivity.this)
                + ApiUrls.captcha();

        // 在子线程下载验证码图片，完成后回到主线程显示
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any download exception leaves codeBitmap null, which onCaptchaLoaded shows as
                // the tip text instead of an image.
                try {
                    codeBitmap = AppUtils.downloadBitmap(url);
                } catch (Exception e) {
                    e.printStackTrace();
                    codeBitmap = null;
                }
                // Views may only be touched on the main thread, so the result is posted through
                // the handler created there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onCaptchaLoaded(codeImage, loadProgress, loadTip);
                    }
                });
            }
        }).start();
    }

    /**
     * With a bitmap it shows the image and hides both indicators. With null it shows the tip, and
     * because the image is enabled again, a tap retries.
     */
    final void onCaptchaLoaded(ImageView codeImage, ProgressBar loadProgress, TextView loadTip) {

        codeImage.setEnabled(true);

        if (codeBitmap != null) {
            codeImage.setImageBitmap(codeBitmap);
            loadProgress.setVisibility(View.GONE);
            loadTip.setVisibility(View.GONE);
        } else {
            loadProgress.setVisibility(View.GONE);
            loadTip.setVisibility(View.VISIBLE);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result of 1 from the next screen ends this step too. Any other result, back navigation
        // included, clears the code, stops loading and fetches a new captcha.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == 1) {
                finish();
            } else {
                this.nextButton.setEnabled(true);
                this.nextButton
                        .setBackgroundResource(R.drawable.button_selector_all);

                titleBar.hideLoading();
                codeEdit.setText("");
                loadCaptcha(codeImage, codeProgress, codeTip);
            }
        }

    }

}
