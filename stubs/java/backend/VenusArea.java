// Stand-in backend (not the product's server): the Venus plans of the backend stand-in. It keeps its
// own plan phases (size, amount joined, rates for each way of taking the interest, term, the date
// from which a holding may end early and its fee), the users' holdings in them (amount, way of
// taking the interest, status, the loans a holding is spread over, which are holdings of
// CreditAssignArea that it sells) and each user's quit-fee coupons. A join may take one of the
// user's coupons (PointsArea), checked and used as a P2P investment's; the holding keeps a rate
// coupon's rate and earns its interest. Lists, details, the loans held and repayment plans are
// computed from that state.
// Joining opens a bank order (CmbcArea, FUND) that, once the payment SDK reports it done, lowers
// the user's balance and the phase's amount left and creates the holding. Ending a holding early
// takes the SMS code sent for it; it moves the holding to its way out until it is cancelled.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.ToLongFunction;

public final class VenusArea {
    /** SMSCodeEnum.JIMUSmsCodeTypeVenusQuit. */
    static final int SMS_VENUS_QUIT = 20;
    /** interestType of a join: 1 all at the end, 2 interest every month, 3 interest every quarter. */
    static final int REINVEST = 1;
    static final int MONTHLY = 2;
    static final int QUARTERLY = 3;
    private static final BigDecimal TWELVE = new BigDecimal(12);
    /** Each loan a holding is spread over is at most this much. */
    private static final BigDecimal LOAN_PART = new BigDecimal(1000);
    /** The quit-fee coupon every user starts with. */
    private static final BigDecimal QUIT_COUPON = new BigDecimal("10.00");

    /** One phase of a plan, open for joining between its amount joined and its size. */
    public static final class Plan {
        public final long id;
        public final String name;
        public final BigDecimal amount;
        public BigDecimal bidAmount = BigDecimal.ZERO;
        public BigDecimal minBidAmount = new BigDecimal(100);
        public BigDecimal maxBidAmount = new BigDecimal(100000);
        public BigDecimal increasingAmount = new BigDecimal(100);
        public final BigDecimal baseRate;
        public final BigDecimal reInvestRate;
        public final BigDecimal quarterRate;
        public final int months;
        /** With a free period after the locked one (the "free" version of the plan). */
        public final boolean free;
        public BigDecimal interruptFeeRate = new BigDecimal("0.01");
        /** Share of the amount joined a cash coupon activated by the join is worth. */
        public BigDecimal cashCouponRate = new BigDecimal("0.001");
        /** Whether a join may take one of the user's coupons. */
        public boolean couponEnabled = true;
        /** "incoming", "open", "paused" or "closed" (closed once full). */
        public String status = "open";
        public long beginAt;
        /** A holding may end early from this time on. */
        public long forbidenAt;

        Plan(long id, String name, BigDecimal amount, BigDecimal baseRate, BigDecimal reInvestRate,
             BigDecimal quarterRate, int months, boolean free) {
            this.id = id;
            this.name = name;
            this.amount = amount;
            this.baseRate = baseRate;
            this.reInvestRate = reInvestRate;
            this.quarterRate = quarterRate;
            this.months = months;
            this.free = free;
        }

        public BigDecimal left() {
            return amount.subtract(bidAmount).max(BigDecimal.ZERO);
        }

        String status() {
            return "open".equals(status) && left().signum() == 0 ? "closed" : status;
        }

        BigDecimal rate(int interestType) {
            return interestType == REINVEST ? reInvestRate : interestType == QUARTERLY ? quarterRate : baseRate;
        }
    }

    /** A user's join of a plan phase. */
    public static final class Holding {
        public final long applyId;
        public final long accountId;
        public final String userName;
        public final Plan plan;
        public final BigDecimal amount;
        public final int interestType;
        public final long joinAt;
        /** The rate of the coupon it was joined with, 0 without one. */
        public final BigDecimal couponRate;
        /** "Normal", "Free", "ExitProcess", "Exit", "FreeFinish" or "InterruptExit". */
        public String status = "Normal";
        /** "InterruptQuit" once ended early, else "". */
        public String quitType = "";
        public long quitApplyAt;
        public long quitAt;
        public BigDecimal quitFee = BigDecimal.ZERO;
        public String quitCouponId = "";
        /** The loans the amount is spread over: holdings of the credit assignment area, sold there. */
        public final List<CreditAssignArea.Holding> loans = new ArrayList<>();

        Holding(long applyId, long accountId, String userName, Plan plan, BigDecimal amount, int interestType, long joinAt,
                BigDecimal couponRate) {
            this.applyId = applyId;
            this.accountId = accountId;
            this.userName = userName;
            this.plan = plan;
            this.amount = amount;
            this.interestType = interestType;
            this.joinAt = joinAt;
            this.couponRate = couponRate;
        }

        long endAt() {
            return Areas.addMonths(joinAt, plan.months);
        }

        /** The interest over the term, the coupon's with it. */
        BigDecimal expectProfit() {
            return Areas.interest(amount, plan.rate(interestType), plan.months).add(couponProfit());
        }

        /** The coupon's interest over the term, as the join page works it out from the interest of one yuan. */
        BigDecimal couponProfit() {
            BigDecimal interest = amount.multiply(oneShare(plan, interestType)).setScale(2, RoundingMode.DOWN);
            return Areas.couponInterest(interest, couponRate, plan.rate(interestType), RoundingMode.DOWN);
        }

        /** List type of the holdings screen: 0 held, 1 in the free period, 2 on its way out, 3 ended. */
        int listType() {
            switch (status) {
                case "Free":
                    return 1;
                case "ExitProcess":
                    return 2;
                case "Exit":
                case "FreeFinish":
                case "InterruptExit":
                    return 3;
                default:
                    return 0;
            }
        }
    }

    private static final ToLongFunction<Holding> APPLY = h -> h.applyId;
    private static final ToLongFunction<Holding> ACCOUNT = h -> h.accountId;
    private static final Map<State, VenusArea> AREAS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The area of a backend's state (tests reach it so). */
    public static VenusArea of(State state) {
        return AREAS.get(state);
    }

    private final State state;
    private final Map<Long, Plan> plans = new LinkedHashMap<>();
    private final List<Holding> holdings = new ArrayList<>();
    /** Quit-fee coupons of each user: id to amount. */
    private final Map<String, Map<String, BigDecimal>> quitCoupons = new HashMap<>();
    /** When each quit-fee coupon was given; it is usable for QUIT_COUPON_DAYS from then. */
    private final Map<String, Long> quitCouponGiven = new HashMap<>();
    private static final long QUIT_COUPON_DAYS = 365;
    private long nextPlan = 1;
    private long nextHolding = 1;

    VenusArea(State state) {
        this.state = state;
        AREAS.put(state, this);
        addPlan("轻松投6个月", new BigDecimal(500000), new BigDecimal("0.08"), new BigDecimal("0.085"),
                new BigDecimal("0.082"), 6, false);
        addPlan("轻松投12个月自由版", new BigDecimal(300000), new BigDecimal("0.09"), new BigDecimal("0.095"),
                new BigDecimal("0.092"), 12, true);
        Plan incoming = addPlan("轻松投3个月", new BigDecimal(200000), new BigDecimal("0.07"), new BigDecimal("0.075"),
                new BigDecimal("0.072"), 3, false);
        incoming.status = "incoming";
        incoming.beginAt = System.currentTimeMillis() + 24L * 60 * 60 * 1000;
    }

    void register(Router router) {
        router.get("api/v1/venus/list", this::list)
                .get("api/v1/venus/joinList/v2", this::joinList)
                .get("api/v1/venus/joinIndex/{ApplyID}", this::joinIndex)
                .get("api/v1/venus/couponList/{AccountID}", this::couponList)
                .get("api/v1/venus/investmentList", this::investmentList)
                .get("api/v1/venus/repaymentPlanList/v2", this::repaymentPlanFree)
                .get("api/v1/venus/repaymentPlanList", this::repaymentPlan)
                .get("api/v1/venus/{venusId}", this::detail)
                .post("api/v1/venus/joinConfirm/{venusId}", this::join)
                .post("api/v1/venus/CancelApply/{accountID}", this::cancelQuit)
                .post("api/v1/venus/smsVerify/totpVerify/quit/{accountID}", this::quit)
                .post("api/v1/coupon/getVenusCanActiveCoupon", this::cashCoupon);
    }

    // ---------------------------------------------------------------- state for tests

    /** Adds a plan phase open for joining now, which a holding may end early at once. */
    public Plan addPlan(String name, BigDecimal amount, BigDecimal baseRate, BigDecimal reInvestRate,
                        BigDecimal quarterRate, int months, boolean free) {
        synchronized (state) {
            Plan p = new Plan(nextPlan++, name, amount, baseRate, reInvestRate, quarterRate, months, free);
            p.beginAt = System.currentTimeMillis() - 60 * 60 * 1000;
            p.forbidenAt = p.beginAt;
            plans.put(p.id, p);
            return p;
        }
    }

    public Plan plan(long id) {
        synchronized (state) {
            return plans.get(id);
        }
    }

    /** The holdings of a user, oldest first. */
    public List<Holding> holdings(State.User user) {
        synchronized (state) {
            return Areas.own(holdings, h -> h.userName, user);
        }
    }

    // ---------------------------------------------------------------- plans

    private Reply list(Request req) {
        int skip = Areas.number(req, "skip", 0);
        int take = Areas.number(req, "take", 10);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("venusPhases", Areas.page(new ArrayList<>(plans.values()), skip, take, VenusArea::phase));
        return Reply.ok(data);
    }

    private Reply detail(Request req) {
        Plan p = plan(req.pathParam("venusId"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("venusPhase", phase(p));
        data.put("venusFreeOpen", p.free);
        return Reply.ok(data);
    }

    /** VenusItem of a phase. */
    private static Map<String, Object> phase(Plan p) {
        Map<String, Object> m = new LinkedHashMap<>();
        String status = p.status();
        m.put("venusID", p.id);
        m.put("displayName", p.name);
        m.put("activityTypeStr", "");
        m.put("corporeType", "Normal");
        m.put("planStatus", status);
        m.put("planStatusDesc", "incoming".equals(status) ? Areas.iso(p.beginAt) + " 开放加入" : "");
        m.put("canBid", "open".equals(status));
        m.put("tipText", String.format("%s元起，%s元递增", plain(p.minBidAmount), plain(p.increasingAmount)));
        m.put("amount", p.amount);
        m.put("bidAmount", p.bidAmount);
        m.put("minBidAmount", p.minBidAmount);
        m.put("maxBidAmount", p.maxBidAmount);
        m.put("increasingAmount", p.increasingAmount);
        m.put("baseInterestRate", p.baseRate);
        m.put("reInvestRate", p.reInvestRate);
        m.put("quarterInvestRate", p.quarterRate);
        m.put("couponRate", BigDecimal.ZERO);
        m.put("baseOneShareInterest", oneShare(p, MONTHLY));
        m.put("reInvestOneShareInterest", oneShare(p, REINVEST));
        m.put("quarterInvestOneShareInterest", oneShare(p, QUARTERLY));
        m.put("monthInterestEnable", true);
        m.put("quarterInterestEnable", p.months % 3 == 0);
        m.put("endInterestEnable", true);
        m.put("canUseInterestCoupon", p.couponEnabled);
        m.put("canActiveCashCoupon", p.cashCouponRate.signum() > 0);
        m.put("monthLimitValue", String.valueOf(p.months));
        m.put("monthLimitDesc", "个月");
        m.put("bidBeginDate", Areas.iso(p.beginAt));
        m.put("forbidenDate", Areas.iso(p.forbidenAt));
        long end = Areas.addMonths(p.beginAt, p.months);
        m.put("endDate", Areas.iso(end));
        m.put("freeStartDate", Areas.iso(end));
        m.put("exitEndDate", Areas.iso(Areas.addMonths(end, p.free ? 3 : 1)));
        return m;
    }

    /** Interest of one yuan over the whole term, taken in this way. */
    private static BigDecimal oneShare(Plan p, int interestType) {
        return p.rate(interestType).multiply(new BigDecimal(p.months)).divide(TWELVE, 6, RoundingMode.DOWN);
    }

    /** The cash coupon a join of this amount would activate. */
    private Reply cashCoupon(Request req) {
        Plan p = plan(req.require("venusRuleID"));
        BigDecimal amount = amount(req);
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("amount", amount.multiply(p.cashCouponRate).setScale(2, RoundingMode.DOWN));
        return Reply.ok(model);
    }

    // ---------------------------------------------------------------- joining

    private Reply join(Request req) {
        State.User user = user(req);
        Plan p = plan(req.pathParam("venusId"));
        BigDecimal amount = amount(req);
        int interestType = Areas.number(req, "interestType", 0);
        if (interestType < REINVEST || interestType > QUARTERLY) {
            throw new Reply.Failure(400, "请选择回款方式");
        }
        if (!"open".equals(p.status())) {
            throw new Reply.Failure(400, "该计划暂不可加入");
        }
        checkJoin(user, p, amount);
        String couponId = req.param("couponID");
        if (!couponId.isEmpty() && !p.couponEnabled) {
            throw new Reply.Failure(400, "该计划不可使用优惠券");
        }
        PointsArea.Coupon coupon = PointsArea.of(state).checkCoupon(user, couponId, amount);
        Map<String, Object> fields = CmbcArea.fields("amt", amount.toPlainString(), "prdName", p.name);
        String context = CmbcArea.of(state).open(user, CmbcArea.FUND, fields, result -> {
            if (amount.compareTo(p.left()) <= 0 && amount.compareTo(user.balance) <= 0) {
                book(user, p, amount, interestType, coupon);
                PointsArea.of(state).useCoupon(user, couponId, amount);
            }
        });
        Map<String, Object> confirm = new LinkedHashMap<>();
        confirm.put("postContext", context);
        return Reply.ok(confirm);
    }

    private static void checkJoin(State.User user, Plan p, BigDecimal amount) {
        if (amount.signum() <= 0) {
            throw new Reply.Failure(400, "加入金额须大于0");
        }
        if (amount.compareTo(p.minBidAmount) < 0 || amount.compareTo(p.maxBidAmount) > 0) {
            throw new Reply.Failure(400, String.format("加入金额须在%s元至%s元之间", plain(p.minBidAmount), plain(p.maxBidAmount)));
        }
        if (amount.remainder(p.increasingAmount).signum() != 0) {
            throw new Reply.Failure(400, String.format("加入金额须为%s元的整数倍", plain(p.increasingAmount)));
        }
        if (amount.compareTo(p.left()) > 0) {
            throw new Reply.Failure(400, "剩余可加入金额不足");
        }
        if (amount.compareTo(user.balance) > 0) {
            throw new Reply.Failure(400, "可用余额不足，请先充值");
        }
    }

    private Holding book(State.User user, Plan p, BigDecimal amount, int interestType, PointsArea.Coupon coupon) {
        long id = nextHolding++;
        Holding h = new Holding(id, 9000 + id, user.userName, p, amount, interestType, System.currentTimeMillis(),
                coupon == null ? BigDecimal.ZERO : coupon.rate);
        holdings.add(h);
        BigDecimal rest = amount;
        for (int n = 1; rest.signum() > 0; n++) {
            BigDecimal part = rest.min(LOAN_PART);
            rest = rest.subtract(part);
            h.loans.add(CreditAssignArea.of(state).addHolding(user, String.format("%s 借款%02d", p.name, n), part,
                    p.baseRate, 0, (int) ((h.endAt() - h.joinAt) / (24L * 60 * 60 * 1000))));
        }
        p.bidAmount = p.bidAmount.add(amount);
        user.invest(amount, h.joinAt);
        return h;
    }

    // ---------------------------------------------------------------- holdings

    private Reply joinList(Request req) {
        State.User user = user(req);
        int type = Areas.number(req, "type", 0);
        List<Holding> own = new ArrayList<>();
        BigDecimal totalAsset = BigDecimal.ZERO;
        BigDecimal totalInterest = BigDecimal.ZERO;
        boolean freeOpen = false;
        for (Holding h : holdings) {
            if (!h.userName.equals(user.userName)) {
                continue;
            }
            freeOpen |= h.plan.free;
            if (h.listType() < 3) {
                totalAsset = totalAsset.add(h.amount);
                totalInterest = totalInterest.add(h.expectProfit());
            }
            if (h.listType() == type) {
                own.add(h);
            }
        }
        // orderIndex 1 puts the largest holdings first; otherwise the newest come first.
        if (Areas.number(req, "orderIndex", 0) == 1) {
            own.sort((a, b) -> b.amount.compareTo(a.amount));
        } else {
            Collections.reverse(own);
        }
        int skip = Areas.number(req, "skip", 0);
        int take = Areas.number(req, "take", 10);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("venusJoinDetails", Areas.page(own, skip, take, this::joinDetail));
        data.put("totalAsset", totalAsset);
        data.put("totalInterest", totalInterest);
        data.put("venusFreeOpen", freeOpen);
        return Reply.ok(data);
    }

    private Reply joinIndex(Request req) {
        Holding h = holding(req, req.pathParam("ApplyID"), APPLY);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("venusJoinDetail", joinDetail(h));
        data.put("venusFreeOpen", h.plan.free);
        return Reply.ok(data);
    }

    /** MyVenusItem of a holding, with its way-out steps. */
    private Map<String, Object> joinDetail(Holding h) {
        Map<String, Object> m = new LinkedHashMap<>();
        Plan p = h.plan;
        long now = System.currentTimeMillis();
        boolean held = "Normal".equals(h.status) || "Free".equals(h.status);
        m.put("applyID", h.applyId);
        m.put("accountID", h.accountId);
        m.put("venusRuleID", p.id);
        m.put("displayName", p.name);
        m.put("accountStatus", h.status);
        m.put("accountQuitType", h.quitType);
        m.put("interestDealTypeDesc", h.interestType == REINVEST ? "到期回款" : h.interestType == QUARTERLY ? "季度回款" : "月度回款");
        m.put("monthLimitValue", String.valueOf(p.months));
        m.put("monthLimitDesc", "月");
        m.put("joinAmount", h.amount);
        m.put("displayBaseRate", p.rate(h.interestType));
        m.put("couponRate", h.couponRate);
        m.put("expectProfit", h.expectProfit());
        m.put("alreadyExitAmount", "Exit".equals(h.status) ? h.amount : BigDecimal.ZERO);
        m.put("shouldExitAmount", h.amount.add(h.expectProfit()));
        m.put("factCouponAmount", "Exit".equals(h.status) ? h.couponProfit() : BigDecimal.ZERO);
        m.put("expectCouponAmount", h.couponProfit());
        m.put("interruptFeeRate", p.interruptFeeRate);
        m.put("interruptFee", quitFee(h));
        m.put("paiedInterruptFee", h.quitFee);
        m.put("canInterruptQuit", held && now >= p.forbidenAt);
        m.put("canCancelInterruptQuit", "ExitProcess".equals(h.status) && "InterruptQuit".equals(h.quitType));
        m.put("joinDate", Areas.iso(h.joinAt));
        m.put("endDate", Areas.iso(h.endAt()));
        m.put("freeStartAt", Areas.iso(h.endAt()));
        m.put("forbidenDate", Areas.iso(p.forbidenAt));
        m.put("quitApplyAt", h.quitApplyAt == 0 ? null : Areas.iso(h.quitApplyAt));
        m.put("quitAt", h.quitAt == 0 ? null : Areas.iso(h.quitAt));
        m.put("quitProcessItems", steps(h));
        return m;
    }

    /** The way out of a holding: joined, held, asked to end, paid back; the current one is "activity". */
    private static List<Map<String, Object>> steps(Holding h) {
        String[] names = {"加入成功", "持有中", "申请退出", "回款完成"};
        String[] descs = {"", "资金已按授权出借", "持有项目正在转让，转让完成后资金回到账户", "资金已回到账户"};
        long[] dates = {h.joinAt, h.joinAt, h.quitApplyAt, h.quitAt};
        int current = h.listType() == 3 ? 3 : h.listType() == 2 ? 2 : 1;
        List<Map<String, Object>> steps = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("itemName", names[i]);
            step.put("activeInfo", i < current ? "activity_already" : i == current ? "activity" : "not_activity");
            step.put("createAt", i <= current && dates[i] != 0 ? Areas.day(dates[i]) : "");
            step.put("desc", descs[i]);
            steps.add(step);
        }
        return steps;
    }

    private static BigDecimal quitFee(Holding h) {
        return h.amount.multiply(h.plan.interruptFeeRate).setScale(2, RoundingMode.HALF_UP);
    }

    // ---------------------------------------------------------------- ending early

    /** The quit-fee coupons the user holds (WithdrawCouponResponse). */
    private Reply couponList(Request req) {
        Holding h = holding(req, req.pathParam("AccountID"), ACCOUNT);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> c : coupons(h.userName).entrySet()) {
            Map<String, Object> coupon = new LinkedHashMap<>();
            coupon.put("id", c.getKey());
            coupon.put("type", "QuitFee");
            coupon.put("displayName", "提前终止费抵扣券");
            coupon.put("valueDesc", plain(c.getValue()) + "元");
            coupon.put("amount", c.getValue());
            coupon.put("isClientCanUse", true);
            long given = quitCouponGiven.get(c.getKey());
            coupon.put("startDate", Areas.isoUtc(given));
            coupon.put("endDate", Areas.isoUtc(given + QUIT_COUPON_DAYS * 24L * 60 * 60 * 1000));
            list.add(coupon);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("couponList", list);
        return Reply.ok(data);
    }

    private Map<String, BigDecimal> coupons(String userName) {
        return quitCoupons.computeIfAbsent(userName, name -> {
            Map<String, BigDecimal> own = new LinkedHashMap<>();
            own.put("VQ" + name, QUIT_COUPON);
            quitCouponGiven.put("VQ" + name, System.currentTimeMillis());
            return own;
        });
    }

    /**
     * Ends a held holding early: the SMS code sent for it must match; the fee, less the coupon
     * chosen, is due when its loans are sold.
     */
    private Reply quit(Request req) {
        Holding h = holding(req, req.pathParam("accountID"), ACCOUNT);
        State.User user = user(req);
        if (!("Normal".equals(h.status) || "Free".equals(h.status))) {
            throw new Reply.Failure(400, "该笔加入不可提前终止");
        }
        if (System.currentTimeMillis() < h.plan.forbidenAt) {
            throw new Reply.Failure(400, Areas.iso(h.plan.forbidenAt) + " 后可提前终止");
        }
        if (!state.checkSms(user.mobile, SMS_VENUS_QUIT, req.param("mobileCode"))) {
            throw new Reply.Failure(400, "短信验证码错误或已过期");
        }
        BigDecimal fee = quitFee(h);
        String couponId = req.param("couponID");
        if (!couponId.isEmpty()) {
            BigDecimal coupon = coupons(user.userName).remove(couponId);
            if (coupon == null) {
                throw new Reply.Failure(400, "优惠券不可用");
            }
            fee = fee.subtract(coupon).max(BigDecimal.ZERO);
        }
        h.status = "ExitProcess";
        h.quitType = "InterruptQuit";
        h.quitApplyAt = System.currentTimeMillis();
        h.quitFee = fee;
        h.quitCouponId = couponId;
        return Reply.ok("提前终止申请已提交");
    }

    /** Cancels an early end still on its way: the holding is held again and its coupon returned. */
    private Reply cancelQuit(Request req) {
        Holding h = holding(req, req.pathParam("accountID"), ACCOUNT);
        if (!("ExitProcess".equals(h.status) && "InterruptQuit".equals(h.quitType))) {
            throw new Reply.Failure(400, "没有可撤销的提前终止申请");
        }
        if (!h.quitCouponId.isEmpty()) {
            coupons(h.userName).put(h.quitCouponId, QUIT_COUPON);
        }
        h.status = System.currentTimeMillis() >= h.endAt() && h.plan.free ? "Free" : "Normal";
        h.quitType = "";
        h.quitApplyAt = 0;
        h.quitFee = BigDecimal.ZERO;
        h.quitCouponId = "";
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("msg", "已撤销提前终止，继续持有");
        return Reply.ok(result);
    }

    // ---------------------------------------------------------------- loans and repayment plans

    /** The loans a holding is spread over, parts of at most LOAN_PART (HoldingProjectItem). */
    private Reply investmentList(Request req) {
        Holding h = holding(req, req.require("applyID"), APPLY);
        List<Map<String, Object>> loans = new ArrayList<>();
        for (CreditAssignArea.Holding loan : h.loans) {
            loans.add(loan(h, loan));
        }
        int skip = Areas.number(req, "skip", 0);
        int take = Areas.number(req, "take", 10);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("holdAmount", h.listType() == 3 ? BigDecimal.ZERO : h.amount);
        data.put("investments", Areas.page(loans, skip, take, m -> m));
        return Reply.ok(data);
    }

    private static Map<String, Object> loan(Holding h, CreditAssignArea.Holding loan) {
        Map<String, Object> m = new LinkedHashMap<>();
        BigDecimal part = loan.holdAmount;
        BigDecimal interest = Areas.interest(part, h.plan.baseRate, h.plan.months);
        boolean ended = h.listType() == 3;
        m.put("investmentID", loan.id);
        m.put("projectID", loan.id);
        m.put("projectWay", 0);
        m.put("projectDisplayName", loan.projectName);
        m.put("repaymentDesc", "按月付息，到期还本");
        m.put("amount", part);
        m.put("holdAmount", ended ? BigDecimal.ZERO : part);
        m.put("haveRepaidAmount", ended ? part : BigDecimal.ZERO);
        m.put("notRepaymentAmount", ended ? BigDecimal.ZERO : part.add(interest));
        m.put("repayPrincipalAndInterest", part.add(interest));
        m.put("receivableToNowInterest", BigDecimal.ZERO);
        m.put("fairAmount", part);
        m.put("investResultAmount", part);
        m.put("serviceFee", BigDecimal.ZERO);
        m.put("projectRate", h.plan.baseRate);
        m.put("couponRate", BigDecimal.ZERO);
        m.put("remainMaturityDays", new BigDecimal(Math.max(0, (h.endAt() - System.currentTimeMillis()) / (24L * 60 * 60 * 1000))));
        m.put("canCreditAssign", "Free".equals(h.status) && loan.sellable().signum() > 0);
        m.put("endDate", Areas.iso(h.endAt()));
        return m;
    }

    /** Repayment plan of a locked holding, by its account. */
    private Reply repaymentPlan(Request req) {
        Holding h = holding(req, req.require("accountID"), ACCOUNT);
        return Reply.ok(plan(phases(h), 0, Integer.MAX_VALUE));
    }

    /** Repayment plan of a free-version holding: type 0 its locked period, 1 its free period. */
    private Reply repaymentPlanFree(Request req) {
        Holding h = holding(req, req.require("applyID"), APPLY);
        List<Map<String, Object>> phases = "1".equals(req.param("type")) ? freePhases(h) : phases(h);
        return Reply.ok(plan(phases, Areas.number(req, "skip", 0), Areas.number(req, "take", 10)));
    }

    private static Map<String, Object> plan(List<Map<String, Object>> phases, int skip, int take) {
        int current = 0;
        for (Map<String, Object> phase : phases) {
            if (((BigDecimal) phase.get("payedAmount")).signum() == 0) {
                current = (Integer) phase.get("payPhase");
                break;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("currentPhase", current);
        data.put("repaymentPlanList", Areas.page(phases, skip, take, m -> m));
        return data;
    }

    /** The locked period's phases: interest each period of the way chosen, the amount with the last. */
    private static List<Map<String, Object>> phases(Holding h) {
        int step = h.interestType == MONTHLY ? 1 : h.interestType == QUARTERLY ? 3 : h.plan.months;
        int count = (h.plan.months + step - 1) / step;
        BigDecimal total = h.expectProfit();
        BigDecimal each = total.divide(new BigDecimal(count), 2, RoundingMode.DOWN);
        boolean ended = h.listType() == 3;
        List<Map<String, Object>> phases = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            BigDecimal interest = i == count ? total.subtract(each.multiply(new BigDecimal(count - 1))) : each;
            BigDecimal due = i == count ? interest.add(h.amount) : interest;
            long at = Areas.addMonths(h.joinAt, Math.min(i * step, h.plan.months));
            phases.add(phase(i, at, due, ended || at <= System.currentTimeMillis()));
        }
        return phases;
    }

    /** The free period's phases: none until the locked period ends, then the amount at its end. */
    private static List<Map<String, Object>> freePhases(Holding h) {
        List<Map<String, Object>> phases = new ArrayList<>();
        if (h.plan.free && h.listType() != 0) {
            phases.add(phase(1, Areas.addMonths(h.endAt(), 3), h.amount, h.listType() == 3));
        }
        return phases;
    }

    /**
     * All repayments of a holding, for my repayments (UserArea): type 1 the locked period's, which
     * the loans it is spread over repay, type 0 the free period's.
     */
    static List<Map<String, Object>> schedule(Holding h) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> phase : phases(h)) {
            phase.put("type", 1);
            all.add(phase);
        }
        for (Map<String, Object> phase : freePhases(h)) {
            phase.put("type", 0);
            all.add(phase);
        }
        return all;
    }

    private static Map<String, Object> phase(int n, long at, BigDecimal due, boolean paid) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("payPhase", n);
        m.put("planPayAt", Areas.iso(at));
        m.put("amount", due);
        m.put("payedAmount", paid ? due : BigDecimal.ZERO);
        m.put("overdueAmount", BigDecimal.ZERO);
        m.put("status", paid ? "已回款" : "待回款");
        return m;
    }

    // ---------------------------------------------------------------- lookups

    private State.User user(Request req) {
        return AccountArea.currentUser(state, req);
    }

    private Plan plan(String id) {
        Plan p = plans.get(parseId(id));
        if (p == null) {
            throw new Reply.Failure(404, "计划不存在");
        }
        return p;
    }

    /** The user's holding of this id, by its apply id (APPLY) or account id (ACCOUNT). */
    private Holding holding(Request req, String id, ToLongFunction<Holding> key) {
        State.User user = user(req);
        long wanted = parseId(id);
        for (Holding h : holdings) {
            if (key.applyAsLong(h) == wanted && h.userName.equals(user.userName)) {
                return h;
            }
        }
        throw new Reply.Failure(404, "加入记录不存在");
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id == null ? "" : id.trim());
        } catch (NumberFormatException e) {
            throw new Reply.Failure(400, "编号错误");
        }
    }

    private static BigDecimal amount(Request req) {
        try {
            return new BigDecimal(req.require("amount"));
        } catch (NumberFormatException e) {
            throw new Reply.Failure(400, "金额格式错误");
        }
    }

    private static String plain(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }
}
