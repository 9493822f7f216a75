/*
 * Process-wide application state held in a lazily created instance plus static fields. Plain
 * fields such as user ID, nickname, tab index and permission flags exist only in memory and reset
 * with the process. Login status, token, basic info, asset info and the update record are
 * forwarded to AccountManager, which holds or persists them. The static Application must be set
 * before anything reaches AccountManager's disk cache.
 */
package com.lr.jimuboxmobile.lib.common.session;

import android.app.Application;

import com.lr.jimuboxmobile.lib.common.bean.ApiUpdate;
import com.lr.jimuboxmobile.lib.common.bean.AssetInfo;
import com.lr.jimuboxmobile.lib.common.bean.BasicInfo;
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfoBean;

import java.util.Date;

public class AppState {
    private static AppState instance;

    /**
     * Set through setApplication; AccountManager passes it to DiskCache.get when reading or
     * writing the update record.
     */
    private static Application application;

    private String userId;
    private String nickname;
    private static String channel;
    private HelloInfoBean helloInfo;
    /**
     * Mirror of AccountManager's asset info, refreshed on each getAssetInfo call.
     */
    private AssetInfo assetInfo;
    private int tabIndex;
    private boolean resumed;
    private Date lastSyncDate;
    /**
     * Starts true on every new instance and is not persisted here, so it resets with the process.
     */
    private boolean firstRun = true;
    private boolean debugEnabled = false;
    private String phone;
    private boolean authed;

    public static String serverUrl;
    public static boolean demoMode;
    public static boolean offlineMode;
    public static boolean foreground;
    public static boolean launched;
    public static boolean logEnabled;
    public static boolean networkReady;
    public static long launchTime;
    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    public static int timeoutMillis = 5 * 60 * 1000;
    public static int sessionCode;
    public boolean pushEnabled;
    public boolean locationEnabled;
    public boolean cameraEnabled;
    public boolean micEnabled;
    public boolean storageEnabled;


    private AppState() {
        // singleton
    }

    public static AppState getInstance() {
        if (instance == null) {
            synchronized (AppState.class) {
                if (instance == null) {
                    instance = new AppState();
                }
            }
        }
        return instance;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        AppState.application = application;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channel) {
        AppState.channel = channel;
    }

    public HelloInfoBean getHelloInfo() {
        return helloInfo;
    }

    public void setHelloInfo(HelloInfoBean helloInfo) {
        this.helloInfo = helloInfo;
    }

    public AssetInfo getAssetInfo() {
        // Asks AccountManager on every call, which reads preferences when its own copy is null;
        // this field only mirrors the result.
        assetInfo = AccountManager.getInstance().getAssetInfo();
        return assetInfo;
    }

    public void setAssetInfo(AssetInfo assetInfo) {
        // Persists through AccountManager first, then updates the local mirror.
        AccountManager.getInstance().setAssetInfo(assetInfo);
        this.assetInfo = assetInfo;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }


    public Boolean getLoginStatus() {
        // AccountManager rereads the isLogin preference on each call.
        return AccountManager.getInstance().getLogin();
    }

    public void setLoginStatus(Boolean isLogin) {
        AccountManager.getInstance().setLogin(isLogin);
    }

    /**
     * Removes both stored user-info entries for the current username and drops the cached basic
     * info.
     */
    public void clearUserInfo() {
        AccountManager.getInstance()
                .getUserStore().clear();
    }

    /**
     * The token lives only in AccountManager's memory.
     */
    public String getAccountToken() {
        return AccountManager.getInstance().getToken();
    }

    public void setAccountToken(String accountToken) {
        AccountManager.getInstance().setToken(accountToken);
    }

    public Date getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(Date lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public boolean isFirstRun() {
        return firstRun;
    }

    public void setFirstRun(boolean firstRun) {
        this.firstRun = firstRun;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isAuthed() {
        return authed;
    }

    public void setAuthed(boolean authed) {
        this.authed = authed;
    }

    /**
     * Only the first call records launchTime; later calls keep the original timestamp.
     */
    public static void markLaunched() {
        if (!launched) {
            launched = true;
            launchTime = System.currentTimeMillis();
        }
    }


    /**
     * May decrypt and parse the stored entry when no cached copy exists.
     */
    public BasicInfo getBasicInfo() {
        return AccountManager.getInstance().getBasicInfo();
    }

    public void setBasicInfo(BasicInfo basicInfo) {
        // Saved only when a username is stored; otherwise the user info is cleared instead.
        AccountManager.getInstance().getUserStore().saveBasicInfo(basicInfo);
    }

    public boolean isResumed() {
        return resumed;
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }


    public ApiUpdate getApiUpdate() {
        return AccountManager.getInstance().getApiUpdate();
    }

    public void setApiUpdate(ApiUpdate apiUpdate) {
        AccountManager.getInstance().setApiUpdate(apiUpdate);
    }

}
