/*
 * Runs the login screen: a background task fetches the captcha image and keeps any session cookie
 * the server sets, the input is checked against regular expressions, and the credentials are sent
 * through ApiRequest. Replies come back as EventMessage2 events on the EventBus, which is
 * registered in onCreate and unregistered in onDestroy. Code 121 stores the token and navigates
 * on, 151 records the user and asks for user data, 600 loads a new captcha and shows the server
 * message, and any other code re-enables the form.
 */
package com.lr.jimuboxmobile.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.ab.view.titlebar.AbTitleBar;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.event.EventMessage2;
import com.lr.jimuboxmobile.model.ApiUpdate;
import com.lr.jimuboxmobile.model.LoginResponse;
import com.lr.jimuboxmobile.model.User;
import com.lr.jimuboxmobile.network.ApiRequest;
import com.lr.jimuboxmobile.service.MainNavigator;
import com.lr.jimuboxmobile.settings.ApiUrls;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.settings.AuthUtil;
import com.lr.jimuboxmobile.settings.FileDownloadTask;
import com.lr.jimuboxmobile.settings.SessionManager;
import com.lr.jimuboxmobile.view.TitleBarView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

/**
 * A login screen that offers login via user name, password and captcha.
 */
public class LoginActivity extends BaseActivity {
    //登陆页面的登陆参数
    private String userName;
    private String password;
    /**
     * Passed unchanged as the token argument of every login request; it starts empty, not null,
     * and only setToken changes it here.
     */
    private String token = "";


    // UI references.
    EditText userNameInput;
    EditText passwordInput;
    Button signInButton;
    View loginForm;
    View loginStatus;

    TitleBarView titleBar;

    /**
     * These three counters are zeroed together in fillTestAccount.
     */
    int failCount = 0;
    int retryCount = 0;
    int errorCount = 0;
    long lastTime = 0;
    boolean testMode = false;

    //从哪个页面进入的
    int fromSource;

    /**
     * Given to each ApiRequest and to FileDownloadTask, so their results reach this activity
     * through LoginHandler.
     */
    Handler handler = new LoginHandler(this);

    private AbTitleBar abTitleBar = null;
    String hint;
    String message;
    /**
     * Set by CaptchaTask after a download and also by onEvent(Bitmap) when a Bitmap is posted on
     * the bus.
     */
    private ImageView codeImage;
    EditText codeInput;


    /**
     * Sets the inherited pageName before any lifecycle method runs.
     */
    public LoginActivity() {
        pageName = "Login";
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 页面初始化
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registered before the captcha and login requests start, so no event sent to this
        // activity is lost; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initTitleBar();
        // Defaults to 0 when the extra is absent; only the value 1232 changes which analytics
        // event is sent after login.
        fromSource = getIntent().getIntExtra("from", 0);
        // 设置初始时界面
        userNameInput = (EditText) findViewById(R.id.txtUserName);

        // Mode 0 is private mode. The code-151 branch writes "username" here, so the field shows
        // the last user who logged in, or stays empty on first run.
        SharedPreferences userInfo = getSharedPreferences("jimubox", 0);
        String username = userInfo.getString("username", "");
        userNameInput.setText(username);
        passwordInput = (EditText) findViewById(R.id.txtPassword);
        codeInput = (EditText) findViewById(R.id.txtCode);
        codeImage = (ImageView) findViewById(R.id.imgCode);


        // 按钮点击事件
        // 用户名输入框
        userNameInput.setOnClickListener(new UserNameClickListener(this));

        // 密码输入框
        passwordInput.setOnClickListener(new PasswordClickListener2(this));

        // 验证码输入框
        codeInput.setOnClickListener(new CodeInputClickListener(this));

        // 验证码图片
        codeImage.setOnClickListener(new CodeImageClickListener(this));

        // 登陆按钮
        loginForm = findViewById(R.id.login_form);
        loginStatus = findViewById(R.id.login_status);
        signInButton = (Button) findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(new SignInClickListener(this));

        // Runs on every create, so each new screen starts with a fresh captcha and the session
        // cookie that comes with it.
        loadCaptcha();

        // 测试服务器上预填测试账户
        String name = getBaseUrl();
        // When the base URL points at the named test server, credentials are filled in and focus
        // moves to the captcha, which is the only field left to type.
        if (name.contains("win-test01")) {
            userNameInput.setText("a999999");
            passwordInput.setText("111111");
            codeInput.requestFocus();
        }
    }

    /**
     * EventBus subscriber for any Bitmap posted on the default bus; it replaces the captcha image
     * on screen.
     */
    public void onEvent(Bitmap bitmap) {
        codeImage.setImageBitmap(bitmap);
    }

    /**
     * Turns on testMode, clears the counters, and fills all three fields with fixed values.
     */
    final void fillTestAccount() {
        testMode = true;
        failCount = retryCount = errorCount = 0;
        // 测试账户模拟登陆
        userNameInput.setText("www");
        passwordInput.setText("ww2");
        codeInput.setText("wintest");
    }


    public void initTitleBar() {
        titleBar = new TitleBarView(this);
        titleBar.setLeftTextViewContent(R.string.title_activity_login);
        titleBar.setLogoResource(R.drawable.title_back_logo_selector);
        titleBar.setLeftViewOnClickListener(new TitleLeftClickListener(this));

        // The custom TitleBarView replaces the home icon and title, so its left view, not the
        // system home button, handles going back.
        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    public void loadCaptcha() {
        // Each call starts a new AsyncTask; a failed download leaves the old image in place.
        String url = getBaseUrl() + ApiUrls.getCaptchaPath();
        new CaptchaTask().execute(url);
    }

    /*
      点击登陆按钮校验用户输入是否有效
    */
    public void validateInput() {
        // Store values at the time of the login attempt.

        /**
         * 获取用户名密码的校验规则
         */
        JimuboxApplication app = (JimuboxApplication) getApplicationContext();
        ApiUpdate api = app.getApiUpdate();

        // Default rule: 6 to 25 letters, digits, underscores or dashes. The lookahead rejects
        // names that start with a digit and contain only letters and digits, so "1abcdef" fails
        // but "1abc_de" passes, because the underscore stops the lookahead from matching.
        String usernameRegex = "(?!^\\d[A-Za-z0-9]*$)^[A-Za-z0-9_-]{6,25}$";
        // Default rule: 6 to 32 characters from letters, digits and ^$.+*_@!#%&~=-. So "pass@123"
        // passes, but "pass word" fails on the space.
        String passwordRegex = "^[A-Za-z0-9\\^\\$\\.\\+\\*_@!#%&~=-]{6,32}$";

        // Rules sent by the server replace the defaults only when they are non-empty; if api is
        // null, both defaults stay.
        if (api != null) {
            if (!TextUtils.isEmpty(api.getUserNameRegex())) {
                usernameRegex = api.getUserNameRegex();
            }

            if (!TextUtils.isEmpty(api.getPasswordRegex())) {
                passwordRegex = api.getPasswordRegex();
            }
        }

        // Reset errors.
        userNameInput.setError(null);
        passwordInput.setError(null);

        // 记录登陆信息
        userName = userNameInput.getText().toString();
        password = passwordInput.getText().toString();
        // 验证码校验
        String verificationCode = codeInput.getText().toString();
        boolean cancel = false;
        View focusView = null;

        // 校验密码
        if (TextUtils.isEmpty(password)) {
            showMessage("密码必填");
            focusView = passwordInput;
            cancel = true;
        } else if (password.length() < 6) {
            showMessage("密码必须大于6位");
            focusView = passwordInput;
            cancel = true;
        } else if (!AppUtils.matches(password, passwordRegex)) {
            showMessage("密码只能为 6 - 32 位数字，字母及常用符号组成");
            focusView = passwordInput;
            cancel = true;
        }

        // 校验用户名是否正确
        if (TextUtils.isEmpty(userName)) {
            showMessage("用户名必填");
            focusView = userNameInput;
            cancel = true;
        } else if (!AppUtils.matches(userName, usernameRegex)) {
            showMessage("用户名只允许字母、数字、下划线、横线组成，首位只能为字母，且至少需要 6 个字符。");
            focusView = userNameInput;
            cancel = true;
        }
        //验证码是否为空
        if (TextUtils.isEmpty(verificationCode)) {
            showMessage("验证码必填");
            focusView = codeInput;
            cancel = true;
        }


        // 无效登录执行内容
        if (cancel) {
            // error in login
            focusView.requestFocus();
        } else {
            // The spinner started here is stopped by the failure branches of onEvent.
            titleBar.startLoading();

            // 提交参数并登陆
            submitLogin();
        }
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Both views are made visible before the fade, so the animation can be seen. The
            // status view fades to alpha 1 when show is true, and the form fades the opposite way;
            // the listeners receive the same flag.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            loginStatus.setVisibility(View.VISIBLE);
            loginStatus.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new LoginStatusAnimListener(this, show));

            loginForm.setVisibility(View.VISIBLE);
            loginForm.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new LoginFormAnimListener(this, show));
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            loginStatus.setVisibility(show ? View.VISIBLE : View.GONE);
            loginForm.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }


    /*
       用户登陆，发送登陆请求
    */
    public void submitLogin() {
        // 发送登陆参数
        JimuboxApplication app = (JimuboxApplication) getApplicationContext();
        // Reads the fields again rather than using the userName and password fields set by
        // validateInput; the local password hides the field of the same name.
        String username = userNameInput.getText().toString();
        String password = passwordInput.getText().toString();
        // 验证码字段
        String code = codeInput.getText().toString();

        // Disabled and greyed so a second tap cannot send the same login twice. Only codes 600 and
        // unknown codes in onEvent enable it again; 121 and 151 leave it disabled.
        signInButton.setEnabled(false);
        signInButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bt_gray_y));
        ApiRequest request = new ApiRequest(this, handler);
        request.login(getBaseUrl() + ApiUrls.getLoginPath(), token, username, password, code);
    }

    /*
     用户登陆后的返回信息,用户登陆信息
    */


    public void onEvent(EventMessage2 message) {
        // Code 121 carries a LoginResponse. Its token is stored both in the application and
        // through AuthUtil before MainNavigator moves on.
        if (message.getCode() == 121) {
            LoginResponse account = (LoginResponse) message.getData();


            JimuboxApplication app = (JimuboxApplication) getApplicationContext();
            app.setToken(account.getToken());
            AuthUtil.saveToken(this, account.getToken());
            new MainNavigator(this).navigate();

        } else if (message.getCode() == 600) {

            // A new captcha is loaded and the old entry cleared, so the next try has to use the
            // new image.
            loadCaptcha();
            codeInput.setText("");

            titleBar.stopLoading();
            signInButton.setEnabled(true);
            signInButton.setBackgroundDrawable(this.getResources().getDrawable(
                    R.drawable.button_selector_all));
            String content = (String) message.getData();
            // A message that mentions the captcha (验证码) sends focus to the captcha field; any
            // other message sends it to the password field.
            if (content.contains("验证码")) {
                showMessage(content);
                codeInput.requestFocus();
            } else {
                showMessage(content);
                passwordInput.requestFocus();
            }

        } else if (message.getCode() == 151) {
            // Code 151 carries the User. It marks the app as logged in and saves the user name,
            // which onCreate later puts back into the name field.
            User user = (User) message.getData();

            JimuboxApplication app = (JimuboxApplication) getApplicationContext();
            app.setLoggedIn(true);
            app.setUser(user);

            SharedPreferences config = getSharedPreferences("jimubox", 0);
            SharedPreferences.Editor configEditor = config.edit();

            configEditor.putString("username", user.getUserName());
            configEditor.apply();


            // Clears the push alias first, then sets it to the user name, in that order.
            JPushInterface.setAlias(this, "", new PushAliasCallback(this));
            JPushInterface.setAlias(this, user.getUserName(), new UserAliasCallback(this));


            // 1232 reports "landing_login_success"; every other value, including the default 0,
            // reports "menu_login_success".
            if (1232 == fromSource) {
                MobclickAgent.onEvent(this, "landing_login_success");
            } else {
                MobclickAgent.onEvent(this, "menu_login_success");
            }

            ApiRequest request = new ApiRequest(this, handler);
            String userPath = AppUtils.toPathSegment(user.getUserID());
            // The user path comes from the user ID and is appended to the service URL, not the
            // login base URL.
            request.requestUserData(AppUtils.getServiceUrl(this) + userPath);
        } else {
            // Any other code resets the button and spinner and clears the captcha entry, but
            // unlike 600 it does not load a new captcha image.
            signInButton.setEnabled(true);
            signInButton.setBackgroundDrawable(this.getResources().getDrawable(
                    R.drawable.button_selector_all));

            titleBar.stopLoading();
            codeInput.setText("");

        }
    }

    final void deleteCachedImage(final String fileName) {
        // Builds the path under external storage at /download/cache_images/; if no file exists
        // there, nothing happens.
        String imageName = android.os.Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/download/cache_images/" + fileName;
        File f = new File(imageName);
        if (f.exists()) {
            f.delete();
        }
    }

    final void downloadImage(final String url, final String fileName) {
        FileDownloadTask fileDownloadTask = new FileDownloadTask(handler);
        // The task receives the URL and the file name, in that order, and reports through handler.
        fileDownloadTask.execute(url, fileName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng session is opened here and closed in onPause, so the two calls stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the bus no longer delivers Bitmap or EventMessage2 events to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 加载验证码图片，并保存服务端返回的 Cookie
     */
    private class CaptchaTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            // Runs off the UI thread; only the returned Bitmap goes back to onPostExecute.
            return fetchCaptcha(params);
        }

        @Override
        protected void onPostExecute(Bitmap captchaBitmap) {
            // Runs on the UI thread, so the ImageView can be changed here.
            showCaptcha(captchaBitmap);
        }

        protected Bitmap fetchCaptcha(String... params) {
            try {

                // Only the first argument is used, which is the captcha URL built by loadCaptcha.
                URL url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Connecting may take at most 5000 ms before an exception ends the attempt.
                connection.setConnectTimeout(5 * 1000);
                connection.setRequestMethod("GET");
                connection.setRequestProperty(
                        "Accept",
                        "image/gif, image/jpeg, image/pjpeg, image/pjpeg, " +
                                "application/x-shockwave-flash, application/xaml+xml, " +
                                "application/vnd.ms-xpsdocument, application/x-ms-xbap, " +
                                "application/x-ms-application, application/vnd.ms-excel, " +
                                "application/vnd.ms-powerpoint, application/msword, */*");
                connection.setRequestProperty("Accept-Language", "zh-CN");
                connection.setRequestProperty("Charset", "UTF-8");
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("User-Agent", AppUtils.getUserAgent());
                // An error response or a failed connection throws IOException here; it is caught
                // below and the task returns null.
                InputStream stream = connection.getInputStream();
                try {
                    // The cookie goes into the SessionManager singleton, so a later request can
                    // carry the same server session the captcha was issued for.
                    String cookie = connection.getHeaderField("Set-Cookie");

                    if (cookie != null) {
                        SessionManager sm = SessionManager.getInstance();
                        sm.setCookie(cookie);
                    }

                    // Returns null if the body cannot be decoded as an image; the finally block
                    // still disconnects and closes the stream.
                    return BitmapFactory.decodeStream(stream);
                } finally {
                    connection.disconnect();
                    stream.close();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Reached after any caught exception; showCaptcha then keeps the image already shown.
            return null;
        }

        protected void showCaptcha(Bitmap captchaBitmap) {
            if (captchaBitmap != null) {
                codeImage.setImageBitmap(captchaBitmap);
            }
        }
    }
}
