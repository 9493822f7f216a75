/*
 * Keeps the current user's session data in one lazily created instance, caching each value in a
 * field and reloading it from storage when the field is null. The update record goes to DiskCache,
 * the login flag and asset info go to preferences, and basic user info goes through the inner
 * UserStore to an encrypted preference entry keyed by the stored username; the token stays in
 * memory only. AppState.setApplication must have run before the update record is first read or
 * written.
 */
package com.lr.jimuboxmobile.lib.common.session;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lr.jimuboxmobile.lib.base.cache.DiskCache;
import com.lr.jimuboxmobile.lib.common.bean.ApiUpdate;
import com.lr.jimuboxmobile.lib.common.bean.AssetInfo;
import com.lr.jimuboxmobile.lib.common.bean.BasicInfo;
import com.lr.jimuboxmobile.lib.common.util.CryptoUtils;
import com.lr.jimuboxmobile.lib.common.util.PreferenceHelper;

public class AccountManager {
    private static final String TAG = "AccountManager";
    private static AccountManager instance;


    private ApiUpdate apiUpdate;
    private UserStore userStore = new UserStore();
    private BasicInfo basicInfo;
    private String token;
    private Boolean loggedIn = false;
    private AssetInfo assetInfo;


    private AccountManager() {

    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * A missing entry leaves the field null, so the next call reads the disk cache again.
     */
    public ApiUpdate getApiUpdate() {

        if (apiUpdate == null) {
            DiskCache database = DiskCache.get(AppState.getApplication());
            apiUpdate = (ApiUpdate) database.getAsObject("ApiUpdate");
        }
        return apiUpdate;
    }

    public void setApiUpdate(ApiUpdate apiUpdate) {
        this.apiUpdate = apiUpdate;

        // Null clears only the in-memory copy; the stored entry stays, so a later getApiUpdate
        // loads it back.
        if (apiUpdate != null) {
            try {
                DiskCache database = DiskCache.get(AppState.getApplication());
                database.put("ApiUpdate", apiUpdate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public Boolean getLogin() {
        // The preference is reread on every call; the field is overwritten, not consulted.
        loggedIn = PreferenceHelper.getBoolean("isLogin", false);
        return loggedIn;
    }

    public void setLogin(Boolean loggedIn) {
        this.loggedIn = loggedIn;
        PreferenceHelper.putBoolean("isLogin", this.loggedIn);
    }

    public String getToken() {
        return token;
    }

    /**
     * Held in memory only, so the token is lost when the process restarts.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public BasicInfo getBasicInfo() {
        ensureBasicInfo();
        return basicInfo;
    }

    /**
     * Does not restore from storage, so after a restart it is false until getBasicInfo or
     * saveBasicInfo runs.
     */
    public boolean hasBasicInfo() {
        return basicInfo != null;
    }

    public UserStore getUserStore() {
        return userStore;
    }

    private void ensureBasicInfo() {
        if (basicInfo == null) {
            getUserStore().restoreBasicInfo();
        }
    }


    /**
     * Inner class so it can write the outer basicInfo; each entry key is a PrefKeys constant plus
     * the current username, e.g. KEY_USER_INFO_DETAILS with username u1 gives user_info_detailsu1.
     */
    public class UserStore {

        public void clear() {
            AccountManager.this.basicInfo = null;
            // With no stored username the concatenation appends the text null to each key.
            String username = PreferenceHelper.getStringFrom("jimubox", "username", null);
            PreferenceHelper.remove("jimubox", PrefKeys.KEY_USER_INFO + username);
            PreferenceHelper.remove("jimubox", PrefKeys.KEY_USER_INFO_DETAILS + username);
        }


        public void saveBasicInfo(BasicInfo basicInfo) {
            String username = PreferenceHelper.getStringFrom("jimubox", "username", null);
            // Without a username the entry cannot be keyed, so the passed info is dropped and the
            // cached and stored copies are cleared.
            if (!TextUtils.isEmpty(username)) {
                AccountManager.this.basicInfo = basicInfo;
                persistObject(basicInfo, PrefKeys.KEY_USER_INFO_DETAILS);
            } else {
                clear();
            }
        }


        private void restoreBasicInfo() {
            AccountManager.this.basicInfo = readBasicInfo();
        }


        private BasicInfo readBasicInfo() {
            String username = PreferenceHelper.getStringFrom("jimubox", "username", null);
            String cipherText;
            BasicInfo info = null;
            // Any failure in decryption or JSON parsing is swallowed and yields null.
            try {
                if (!TextUtils.isEmpty(username)) {
                    cipherText = PreferenceHelper.getStringFrom("jimubox", PrefKeys.KEY_USER_INFO_DETAILS + username, null);
                    if (!TextUtils.isEmpty(cipherText)) {
                        String decText = CryptoUtils.decryptWithPassword(PrefKeys.KEY_USER_INFO_DETAILS, cipherText);
                        Gson gson = new Gson();
                        info = gson.fromJson(decText, BasicInfo.class);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return info;
        }


        private void persistObject(Object object, String key) {
            String username = PreferenceHelper.getStringFrom("jimubox", "username", null);
            try {
                // A null object or missing username is skipped silently, leaving any earlier entry
                // in place.
                if (object != null && !TextUtils.isEmpty(username)) {
                    //序列化
                    Gson gson = new Gson();
                    String jsonText = gson.toJson(object);
                    // The key prefix doubles as the encryption password, matching the
                    // decryptWithPassword call in readBasicInfo.
                    String cipherText = CryptoUtils.encryptWithPassword(key, jsonText);
                    PreferenceHelper.putStringTo("jimubox", key + username, cipherText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置资产信息并保存到本地
     */
    public void setAssetInfo(AssetInfo assetInfo) {
        // The field is set first, so a failed write still leaves the new value in memory.
        this.assetInfo = assetInfo;
        try {
            PreferenceHelper.putObject("jimubox", "AssetInfo", assetInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取资产信息，内存中没有时从本地读取
     */
    public AssetInfo getAssetInfo() {
        if (assetInfo == null) {
            assetInfo = (AssetInfo) PreferenceHelper.getObject("jimubox", "AssetInfo");
        }
        return assetInfo;
    }

}
