/*
 * Static handlers that web pages reach through a JavaScript bridge; each one receives the hosting
 * WebView and usually casts its context to Activity. They show toasts and alerts, move to native
 * screens through ARouter route paths, copy text to the clipboard, read session and device values,
 * echo arguments back to script, and start Umeng shares. Share requests go through the openShare
 * overloads, which pass the image through checkImageUrl and then call either showShareDialog
 * (fixed two-platform panel) or initUmengShare (wider panel with a copy-link button). The
 * screenshot handlers rely on StorageUtil.shootView returning an empty string, "1", or a file
 * path. The only shared state is the static back-click callback stored by initBackClickCallBack.
 */
package com.lr.jimuboxmobile.lib.common.weight.SafeWebViewBridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lr.jimuboxmobile.lib.base.format.statusbar.StatusBarUtils;
import com.lr.jimuboxmobile.lib.base.format.statusbar.SystemBarTintManager;
import com.lr.jimuboxmobile.lib.common.R;
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv;
import com.lr.jimuboxmobile.lib.common.base.BaseActivity;
import com.lr.jimuboxmobile.lib.common.base.RechargeService;
import com.lr.jimuboxmobile.lib.common.base.WithdrawService;
import com.lr.jimuboxmobile.lib.common.bean.point.AppAwardVosBean;
import com.lr.jimuboxmobile.lib.common.bean.point.DictMissionReferBean;
import com.lr.jimuboxmobile.lib.common.bean.point.GoodsEnum;
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils;
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils;
import com.lr.jimuboxmobile.lib.common.util.StorageUtil;
import com.lr.jimuboxmobile.lib.common.weight.SafeWebViewBridge.util.task.TaskExecutor;
import com.lr.jimuboxmobile.lib.common.weight.WeChatCustomerServicePopWindow;
import com.lr.jimuboxmobile.logger.Logger2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装好的JsBridge方法工具类
 */
public class SafeWebViewBridgeUtil {

    /**
     * Process-wide slot shared by every WebView that uses these handlers. Each call to
     * initBackClickCallBack overwrites it, so only the page that registered most recently is held.
     */
    public static BackClickCallback mBackClickCallBack;
    public static boolean isOpen;

    /**
     * The view argument is not read. A null callback clears the slot and skips setEnabled;
     * otherwise flag is forwarded straight to the callback's setEnabled.
     */
    public static void initBackClickCallBack(WebView view, boolean flag, BackClickCallback callback) {
        mBackClickCallBack = callback;
        if (mBackClickCallBack != null) {
            mBackClickCallBack.setEnabled(flag);
        }
    }

    /**
     * Javascript Interface. Web 页面中声明的方法参数可以含有
     * WebView参数，插件接口类参数，数值以及字符串
     */

    public static void getContactuser(WebView view) {
    }

    /**
     * Logs the text through Logger2 before the short toast, so messages sent from the page also
     * appear in the log.
     */
    public static void toast(WebView view, String content) {
        Logger2.log(content, new Object[0]);
        Toast.makeText(view.getContext(), content, Toast.LENGTH_SHORT).show();
    }

    //登录
    public static void gotoLoginPage(WebView view) {
        // The "from" extra tells the login screen which caller opened it. gotoRegistPage uses the
        // same route with a different from value, so the receiving page must keep both values
        // distinct.
        ARouter.getInstance().build("/common/login").withInt("from", 1232).navigation();
    }

    //跳转到风车产品列表页
    public static void gotoP2PVenusListPage(WebView view) {
        // Switches the main screen to a tab through the shared tab-navigation helper. The index
        // arguments must match how the main screen reads them; the project-list methods below use
        // the same route with deeper indexes.
        ActivityUtils.Companion.navigateToTab("/app/main", 1, 0);
    }

    //跳转到成就列表页
    public static void gotoAchievementListPage(WebView view) {
        ARouter.getInstance().build("/mission/center").navigation();
    }

    // 浸入式状态栏黑色字体
    public static void setStatusBarLightMode(WebView view, String blackWhiteColor) {
        // Assumes the WebView is hosted directly by an Activity; any other context type throws
        // ClassCastException here.
        Activity activity = (Activity) view.getContext();
        // 通过设置getWindow().setFlags()，有些机型可以使字体变黑；
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status is added to the existing window flags with OR, so flags that were
            // already set stay in place. This step only runs on KitKat (API 19) and later.
            Window window = activity.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(layoutParams);
        }
        // Light mode is always applied first. The returned code is kept in origin, so a page that
        // does not ask for "white" still takes the result == 2 check below using that first return
        // value.
        int origin = StatusBarUtils.applyLightMode(activity);
        int result = origin;
        // Only the exact lowercase string "white" switches light mode off. Null, empty, "White" or
        // any other value keeps the result from applyLightMode.
        if (!TextUtils.isEmpty(blackWhiteColor) && blackWhiteColor.equals("white")) {
            result = StatusBarUtils.setLightMode(activity, false);
        }
        // A return code of 2 from either StatusBarUtils call paints the status bar black. Any
        // other code leaves the color alone.
        if (result == 2) {
            StatusBarUtils.setStatusBarColor(activity, com.lr.jimuboxmobile.lib.common.R.color.black);
        }
        // Turns the tint overlay on with a transparent resource, so the window content shows
        // through the translucent status bar set above.
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(com.lr.jimuboxmobile.lib.common.R.color.transparent);
    }

    /**
     * 跳转到原生任务详情页
     *
     * @param taskId                任务Id
     * @param isJump                是否有跳转标志
     * @param type                  最终的成就
     * @param referencePageUmengKey
     */
    public static void gotoAchievementDetailPage(WebView view, String taskId, boolean isJump, int type, String referencePageUmengKey) {
        // The bean and the route extras both carry the finish type: setFinishType(type) and
        // withInt("type", type) hold the same value. The detail page can therefore read it from
        // either place.
        DictMissionReferBean bean = new DictMissionReferBean();
        bean.setClickJump(isJump);
        bean.setFinishType(type);
        bean.setOriginalPageId(referencePageUmengKey);
        // The task id travels as the string extra "activity". where_from is fixed at 2 and status
        // at 0 for every call from the web.
        ARouter.getInstance().build("/mission/task/detail")
                .withInt("where_from", 2)
                .withString("activity", taskId)
                .withInt("type", type)
                .withInt("status", 0)
                .withSerializable("serializable", bean).navigation();
    }

    /**
     * 跳转到原生待领取成就详情页
     *
     * @param missionHistoryId 任务Id
     * @param title            成就标题
     * @param s                协议回调数组
     */
    public static void gotoUnPickedAchievementDetailPage(WebView view, int achievementId, int missionHistoryId, String title, String s) {
        Gson gson = new Gson();
        // s must be a JSON array of award objects. Gson builds an ArrayList for a List type token,
        // so the assignment to ArrayList holds. A null or empty s gives null, and the bean is then
        // built with a null award list.
        ArrayList<AppAwardVosBean> appAwardVosBeans = gson.fromJson(s, new TypeToken<List<AppAwardVosBean>>() {
        }.getType());
        DictMissionReferBean bean = new DictMissionReferBean(title, appAwardVosBeans);
        ARouter.getInstance().build("/mission/detail")
                .withInt("missionHistoryId", missionHistoryId)
                .withSerializable("serializable", bean).navigation();
    }

    /**
     * 跳转到P2P风车产品详情页
     *
     * @param id 项目Id
     */
    public static void gotoP2PVenusDetailPage(WebView view, Long id) {
        // id is unboxed with longValue, so a null id from the page throws before navigation. After
        // the route starts, the hosting Activity finishes, so pressing back does not return to
        // this page.
        ARouter.getInstance().build("/venus/detail").withLong("venusID", id.longValue()).navigation();
        ((Activity) view.getContext()).finish();
    }

    //获取原生通讯录
    public static void getOneContact(WebView view) {
        // Opens the system contact picker with request code 1. The chosen contact arrives in the
        // hosting Activity's onActivityResult under that code, not in this class.
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        ((Activity) view.getContext()).startActivityForResult(i, 1);
    }

    //跳转到风车基金产品详情页
    public static void gotoFundProjectDetailPage(WebView view, String fundCode, String merId) {
        // Shows only a fixed toast; fundCode and merId are not read. The other fund, wallet and
        // brokerage handlers below follow the same pattern.
        Toast.makeText(view.getContext(), "请下载示例理财客户端进行操作!", Toast.LENGTH_SHORT).show();
    }

    //风车基金申购页面
    public static void gotoFundApplyBuyPage(WebView view, String fundCode, String merId) {
        Toast.makeText(view.getContext(), "请下载示例理财客户端进行操作!", Toast.LENGTH_SHORT).show();
    }

    ///风车基金钱包页面
    public static void gotoWalletBuyPage(WebView view) {
        Toast.makeText(view.getContext(), "请下载示例理财客户端进行操作!", Toast.LENGTH_SHORT).show();
    }

    //风车基金钱包点击申购
    public static void gotoWalletBuyPage(WebView view, String buyMoney) {
        Toast.makeText(view.getContext(), "请下载示例理财客户端进行操作!", Toast.LENGTH_SHORT).show();
    }

    /**
     * @param type
     */
    public static void gotoGoodsPage(WebView webView, int type) {
        //1：积分；
        //2：会员；
        //3：商户合作；
        GoodsEnum pointEnum = GoodsEnum.SCORE_JIMU;
        // Any type outside 1 to 3 keeps the SCORE_JIMU default set above; for example, type 0 or 7
        // opens the same page as type 1.
        switch (type) {
            case 1:
                pointEnum = GoodsEnum.SCORE_JIMU;
                break;
            case 2:
                pointEnum = GoodsEnum.SCORE_MEMBER;
                break;
            case 3:
                pointEnum = GoodsEnum.SCORE_BUSS_PARTNER;
                break;
        }


        // The title and type extras both come from the chosen enum. The page never sees the raw
        // type number, only pointEnum.getValue().
        ARouter.getInstance().build("/product/goods").withString("title", pointEnum.getDesc()).withInt("type", pointEnum.getValue()).navigation();
    }

    /**
     * 跳转到原生分享页
     *
     * @param title       标题
     * @param description 描述
     * @param url         链接
     * @param imgUrl      图片链接
     */
    public static void openShare(WebView view, String title, String description, String url, String imgUrl) {
        // The five-argument form always uses the popup panel, which means showShareDialog with
        // only the two WEIXIN platforms.
        openShare(view, title, description, url, imgUrl, true);
    }

    //弹出分享框
    public static void openShare(WebView view, String title, String description, String url, String imgUrl, boolean showPopwindow) {
        // Both branches pass the image through checkImageUrl first. The popup flag is only used to
        // pick the path; in the else branch it is false, so initUmengShare receives weixinOnly =
        // false and builds the full platform list.
        if (showPopwindow) {
            showShareDialog((Activity) (view.getContext()), title, description, url, checkImageUrl(imgUrl));
        } else {
            initUmengShare(view.getContext(), title, description, url, checkImageUrl(imgUrl), showPopwindow);
        }
    }

    //截图分享
    public static void openShare(final WebView webView, final String title, final String description, final String url, final boolean showPopwindow) {
        // Runs only when the hosting Activity is a BaseActivity, because the storage permission
        // request goes through that class. For any other context the call does nothing.
        if (webView.getContext() instanceof BaseActivity) {
            ((BaseActivity) (webView.getContext())).requestPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new BaseActivity.PermissionHandler() {
                @Override
                public void onGranted() {
                    // shootView reports its outcome through the returned string: empty means no
                    // storage is available, "1" means a capture is still running, and anything
                    // else is the saved file path.
                    String imgPath = StorageUtil.shootView(webView, "app_shoot.jpg");
                    if (TextUtils.isEmpty(imgPath)) {
                        ToastUtils.show((Activity) webView.getContext(), "SD卡不存在，无法截图分享！");
                    } else if (imgPath.equals("1")) {
                        ToastUtils.show((Activity) webView.getContext(), "正在截图...");
                    } else {
                        // Calls the Activity overload with null title, description and url. In the
                        // popup path, showShareDialog then builds no UMWeb and shares the
                        // screenshot file as a bare image.
                        openShare((Activity) webView.getContext(), null, null, null, imgPath, showPopwindow);
                    }
                }

                @Override
                public void onDenied() {
                    Toast.makeText(webView.getContext(), "权限获取被拒绝", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    //客服截图
    public static void screenshot(WebView mWebView) {
        final Activity context = (Activity) mWebView.getContext();
        // The screenshot is taken only when the user presses save in the pop window, not when the
        // window opens. This way the capture shows the page as it looks at that moment.
        WeChatCustomerServicePopWindow pupwindow = new WeChatCustomerServicePopWindow(context, new WeChatCustomerServicePopWindow.SavePicListener() {
            @Override
            public void onSave() {
                // Uses the same return convention as the share screenshot: empty, "1", or a file
                // path.
                final String imgPath = StorageUtil.shootView(mWebView, "app_wechat_shoot.jpg");
                if (TextUtils.isEmpty(imgPath)) {
                    ToastUtils.show(context, "SD卡不存在，无法截图！");
                } else if (imgPath.equals("1")) {
                    ToastUtils.show(context, "正在截图...");
                } else {
                    try {
                        // Copies the saved file into the system image store under the fixed name.
                        // The catch only prints the stack trace, so control continues to the
                        // broadcast and the toast in both cases.
                        MediaStore.Images.Media.insertImage(
                                context.getContentResolver(), imgPath, "app_wechat_shoot.jpg",
                                null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Asks the media scanner to index the file path directly, so gallery apps can
                    // list the screenshot.
                    context.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imgPath))));
                    ToastUtils.show(context, "保存成功");
                }
            }
        });
        pupwindow.show(mWebView);
    }

    //充值页面
    public static void openRecharge(WebView view) {
        // Thin alias kept so pages can call either name; the work is done in doRecharge.
        doRecharge(view);
    }

    //提现页面
    public static void openWithdraw(WebView view) {
        doWithdraw(view);
    }

    //获取用户的登录token
    public static String getLoginToken(WebView webView) {
        // Returns an empty string, never null, when the user is logged out or the stored token is
        // empty. Script can therefore test for "" alone.
        String result = "";
        if (JimuboxEnv.Companion.getIsLogin() && !TextUtils.isEmpty(JimuboxEnv.Companion.getToken())) {
            result = JimuboxEnv.Companion.getToken();
        }
        return result;
    }

    /**
     * 跳转的新手体验标的
     *
     * @param projectId
     */
    public static void openNovicePractice(WebView webView, String projectId) {
        ((Activity) webView.getContext()).finish();
        // The hosting Activity is finished before the route starts. The projectId string is
        // forwarded unchanged, together with the NovicePractice flag set to true.
        ARouter.getInstance().build("/project/detail").withString("projectId", projectId).withBoolean("NovicePractice", true).navigation();
    }

    //注册
    public static void gotoRegistPage(WebView webView) {
        // Overload chain: a missing channel becomes "" and a missing canOpenLoginPage becomes
        // true. Every form ends in the three-argument version.
        gotoRegistPage(webView, "");
    }

    public static void gotoRegistPage(WebView webView, String channel) {
        gotoRegistPage(webView, channel, true);
    }

    public static void gotoRegistPage(WebView view, boolean canOpenLoginPage) {
        gotoRegistPage(view, "", canOpenLoginPage);
    }

    public static void gotoRegistPage(WebView webView, String channel, boolean canOpenLoginPage) {
        // Any non-null user info counts as already registered and only shows a toast. The login
        // route opens only when no user info is held.
        if (JimuboxEnv.Companion.getUserInfo() != null) {
            ToastUtils.show((Activity) webView.getContext(), "您已经注册并登录");
        } else {
            // The extra key is spelled "canOPenLoginPage" with a capital P. The receiving page
            // must read that exact key, or it gets the default value instead.
            ARouter.getInstance().build("/common/login").withInt("from", 1233).withString("channel", channel).withBoolean("canOPenLoginPage", canOpenLoginPage).navigation();
        }
    }

    // 跳转到充值页面.
    public static void doRecharge(WebView webView) {
        // The recharge logic sits behind a service looked up by route path and cast to
        // RechargeService. init must get the context before doRecharge runs.
        RechargeService rechargeService = (RechargeService) ARouter.getInstance().build("/do_recharge/service").navigation();
        rechargeService.init(webView.getContext());
        rechargeService.doRecharge();
    }

    // 跳转提现页面
    public static void doWithdraw(WebView webView) {
        // Follows the same lookup-then-init order as doRecharge, here for WithdrawService.
        WithdrawService serviceRouter = (WithdrawService) ARouter.getInstance().build("/do_recharge/withdraw_service").navigation();
        serviceRouter.init(webView.getContext());
        serviceRouter.doWithdraw();
    }

    //跳转到p2p项目详情页
    public static void gotoP2PProjectDetailPage(WebView view, int projectId) {
        // The numeric id is turned into a string because the detail route reads projectId as a
        // string extra, the same key openNovicePractice fills. For example, 1024 is sent as
        // "1024".
        ARouter.getInstance().build("/project/detail").withString("projectId", "" + projectId).navigation();
    }

    //跳转到火星产品详情页
    public static void gotoMarsProjectDetailPage(WebView view, int projectId) {
        // Sends the id as a string extra in the same way as the P2P detail route, but to the mars
        // detail path.
        ARouter.getInstance().build("/mars/detail").withString("projectId", "" + projectId).navigation();
    }

    //实现复制到剪切板
    public static void clipboard(WebView view, String msg, String conntent) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("", conntent);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        // The content is copied even when msg is empty. msg only decides whether a confirmation
        // toast appears.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    //弹出分享框
    public static void openShare(Activity activity, String title, String description, String url, String imgUrl, boolean showPopwindow) {
        // Same branching as the WebView overload. It also accepts a bare Activity, which the
        // screenshot path uses after its permission callback.
        if (showPopwindow) {
            showShareDialog(activity, title, description, url, checkImageUrl(imgUrl));
        } else {
            initUmengShare(activity, title, description, url, checkImageUrl(imgUrl), showPopwindow);
        }
    }

    // 检查imageurl是否以https开头
    public static String checkImageUrl(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl) && (imgUrl.contains("m.app.example") || imgUrl.contains("m-test.app.example")) && !imgUrl.startsWith("https")) {
            imgUrl = imgUrl.replace("http", "https");
        }
        return imgUrl;
    }

    //跳转到原生首页
    public static void gotoHomePage(WebView view) {
        // Unlike gotoP2PVenusListPage, this finishes the hosting Activity after asking for the
        // tab, so the web page leaves the back stack.
        ActivityUtils.Companion.navigateToTab("/app/main", 0, 0);
        ((Activity) view.getContext()).finish();
    }

    //跳转到预售期标的
    public static void gotoProjectListPage(WebView view) {
        // gotoProjectListPage and gotoMarsProjectListPage share the route and the first two
        // indexes and differ only in the last index (0 here, 1 for mars). gotoP2PProjectListPage
        // delegates here.
        ActivityUtils.Companion.navigateToTab("/app/main", 1, 1, 0);
    }

    //跳转到预售期标的
    public static void gotoP2PProjectListPage(WebView view) {
        gotoProjectListPage(view);
    }

    //跳转到火星产品列表页
    public static void gotoMarsProjectListPage(WebView view) {
        // Targets the same tab as gotoProjectListPage but with last index 1.
        ActivityUtils.Companion.navigateToTab("/app/main", 1, 1, 1);
    }

    //风车基金列表页
    public static void gotoFundProjectListPage(WebView view) {
        Toast.makeText(view.getContext(), "请下载示例理财客户端进行操作!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Javascript Interface. Web 页面中声明的方法参数可以含有
     * WebView参数，插件接口类参数，数值以及字符串
     */

    public static void toast(WebView view, String content, int t) {
        Logger2.log(content, new Object[0]);
        // t goes straight to Toast as the duration, so script should send Toast.LENGTH_SHORT (0)
        // or Toast.LENGTH_LONG (1).
        Toast.makeText(view.getContext(), content, t).show();
    }

    public static void testLossTime(WebView view, long time) {
        // time is expected in epoch milliseconds from the page; the alert shows the elapsed
        // milliseconds. For example, a time 250 ms older than the current clock displays "250".
        alert(view, String.valueOf(System.currentTimeMillis() - time));
    }

    public static void alert(WebView view, String content) {
        // Builds the alert on the WebView's context, so it appears above the hosting window.
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("提示");
        builder.setMessage(content);
        builder.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Not cancelable: back and outside taps are ignored, and only the OK button dismisses the
        // dialog.
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    /**
     * The int and boolean overloads turn the value into text and reuse the string alert; for
     * example, false shows "false".
     */
    public static void alert(WebView view, int age) {
        alert(view, String.valueOf(age));
    }

    public static void alert(WebView view, boolean bool) {
        alert(view, String.valueOf(bool));
    }

    /**
     * The overloadMethod pair returns its argument unchanged, so script can check which overload
     * the bridge chose for a number versus a string.
     */
    public static int overloadMethod(WebView view, int age) {
        return age;
    }

    public static String overloadMethod(WebView view, String content) {
        return content;
    }

    /**
     * JS 调用 java参数为 long型
     */

    public static long passLongType(WebView view, long longNum) {
        // Echoes the long back, letting script check that large numbers survive the bridge round
        // trip.
        return longNum;
    }

    /**
     * JS 调用Android 传入 json字符串
     */

    public static JSONObject retBackPassJson(WebView view, JSONObject object) {
        // Returns the same JSONObject the bridge parsed from the script argument.
        return object;
    }

    /**
     * JavaScript Interface.
     *
     * @return 返回用户的IMSI识别码
     */
    public static String getIMSIOld(WebView view) {
        // Returns the subscriber id straight from TelephonyManager. No permission check is made
        // here, so the caller depends on the app's granted phone-state permission.
        TelephonyManager telephonyManager = (TelephonyManager) view.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSubscriberId();
    }

    public static String getIMSI(WebView view) {
        // The JSON is built field by field. A JSONException is only printed, so the string
        // returned may hold fewer keys. A SecurityException from getDeviceId is not caught.
        JSONObject jsonObject = new JSONObject();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) view.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // The result looks like {"uuid":…,"sys":"android
            // os","platform":Build.MODEL,"sysVersion":Build.VERSION.RELEASE}, returned as a
            // string.
            jsonObject.put("uuid", telephonyManager.getDeviceId());
            jsonObject.put("sys", "android os");
            jsonObject.put("platform", Build.MODEL);
            jsonObject.put("sysVersion", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * JavaScript Interface.
     *
     * @return 返回当前Android系统版本号
     */

    public static int getOsSdk(WebView view) {
        // Returns the API level as a number; for example, Android 9 gives 28.
        return Build.VERSION.SDK_INT;
    }

    /**
     * 点击页面的链接,通过该方法打开另外一个界面.
     */
    public static void openNewActivity(WebView view, String newTitle, String url) {
        // newTitle is not read; only the URL is handed to the shared open helper.
        // gotoFullActivityPage does the same through the full-screen variant.
        ActivityUtils.Companion.openUrl(url);
    }

    public static void gotoFullActivityPage(WebView view, String newTitle, String url) {
        ActivityUtils.Companion.openFullScreenUrl(url);
    }

    /**
     * JavaScript Interface. 关闭WebView对应的Activity.
     */

    public static void goBack(WebView view) {
        // Unlike most handlers, this one checks the context type before casting, so a non-Activity
        // host is ignored rather than throwing.
        if (view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).finish();
        }
    }

    /**
     * JavaScript Interface. 调用WebView的后退方法.
     */

    public static void webGoBack(WebView view) {
        // Leaves the page as it is when there is no history. Use goBack to close the whole screen
        // instead.
        if (view.canGoBack()) {
            view.goBack();
        }
    }

    /**
     * JavaScript Interface. 取得JS传入的JSON参数，返回第一个键值对.
     * javascript 在调用的时候将对象封装成json字符串传入.
     */
    public static String passJson2Java(WebView view, JSONObject json) {
        // Only the first key in the object's iteration order is used; the other keys are ignored.
        Iterator<String> iterator = json.keys();
        String key;
        if (iterator.hasNext()) {
            try {
                key = iterator.next();
                // getString converts non-string values to text, so {"a":1} returns "a: 1".
                return key + ": " + json.getString(key);
            } catch (JSONException e) {
            }
        }
        // Returns null for an empty object, and also when getString throws, because that exception
        // is swallowed without logging.
        return null;
    }

    /**
     * JavaScript Interface.
     *
     * @return 返回Json对象组
     */

    public static List<TestBean> retJavaObject(WebView view) {
        // Returns a fixed one-element list so the page can test how the bridge serialises a list
        // of plain objects with public fields.
        TestBean obj = new TestBean();
        obj.intField = 1;
        obj.strField = "mine str";
        obj.boolField = true;
        List<TestBean> list = new ArrayList<TestBean>();
        list.add(obj);
        return list;
    }

    public static class TestBean {
        public int intField;
        public String strField;
        public boolean boolField;
    }

    /**
     * JavaScript Interface. 主动调用JS回调函数.
     */
    public static void delayJsCallBack(WebView view, int secounds, final String content, final BackClickCallback callback) {
        // The delay is seconds times 1000, computed in int; for example, 3 gives 3000 ms. The
        // callback runs on whatever thread TaskExecutor uses.
        TaskExecutor.scheduleTask(secounds * 1000, new Runnable() {
            @Override
            public void run() {
                try {
                    // The content is passed as the single callback argument. A CallbackException
                    // is printed and not sent back to the page.
                    callback.invoke(new Object[]{content});
                } catch (BackClickCallback.CallbackException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void getContactInfo(WebView view, BackClickCallback backClickCallback) {
    }

    public static void gotoContactPage(WebView view, BackClickCallback backClickCallback) {
    }

    // 跳转到新闻咨询详情
    public static void gotoArticleDetailPage(WebView view, String id) {
    }

    public static void gotoCharityCategoryPage(WebView view, String s, String s1) {
    }

    public static void gotoCharityHomePage(WebView view) {
    }

    /**
     * 友盟分享
     *
     * @param context 上下文
     * @param title   标题
     * @param descp   描述
     * @param url     链接
     * @param logoUrl 图片链接地址
     */
    public static void initUmengShare(final Context context, final String title, final String descp, final String url, final String logoUrl, boolean weixinOnly) {
        // An empty logoUrl falls back to the bundled app icon; anything else is treated as a
        // remote image address.
        UMImage image = null;
        if (TextUtils.isEmpty(logoUrl)) {
            image = new UMImage(context, R.mipmap.icon);
        } else {
            image = new UMImage(context, logoUrl);
        }
        // Scaled compression is set on both branches here. showShareDialog sets it only for
        // non-bundled images.
        image.compressStyle = UMImage.CompressStyle.SCALE;
        // Unlike showShareDialog, the UMWeb is always built here, even when url or title is null
        // or empty.
        final UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(descp);
        ShareAction shareAction = new ShareAction((Activity) context);
        // weixinOnly limits the panel to the two WEIXIN platforms with no custom click handler. In
        // the other branch the board handler below replaces the default per-platform action.
        if (weixinOnly) {
            shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        } else {
            shareAction.setDisplayList(
                            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS)
                    .addButton("复制链接", "umeng_sharebutton_copyurl",
                            "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            // Matches the custom button by the keyword given in addButton. That
                            // button copies url to the clipboard instead of sharing.
                            if (snsPlatform.mKeyword.equals("umeng_sharebutton_copyurl")) {
                                //复制
                                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                cm.setPrimaryClip(ClipData.newPlainText("", url));
                                Toast.makeText(context, "复制链接成功", Toast.LENGTH_LONG).show();
                            } else {
                                // Any other platform starts a fresh share whose text is title
                                // followed directly by descp, sent with the same UMWeb to the
                                // tapped platform.
                                new ShareAction((Activity) context).withText(title + descp).withMedia(web)
                                        .setPlatform(share_media)
                                        .setCallback(new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {
                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                if (throwable == null || TextUtils.isEmpty(throwable.getMessage())) {
                                                    Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                                                } else if (throwable.getMessage().contains("2008")) {
                                                    Toast.makeText(context, "应用未安装", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {
                                                Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                                            }
                                        }).share();
                            }
                        }
                    });
        }
        // The panel's own content and listener apply to the weixinOnly panel. In the other branch
        // each tap is handled by the board callback above.
        shareAction.withText(title).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Error text: a missing or empty message shows a generic failure, a message
                // containing "2008" shows the fixed 应用未安装 text, and any other message is shown as
                // it is.
                if (throwable == null || TextUtils.isEmpty(throwable.getMessage())) {
                    Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                } else if (throwable.getMessage().contains("2008")) {
                    Toast.makeText(context, "应用未安装", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
            }
        }).open();
    }

    /**
     * 显示分享的dialog
     *
     * @param activity
     * @param title
     * @param descp
     * @param url
     * @param logoUrl
     */
    public static void showShareDialog(final Activity activity, String title, String descp, String url, String logoUrl) {

        UMImage image = null;
        if (TextUtils.isEmpty(logoUrl)) {
            image = new UMImage(activity, R.mipmap.icon);
        } else {
            if (logoUrl.startsWith("http://") || logoUrl.startsWith("https://")) {
                image = new UMImage(activity, logoUrl);
            } else {
                File file = new File(logoUrl);
                image = new UMImage(activity, file);
            }
            image.compressStyle = UMImage.CompressStyle.SCALE;
        }
        UMWeb web = null;
        // A link card is built only when both url and title are non-empty. Otherwise web stays
        // null and the image alone is shared.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
            web = new UMWeb(url);
            web.setTitle(title);
            web.setThumb(image);
            web.setDescription(descp);
        }

        // The panel always lists only the two WEIXIN platforms, whatever the caller's content.
        ShareAction shareAction = new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (throwable == null || TextUtils.isEmpty(throwable.getMessage())) {
                    Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                } else if (throwable.getMessage().contains("2008")) {
                    Toast.makeText(activity, "应用未安装", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // Picks the content attached to the panel: the bare image when no link card was built,
        // otherwise the link card that already holds the image as its thumbnail.
        if (web == null) {
            shareAction.withMedia(image);
        } else {
            shareAction.withMedia(web);
        }
        shareAction.open();
    }

    static class ShareDialog extends Dialog {
        Context context;

        ShareDialog(Context cont) {
            super(cont);
            this.context = cont;
            initView();
        }

        ShareDialog(Context cont, int theme) {
            super(cont, theme);
            this.context = cont;
            initView();
        }

        ShareDialog(Context cont, boolean touchflag, OnCancelListener cli) {
            super(cont, touchflag, cli);
            this.context = cont;
            initView();
        }

        public void initView() {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.urlshare_dialog);
            Button urlshare_2weixin = (Button) findViewById(R.id.urlshare_2weixin);
            Button urlshare_2circle = (Button) findViewById(R.id.urlshare_2circle);
            Button cancel = (Button) findViewById(R.id.urlshare_cancle);
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ShareDialog.this.dismiss();
                }
            });
            urlshare_2weixin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //分享到微信
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withText("hello").setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            if (throwable == null || TextUtils.isEmpty(throwable.getMessage())) {
                                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                            } else if (throwable.getMessage().contains("2008")) {
                                Toast.makeText(context, "应用未安装", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                        }
                    }).share();
                }
            });

            urlshare_2circle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).
                            withText("hello").setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            if (throwable == null || TextUtils.isEmpty(throwable.getMessage())) {
                                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                            } else if (throwable.getMessage().contains("2008")) {
                                Toast.makeText(context, "应用未安装", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                        }
                    }).share();
                }
            });

            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    /**
     * JavaScript Interface. 取得JS传入的JSON参数，返回第一个键值对.
     */

    public static String passFoundJson(WebView view, JSONObject json) {
        // Same first-key result as passJson2Java, for example {"a":1} gives "a: 1". A failing
        // getString is printed before null is returned, and an empty object also gives null.
        Iterator<String> iterator = json.keys();
        String key;
        if (iterator.hasNext()) {
            try {
                key = iterator.next();
                return key + ": " + json.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 跳转到基金首页
     */
    public static void gotoFundHomePage(WebView view) {
        Toast.makeText(view.getContext(), "请下载示例理财客户端进行操作!", Toast.LENGTH_SHORT).show();
    }

    /**
     * 跳转到基金开户页
     */
    public static void gotoFundOpenAccountPage(WebView view) {
        Toast.makeText(view.getContext(), "请下载示例理财客户端进行操作!", Toast.LENGTH_SHORT).show();

    }

    /**
     * 跳转到商品详细页
     */
    public static void gotoPointDetailPage(WebView webView, String goodId) {
        // goodId is sent unchanged as the string extra productId.
        ARouter.getInstance().build("/product/detail").withString("productId", goodId).navigation();
    }

    //跳转到高额组合购买页面
    public static void gotoBuyGroupFunds(WebView webView, String buyMoney) {
        Toast.makeText(webView.getContext(), "请下载示例理财客户端进行操作!", Toast.LENGTH_SHORT).show();
    }

    /**
     * 跳转到佣金列表
     */
    public static void gotoBrokerageListPage(WebView view) {
        Toast.makeText(view.getContext(), "请下载示例理财客户端进行操作!", Toast.LENGTH_SHORT).show();
    }

    /**
     * 跳转到佣金明细
     */
    public static void gotoBrokerageDetailPage(WebView view, String transIdNo) {
        Toast.makeText(view.getContext(), "请下载示例理财客户端进行操作!", Toast.LENGTH_SHORT).show();
    }

    //我的---奖励券
    public static void gotoCouponsPage(WebView webView) {
        ARouter.getInstance().build("/coupon/list").navigation();
    }

    //我的----积分
    public static void gotoMyPointPage(WebView webView) {
        ARouter.getInstance().build("/point/center").navigation();
    }

    public static void gotoCurrencyPurchasePage(WebView webView) {

    }

    //项目----借款
    public static void gotoLoanHomePage(WebView webView) {
    }

    public static void gotoLanding(WebView webView) {

    }

    /**
     * 跳转到我的首页
     */
    public static void gotoMyHomePage(WebView webView) {
        ((Activity) webView.getContext()).finish();
        // The hosting Activity is finished first, then the tab switch is requested with the
        // indexes 3 and 3.
        ActivityUtils.Companion.navigateToTab("/app/main", 3, 3);

    }

    /**
     * 跳转到交易记录
     */
    public static void gotoP2PTransactionListPage(WebView webView) {
        // Opens the transaction list through its route path, with no extras.
        ARouter.getInstance().build("/fund/list").navigation();
    }

    public static void gotoWalletQaPage(WebView webView) {
    }

    // 跳转到持有标的
    public static void gotoP2PHoldListPage(WebView view) {
        ARouter.getInstance().build("/myProject/main").navigation();
    }

    // 跳转到手机认证
    public static void gotoVerifyPhonePage(WebView view) {
        // noneBindPhone is always true for calls from the web.
        ARouter.getInstance().build("/user/verifyPhone").withBoolean("noneBindPhone", true).navigation();
    }

    /**
     * 跳转到我的相关item的详情页
     */
    public static void gotoMineItems(WebView view, int type) {
        // Only logged-in users reach the item service; logged-out users get a toast. type is
        // forwarded unchanged to gotoItemPage, which chooses the page.
        if (JimuboxEnv.Companion.getIsLogin()) {
            MineItemService service = (MineItemService) ARouter.getInstance().build("/mine_item/service").navigation();
            service.gotoItemPage(type);
        } else {
            ToastUtils.show((Activity) view.getContext(), "请先登录");
        }
    }

    public static void openCmbc(WebView view) {
    }
}
