package com.lr.jimuboxmobile.lib.common.weight.SafeWebViewBridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimuboxmobile.lib.base.format.AppContextHolder;
import com.lr.jimuboxmobile.lib.common.session.AppState;
import com.lr.jimuboxmobile.lib.common.ui.activity.ActivityDetailActivity;
import com.lr.jimuboxmobile.lib.common.viewmodel.LoginRepo;
import com.lr.jimuboxmobile.lib.network.client.ApiResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import host.Launcher;

/** The app's start as far as its web screen needs it, and a page's calls through the bridge. */
public final class WebPages {
    public final Application app = RuntimeEnvironment.getApplication();
    public final Launcher launcher = new Launcher();

    public WebPages() {
        AppState.setApplication(app);
        AppContextHolder.init(app);
        ARouter.init(app);
    }

    /** Opens the web screen as the app's screens do, and shows it. */
    public ActivityDetailActivity open(String url, String title) {
        ARouter.getInstance().build("/common/activity").withString("activity", url).withString("title", title).navigation();
        return launcher.follow(ActivityDetailActivity.class);
    }

    public static WebView webView(ActivityDetailActivity screen) {
        return Host.view(screen, "activity_webview");
    }

    /**
     * What the page's script does for HostApp.method(args...): the prompt that the bridge answers.
     * A String arg starting with "function:" stands for a JavaScript function (its callback id).
     * Returns the answer {code, result}.
     */
    public static JSONObject call(ActivityDetailActivity screen, String method, Object... args) throws JSONException {
        JSONArray types = new JSONArray();
        JSONArray values = new JSONArray();
        for (Object arg : args) {
            boolean function = arg instanceof String && ((String) arg).startsWith("function:");
            types.put(function ? "function" : arg instanceof String ? "string" : arg instanceof Boolean ? "boolean" : "number");
            values.put(function ? ((String) arg).substring("function:".length()) : arg);
        }
        String message = new JSONObject().put("method", method).put("types", types).put("args", values).toString();
        WebView web = webView(screen);
        WebChromeClient client = shadowOf(web).getWebChromeClient();
        JsPromptResult result = new JsPromptResult(r -> { });
        client.onJsPrompt(web, shadowOf(web).getLastLoadedUrl(), message, "HostApp", result);
        return new JSONObject(result.getStringResult());
    }

    /** Logs a user of the backend stand-in in through the app's LoginRepo. */
    public void logIn(String mobile, String password) {
        Host.state().addUser(mobile, password);
        LiveData<ApiResponse<?>> answer = new LoginRepo().login(mobile, password, "");
        Host.waitFor("the login", () -> answer.getValue() != null);
    }
}
