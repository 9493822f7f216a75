// Stand-in backend (not the product's server): the user-centre endpoints on the paths and fields of
// the app's UserApis: the nickname, binding a mobile phone by SMS code, and sending the repayment
// records of a date range to an e-mail address. It keeps what each call changes.
// Also the P2P and Venus repayments by month and by year (my repayments' calendar and yearly
// overview; the Venus ones on VenusArea's schedules, with a Venus holding's detail), and
// the avatar upload (the picture itself is not kept: each upload gives the user a new address).
package backend;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class UserArea {
    /** SMSCodeEnum.JIMUSmsCodeTypeBind. */
    static final int SMS_BIND = 4;
    private static final Pattern NICK_NAME = Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5]{1,16}$");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^\\w+[\\w.-]*@[\\w.-]+(\\.\\w+)+$");
    private static final String ENCODED_PREFIX = "JIMU";
    private static final int QR_MINUTES = 5;

    /** One export sent by e-mail. */
    public static final class Export {
        public final long userId;
        public final String email;
        public final String from;
        public final String to;

        Export(long userId, String email, String from, String to) {
            this.userId = userId;
            this.email = email;
            this.from = from;
            this.to = to;
        }
    }

    /** The area serving each backend's state, for tests to read what it keeps. */
    private static final Map<State, UserArea> AREAS = new java.util.WeakHashMap<>();

    private final State state;
    /** The mobile each user bound here, by user id. */
    private final Map<Long, String> boundMobiles = new LinkedHashMap<>();
    private final List<Export> exports = new ArrayList<>();

    UserArea(State state) {
        this.state = state;
        synchronized (AREAS) {
            AREAS.put(state, this);
        }
    }

    public static UserArea of(State state) {
        synchronized (AREAS) {
            return AREAS.get(state);
        }
    }

    void register(Router router) {
        router.post("api/v1/security/bind/nickName", this::setNickName)
                .get("api/v1/smsVerify/mobile/bind", req -> bind(req, req.param("mobile")))
                .post("api/v1/security/bind/mobile/smsVerify/encoded/v2", req -> bind(req, plain(req, "encodedMobile")))
                .post("api/v1/fund/repayments/export", this::export)
                .post("api/v1/qr/info", this::qrInfo)
                .get("api/v1/fund/p2pRepaymentPlans/v2", this::p2pRepaymentPlans)
                .get("api/v1/fund/venusRepaymentPlans/v2", this::venusRepaymentPlans)
                .get("api/v1/fund/venusRepaymentDetails/v2", this::venusRepaymentDetails)
                .get("api/v1/fund/activities", this::fundActivities)
                .get("api/v1/fund/activities/v3", this::fundActivities)
                .get("api/v1/fund/activity/detail", this::fundActivity);
        router.get("api/v1/fund/allRepaymentYears/v3", this::repaymentYears)
                .get("api/v1/fund/yearRepayments/v4", this::yearRepayments)
                .get("api/v1/fund/monthRepayments/v2", this::monthRepayments);
        router.post("api/v1/user/upload/avatar", this::uploadAvatar);
        router.post("user/info/assetInfo", this::assetInfo)
                .get("api/v1/user/level", this::level)
                .get("api/v1/user/getUserNotarizeRights", this::notarizeRights)
                .get("api/v1/user/asset/v2", this::assetBreakdown)
                .get("api/v1/asset/revenuesV5", this::revenues);
    }

    /** The mobile the user bound, or null. */
    public String boundMobile(State.User user) {
        synchronized (state) {
            return boundMobiles.get(user.id);
        }
    }

    public List<Export> exports() {
        synchronized (state) {
            return new ArrayList<>(exports);
        }
    }

    private static String plain(Request req, String name) {
        String text = req.decoded(name);
        return text.startsWith(ENCODED_PREFIX) ? text.substring(ENCODED_PREFIX.length()) : text;
    }

    /** The user's P2P holdings, the money lent. */
    private BigDecimal lent(State.User user) {
        BigDecimal sum = BigDecimal.ZERO;
        for (ProjectArea.Holding h : ProjectArea.of(state).holdings(user)) {
            sum = sum.add(h.amount);
        }
        return sum;
    }

    /**
     * The principal the user still holds of each kind, as the asset screen names them: the Venus
     * holdings not ended (their loans not sold), the P2P money lent, and the Mars holdings until
     * their term ends (MarsArea's Repayment).
     */
    private Map<String, BigDecimal> held(State.User user) {
        BigDecimal venus = BigDecimal.ZERO;
        for (VenusArea.Holding h : VenusArea.of(state).holdings(user)) {
            if (h.listType() < 3) {
                for (CreditAssignArea.Holding loan : h.loans) {
                    venus = venus.add(loan.holdAmount);
                }
            }
        }
        BigDecimal mars = BigDecimal.ZERO;
        for (MarsArea.Holding h : MarsArea.of(state).holdings(user)) {
            if (h.endAt() > System.currentTimeMillis()) {
                mars = mars.add(h.amount);
            }
        }
        Map<String, BigDecimal> held = new LinkedHashMap<>();
        held.put("轻松投", venus);
        held.put("散标", lent(user));
        held.put("自担风险", mars);
        return held;
    }

    /** The balance plus every holding's principal. */
    private BigDecimal totalAsset(State.User user) {
        BigDecimal total = user.balance;
        for (BigDecimal amount : held(user).values()) {
            total = total.add(amount);
        }
        return total;
    }

    /**
     * AssetData: the account tab's total assets, and yesterday's earnings: the interest of the
     * repayments made (paid) whose day was yesterday.
     */
    private Reply assetInfo(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        String date = format(yesterday, "yyyy-MM-dd");
        BigDecimal revenue = BigDecimal.ZERO;
        for (Due d : paid(user)) {
            if (format(d.at, "yyyy-MM-dd").equals(date)) {
                revenue = revenue.add(d.interest);
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("totalAsset", totalAsset(user));
        info.put("yesterdayRevenue", revenue);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("assetInfo", info);
        return Reply.ok(data);
    }

    /**
     * UserLevel: the member level and the counts on the account tab's entries: the coupons still
     * to use and the points to spend, as PointsArea keeps them, and the missions whose award is not
     * yet taken, as MissionArea keeps them, and the red packets as RedPacketArea keeps them.
     */
    private Reply level(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        PointsArea points = PointsArea.of(state);
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("levelDesc", "普通会员");
        counts.put("couponCount", points.availableCount(user));
        counts.put("redBagCount", RedPacketArea.of(state).count(user));
        counts.put("missionCount", MissionArea.of(state).openCount(user));
        counts.put("canUseScore", points.points(user).intValue());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userInfo", counts);
        return Reply.ok(data);
    }

    /** UserNotarizeRights: no wind-up under way (status 2, the plain account page). */
    private Reply notarizeRights(Request req) {
        AccountArea.currentUser(state, req);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", 2);
        data.put("showPayDetailFlag", 0);
        data.put("showSchemeArea", false);
        return Reply.ok(data);
    }

    /** The interest still to come: that of the repayments not yet made. */
    private static BigDecimal notPaid(List<Due> dues) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Due d : dues) {
            if (!d.paid) {
                sum = sum.add(d.interest);
            }
        }
        return sum;
    }

    /**
     * UserAsset: the breakdown of the total into each kind of holding and the balance; the interest
     * still to come of each kind (notPaid); and what was put in (realPutIn), all recharged less all
     * withdrawn (CmbcArea's sums).
     */
    private Reply assetBreakdown(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> kind : held(user).entrySet()) {
            list.add(assetItem(kind.getKey(), kind.getValue()));
        }
        list.add(assetItem("账户余额", user.balance));
        Map<String, Object> data = new LinkedHashMap<>();
        BigDecimal venus = notPaid(venusDues(user));
        BigDecimal p2p = notPaid(dues(user));
        BigDecimal mars = notPaid(marsDues(user));
        data.put("totalNotPayInterest", venus.add(p2p).add(mars));
        data.put("venusNotPayInterest", venus);
        data.put("p2pNotPayInterest", p2p);
        data.put("marsNotPayInterest", mars);
        data.put("totalAsset", totalAsset(user));
        data.put("assetList", list);
        BigDecimal recharged = CmbcArea.of(state).recharged(user);
        BigDecimal withdrawn = CmbcArea.of(state).withdrawn(user);
        data.put("rechargedAmount", recharged);
        data.put("withDrawAmount", withdrawn);
        data.put("realPutIn", recharged.subtract(withdrawn));
        return Reply.ok(data);
    }

    /**
     * AssetHistory: the earnings so far, the interest of the repayments already made (paid), of each
     * kind (P2P, Venus, Mars), in total (the platform's, platTotalAmount, being all of it) and day by
     * day (dayItems, the days with earnings, oldest first). This stand-in pays out no advance or
     * other earnings, so those are 0.
     */
    private Reply revenues(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        BigDecimal p2p = BigDecimal.ZERO;
        BigDecimal venus = BigDecimal.ZERO;
        BigDecimal mars = BigDecimal.ZERO;
        java.util.TreeMap<String, BigDecimal> days = new java.util.TreeMap<>();
        for (Due d : paid(user)) {
            if (d.venus != null) {
                venus = venus.add(d.interest);
            } else if (d.mars != null) {
                mars = mars.add(d.interest);
            } else {
                p2p = p2p.add(d.interest);
            }
            days.merge(format(d.at, "yyyy-MM-dd"), d.interest, BigDecimal::add);
        }
        List<Map<String, Object>> dayItems = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> e : days.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("date", e.getKey());
            item.put("amount", e.getValue());
            dayItems.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("allTotalAmount", p2p.add(venus).add(mars));
        data.put("platTotalAmount", p2p.add(venus).add(mars));
        data.put("p2pTotalAmount", p2p);
        data.put("venusTotalAmount", venus);
        data.put("marsTotalAmount", mars);
        data.put("advanceTotalAmount", BigDecimal.ZERO);
        data.put("otherTotalAmount", BigDecimal.ZERO);
        data.put("dayItems", dayItems);
        return Reply.ok(data);
    }

    private static Map<String, Object> assetItem(String name, BigDecimal amount) {
        Map<String, Object> asset = new LinkedHashMap<>();
        asset.put("name", name);
        asset.put("amount", amount);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("asset", asset);
        return item;
    }

    private Reply setNickName(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        String nickName = req.param("nickName");
        if (!NICK_NAME.matcher(nickName).matches()) {
            throw new Reply.Failure(400, "昵称只能包含字母、数字和汉字，最多16个字");
        }
        user.nickName = nickName;
        return Reply.ok("昵称设置成功");
    }

    /**
     * ProjectRepaymentListData: the user's P2P holdings with a repayment in the month of `date`
     * (yyyy-MM-dd), each with that month's principal and interest, on ProjectArea's schedule (the
     * interest monthly from the month after the project filled, the principal with the last).
     */
    private Reply p2pRepaymentPlans(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        Calendar month = Calendar.getInstance();
        month.setTime(day(req.param("date")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Due d : dues(user)) {
            if (d.at.get(Calendar.YEAR) != month.get(Calendar.YEAR) || d.at.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
                continue;
            }
            ProjectArea.Holding h = d.holding;
            List<Map<String, Object>> parts = new ArrayList<>();
            parts.add(part(d));
            Map<String, Object> plan = new LinkedHashMap<>();
            plan.put("projectName", h.project.set.name + " " + h.project.contractId);
            plan.put("overdue", false);
            plan.put("principalInterestList", parts);
            plan.put("overdueFineList", new ArrayList<>());
            plan.put("projectWay", 0);
            plan.put("investmentID", h.id);
            list.add(plan);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("now", Areas.iso(System.currentTimeMillis()));
        data.put("list", list);
        return Reply.ok(data);
    }

    /**
     * VenusRepaymentListData: the repayments of the user's Venus holdings in the month of `date`
     * (yyyy-MM-dd), on VenusArea's schedule of each holding.
     */
    private Reply venusRepaymentPlans(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        String month = format(calendar(day(req.param("date"))), "yyyy-MM");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Due d : venusDues(user)) {
            if (!format(d.at, "yyyy-MM").equals(month)) {
                continue;
            }
            Map<String, Object> plan = new LinkedHashMap<>();
            plan.put("venusAccountID", d.venus.accountId);
            plan.put("applyID", d.venus.applyId);
            plan.put("venusRuleName", d.venus.plan.name);
            plan.put("type", d.type);
            plan.put("status", d.paid ? "已回款" : "待回款");
            plan.put("IsPaid", d.paid);
            plan.put("amountStr", d.amount.toPlainString());
            plan.put("payedAmountStr", (d.paid ? d.amount : BigDecimal.ZERO).toPlainString());
            list.add(plan);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("now", Areas.iso(System.currentTimeMillis()));
        data.put("list", list);
        return Reply.ok(data);
    }

    /** PrincipalInterestListItem: one repayment, parted into principal and interest. */
    private static Map<String, Object> part(Due d) {
        Map<String, Object> part = new LinkedHashMap<>();
        part.put("planDate", Areas.iso(d.at.getTimeInMillis()));
        part.put("payAtDate", d.paid ? Areas.iso(d.at.getTimeInMillis()) : "");
        part.put("principalAmountStr", d.principal.toPlainString());
        part.put("interestAmountStr", d.interest.toPlainString());
        part.put("totalPlanAmount", d.amount.toPlainString());
        part.put("IsPrincipalPaid", d.paid);
        part.put("IsInterestPaid", d.paid);
        return part;
    }

    /**
     * ProjectRepaymentListData of the user's Venus holding of `accountID`: one row of its plan with
     * its repayments in the month of `date` (yyyy-MM-dd), as venusDues parts them.
     */
    private Reply venusRepaymentDetails(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        String account = req.require("accountID");
        String month = format(calendar(day(req.param("date"))), "yyyy-MM");
        for (VenusArea.Holding h : VenusArea.of(state).holdings(user)) {
            if (!String.valueOf(h.accountId).equals(account)) {
                continue;
            }
            List<Map<String, Object>> parts = new ArrayList<>();
            for (Due d : venusDues(user)) {
                if (d.venus == h && format(d.at, "yyyy-MM").equals(month)) {
                    parts.add(part(d));
                }
            }
            Map<String, Object> plan = new LinkedHashMap<>();
            plan.put("projectName", h.plan.name);
            plan.put("overdue", false);
            plan.put("principalInterestList", parts);
            plan.put("overdueFineList", new ArrayList<>());
            plan.put("projectWay", 0);
            plan.put("investmentID", h.applyId);
            List<Map<String, Object>> list = new ArrayList<>();
            if (!parts.isEmpty()) {
                list.add(plan);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("now", Areas.iso(System.currentTimeMillis()));
            data.put("list", list);
            return Reply.ok(data);
        }
        throw new Reply.Failure(404, "加入记录不存在");
    }

    /**
     * The user's fund activities (FundActivityModel), newest first: the money lent to each P2P
     * project and each plan joined, as ProjectArea and VenusArea hold them. Ids are 2n for the
     * P2P holding n and 2n+1 for the plan holding n.
     */
    private List<Map<String, Object>> activities(State.User user) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (ProjectArea.Holding h : ProjectArea.of(state).holdings(user)) {
            Map<String, Object> a = activity(h.id * 2, h.investAt, "invest_out", "出借", h.amount.negate(),
                    h.project.set.name + " " + h.project.contractId);
            a.put("investmentID", h.id);
            a.put("projectWay", 0);
            all.add(a);
        }
        for (VenusArea.Holding h : VenusArea.of(state).holdings(user)) {
            Map<String, Object> a = activity(h.applyId * 2 + 1, h.joinAt, "venus_freeze", "加入计划冻结", h.amount.negate(),
                    h.plan.name);
            a.put("venusActivity", true);
            a.put("venusJoinApplyID", h.applyId);
            all.add(a);
        }
        all.sort((a, b) -> ((String) b.get("createAt")).compareTo((String) a.get("createAt")));
        return all;
    }

    private static Map<String, Object> activity(long id, long at, String icon, String desc, BigDecimal amount, String target) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("fundActivityID", id);
        a.put("payOrderID", String.format("FA%010d", id));
        a.put("createAt", Areas.iso(at));
        a.put("icon", icon);
        a.put("businessTypeDesc", desc);
        a.put("showAmount", amount.setScale(2, java.math.RoundingMode.DOWN).toPlainString());
        a.put("remark", target);
        a.put("tradeTarget", target);
        return a;
    }

    /** FundListResponse: a page (skip, take) of the activities up to the day `to`. */
    private Reply fundActivities(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        String to = Areas.iso(day(req.param("to")).getTime() + 24L * 60 * 60 * 1000);
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> a : activities(user)) {
            if (((String) a.get("createAt")).compareTo(to) < 0) {
                shown.add(a);
            }
        }
        int skip = Integer.parseInt(req.param("skip").isEmpty() ? "0" : req.param("skip"));
        int take = Integer.parseInt(req.param("take").isEmpty() ? "20" : req.param("take"));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("totalCount", shown.size());
        page.put("list", shown.subList(Math.min(skip, shown.size()), Math.min(skip + take, shown.size())));
        return Reply.ok(page);
    }

    private Reply fundActivity(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        for (Map<String, Object> a : activities(user)) {
            if (String.valueOf(a.get("fundActivityID")).equals(req.param("fundActivityID"))) {
                return Reply.ok(a);
            }
        }
        throw new Reply.Failure(404, "交易记录不存在");
    }

    /** UserQR: the user's register link with the user as recommender, renewed every QR_MINUTES. */
    private Reply qrInfo(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        long period = System.currentTimeMillis() / (QR_MINUTES * 60_000L);
        Map<String, Object> qr = new LinkedHashMap<>();
        qr.put("recommendUrl", "https://m.app.example/register?recommender=" + user.mobile + "&t=" + period);
        qr.put("refresh", String.valueOf(QR_MINUTES));
        return Reply.ok(qr);
    }

    /** Binds the mobile once the bind code sent to it matches. */
    private Reply bind(Request req, String mobile) {
        State.User user = AccountArea.currentUser(state, req);
        if (!MOBILE.matcher(mobile).matches()) {
            throw new Reply.Failure(400, "手机号码格式不正确");
        }
        State.User owner = state.findUser(mobile);
        if (owner != null && owner != user || boundMobiles.containsValue(mobile) && !mobile.equals(boundMobiles.get(user.id))) {
            throw new Reply.Failure(400, "该手机号已被绑定");
        }
        if (!state.checkSms(mobile, SMS_BIND, req.param("mobileCode"))) {
            throw new Reply.Failure(400, "短信验证码错误或已过期");
        }
        boundMobiles.put(user.id, mobile);
        return Reply.ok("手机绑定成功");
    }

    /** from and to as the app writes them (year-month-day, not padded); from may not follow to. */
    private Reply export(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        String email = req.param("email");
        if (!EMAIL.matcher(email).matches()) {
            throw new Reply.Failure(400, "电子邮箱格式不正确");
        }
        Date from = day(req.param("from"));
        Date to = day(req.param("to"));
        if (from.after(to)) {
            throw new Reply.Failure(400, "开始日期不能晚于结束日期");
        }
        exports.add(new Export(user.id, email, req.param("from"), req.param("to")));
        return Reply.ok("回款记录已发送至" + email);
    }

    private static Date day(String text) {
        // also reads zero-padded days (yyyy-MM-dd)
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            throw new Reply.Failure(400, "日期格式不正确");
        }
    }

    /**
     * One repayment of a P2P holding on ProjectArea's schedule: the interest monthly from the month
     * after the project filled, the principal and the coupon's interest with the last.
     */
    private static final class Due {
        final ProjectArea.Holding holding;
        /** The Venus holding of a repayment on its plan's schedule (then holding is null). */
        final VenusArea.Holding venus;
        /** The Mars holding of a repayment on its plan (then holding and venus are null). */
        final MarsArea.Holding mars;
        /** A Venus repayment's type: 1 of the locked period, 0 of the free period. */
        final int type;
        final Calendar at;
        final BigDecimal principal;
        final BigDecimal interest;
        final BigDecimal amount;
        final boolean paid;

        private Due(ProjectArea.Holding holding, VenusArea.Holding venus, MarsArea.Holding mars, int type, Calendar at,
                BigDecimal principal, BigDecimal interest, boolean paid) {
            this.holding = holding;
            this.venus = venus;
            this.mars = mars;
            this.type = type;
            this.at = at;
            this.principal = principal;
            this.interest = interest;
            this.amount = principal.add(interest);
            this.paid = paid;
        }

        Due(ProjectArea.Holding holding, Calendar at, BigDecimal principal, BigDecimal interest, boolean paid) {
            this(holding, null, null, 0, at, principal, interest, paid);
        }

        Due(VenusArea.Holding venus, int type, Calendar at, BigDecimal principal, BigDecimal interest, boolean paid) {
            this(null, venus, null, type, at, principal, interest, paid);
        }

        Due(MarsArea.Holding mars, Calendar at, BigDecimal principal, BigDecimal interest, boolean paid) {
            this(null, null, mars, 0, at, principal, interest, paid);
        }
    }

    private List<Due> dues(State.User user) {
        long now = System.currentTimeMillis();
        List<Due> dues = new ArrayList<>();
        for (ProjectArea.Holding h : ProjectArea.of(state).holdings(user)) {
            ProjectArea.ProjectSet set = h.project.set;
            long start = h.project.fullAt == 0 ? h.investAt : h.project.fullAt;
            BigDecimal interest = Areas.interest(h.amount, set.rate, 1);
            for (int k = 1; k <= set.months; k++) {
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(start);
                at.add(Calendar.MONTH, k);
                BigDecimal principal = k == set.months ? h.amount : BigDecimal.ZERO;
                BigDecimal due = k == set.months ? interest.add(h.couponInterest()) : interest;
                dues.add(new Due(h, at, principal, due, h.project.fullAt != 0 && at.getTimeInMillis() <= now));
            }
        }
        return dues;
    }

    /**
     * The repayments of the user's Venus holdings, on VenusArea's schedule of each: the amount
     * joined comes back with the locked period's last and with the free period's, the rest is
     * interest.
     */
    private List<Due> venusDues(State.User user) {
        List<Due> dues = new ArrayList<>();
        for (VenusArea.Holding h : VenusArea.of(state).holdings(user)) {
            List<Map<String, Object>> schedule = VenusArea.schedule(h);
            int lastLocked = 0;
            for (Map<String, Object> phase : schedule) {
                lastLocked += (Integer) phase.get("type");
            }
            for (Map<String, Object> phase : schedule) {
                Calendar at = calendar(day(((String) phase.get("planPayAt")).substring(0, 10)));
                int type = (Integer) phase.get("type");
                BigDecimal amount = (BigDecimal) phase.get("amount");
                BigDecimal principal = type == 0 || (Integer) phase.get("payPhase") == lastLocked ? h.amount : BigDecimal.ZERO;
                boolean paid = ((BigDecimal) phase.get("payedAmount")).signum() > 0;
                dues.add(new Due(h, type, at, principal, amount.subtract(principal), paid));
            }
        }
        return dues;
    }

    /**
     * The repayments of the user's Mars holdings, on MarsArea's plan: the month's interest, and the
     * principal with the last; one whose day has passed is paid.
     */
    private List<Due> marsDues(State.User user) {
        long now = System.currentTimeMillis();
        List<Due> dues = new ArrayList<>();
        for (MarsArea.Holding h : MarsArea.of(state).holdings(user)) {
            BigDecimal monthly = Areas.interest(h.amount, h.project.rate, 1);
            for (int n = 1; n <= h.project.months; n++) {
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(Areas.addMonths(h.investAt, n));
                BigDecimal principal = n == h.project.months ? h.amount : BigDecimal.ZERO;
                dues.add(new Due(h, at, principal, monthly, at.getTimeInMillis() <= now));
            }
        }
        return dues;
    }

    /** The repayments already made whose interest is the user's earnings: the P2P, Venus and Mars ones. */
    private List<Due> paid(State.User user) {
        List<Due> all = allDues(user);
        all.addAll(marsDues(user));
        List<Due> paid = new ArrayList<>();
        for (Due d : all) {
            if (d.paid) {
                paid.add(d);
            }
        }
        return paid;
    }

    /** The P2P and the Venus repayments: my repayments' years, months and days. */
    private List<Due> allDues(State.User user) {
        List<Due> all = dues(user);
        all.addAll(venusDues(user));
        return all;
    }

    private static Calendar calendar(Date date) {
        Calendar at = Calendar.getInstance();
        at.setTime(date);
        return at;
    }

    private static String format(Calendar at, String pattern) {
        return new SimpleDateFormat(pattern).format(at.getTime());
    }

    /** AllYearsRepayment: the years with a repayment, oldest first, and the server's time. */
    private Reply repaymentYears(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        java.util.TreeSet<String> years = new java.util.TreeSet<>();
        for (Due d : allDues(user)) {
            years.add(format(d.at, "yyyy"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("years", new ArrayList<>(years));
        data.put("now", Areas.iso(System.currentTimeMillis()));
        return Reply.ok(data);
    }

    /** YearRepaymentItem list: the twelve months (yyyy-MM) of `year`, each due and paid amount. */
    private Reply yearRepayments(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        String year = req.param("year");
        List<Map<String, Object>> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            String month = String.format("%s-%02d", year, m);
            BigDecimal amount = BigDecimal.ZERO;
            BigDecimal paid = BigDecimal.ZERO;
            for (Due d : allDues(user)) {
                if (format(d.at, "yyyy-MM").equals(month)) {
                    amount = amount.add(d.amount);
                    paid = d.paid ? paid.add(d.amount) : paid;
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("month", month);
            item.put("amount", amount);
            item.put("paidAmount", paid);
            months.add(item);
        }
        return Reply.ok(months);
    }

    /** MonthRepaymentData of `month` (yyyy-MM): the totals and each day with a repayment. */
    private Reply monthRepayments(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        String month = req.param("month");
        java.util.TreeMap<String, BigDecimal[]> days = new java.util.TreeMap<>();
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal paid = BigDecimal.ZERO;
        for (Due d : allDues(user)) {
            if (!format(d.at, "yyyy-MM").equals(month)) {
                continue;
            }
            // a day's P2P and Venus repayments each open their own list
            String key = format(d.at, "yyyy-MM-dd") + (d.venus == null ? "" : " venus");
            BigDecimal[] day = days.computeIfAbsent(key, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            day[0] = day[0].add(d.amount);
            amount = amount.add(d.amount);
            if (d.paid) {
                day[1] = day[1].add(d.amount);
                paid = paid.add(d.amount);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, BigDecimal[]> e : days.entrySet()) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("date", e.getKey().substring(0, 10));
            day.put("venus", e.getKey().endsWith(" venus"));
            day.put("amount", e.getValue()[0]);
            day.put("paidAmount", e.getValue()[1]);
            list.add(day);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("month", month);
        data.put("amount", amount);
        data.put("paidAmount", paid);
        data.put("days", list);
        return Reply.ok(data);
    }

    private int avatarUploads;

    /** UploadAvatar: a multipart upload becomes the user's profilePic (size 120; smallUrl size 60). */
    private Reply uploadAvatar(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        String type = req.header("Content-Type");
        if (type == null || !type.startsWith("multipart/")) {
            throw new Reply.Failure(400, "请选择图片");
        }
        String base = "http://" + req.header("Host") + "/avatar/" + user.id + "/" + (++avatarUploads) + "/";
        user.profilePic = base + "120";
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("smallUrl", base + "060");
        return Reply.ok(data);
    }
}
