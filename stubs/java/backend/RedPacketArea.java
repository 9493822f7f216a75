// Stand-in backend (not the product's server): red packets on the paths and fields of the app's
// RedPacketApi (campaigns host): each user's red packets (a sum split into a number of shares that
// friends snatch through the shared link), the text and links a share carries, and the plain pages
// that the red-packet screens open (the rules, and who snatched a packet).
package backend;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class RedPacketArea {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** One red packet of a user (the app's RedPacketModel). */
    public static final class RedPacket {
        public final String bagId;
        public final long userId;
        public String source = "";
        public BigDecimal amount = BigDecimal.ZERO;
        /** How many shares it was split into, and how many are left. */
        public int num;
        public int avaliable;
        public long expireAt = System.currentTimeMillis() + 30 * DAY_MS;
        /** The names of those who snatched a share, in order. */
        public final List<String> snatchers = new ArrayList<>();

        RedPacket(String bagId, long userId) {
            this.bagId = bagId;
            this.userId = userId;
        }
    }

    private static final Map<State, RedPacketArea> AREAS = new java.util.WeakHashMap<>();

    private final State state;
    private final AtomicLong ids = new AtomicLong(5000);
    private final Map<String, RedPacket> packets = new LinkedHashMap<>();

    RedPacketArea(State state) {
        this.state = state;
        synchronized (AREAS) {
            AREAS.put(state, this);
        }
    }

    public static RedPacketArea of(State state) {
        synchronized (AREAS) {
            return AREAS.get(state);
        }
    }

    void register(Router router) {
        router.get("api/v1/redbag/list", this::list)
                .get("api/v1/redbag/shareMessage", this::shareMessage)
                .get("user/redbag/rule", req -> page("红包规则", "<p>红包可分成多份，分享给好友领取；过期未领完的部分作废。</p>"))
                .get("redbag/share/{bagid}", this::sharePage)
                .get("redbag/snatchers/{bagid}", this::snatchersPage)
                .post("redbag/snatch/{bagid}", this::snatch);
    }

    /** Gives the user a red packet of the amount, split into num shares, expiring in days (negative: past). */
    public RedPacket addRedPacket(State.User user, String source, String amount, int num, int days) {
        synchronized (state) {
            RedPacket p = new RedPacket("b" + ids.incrementAndGet(), user.id);
            p.source = source;
            p.amount = new BigDecimal(amount);
            p.num = num;
            p.avaliable = num;
            p.expireAt = System.currentTimeMillis() + days * DAY_MS;
            packets.put(p.bagId, p);
            return p;
        }
    }

    /** How many red packets the user holds (the account tab's UserCountInfo.redBagCount). */
    public int count(State.User user) {
        synchronized (state) {
            int n = 0;
            for (RedPacket p : packets.values()) {
                n += p.userId == user.id ? 1 : 0;
            }
            return n;
        }
    }

    /** The app reads the expiry to the minute, in its own (the device's) time zone. */
    private static String minute(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        return f.format(new Date(millis));
    }

    private static Map<String, Object> json(RedPacket p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bagIdForShare", p.bagId);
        m.put("source", p.source);
        m.put("amount", p.amount);
        m.put("num", p.num);
        m.put("avaliable", p.avaliable);
        m.put("expiredate", minute(p.expireAt));
        m.put("status", p.avaliable == 0 ? "Finished" : "Available");
        return m;
    }

    /** List<RedPacketModel>: the logged-in user's red packets, newest first. */
    private Reply list(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (RedPacket p : packets.values()) {
            if (p.userId == user.id) {
                rows.add(0, json(p));
            }
        }
        return Reply.ok(rows);
    }

    /** RedPacketShareMessageModel: the share's text and links, {amount} and {bagid} left for the app to fill. */
    private Reply shareMessage(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        String host = "http://" + req.header("Host") + "/";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ShareTitle", user.userName + " 给你发红包了");
        m.put("ShareText", "{amount}元红包，先到先得");
        m.put("ShareImg", host + "redbag/share.png");
        m.put("ShareUrl", host + "redbag/share/{bagid}");
        m.put("SnatchersUrl", host + "redbag/snatchers/{bagid}");
        return Reply.ok(m);
    }

    private RedPacket packet(Request req) {
        RedPacket p = packets.get(req.pathParam("bagid"));
        if (p == null) {
            throw new Reply.Failure(404, "没有这个红包");
        }
        return p;
    }

    /** A friend (name) snatches one share of a red packet that is neither used up nor expired. */
    private Reply snatch(Request req) {
        RedPacket p = packet(req);
        if (p.expireAt < System.currentTimeMillis()) {
            throw new Reply.Failure(400, "红包已过期");
        }
        if (p.avaliable == 0) {
            throw new Reply.Failure(400, "红包已发完");
        }
        p.avaliable--;
        p.snatchers.add(req.require("name"));
        return Reply.ok(p.avaliable);
    }

    /** The page a shared link opens: the packet, and a form that snatches one share. */
    private Reply sharePage(Request req) {
        RedPacket p = packet(req);
        return page(p.amount.toPlainString() + "元红包", "<p>剩余 " + p.avaliable + "/" + p.num + "</p>\n"
                + "<form method=\"post\" action=\"/redbag/snatch/" + p.bagId + "\"><input name=\"name\">"
                + "<button type=\"submit\">领取</button></form>\n");
    }

    private Reply snatchersPage(Request req) {
        RedPacket p = packet(req);
        StringBuilder body = new StringBuilder("<p>已领取 " + (p.num - p.avaliable) + "/" + p.num + "</p>\n");
        for (String name : p.snatchers) {
            body.append("<p>").append(name.replace("<", "&lt;")).append("</p>\n");
        }
        return page("红包领取详情", body.toString());
    }

    private static Reply page(String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>\n" + body + "</body></html>";
        return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
