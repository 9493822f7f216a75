// Stand-in backend (not the product's server): the account endpoints of the backend stand-in, on the
// paths and fields of the app's ApiService and UserApis: image captcha, log in by user name or mobile
// and password, token login, user info, SMS codes, registration, the two steps of finding the
// password and changing it. Calls that the app reads as EmptyBody answer with no data.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

final class AccountArea {
    /** Failed logins after which a user must also give the image captcha. */
    static final int CAPTCHA_AFTER_FAILURES = 3;
    /** SMSCodeEnum values. */
    static final int SMS_REGISTER = 1;
    static final int SMS_FORGET_PWD = 2;
    /** CryptoUtils.Base64Encode puts this before the text it encodes. */
    private static final String ENCODED_PREFIX = "JIMU";
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final State state;

    AccountArea(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.get("api/v1/captcha", this::captcha)
                .post("api/v1/security/login/encoded/captchaVerify", this::login)
                .post("token/login/v8", this::tokenLogin)
                .get("api/v1/user/info", this::userInfo)
                .post("api/v1/sms/encoded/send", this::sendSms)
                .post("api/v1/security/register/encoded/captchaVerify", this::registerCaptchaVerify)
                .post("api/v1/security/register/encoded/smsVerify", this::registerUser)
                .post("api/v1/security/verify/forgot/pwd/code/encoded/captchaVerify", this::forgotPwdCaptchaVerify)
                .post("api/v1/security/confirm/forgot/pwd/code/encoded/smsVerify", this::forgotPwdSmsVerify)
                .post("api/v1/security/modify/pwd/encoded/captchaVerify", this::modifyPwd);
    }

    /** The plain text of an encoded* field: Base64 of "JIMU" and the text. */
    private static String plain(Request req, String name) {
        String text = req.decoded(name);
        return text.startsWith(ENCODED_PREFIX) ? text.substring(ENCODED_PREFIX.length()) : text;
    }

    private Reply captcha(Request req) {
        return Reply.bytes("image/png", CaptchaImage.png(state.newCaptcha(req.clientAddress())));
    }

    /**
     * LoginUser. A refused login still has statusCode 200, with loginStatus false and the reason
     * (the app reads it so). A given captcha is checked; after repeated failures it is required.
     */
    private Reply login(Request req) {
        String name = plain(req, "encodedUsername");
        String password = plain(req, "encodedPassword");
        if (name.isEmpty() || password.isEmpty()) {
            return Reply.ok(refused("请输入用户名和密码", false));
        }
        State.User user = state.findUser(name);
        String captcha = req.param("captcha");
        boolean captchaNeeded = user != null && user.failedLogins >= CAPTCHA_AFTER_FAILURES;
        if ((captchaNeeded || !captcha.isEmpty()) && !state.checkCaptcha(req.clientAddress(), captcha)) {
            return Reply.ok(refused(captcha.isEmpty() ? "请输入图形验证码" : "图形验证码错误", true));
        }
        if (user == null || !user.password.equals(password)) {
            if (user != null) {
                user.failedLogins++;
            }
            return Reply.ok(refused("用户名或密码错误", user != null && user.failedLogins >= CAPTCHA_AFTER_FAILURES));
        }
        user.failedLogins = 0;
        return signedIn(user, state.issueToken(user));
    }

    /** Logs in again with the token (LoginUser.tokenX) handed out at the last login. */
    private Reply tokenLogin(Request req) {
        String name = plain(req, "encodedUsername");
        String token = req.param("token");
        State.User user = state.tokenUser(token);
        if (user == null || !(user.userName.equals(name) || user.mobile.equals(name))) {
            return Reply.ok(refused("登录已失效，请重新登录", false));
        }
        return signedIn(user, token);
    }

    private Reply signedIn(State.User user, String token) {
        String key = state.openSession(user);
        Map<String, Object> loginUser = new LinkedHashMap<>();
        loginUser.put("loginStatus", true);
        loginUser.put("access_key", key);
        loginUser.put("tokenX", token);
        loginUser.put("basicInfo", basicInfo(user));
        return Reply.ok(loginUser).cookie(Request.AUTH_COOKIE, key, -1);
    }

    private static Map<String, Object> refused(String reason, boolean requireCaptcha) {
        Map<String, Object> loginUser = new LinkedHashMap<>();
        loginUser.put("loginStatus", false);
        loginUser.put("reason", reason);
        loginUser.put("requireCaptcha", requireCaptcha);
        return loginUser;
    }

    /** BasicInfo of a user. */
    static Map<String, Object> basicInfo(State.User user) {
        long now = System.currentTimeMillis();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", user.id);
        info.put("userName", user.userName);
        info.put("realName", user.realName);
        info.put("nickName", user.nickName);
        info.put("profilePic", user.profilePic);
        info.put("mobile", user.mobile);
        info.put("mobileIsVerified", user.mobile.isEmpty() ? 0 : 1);
        info.put("avaliableBalance", user.balance);
        info.put("pnrAccountBalance", user.pnrAccountBalance);
        info.put("isOpenCmbcUser", user.openCmbc ? 1 : 0);
        info.put("isActivateCmbc", user.activateCmbc ? 1 : 0);
        info.put("cmbcAutoInvestmentStatus", user.autoInvestStatus);
        info.put("userInvestEnable", 1);
        info.put("isNewInvestor", user.firstInvestAt == 0 ? 1 : 0);
        info.put("isInvestMoreThan24Hours", user.firstInvestAt != 0 && now - user.firstInvestAt > DAY_MS ? 1 : 0);
        return info;
    }

    /** The signed-in user; 403 when the session key is missing or no longer open. */
    static State.User currentUser(State state, Request req) {
        State.User user = state.sessionUser(req.authKey());
        if (user == null) {
            throw new Reply.Failure(403, "登录已失效，请重新登录");
        }
        return user;
    }

    /** LoginUser of the current session (without a new key or token). */
    private Reply userInfo(Request req) {
        Map<String, Object> loginUser = new LinkedHashMap<>();
        loginUser.put("loginStatus", true);
        loginUser.put("basicInfo", basicInfo(currentUser(state, req)));
        return Reply.ok(loginUser);
    }

    private Reply sendSms(Request req) {
        // An empty number (a signed-in screen such as selling a credit) means the user's own phone.
        String given = plain(req, "encodedMobile");
        String mobile = checkedMobile(given.isEmpty() ? currentUser(state, req).mobile : given);
        int type = smsType(req);
        checkSmsTarget(mobile, type);
        state.sendSms(mobile, type);
        return Reply.ok(null);
    }

    /** Checks the image captcha (and the recommender), then sends the SMS code for registering. */
    private Reply registerCaptchaVerify(Request req) {
        String mobile = checkedMobile(plain(req, "encodedMobile"));
        int type = smsType(req);
        checkSmsTarget(mobile, type);
        checkRecommender(req.param("recommendCode"));
        if (!state.checkCaptcha(req.clientAddress(), req.param("captcha"))) {
            throw new Reply.Failure(400, "图形验证码错误");
        }
        state.sendSms(mobile, type);
        return Reply.ok(null);
    }

    /** Creates the user once the SMS code matches; the password must match PasswordRegex. */
    private Reply registerUser(Request req) {
        String mobile = checkedMobile(plain(req, "encodedMobile"));
        String password = plain(req, "encodedPassword");
        String recommender = plain(req, "encodedRecommendPhone");
        checkSmsTarget(mobile, SMS_REGISTER);
        checkPassword(password);
        State.User recommendBy = checkRecommender(recommender);
        if (!state.checkSms(mobile, SMS_REGISTER, req.param("mobileCode"))) {
            throw new Reply.Failure(400, "短信验证码错误或已过期");
        }
        State.User user = state.addUser(mobile, password);
        user.channel = req.param("channel");
        user.recommendBy = recommendBy == null ? "" : recommendBy.userName;
        // every new user has an avatar, the default one, at the address an upload gives (size 120)
        user.profilePic = "http://" + req.header("Host") + "/avatar/" + user.id + "/0/120";
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("username", user.userName);
        return Reply.ok(result);
    }

    /**
     * Find the password, step 1: the registered mobile and the image captcha; then the reset code
     * is sent. The app reads this answer as a plain body, so a refusal is an HTTP error.
     */
    private Reply forgotPwdCaptchaVerify(Request req) {
        try {
            String mobile = checkedMobile(plain(req, "encodedMobile"));
            checkSmsTarget(mobile, SMS_FORGET_PWD);
            if (!state.checkCaptcha(req.clientAddress(), req.param("captcha"))) {
                throw new Reply.Failure(400, "图形验证码错误");
            }
            state.sendSms(mobile, SMS_FORGET_PWD);
            return Reply.ok("短信验证码已发送");
        } catch (Reply.Failure f) {
            return Reply.envelope(400, f.code, f.getMessage(), null);
        }
    }

    /** Find the password, step 2: the reset SMS code and the new password, twice. */
    private Reply forgotPwdSmsVerify(Request req) {
        String mobile = checkedMobile(plain(req, "encodedMobile"));
        String password = plain(req, "encodedLoginPass");
        checkSmsTarget(mobile, SMS_FORGET_PWD);
        if (!password.equals(plain(req, "encodedLoginPass2"))) {
            throw new Reply.Failure(400, "两次输入的密码不一致");
        }
        checkPassword(password);
        if (!state.checkSms(mobile, SMS_FORGET_PWD, req.param("mobileCode"))) {
            throw new Reply.Failure(400, "短信验证码错误或已过期");
        }
        State.User user = state.findUser(mobile);
        user.password = password;
        user.failedLogins = 0;
        return Reply.ok("密码已重置");
    }

    /** Changes the signed-in user's password: the old one and the image captcha must match. */
    private Reply modifyPwd(Request req) {
        State.User user = currentUser(state, req);
        if (!state.checkCaptcha(req.clientAddress(), req.param("captcha"))) {
            throw new Reply.Failure(400, "图形验证码错误");
        }
        if (!user.password.equals(plain(req, "encodedOldPassword"))) {
            throw new Reply.Failure(400, "原密码错误");
        }
        String password = plain(req, "encodedNewPassword");
        checkPassword(password);
        user.password = password;
        return Reply.ok(null);
    }

    private void checkPassword(String password) {
        String regex = (String) state.appSettings().get("PasswordRegex");
        if (!Pattern.matches(regex, password)) {
            throw new Reply.Failure(400, "密码格式不正确，须同时包含数字和字母");
        }
    }

    private static String checkedMobile(String mobile) {
        if (!MOBILE.matcher(mobile).matches()) {
            throw new Reply.Failure(400, "手机号码格式不正确");
        }
        return mobile;
    }

    /** The SMSCodeEnum value, sent as its number or as its name. */
    private static int smsType(Request req) {
        String type = req.require("type");
        switch (type) {
            case "JIMUSmsCodeTypeRegister":
                return SMS_REGISTER;
            case "JIMUSmsCodeTypeForgetPwd":
                return SMS_FORGET_PWD;
            default:
                try {
                    return Integer.parseInt(type);
                } catch (NumberFormatException e) {
                    throw new Reply.Failure(400, "type 格式错误");
                }
        }
    }

    /** A register code needs a new mobile, a reset code a registered one. */
    private void checkSmsTarget(String mobile, int type) {
        boolean registered = state.findUser(mobile) != null;
        if (type == SMS_REGISTER && registered) {
            throw new Reply.Failure(400, "该手机号已注册");
        }
        if (type == SMS_FORGET_PWD && !registered) {
            throw new Reply.Failure(400, "该手机号未注册");
        }
    }

    /** The recommending user (by mobile or user name), null when none is given. */
    private State.User checkRecommender(String recommender) {
        if (recommender.isEmpty()) {
            return null;
        }
        State.User user = state.findUser(recommender);
        if (user == null) {
            throw new Reply.Failure(400, "推荐人不存在");
        }
        return user;
    }
}
