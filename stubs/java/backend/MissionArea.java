// Stand-in backend (not the product's server): the mission area on the paths and fields of the app's
// MissionApi: each user's missions (unfinished, finished with the award not yet taken, taken), the
// achievements (medals) a mission grants, and taking an award, which adds its points to the balance
// that PointsArea keeps.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MissionArea {
    private static final Map<State, MissionArea> AREAS = new IdentityHashMap<>();

    /** One achievement (medal) that missions grant. */
    public static final class Achievement {
        public final int id;
        public final String displayName;
        /** When each user earned it. */
        final Map<Long, Long> earnedAt = new LinkedHashMap<>();

        Achievement(int id, String displayName) {
            this.id = id;
            this.displayName = displayName;
        }
    }

    /** One mission of a user (the app's UserMissionHistoryListBean). */
    public static final class Mission {
        public final int historyId;
        public final long userId;
        public final String displayName;
        public final int points;
        public final Achievement achievement;
        public boolean clickJump = true;
        /** The page that "go and do it" opens. */
        public String originalPageId;
        public boolean finished;
        public boolean packed;
        long finishedAt;

        Mission(int historyId, long userId, String displayName, int points, Achievement achievement) {
            this.historyId = historyId;
            this.userId = userId;
            this.displayName = displayName;
            this.points = points;
            this.achievement = achievement;
        }
    }

    private final State state;
    private final Map<String, Achievement> achievements = new LinkedHashMap<>();
    private final List<Mission> missions = new ArrayList<>();
    private int nextId = 5000;

    MissionArea(State state) {
        this.state = state;
        synchronized (AREAS) {
            AREAS.put(state, this);
        }
    }

    public static MissionArea of(State state) {
        synchronized (AREAS) {
            return AREAS.get(state);
        }
    }

    void register(Router router) {
        router.post("api/v1/Mission/Index", this::index)
                .post("api/v1/Mission/Center", this::center)
                .post("api/v1/Mission/AchieveList", req -> Reply.ok(achievementsOf(AccountArea.currentUser(state, req))))
                .post("api/v1/UserAward/PackOut", this::packOut);
    }

    /** Gives the user an unfinished mission awarding points and the named achievement. */
    public Mission addMission(State.User user, String name, int points, String achievementName) {
        synchronized (state) {
            Achievement a = achievements.computeIfAbsent(achievementName, n -> new Achievement(nextId++, n));
            Mission m = new Mission(nextId++, user.id, name, points, a);
            missions.add(m);
            return m;
        }
    }

    /** The user has done what the mission asks: its award waits to be taken. */
    public void finish(Mission m) {
        synchronized (state) {
            m.finished = true;
            m.finishedAt = System.nanoTime();
        }
    }

    /** The user's missions whose award is not yet taken (to do, or done and waiting): the account tab's count. */
    public int openCount(State.User user) {
        synchronized (state) {
            int open = 0;
            for (Mission m : missionsOf(user)) {
                open += m.packed ? 0 : 1;
            }
            return open;
        }
    }

        private List<Mission> missionsOf(State.User user) {
        List<Mission> mine = new ArrayList<>();
        for (Mission m : missions) {
            if (m.userId == user.id) {
                mine.add(m);
            }
        }
        return mine;
    }

    private static Map<String, Object> json(Mission m) {
        Map<String, Object> medal = new LinkedHashMap<>();
        medal.put("displayName", m.achievement.displayName);
        Map<String, Object> refer = new LinkedHashMap<>();
        refer.put("missionId", m.historyId);
        refer.put("displayName", m.displayName);
        refer.put("desc", m.displayName);
        refer.put("clickJump", m.clickJump);
        refer.put("finishType", 0);
        refer.put("originalPageId", m.originalPageId);
        refer.put("achievementId", m.achievement.id);
        refer.put("dictAchievement", medal);
        refer.put("dictAwardList", Collections.singletonList(m.points + "积分"));
        refer.put("dictTaskFinishList", Collections.singletonList(m.displayName));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("missionHistoryId", m.historyId);
        row.put("dictMissionRefer", refer);
        return row;
    }

    private List<Map<String, Object>> rows(List<Mission> list, boolean finished, boolean packed) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Mission m : list) {
            if (m.finished == finished && m.packed == packed) {
                rows.add(json(m));
            }
        }
        return rows;
    }

    /** UserAchievementListBean: every achievement, with userAchievement once the user earned it. */
    private List<Map<String, Object>> achievementsOf(State.User user) {
        synchronized (state) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Achievement a : achievements.values()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("achievementId", a.id);
                row.put("displayName", a.displayName);
                Long at = a.earnedAt.get(user.id);
                if (at != null) {
                    Map<String, Object> earned = new LinkedHashMap<>();
                    earned.put("createdAt", at);
                    row.put("userAchievement", earned);
                }
                rows.add(row);
            }
            return rows;
        }
    }

    /** PointsResult: the unfinished missions as cards, the medals, and the last finished one not taken. */
    private Reply index(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        List<Mission> mine = missionsOf(user);
        Mission last = null;
        for (Mission m : mine) {
            if (m.finished && !m.packed && (last == null || m.finishedAt > last.finishedAt)) {
                last = m;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("lastFinishMission", last == null ? null : json(last));
        m.put("userMissionHistoryList", rows(mine, false, false));
        m.put("userAchievementList", achievementsOf(user));
        return Reply.ok(m);
    }

    /** CenterResult: the user's missions by state. */
    private Reply center(Request req) {
        List<Mission> mine = missionsOf(AccountArea.currentUser(state, req));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("unFinishList", rows(mine, false, false));
        m.put("unPackedList", rows(mine, true, false));
        m.put("finishedList", rows(mine, true, true));
        return Reply.ok(m);
    }

    /** Takes a finished mission's award once: its points join the balance and its medal is earned. */
    private Reply packOut(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        String id = req.require("userMissionHistoryId");
        for (Mission m : missionsOf(user)) {
            if (String.valueOf(m.historyId).equals(id)) {
                if (!m.finished) {
                    throw new Reply.Failure(400, "任务尚未完成");
                }
                if (m.packed) {
                    throw new Reply.Failure(400, "奖励已领取");
                }
                m.packed = true;
                m.achievement.earnedAt.putIfAbsent(user.id, System.currentTimeMillis());
                PointsArea.of(state).award(user, m.displayName, String.valueOf(m.points));
                return Reply.ok("领取成功，获得" + m.points + "积分");
            }
        }
        throw new Reply.Failure(404, "任务不存在");
    }
}
