// Stand-in backend (not the product's server): the app-start endpoints of the backend stand-in:
// hello/app and hello/info (app settings and their version), the privacy policy version, activity
// placements (start page, register banner...) and the app update check.
package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AppArea {
    private final State state;

    AppArea(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.get("hello/app/v2", this::helloApp)
                .get("hello/info/v5", req -> Reply.ok(state.appSettings()))
                .get("api/v1/privacyPolicy/newestVersion", this::privacyVersion)
                .post("api/v1/privacyPolicy/read", this::readPrivacyPolicy)
                .get("api/v1/discoveries/list/{listType}", this::activities)
                .get("api/v1/app/update", this::appUpdate);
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
     * AppUpdateInfo for appId and the caller's versionCode: the newest release above it, forced when
     * any release it skips is forced; without a newer release newVersionCode is the caller's own.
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
            info.put("versionName", "");
            info.put("updateMessage", "当前已是最新版本");
            info.put("url", "");
            info.put("forceUpgrade", false);
        } else {
            State.Release latest = newer.get(newer.size() - 1);
            boolean force = false;
            for (State.Release r : newer) {
                force |= r.force;
            }
            info.put("newVersionCode", latest.versionCode);
            info.put("versionName", latest.versionName);
            info.put("updateMessage", latest.updateMessage);
            info.put("url", latest.url);
            info.put("forceUpgrade", force);
        }
        return Reply.ok(info);
    }
}
