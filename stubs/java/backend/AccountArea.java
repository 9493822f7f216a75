// Stand-in backend (not the product's server): the account endpoints of the backend stand-in:
// image captcha, log in by user name or mobile and password (a captcha after repeated failures),
// token login, user info, log out, SMS codes and registration.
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
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final State state;

    AccountArea(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.get("api/v1/security/captcha", this::captcha)
                .post("api/v1/security/login",
                        req -> login(req, req.decoded("encodedUsername"), req.decoded("encodedPassword")))
                .post("api/v1/security/tryLogin/captchaVerify",
                        req -> login(req, req.param("username"), req.param("password")))
                .post("token/login/v8", this::tokenLogin)
                .get("api/v1/user/info", this::userInfo)
                .post("api/v1/security/logout", this::logout)
                .post("api/v1/sms/encoded/send", this::sendSms)
                .post("api/v1/security/register/captchaVerify", this::registerCaptchaVerify)
                .post("api/v1/security/register", this::registerUser);
    }

    private Reply captcha(Request req) {
        return Reply.bytes("image/png", CaptchaImage.png(state.newCaptcha(req.clientAddress())));
    }

    /**
     * LoginUser. A refused login still has statusCode 200, with loginStatus false and the reason
     * (the app reads it so).
     */
    private Reply login(Request req, String name, String password) {
        if (name.isEmpty() || password.isEmpty()) {
            return Reply.ok(refused("请输入用户名和密码", false));
        }
        State.User user = state.findUser(name);
        if (user != null && user.failedLogins >= CAPTCHA_AFTER_FAILURES) {
            String captcha = req.param("captcha");
            if (!state.checkCaptcha(req.clientAddress(), captcha)) {
                return Reply.ok(refused(captcha.isEmpty() ? "请输入图形验证码" : "图形验证码错误", true));
            }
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
        String name = req.decoded("encodedUsername");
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
        // the remember-me token, under both names a bean may give it
        loginUser.put("token", token);
        loginUser.put("tokenX", token);
        loginUser.put("basicInfo", basicInfo(user));
        return Reply.ok(loginUser).cookie(Request.AUTH_COOKIE, key, -1);
    }

    private static Map<String, Object> refused(String reason, boolean needCaptcha) {
        Map<String, Object> loginUser = new LinkedHashMap<>();
        loginUser.put("loginStatus", false);
        loginUser.put("reason", reason);
        loginUser.put("needCaptcha", needCaptcha);
        return loginUser;
    }

    /** BasicInfo of a user. */
    static Map<String, Object> basicInfo(State.User user) {
        long now = System.currentTimeMillis();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", user.id);
        info.put("userName", user.userName);
        info.put("nickName", user.nickName);
        info.put("realName", user.realName);
        info.put("mobile", user.mobile);
        info.put("profilePic", user.profilePic);
        info.put("avaliableBalance", user.balance);
        info.put("pnrAccountBalance", user.pnrAccountBalance);
        info.put("isOpenCmbcUser", user.openCmbc);
        info.put("isActivateCmbc", user.activateCmbc);
        info.put("cmbcAutoInvestmentStatus", user.autoInvestStatus);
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

    /** Closes the session and drops the user's login tokens, so token login no longer works. */
    private Reply logout(Request req) {
        String key = req.authKey();
        State.User user = state.sessionUser(key);
        if (user != null) {
            state.closeSession(key);
            state.dropTokens(user);
        }
        return Reply.ok("已退出登录").cookie(Request.AUTH_COOKIE, "", 0);
    }

    private Reply sendSms(Request req) {
        String mobile = checkedMobile(req.decoded("encodedMobile"));
        int type = smsType(req);
        checkSmsTarget(mobile, type);
        state.sendSms(mobile, type);
        return Reply.ok("短信验证码已发送");
    }

    /** Checks the image captcha (and the recommender), then sends the SMS code for registering. */
    private Reply registerCaptchaVerify(Request req) {
        String mobile = checkedMobile(req.decoded("encodedMobile"));
        int type = smsType(req);
        checkSmsTarget(mobile, type);
        checkRecommender(req.param("recommendCode"));
        if (!state.checkCaptcha(req.clientAddress(), req.param("captcha"))) {
            throw new Reply.Failure(400, "图形验证码错误");
        }
        state.sendSms(mobile, type);
        return Reply.ok("短信验证码已发送");
    }

    /** Creates the user once the SMS code matches; the password must match PasswordRegex. */
    private Reply registerUser(Request req) {
        String mobile = checkedMobile(req.decoded("encodedMobile"));
        String password = req.decoded("encodedPassword");
        String recommender = req.decoded("encodedRecommendPhone");
        checkSmsTarget(mobile, SMS_REGISTER);
        String regex = (String) state.appSettings().get("PasswordRegex");
        if (!Pattern.matches(regex, password)) {
            throw new Reply.Failure(400, "密码须为6-16位字母和数字的组合");
        }
        State.User recommendBy = checkRecommender(recommender);
        if (!state.checkSms(mobile, SMS_REGISTER, req.param("mobileCode"))) {
            throw new Reply.Failure(400, "短信验证码错误或已过期");
        }
        State.User user = state.addUser(mobile, password);
        user.channel = req.param("channel");
        user.recommendBy = recommendBy == null ? "" : recommendBy.userName;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("username", user.userName);
        result.put("mobile", user.mobile);
        return Reply.ok(result);
    }

    private static String checkedMobile(String mobile) {
        if (!MOBILE.matcher(mobile).matches()) {
            throw new Reply.Failure(400, "手机号码格式不正确");
        }
        return mobile;
    }

    private static int smsType(Request req) {
        try {
            return Integer.parseInt(req.require("type"));
        } catch (NumberFormatException e) {
            throw new Reply.Failure(400, "type 格式错误");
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
