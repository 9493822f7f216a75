// Stand-in backend (not the product's server): the welfare area on the paths and fields of the app's
// CouponApi, ProductApi, MissionApi and sign-in: each user's coupons by state, entity coupon codes,
// cash coupons cashed into the balance, the points balance and its records, goods with their points
// prices, orders with their delivery address, missions with their awards and the daily sign-in.
package backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

public final class PointsArea {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** One coupon of a user (the app's Coupon). */
    public static final class Coupon {
        public final String id;
        public String type = "CASH";
        public String displayName = "";
        public String simpleDesc = "";
        public String sourceDescription = "";
        public BigDecimal amount = BigDecimal.ZERO;
        public BigDecimal rate = BigDecimal.ZERO;
        public long endAt = System.currentTimeMillis() + 30 * DAY_MS;
        /** When the coupon became usable (given, or cashed from an entity code). */
        public long startAt = System.currentTimeMillis();
        public boolean used;
        /** The least amount an investment must have to take this coupon. */
        public BigDecimal minInvest = BigDecimal.ZERO;

        Coupon(String id) {
            this.id = id;
        }

        boolean overdue() {
            return !used && endAt < System.currentTimeMillis();
        }

        String state() {
            return used ? "used" : overdue() ? "overdue" : "available";
        }

        Coupon copy(String newId) {
            Coupon c = new Coupon(newId);
            c.type = type;
            c.displayName = displayName;
            c.simpleDesc = simpleDesc;
            c.sourceDescription = sourceDescription;
            c.amount = amount;
            c.rate = rate;
            c.endAt = endAt;
            return c;
        }
    }

    /** One good of the points mall (the app's PointsProductDetail). */
    public static final class Good {
        public final String productId;
        public String description = "";
        public int type;
        public BigDecimal requireScore = BigDecimal.ZERO;
        public int stock;
        public boolean virtual;

        Good(String productId) {
            this.productId = productId;
        }
    }

    /** One order of a good, with its delivery address (empty for virtual goods). */
    public static final class Order {
        public final long userId;
        public final Good good;
        public final String exchangeCode;
        public final long at = System.currentTimeMillis();
        public String deliveryUserName = "";
        public String deliveryMobile = "";
        public String deliveryAddress = "";
        public String zipCode = "";
        public String remark = "";

        Order(long userId, Good good, String exchangeCode) {
            this.userId = userId;
            this.good = good;
            this.exchangeCode = exchangeCode;
        }
    }

    /** One change of a user's points. */
    public static final class PointsRecord {
        public final String remark;
        public final BigDecimal number;
        public final long at = System.currentTimeMillis();

        PointsRecord(String remark, BigDecimal number) {
            this.remark = remark;
            this.number = number;
        }
    }

    /** The area serving each backend's state, for tests to seed and read. */
    private static final Map<State, PointsArea> AREAS = new java.util.WeakHashMap<>();

    private final State state;
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<Long, List<Coupon>> coupons = new LinkedHashMap<>();
    /** Entity coupon codes not yet redeemed, with the coupon each one gives. */
    private final Map<String, Coupon> entityCodes = new LinkedHashMap<>();
    private final Map<String, Good> goods = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<Long, BigDecimal> points = new LinkedHashMap<>();
    private final Map<Long, List<PointsRecord>> records = new LinkedHashMap<>();
    /** The day (yyyy-MM-dd, Beijing time) each user last signed in. */
    private final Map<Long, String> signedDays = new LinkedHashMap<>();
    /** Points a daily sign-in gives. */
    private BigDecimal signAward = BigDecimal.TEN;

    PointsArea(State state) {
        this.state = state;
        synchronized (AREAS) {
            AREAS.put(state, this);
        }
    }

    public static PointsArea of(State state) {
        synchronized (AREAS) {
            return AREAS.get(state);
        }
    }

    void register(Router router) {
        router.get("api/v1/coupon/list/{type}", this::couponList)
                .get("api/v1/coupon/cash/list", this::cashCoupons)
                .post("api/v1/coupon/exchange/{couponID}", this::cashIn)
                .post("api/v1/coupon/entity/exchange", this::redeemEntityCode)
                .get("api/v1/product/list", this::goodsList)
                .get("api/v1/product/detail", req -> Reply.ok(json(good(req.require("productId")))))
                .post("api/v1/product/order/v2", this::order)
                .get("api/v1/product/recentlyOrderAddress", this::recentAddress)
                .get("api/v1/product/order/list", this::orderList)
                .get("api/v1/userScore/scoreDetail", this::scoreDetail)
                .get("api/v1/userScore/overview", this::overview)
                .post("api/v1/userScore/sign", this::sign);
        router.get("api/v1/coupon/list/project/{projectID}", req -> Reply.ok(select(req, "usableCoupons")))
                .get("api/v1/coupon/list/projectSet/{projectID}", req -> Reply.ok(select(req, "canUseCoupons")))
                .get("api/v1/coupon/list/venus/{ruleID}", req -> Reply.ok(select(req, "usableCoupons")));
    }

    // ---------------------------------------------------------------- coupons

    /** Gives the user a coupon. */
    public Coupon addCoupon(State.User user, String type, String name, String amount) {
        synchronized (state) {
            Coupon c = new Coupon("c" + ids.incrementAndGet());
            c.type = type;
            c.displayName = name;
            c.amount = new BigDecimal(amount);
            c.sourceDescription = "活动奖励";
            coupons.computeIfAbsent(user.id, k -> new ArrayList<>()).add(c);
            return c;
        }
    }

    /** An entity coupon code that gives a coupon like this one once. */
    public void addEntityCode(String code, String type, String name, String amount) {
        synchronized (state) {
            Coupon c = new Coupon("template");
            c.type = type;
            c.displayName = name;
            c.amount = new BigDecimal(amount);
            c.sourceDescription = "实物优惠券兑换";
            entityCodes.put(code, c);
        }
    }

    public List<Coupon> coupons(State.User user) {
        synchronized (state) {
            return new ArrayList<>(coupons.getOrDefault(user.id, new ArrayList<>()));
        }
    }

    private static Map<String, Object> json(Coupon c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("type", c.type);
        m.put("displayName", c.displayName);
        m.put("simpleDesc", c.simpleDesc);
        m.put("sourceDescription", c.sourceDescription);
        m.put("amount", c.amount);
        m.put("rate", c.rate);
        m.put("originalRate", c.rate);
        m.put("startDate", Areas.isoUtc(c.startAt));
        m.put("endDate", Areas.isoUtc(c.endAt));
        m.put("isAvailable", "available".equals(c.state()));
        return m;
    }

    private static Map<String, Object> page(List<Coupon> list, int skip, int take) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", list.size());
        m.put("skip", skip);
        m.put("coupons", Areas.page(list, skip, take, PointsArea::json));
        return m;
    }

    /**
     * The coupons an investment of the amount asked can take (under the key given: usableCoupons, or
     * canUseCoupons for a set), and the available ones it is under the minimum of (unusableCoupons).
     */
    private Map<String, Object> select(Request req, String usableKey) {
        State.User user = AccountArea.currentUser(state, req);
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.param("amount").isEmpty() ? "0" : req.param("amount"));
        } catch (NumberFormatException e) {
            throw new Reply.Failure(400, "参数 amount 错误");
        }
        List<Map<String, Object>> usable = new ArrayList<>();
        List<Map<String, Object>> unusable = new ArrayList<>();
        for (Coupon c : coupons.getOrDefault(user.id, new ArrayList<>())) {
            if ("available".equals(c.state())) {
                (usable(c, amount) ? usable : unusable).add(json(c));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(usableKey, usable);
        if ("usableCoupons".equals(usableKey)) {
            m.put("unusableCoupons", unusable);
        }
        return m;
    }

    private static boolean usable(Coupon c, BigDecimal amount) {
        return amount.signum() > 0 && amount.compareTo(c.minInvest) >= 0;
    }

    /** The type of the coupons that cut the fee of a withdrawal (the withdraw screen's coupons). */
    public static final String WITHDRAW_FEE = "WITHDRAW";

    /** The user's available coupons of this type, as the app's Coupon reads them. */
    List<Map<String, Object>> available(State.User user, String type) {
        synchronized (state) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Coupon c : coupons.getOrDefault(user.id, new ArrayList<>())) {
                if (c.type.equals(type) && "available".equals(c.state())) {
                    list.add(json(c));
                }
            }
            return list;
        }
    }

    /** The user's available coupon of this type and id; an unknown, used or overdue one is refused. */
    Coupon available(State.User user, String type, String couponId) {
        synchronized (state) {
            for (Coupon c : coupons.getOrDefault(user.id, new ArrayList<>())) {
                if (c.id.equals(couponId) && c.type.equals(type) && "available".equals(c.state())) {
                    return c;
                }
            }
        }
        throw new Reply.Failure(400, "优惠券不可用");
    }

    /** How many available coupons the user holds (UserBalance.interestCouponCount). */
    public int availableCount(State.User user) {
        synchronized (state) {
            int n = 0;
            for (Coupon c : coupons.getOrDefault(user.id, new ArrayList<>())) {
                if ("available".equals(c.state())) {
                    n++;
                }
            }
            return n;
        }
    }

    /**
     * The user's coupon an investment of the amount may take, or null for an empty id. An unknown,
     * used or overdue coupon, or one the amount is under the minimum of, is refused.
     */
    public Coupon checkCoupon(State.User user, String couponId, BigDecimal amount) {
        if (couponId == null || couponId.isEmpty()) {
            return null;
        }
        synchronized (state) {
            for (Coupon c : coupons.getOrDefault(user.id, new ArrayList<>())) {
                if (c.id.equals(couponId) && "available".equals(c.state())) {
                    if (!usable(c, amount)) {
                        throw new Reply.Failure(400, "出借金额未达到优惠券的使用条件");
                    }
                    return c;
                }
            }
        }
        throw new Reply.Failure(400, "优惠券不可用");
    }

    /** An investment of the amount takes the user's coupon (checked as checkCoupon does): it is marked used. */
    public void useCoupon(State.User user, String couponId, BigDecimal amount) {
        Coupon c = checkCoupon(user, couponId, amount);
        if (c != null) {
            c.used = true;
        }
    }

    /** CouponResponse: the user's coupons of one state (available, used, overdue), a page of them. */
    private Reply couponList(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        String type = req.pathParam("type");
        if (!type.equals("available") && !type.equals("used") && !type.equals("overdue")) {
            throw new Reply.Failure(400, "没有这种优惠券状态: " + type);
        }
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : coupons.getOrDefault(user.id, new ArrayList<>())) {
            if (c.state().equals(type)) {
                list.add(c);
            }
        }
        return Reply.ok(page(list, Areas.number(req, "skip", 0), Areas.number(req, "take", 10)));
    }

    /** CouponResponse: all the available coupons whose type starts with the type asked (CASH). */
    private Reply cashCoupons(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        String type = req.param("type").isEmpty() ? "CASH" : req.param("type");
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : coupons.getOrDefault(user.id, new ArrayList<>())) {
            if (c.type.startsWith(type) && c.state().equals("available")) {
                list.add(c);
            }
        }
        return Reply.ok(page(list, 0, list.size()));
    }

    /** MessageRespose: an available cash coupon of the user is used up and its amount added to the balance. */
    private Reply cashIn(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        String id = req.pathParam("couponID");
        for (Coupon c : coupons.getOrDefault(user.id, new ArrayList<>())) {
            if (c.id.equals(id)) {
                if (!c.type.startsWith("CASH")) {
                    throw new Reply.Failure(400, "该优惠券不能兑换为现金");
                }
                if (!c.state().equals("available")) {
                    throw new Reply.Failure(400, "该优惠券已使用或已过期");
                }
                c.used = true;
                user.balance = user.balance.add(c.amount);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("message", c.amount.setScale(2).toPlainString() + "元已兑换至账户余额");
                return Reply.ok(m);
            }
        }
        throw new Reply.Failure(404, "没有这张优惠券");
    }

    /** EntityResponse: a known, unused code with the right image captcha adds its coupon to the user. */
    private Reply redeemEntityCode(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        if (!state.checkCaptcha(req.clientAddress(), req.param("verifyCode"))) {
            throw new Reply.Failure(400, "验证码错误");
        }
        Coupon template = entityCodes.remove(req.param("entityCouponCode"));
        if (template == null) {
            throw new Reply.Failure(400, "兑换码无效或已使用");
        }
        Coupon c = template.copy("c" + ids.incrementAndGet());
        coupons.computeIfAbsent(user.id, k -> new ArrayList<>()).add(c);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Message", c.displayName);
        m.put("Result", true);
        m.put("Status", 1);
        return Reply.ok(m);
    }

    // ---------------------------------------------------------------- points and goods

    /** Puts a good on the points mall's shelf, newest first. */
    public Good addGood(String productId, String description, int type, String requireScore, int stock, boolean virtual) {
        synchronized (state) {
            Good g = new Good(productId);
            g.description = description;
            g.type = type;
            g.requireScore = new BigDecimal(requireScore);
            g.stock = stock;
            g.virtual = virtual;
            Map<String, Good> older = new LinkedHashMap<>(goods);
            older.remove(productId);
            goods.clear();
            goods.put(productId, g);
            goods.putAll(older);
            return g;
        }
    }

    /** Adds points to (or, negative, takes them from) the user's balance, with a record. */
    public void award(State.User user, String remark, String number) {
        synchronized (state) {
            change(user, remark, new BigDecimal(number));
        }
    }

    public BigDecimal points(State.User user) {
        synchronized (state) {
            return points.getOrDefault(user.id, BigDecimal.ZERO);
        }
    }

    public List<Order> orders(State.User user) {
        synchronized (state) {
            List<Order> mine = new ArrayList<>();
            for (Order o : orders) {
                if (o.userId == user.id) {
                    mine.add(o);
                }
            }
            return mine;
        }
    }

    private void change(State.User user, String remark, BigDecimal number) {
        points.put(user.id, points.getOrDefault(user.id, BigDecimal.ZERO).add(number));
        records.computeIfAbsent(user.id, k -> new ArrayList<>()).add(0, new PointsRecord(remark, number));
    }

    private Good good(String productId) {
        Good g = goods.get(productId);
        if (g == null) {
            throw new Reply.Failure(404, "没有这件商品");
        }
        return g;
    }

    private static Map<String, Object> json(Good g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("productId", g.productId);
        m.put("title", g.description);
        m.put("description", g.description);
        m.put("logoImg", "");
        m.put("requireScore", g.requireScore);
        m.put("stock", g.stock);
        m.put("virtual", g.virtual);
        m.put("stepwise", false);
        m.put("exchangeable", true);
        return m;
    }

    /** The goods, of one type when the type is given, a page of them when skip and take are. */
    private Reply goodsList(Request req) {
        int type = Areas.number(req, "type", -1);
        List<Good> all = new ArrayList<>();
        for (Good g : goods.values()) {
            if (type < 0 || g.type == type) {
                all.add(g);
            }
        }
        int skip = Areas.number(req, "skip", 0);
        int take = Areas.number(req, "take", all.size());
        return Reply.ok(Areas.page(all, skip, take, PointsArea::json));
    }

    /** ProductOrder: a good in stock, paid from the user's points; a real good needs its delivery address. */
    private Reply order(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        Good g = good(req.require("productId"));
        if (g.stock <= 0) {
            throw new Reply.Failure(400, "商品已兑完");
        }
        if (points(user).compareTo(g.requireScore) < 0) {
            throw new Reply.Failure(400, "积分不足");
        }
        Order o = new Order(user.id, g, g.virtual ? "EX" + ids.incrementAndGet() : "");
        if (!g.virtual) {
            o.deliveryUserName = req.require("deliveryUserName");
            o.deliveryMobile = req.require("deliveryMobile");
            o.deliveryAddress = req.require("deliveryAddress");
            o.zipCode = req.param("zipCode");
            o.remark = req.param("remark");
        }
        g.stock--;
        orders.add(o);
        change(user, "兑换" + g.description, g.requireScore.negate());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("exchangeCode", o.exchangeCode);
        return Reply.ok(m);
    }

    /** RecentlyOrderAddress: the address of the user's last order of a real good (empty when none). */
    private Reply recentAddress(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        Map<String, Object> m = new LinkedHashMap<>();
        for (Order o : orders) {
            if (o.userId == user.id && !o.good.virtual) {
                m.put("deliveryUserName", o.deliveryUserName);
                m.put("deliveryMobile", o.deliveryMobile);
                m.put("deliveryAddress", o.deliveryAddress);
                m.put("zipCode", o.zipCode);
                m.put("remark", o.remark);
            }
        }
        return Reply.ok(m);
    }

    /** PointsMyUserInfo of each order of the user, newest first. */
    private Reply orderList(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : orders(user)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("productId", o.good.productId);
            m.put("productDesc", o.good.description);
            m.put("payScore", o.good.requireScore);
            m.put("exchangeCode", o.exchangeCode);
            m.put("createAt", Areas.isoUtc(o.at));
            rows.add(0, m);
        }
        return Reply.ok(rows);
    }

    /** PointsRecordList: a page of the user's points records, newest first. */
    private Reply scoreDetail(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        List<PointsRecord> all = records.getOrDefault(user.id, new ArrayList<>());
        int skip = Areas.number(req, "skip", 0);
        int take = Areas.number(req, "take", 10);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", all.size());
        m.put("records", Areas.page(all, skip, take, r -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("remark", r.remark);
            row.put("number", r.number);
            row.put("createAt", Areas.isoUtc(r.at));
            return row;
        }));
        return Reply.ok(m);
    }

    /** PointsOverview: the user's points balance. */
    private Reply overview(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("score", points(user));
        return Reply.ok(m);
    }

    // ---------------------------------------------------------------- daily sign-in

    public void setSignAward(String points) {
        synchronized (state) {
            signAward = new BigDecimal(points);
        }
    }

    /** ScoreSigned: the first sign-in of a day gives the award; another one that day is refused. */
    private Reply sign(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String today = day.format(new Date());
        if (today.equals(signedDays.get(user.id))) {
            throw new Reply.Failure(400, "今日已签到");
        }
        signedDays.put(user.id, today);
        change(user, "每日签到", signAward);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("score", signAward);
        return Reply.ok(m);
    }
}
