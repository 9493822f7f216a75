// Stand-in backend (not the product's server): the app-start endpoints of the backend stand-in:
// hello/app and hello/info (app settings and their version), the server's time, the privacy policy version, activity
// placements (start page, register banner...), the app update check and the packages of published
// releases, the main screen's bottom navigation icons and the message reminders shown over the main
// screen; its tabs' own data is in HomeArea.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppArea {
    /** One reminder for a user: shown over the main screen until read; an award is taken once. */
    public static final class Reminder {
        public final long messageID;
        public final String group;
        public final String content;
        public final String title;
        public final String linkText;
        public final String linkUrl;
        /** What taking the award gives, empty for a reminder without one. */
        public final String award;
        boolean read;
        boolean awardTaken;

        Reminder(long messageID, String group, String content, String title, String linkText, String linkUrl, String award) {
            this.messageID = messageID;
            this.group = group;
            this.content = content;
            this.title = title;
            this.linkText = linkText;
            this.linkUrl = linkUrl;
            this.award = award;
        }
    }

    private final State state;
    private final HomeArea home;
    /** BottomNav: whether the tab icons come from here, and the icon of each tab, normal and checked. */
    private boolean bottomNavEnabled;
    private final Map<String, String> bottomNavIcons = new LinkedHashMap<>();
    private final Map<Long, List<Reminder>> reminders = new LinkedHashMap<>();
    private long nextMessageId = 1;
    /** What taking a reminder's award adds to the user's balance, by messageID. */
    private final Map<Long, java.math.BigDecimal> balanceAwards = new LinkedHashMap<>();

    AppArea(State state) {
        this.state = state;
        this.home = new HomeArea(state);
        for (String tab : new String[]{"homepage", "projectlist", "findpage", "mypage"}) {
            bottomNavIcons.put(tab + "_normal", "");
            bottomNavIcons.put(tab + "_highlight", "");
        }
    }

    void register(Router router) {
        router.get("hello/app/v2", this::helloApp)
                .get("hello/info/v5", req -> Reply.ok(state.appSettings()))
                .get("api/v1/hello/serviceTime", this::serviceTime)
                .get("api/v1/privacyPolicy/version", this::privacyVersion)
                .post("api/v1/privacyPolicy/read", this::readPrivacyPolicy)
                .get("api/v1/discoveries/list/{listType}", this::activities)
                .get("api/v1/app/update", this::appUpdate)
                .get("app/download/{appId}/{versionCode}", this::download)
                .get("api/v1/appActive/bottomNav", this::bottomNav)
                .get("api/v1/message/remind", this::messageRemind)
                .post("api/v1/message/remind/read", this::readReminders)
                .post("api/v1/message/remind/takeAward", this::takeAward);
        home.register(router);
    }

    /** The discover tab's and the activity centre's data and the customer-service settings. */
    public HomeArea home() {
        return home;
    }

    /** Turns the remote tab icons on with these URLs (normal, then checked, for each of the four tabs). */
    public void setBottomNav(String homeNormal, String homeChecked, String projectNormal, String projectChecked,
                             String findNormal, String findChecked, String mineNormal, String mineChecked) {
        synchronized (state) {
            bottomNavIcons.put("homepage_normal", homeNormal);
            bottomNavIcons.put("homepage_highlight", homeChecked);
            bottomNavIcons.put("projectlist_normal", projectNormal);
            bottomNavIcons.put("projectlist_highlight", projectChecked);
            bottomNavIcons.put("findpage_normal", findNormal);
            bottomNavIcons.put("findpage_highlight", findChecked);
            bottomNavIcons.put("mypage_normal", mineNormal);
            bottomNavIcons.put("mypage_highlight", mineChecked);
            bottomNavEnabled = true;
        }
    }

    /** Adds a reminder for the user under the group title; award empty for none. Returns its id. */
    public long addReminder(State.User user, String group, String content, String title, String linkText,
                            String linkUrl, String award) {
        synchronized (state) {
            Reminder reminder = new Reminder(nextMessageId++, group, content, title, linkText, linkUrl, award);
            reminders.computeIfAbsent(user.id, id -> new ArrayList<>()).add(reminder);
            return reminder.messageID;
        }
    }

    /** Taking the award of this reminder also adds the amount to the user's balance. */
    public void addBalanceAward(long messageID, java.math.BigDecimal amount) {
        synchronized (state) {
            balanceAwards.put(messageID, amount);
        }
    }

    /** ServiceTime: the server's clock, for the dates that must not follow the device's. */
    private Reply serviceTime(Request req) {
        Map<String, Object> time = new LinkedHashMap<>();
        time.put("now", Areas.iso(System.currentTimeMillis()));
        return Reply.ok(time);
    }

    /** HelloApp: the settings version; the app fetches hello/info again when it changes. */
    private Reply helloApp(Request req) {
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("infoVersion", String.valueOf(state.settingsVersion()));
        return Reply.ok(app);
    }

    /** PrivacyPolicyVersion. */
    private Reply privacyVersion(Request req) {
        Map<String, Object> policy = new LinkedHashMap<>();
        policy.put("newestVersion", state.privacyVersion());
        return Reply.ok(policy);
    }

    /** Records that the signed-in user (if any) accepted this policy version. */
    private Reply readPrivacyPolicy(Request req) {
        String version = req.require("version");
        if (!version.equals(state.privacyVersion())) {
            throw new Reply.Failure(400, "隐私政策已更新，请阅读最新版本");
        }
        State.User user = state.sessionUser(req.authKey());
        if (user != null) {
            user.acceptedPrivacyVersion = version;
        }
        return Reply.ok(version);
    }

    /** ActivityResponse: {"data": [ActivityData...]} of one placement (ActivityInputEnum value). */
    private Reply activities(Request req) {
        int placement;
        try {
            placement = Integer.parseInt(req.pathParam("listType"));
        } catch (NumberFormatException e) {
            throw new Reply.Failure(400, "listType 格式错误");
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("data", state.activities(placement));
        return Reply.ok(response);
    }

    /**
     * AppUpdateInfo for appId and the caller's versionCode: the newest release above it; without a
     * newer release newVersionCode is the caller's own.
     */
    private Reply appUpdate(Request req) {
        String appId = req.require("appId");
        long current;
        try {
            current = Long.parseLong(req.require("versionCode"));
        } catch (NumberFormatException e) {
            throw new Reply.Failure(400, "versionCode 格式错误");
        }
        List<State.Release> newer = state.releasesAfter(appId, current);
        Map<String, Object> info = new LinkedHashMap<>();
        if (newer.isEmpty()) {
            info.put("newVersionCode", current);
            info.put("updateMessage", "当前已是最新版本");
            info.put("url", "");
        } else {
            State.Release latest = newer.get(newer.size() - 1);
            info.put("newVersionCode", latest.versionCode);
            info.put("updateMessage", latest.updateMessage);
            info.put("url", latest.url);
        }
        return Reply.ok(info);
    }

    /**
     * The package of a published release (a stand-in's bytes naming the release), as a release's
     * url points here.
     */
    private Reply download(Request req) {
        String appId = req.pathParam("appId");
        long versionCode;
        try {
            versionCode = Long.parseLong(req.pathParam("versionCode"));
        } catch (NumberFormatException e) {
            throw new Reply.Failure(404, "no such release");
        }
        for (State.Release r : state.releasesAfter(appId, versionCode - 1)) {
            if (r.versionCode == versionCode) {
                String body = "stand-in package " + appId + " " + r.versionName + " (" + r.versionCode + ")";
                return Reply.bytes("application/vnd.android.package-archive", body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        throw new Reply.Failure(404, "no such release");
    }

    /** BottomNav. */
    private Reply bottomNav(Request req) {
        Map<String, Object> nav = new LinkedHashMap<>();
        nav.put("isEnabled", bottomNavEnabled);
        nav.putAll(bottomNavIcons);
        return Reply.ok(nav);
    }

    /**
     * MessageNotify: the signed-in user's unread reminders, grouped by their group title in the
     * order first added; showTakeButton while one of them has an award not yet taken.
     */
    private Reply messageRemind(Request req) {
        State.User user = state.sessionUser(req.authKey());
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        boolean awardWaiting = false;
        if (user != null) {
            for (Reminder r : reminders.getOrDefault(user.id, new ArrayList<>())) {
                if (r.read) {
                    continue;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("messageID", r.messageID);
                item.put("content", r.content);
                item.put("title", r.title);
                item.put("linkText", r.linkText);
                item.put("linkUrl", r.linkUrl);
                groups.computeIfAbsent(r.group, g -> new ArrayList<>()).add(item);
                awardWaiting |= !r.award.isEmpty() && !r.awardTaken;
            }
        }
        List<Map<String, Object>> showList = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> group : groups.entrySet()) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("title", group.getKey());
            g.put("messageRemindList", group.getValue());
            showList.add(g);
        }
        Map<String, Object> notify = new LinkedHashMap<>();
        notify.put("showTakeButton", awardWaiting);
        notify.put("showList", showList);
        return Reply.ok(notify);
    }

    /** Marks the listed reminders (messageIds, comma-separated) of the signed-in user read. */
    private Reply readReminders(Request req) {
        State.User user = signedIn(req);
        for (Reminder r : listed(user, req.require("messageIds"))) {
            r.read = true;
        }
        return Reply.ok(null);
    }

    /** MessageTakeAward: takes the awards of the listed reminders not yet taken. */
    private Reply takeAward(Request req) {
        State.User user = signedIn(req);
        List<String> awards = new ArrayList<>();
        for (Reminder r : listed(user, req.require("messageIds"))) {
            if (!r.award.isEmpty() && !r.awardTaken) {
                r.awardTaken = true;
                awards.add(r.award);
                user.balance = user.balance.add(balanceAwards.getOrDefault(r.messageID, java.math.BigDecimal.ZERO));
            }
        }
        if (awards.isEmpty()) {
            throw new Reply.Failure(400, "没有可领取的奖励");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("message", "领取成功：" + String.join("，", awards));
        return Reply.ok(result);
    }

    private State.User signedIn(Request req) {
        State.User user = state.sessionUser(req.authKey());
        if (user == null) {
            throw new Reply.Failure(401, "请先登录");
        }
        return user;
    }

    private List<Reminder> listed(State.User user, String messageIds) {
        List<Reminder> found = new ArrayList<>();
        for (String id : messageIds.split(",")) {
            for (Reminder r : reminders.getOrDefault(user.id, new ArrayList<>())) {
                if (String.valueOf(r.messageID).equals(id.trim())) {
                    found.add(r);
                }
            }
        }
        return found;
    }
}
