/*
 * A screen for changing the login password, guarded by an image captcha. onCreate registers with
 * the default EventBus, builds the title bar, wires the click listeners and then starts a
 * CaptchaLoader. Any Bitmap posted on the bus while the screen is registered reaches onEvent and
 * fills the captcha view. On submit, validateAndSubmit runs its checks in a fixed order. Only when
 * all of them pass does it show the progress dialog and send the old password, new password and
 * code through ApiRequest, with PasswordHandler as the receiver. The nested CaptchaImageTask can
 * fetch a captcha over HTTP, and fetchImage stores the server's session cookie value in sessionId.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ab.view.titlebar.AbTitleBar;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.loader.CaptchaLoader;
import com.lr.jimuboxmobile.network.ApiRequest;
import com.lr.jimuboxmobile.settings.ApiUrls;
import com.lr.jimuboxmobile.settings.AppUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class ModifyPasswordActivity extends BaseActivity {

    /**
     * Old password input; it only needs at least 6 characters.
     */
    private EditText oldPasswordEdit;
    /**
     * New password input; it must match the pattern checked in validateAndSubmit.
     */
    private EditText newPasswordEdit;
    /**
     * Repeat of the new password; it is compared to it exactly but is never sent.
     */
    private EditText reNewPasswordEdit;

    /**
     * Receives the captcha bitmap from onEvent or from CaptchaImageTask.showImage.
     */
    private ImageView codeImageView;
    private EditText codeEdit;
    private Button modifyButton;

    /**
     * Starts empty and is overwritten by fetchImage with the text after a known session cookie
     * name, up to the next ';'.
     */
    private String sessionId = "";

    private AbTitleBar titleBar = null;

    /**
     * Passed to every ApiRequest, so the responses to the password change are handled by
     * PasswordHandler with this activity.
     */
    private Handler handler = new PasswordHandler(this);

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Called on creation of this activity.
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);

        // Registration must come before loadCaptcha so that a posted Bitmap can reach onEvent;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);

        initTitleBar();

        oldPasswordEdit = (EditText) findViewById(R.id.txtOldPassword);
        newPasswordEdit = (EditText) findViewById(R.id.txtNewPassword);
        reNewPasswordEdit = (EditText) findViewById(R.id.txtReNewPassword);

        codeImageView = (ImageView) findViewById(R.id.imgCode);
        codeEdit = (EditText) findViewById(R.id.txtCode);
        codeImageView.setOnClickListener(new CaptchaClickListener(this));

        modifyButton = (Button) findViewById(R.id.btnModifyPassword);
        modifyButton.setOnClickListener(new ModifyPasswordClickListener(this));

        // Called last, after codeImageView is assigned, because the bitmap delivered later is
        // written into that view.
        loadCaptcha();
    }

    /**
     * Validates the password form and submits the password change.
     * If there are form errors, a message is shown and the first
     * field with an error gets the focus.
     */
    final void validateAndSubmit() {

        // Store values at the time of the attempt.
        String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        String reNewPassword = reNewPasswordEdit.getText().toString();
        String code = codeEdit.getText().toString();

        // cancel and focusView are always set together, so focusView is non-null whenever cancel
        // is true.
        boolean cancel = false;
        View focusView = null;

        // The else-if chain reports only the first failure, in this order: new password, repeat,
        // old password, code. The pattern allows 6 to 32 characters from letters, digits and ^ $ .
        // + * _ @ ! # % & ~ = -, so "abc12" (5 characters) fails and "abc12@" passes.
        if (!matchesPattern(newPassword, "^[A-Za-z0-9\\^\\$\\.\\+\\*_@!#%&~=-]{6,32}$")) {
            focusView = newPasswordEdit;
            cancel = true;
            showMessage("密码只能为 6 - 32 位数字，字母及常用符号组成");
        } else if (!newPassword.equals(reNewPassword)) {
            focusView = reNewPasswordEdit;
            cancel = true;
            showMessage("两次录入的密码不一致");
        } else if (oldPassword.length() < 6) {
            focusView = oldPasswordEdit;
            cancel = true;
            showMessage("原密码长度需大于6位");
        } else if (code.length() < 4) {
            focusView = codeEdit;
            cancel = true;
            showMessage("验证码输入错误");
        }

        if (cancel) {
            // There was an error; don't send the request and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress dialog and send the password change request.
            progressDialog.show();
            requestModifyPassword();
        }
    }

    private void requestModifyPassword() {
        // Reads the fields again instead of taking the validated values, so they reflect the text
        // at the time of the call.
        String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();

        String code = codeEdit.getText().toString();

        JimuboxApplication app = (JimuboxApplication) getApplicationContext();

        ApiRequest apiRequest = new ApiRequest(this, handler);

        String url = getBaseUrl() + ApiUrls.getModifyPasswordPath();
        // The last two arguments are passed as null.
        apiRequest.modifyPassword(url, oldPassword, newPassword, code, null, null);
    }

    private boolean matchesPattern(String target, String pattern) {
        // String.matches must match the whole string, not just a part of it.
        return target.matches(pattern);
    }

    public void initTitleBar() {

        titleBar = new AbTitleBar(this);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitleText(R.string.title_activity_modify_password);
        titleBar.setTitleTextColor(Color.WHITE);
        titleBar.setLogo(R.drawable.title_back_logo_selector);
        titleBar.setTitleBarBackgroundColor(Color.parseColor("#007de3"));
        titleBar.setTitleTextMargin(0, 0, 0, 0);

        ActionBar actionbar = getActionBar();
        // The custom title bar fills the action bar; getActionBar returns null if the theme has no
        // action bar.
        actionbar.setCustomView(titleBar, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        actionbar.setDisplayShowCustomEnabled(true);
        // Hiding the home icon and the default title leaves only the custom view visible.
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);

        titleBar.clearLogoMarginRight();
        titleBar.getTitleTextButton().setOnClickListener(new PasswordTitleTextClickListener(this));
        titleBar.getLogoView().setOnClickListener(new PasswordLogoClickListener(this));
    }

    /**
     * load the captcha image
     */
    public void loadCaptcha() {
        CaptchaLoader loader = new CaptchaLoader(this);
        loader.load();
    }

    /**
     * Called by EventBus for each posted Bitmap on the posting thread, so the post must come from
     * the main thread because this touches a view.
     */
    public void onEvent(Bitmap bitmap) {
        codeImageView.setImageBitmap(bitmap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreate; without it the bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * params[0] is the captcha URL. The bitmap is fetched on a background thread and shown on the
     * UI thread, and a null result leaves the current image in place.
     */
    private class CaptchaImageTask extends AsyncTask<String, Integer, Bitmap> {

        /**
         * onPreExecute，doInBackground，onPostExecute的调用是自动的
         * doInBackground()是在新的线程中，可以不停地调用publishProgress()去更新进度。
         * onProgressUpdate()会在主线程中运行，然后可以更新UI
         **/
        @Override
        protected Bitmap doInBackground(String... params) {
            return fetchImage(params);
        }

        //onPostExecute方法用于在执行完后台任务后更新UI,显示结果
        @Override
        protected void onPostExecute(Bitmap result) {
            showImage(result);
        }

        /**
         * 执行网络请求得到图片
         *
         * @return
         */
        protected Bitmap fetchImage(String... params) {
            // Only the first parameter is used; calling execute with no arguments throws
            // ArrayIndexOutOfBoundsException.
            String path = params[0];
            try {
                URL url = new URL(path);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Only the connect timeout is set (5 s); reads use the connection's default
                // timeout.
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, " +
                        "application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, " +
                        "application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, " +
                        "application/vnd.ms-powerpoint, application/msword, */*");
                conn.setRequestProperty("Accept-Language", "zh-CN");
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("User-Agent", AppUtils.getUserAgent());

                // getInputStream sends the request, so the response headers below are available
                // after it.
                InputStream inStream = conn.getInputStream();

                // getHeaderField returns a single value; if the server sends several Set-Cookie
                // headers, only one of them is examined.
                String cookie = conn.getHeaderField("Set-Cookie");
                if (cookie != null) {

                    Log.d("get image cookie", "Set-Cookie received");

                    // get session ID from the first known session cookie
                    String[] cookieItems = cookie.split(";");
                    // Each ';'-separated item is checked for the three cookie names in turn, and
                    // the first hit ends the loop. For example, "ASP.NET_SessionId=abc; path=/"
                    // gives the item "ASP.NET_SessionId=abc"; the index is 0 and the 18-character
                    // name is skipped, giving "abc".
                    for (int i = 0; i < cookieItems.length; i++) {
                        String item = cookieItems[i];

                        Integer index = item.indexOf(".JM.SESSION=");
                        if (index >= 0) {
                            setSessionId(item.substring(index + ".JM.SESSION=".length()));
                            break;
                        }

                        index = item.indexOf("ASP.NET_SessionId=");
                        if (index >= 0) {
                            setSessionId(item.substring(index + "ASP.NET_SessionId=".length()));
                            break;
                        }

                        index = item.indexOf("JSESSIONID=");
                        if (index >= 0) {
                            setSessionId(item.substring(index + "JSESSIONID=".length()));
                            break;
                        }
                    }
                }

                // decodeStream returns null if the bytes are not a decodable image.
                return BitmapFactory.decodeStream(inStream);
            } catch (MalformedURLException e) {
                // Every failure is only printed, and execution falls through to the null return
                // below.
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 设置图片
         *
         * @param image
         */
        protected void showImage(Bitmap image) {
            if (image != null) {
                codeImageView.setImageBitmap(image);
            }
        }

    }
}
