// Stand-in backend (not the product's server): the in-memory state of the backend stand-in: users,
// sessions and login tokens, captchas and SMS codes, the app settings behind hello/info, the
// privacy policy version, activity placements and app releases. The router holds this object's
// lock while a handler runs, and every public method takes it too, so tests may seed and read it
// from their own thread.
package backend;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class State {

    public static final class User {
        public final long id;
        public final String userName;
        public final String mobile;
        public String password;
        public String realName = "";
        public String nickName = "";
        public String profilePic = "";
        public String channel = "";
        public String recommendBy = "";
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal pnrAccountBalance = BigDecimal.ZERO;
        public boolean openCmbc;
        public boolean activateCmbc;
        public int autoInvestStatus;
        public final long registeredAt = System.currentTimeMillis();
        /** Time of the first investment, 0 while the user has none. */
        public long firstInvestAt;
        public int failedLogins;
        public String acceptedPrivacyVersion = "";

        User(long id, String userName, String mobile, String password) {
            this.id = id;
            this.userName = userName;
            this.mobile = mobile;
            this.password = password;
        }

        /** Pays an investment of this amount from the balance; the first one makes the user an investor. */
        void invest(BigDecimal amount, long at) {
            balance = balance.subtract(amount);
            if (firstInvestAt == 0) {
                firstInvestAt = at;
            }
        }
    }

    /** One entry of an activity placement (ActivityInputEnum value: 7 start page, 10 register...). */
    public static final class Activity {
        public String title = "";
        public String name = "";
        public String address = "";
        public String fileID = "";
        public int urlType;
        public String productId = "";
        public int stock;
        public String backcolor = "";
    }

    public static final class Release {
        public final String appId;
        public final long versionCode;
        public final String versionName;
        public final String updateMessage;
        public final String url;
        /** Whether clients below this version must update. */
        public final boolean force;

        public Release(String appId, long versionCode, String versionName, String updateMessage, String url, boolean force) {
            this.appId = appId;
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.updateMessage = updateMessage;
            this.url = url;
            this.force = force;
        }
    }

    static final long SMS_LIFETIME_MS = 5 * 60 * 1000;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> loginTokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private String lastCaptcha;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsExpiry = new HashMap<>();
    private final Map<String, Object> appSettings = new LinkedHashMap<>();
    private int settingsVersion = 1;
    private String privacyVersion = "1.0";
    private final Map<Integer, List<Activity>> activities = new HashMap<>();
    private final List<Release> releases = new ArrayList<>();

    public State() {
        // The hello/info settings, under the keys of the hello_info table.
        appSettings.put("index", 1);
        appSettings.put("Recharge", true);
        appSettings.put("Withdraw", true);
        appSettings.put("Coupon", true);
        appSettings.put("UMeng", false);
        appSettings.put("CharityEnable", false);
        appSettings.put("UserNameRegex", "^[A-Za-z0-9_]{4,20}$");
        appSettings.put("PasswordRegex", "^(?=.*[A-Za-z])(?=.*\\d)\\S{6,16}$");
        appSettings.put("RedBagEnable", true);
        appSettings.put("XplanEnable", false);
        appSettings.put("CurrencyTotalEnableDesc", "");
        appSettings.put("InvestmentSuccessUrl", "");
        appSettings.put("BatchCreditAssignFeeDesc", "");
        appSettings.put("AppCreditAssignMaxDiscount", new BigDecimal("0.95"));
        appSettings.put("BatchCreditAssignLimit", 20);
        appSettings.put("AppButtons", new String[0]);
        appSettings.put("CreditAssignMinTransferAmount", new BigDecimal("100"));
        appSettings.put("CreditAssignMinRemainAmount", new BigDecimal("100"));
        List<Map<String, String>> phones = new ArrayList<>();
        Map<String, String> hotline = new LinkedHashMap<>();
        hotline.put("Name", "客服热线");
        hotline.put("Phone", "4000000000");
        phones.add(hotline);
        appSettings.put("Phones", phones);
        appSettings.put("NewbieGuideUrl", "");
        appSettings.put("AboutJimuUrl", "");
        appSettings.put("Audit", false);
        appSettings.put("accountlink", "");

        Activity start = new Activity();
        start.title = "启动页";
        addActivity(7, start);
        Activity registerBanner = new Activity();
        registerBanner.title = "注册活动";
        addActivity(10, registerBanner);
    }

    String randomKey() {
        return new java.math.BigInteger(130, random).toString(32);
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- users

    /** Registers a user under the user name "jm" + mobile. */
    public synchronized User addUser(String mobile, String password) {
        User user = new User(users.size() + 1, "jm" + mobile, mobile, password);
        users.put(user.userName, user);
        return user;
    }

    /** The user with this user name or mobile number, or null. */
    public synchronized User findUser(String nameOrMobile) {
        User user = users.get(nameOrMobile);
        if (user == null) {
            for (User u : users.values()) {
                if (u.mobile.equals(nameOrMobile)) {
                    return u;
                }
            }
        }
        return user;
    }

    // ---------------------------------------------------------------- sessions and tokens

    /** Opens a session and returns its key (LoginUser.access_key, cookie .JM.AUTH). */
    public synchronized String openSession(User user) {
        String key = randomKey();
        sessions.put(key, user.userName);
        return key;
    }

    /** The user of a session key, or null when the key is unknown or closed. */
    public synchronized User sessionUser(String key) {
        String name = key == null ? null : sessions.get(key);
        return name == null ? null : users.get(name);
    }

    public synchronized void closeSession(String key) {
        sessions.remove(key);
    }

    /** Issues a long-lived login token (LoginUser.tokenX) for token/login/v8. */
    public synchronized String issueToken(User user) {
        String token = randomKey();
        loginTokens.put(token, user.userName);
        return token;
    }

    public synchronized User tokenUser(String token) {
        String name = loginTokens.get(token);
        return name == null ? null : users.get(name);
    }

    public synchronized void dropTokens(User user) {
        loginTokens.values().removeIf(name -> name.equals(user.userName));
    }

    // ---------------------------------------------------------------- captchas and SMS codes

    /** A new 4-digit image captcha for this visitor; it replaces the visitor's previous one. */
    public synchronized String newCaptcha(String visitor) {
        lastCaptcha = randomDigits(4);
        captchas.put(visitor, lastCaptcha);
        return lastCaptcha;
    }

    /** Whether the code matches the visitor's captcha; a captcha is good for one check only. */
    public synchronized boolean checkCaptcha(String visitor, String code) {
        String expected = captchas.remove(visitor);
        return expected != null && expected.equalsIgnoreCase(code);
    }

    /** The code of the captcha image handed out last (what a user would read off the image). */
    public synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    /** "Sends" a 6-digit SMS code of a type (SMSCodeEnum value) to a mobile number. */
    public synchronized String sendSms(String mobile, int type) {
        String code = randomDigits(6);
        smsCodes.put(mobile + "#" + type, code);
        smsExpiry.put(mobile + "#" + type, System.currentTimeMillis() + SMS_LIFETIME_MS);
        System.out.println("[backend] SMS to " + mobile + " (type " + type + "): " + code);
        return code;
    }

    /** The last SMS code of this type sent to the mobile, or null (what the phone would show). */
    public synchronized String smsCode(String mobile, int type) {
        return smsCodes.get(mobile + "#" + type);
    }

    /** Whether the code is the live one for this mobile and type; a matching code is used up. */
    public synchronized boolean checkSms(String mobile, int type, String code) {
        String key = mobile + "#" + type;
        Long expiry = smsExpiry.get(key);
        if (code.isEmpty() || !code.equals(smsCodes.get(key)) || expiry < System.currentTimeMillis()) {
            return false;
        }
        smsCodes.remove(key);
        smsExpiry.remove(key);
        return true;
    }

    // ---------------------------------------------------------------- app settings, policy, releases

    /** The hello/info settings (keys as in the hello_info table). */
    public synchronized Map<String, Object> appSettings() {
        return new LinkedHashMap<>(appSettings);
    }

    /** Changes one setting; each change raises the version that hello/app reports. */
    public synchronized void setAppSetting(String key, Object value) {
        appSettings.put(key, value);
        settingsVersion++;
    }

    public synchronized int settingsVersion() {
        return settingsVersion;
    }

    public synchronized String privacyVersion() {
        return privacyVersion;
    }

    public synchronized void publishPrivacyPolicy(String version) {
        privacyVersion = version;
    }

    public synchronized List<Activity> activities(int placement) {
        List<Activity> list = activities.get(placement);
        return list == null ? new ArrayList<Activity>() : new ArrayList<>(list);
    }

    public synchronized void addActivity(int placement, Activity activity) {
        activities.computeIfAbsent(placement, k -> new ArrayList<>()).add(activity);
    }

    public synchronized void clearActivities(int placement) {
        activities.remove(placement);
    }

    public synchronized void publishRelease(Release release) {
        releases.add(release);
    }

    /** The releases of an app newer than the given version code, oldest first. */
    public synchronized List<Release> releasesAfter(String appId, long versionCode) {
        List<Release> newer = new ArrayList<>();
        for (Release r : releases) {
            if (r.appId.equals(appId) && r.versionCode > versionCode) {
                newer.add(r);
            }
        }
        newer.sort((a, b) -> Long.compare(a.versionCode, b.versionCode));
        return newer;
    }
}
