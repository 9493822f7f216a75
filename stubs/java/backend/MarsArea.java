// Stand-in backend (not the product's server): the Mars products (at the lender's own risk) of the
// backend stand-in. It keeps its own projects (amount, amount lent, rate, term, bid limits), which
// users have opened the risk investment permission, and the users' holdings with their repayment
// plans. Lending opens a bank order (CmbcArea, INVEST) that, once the payment SDK reports it done,
// lowers the user's balance and the project's amount left and creates the holding. Lending needs
// the permission, which the user opens with the SMS code of type 30 (SMSCodeEnum.JIMUSmsCodeTypeMarsOpen).
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class MarsArea {
    /** SMSCodeEnum.JIMUSmsCodeTypeMarsOpen. */
    static final int SMS_MARS_OPEN = 30;
    static final String REPAYMENT_DESC = "按月付息，到期还本";
    /** Project statuses as CheckRiskDataConstant.getProjectStatus reads them: 1 in bid, 2 full. */
    static final int STATUS_IN_BID = 1;
    static final int STATUS_FULL = 2;
    private static final BigDecimal TEN_THOUSAND = new BigDecimal(10000);
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    public static final class Project {
        public final long id;
        public final String name;
        public final BigDecimal amount;
        public final BigDecimal rate;
        public final int months;
        public BigDecimal invested = BigDecimal.ZERO;
        public BigDecimal minBid = new BigDecimal(100);
        /** Most one user may lend to this project in all. */
        public BigDecimal maxBid = new BigDecimal(50000);
        public long allowInvestAt;
        public String riskLevel = "进取型";

        Project(long id, String name, BigDecimal amount, BigDecimal rate, int months) {
            this.id = id;
            this.name = name;
            this.amount = amount;
            this.rate = rate;
            this.months = months;
        }

        public BigDecimal left() {
            return amount.subtract(invested).max(BigDecimal.ZERO);
        }
    }

    public static final class Holding {
        public final long id;
        public final String userName;
        public final Project project;
        public final BigDecimal amount;
        public final long investAt;

        Holding(long id, String userName, Project project, BigDecimal amount, long investAt) {
            this.id = id;
            this.userName = userName;
            this.project = project;
            this.amount = amount;
            this.investAt = investAt;
        }

        /** The end of its term, when the principal comes back. */
        long endAt() {
            return Areas.addMonths(investAt, project.months);
        }
    }

    private static final Map<State, MarsArea> AREAS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The area of a backend's state (tests and other areas reach it so). */
    public static MarsArea of(State state) {
        return AREAS.get(state);
    }

    /**
     * Whether the user has opened the risk investment permission; the risk check answers it as
     * CheckRiskEvaluateLevel.openRiskInvest.
     */
    public static boolean riskInvestOpened(State state, State.User user) {
        MarsArea area = of(state);
        synchronized (state) {
            return area != null && area.opened.contains(user.userName);
        }
    }

    private final State state;
    private final Map<Long, Project> projects = new LinkedHashMap<>();
    private final Map<Long, Holding> holdings = new LinkedHashMap<>();
    private final Set<String> opened = new HashSet<>();
    private long nextProject = 501;
    private long nextHolding = 7001;

    MarsArea(State state) {
        this.state = state;
        AREAS.put(state, this);
        addProject("火星计划-经营借款", new BigDecimal("100000"), new BigDecimal("0.12"), 12);
        addProject("火星计划-周转借款", new BigDecimal("30000"), new BigDecimal("0.105"), 6);
    }

    void register(Router router) {
        router.get("api/v1/mars/list", this::list)
                .get("api/v1/mars/{projectId}", this::detail)
                .post("api/v1/mars/invest/{projectId}", this::invest)
                .post("api/v1/riskEvaluate/openRiskInvest/smsVerify", this::openRiskInvest)
                .get("api/v1/mars/repaymentPlan/{investmentID}", this::repaymentPlan)
                .get("api/v1/mars/investment/{investmentID}", req -> Reply.ok(holdingItem(holding(req))));
    }

    // ---------------------------------------------------------------- state for tests

    /** Adds a project open for lending now. */
    public Project addProject(String name, BigDecimal amount, BigDecimal rate, int months) {
        synchronized (state) {
            Project project = new Project(nextProject++, name, amount, rate, months);
            project.allowInvestAt = System.currentTimeMillis() - 60 * 60 * 1000;
            projects.put(project.id, project);
            return project;
        }
    }

    public Project project(long id) {
        synchronized (state) {
            return projects.get(id);
        }
    }

    /** Gives a user a holding of a project, lent at investAt (ms). */
    public Holding addHolding(State.User user, Project p, BigDecimal amount, long investAt) {
        synchronized (state) {
            Holding h = new Holding(nextHolding++, user.userName, p, amount, investAt);
            holdings.put(h.id, h);
            p.invested = p.invested.add(amount);
            return h;
        }
    }

    public void setRiskInvestOpened(State.User user, boolean open) {
        synchronized (state) {
            if (open) {
                opened.add(user.userName);
            } else {
                opened.remove(user.userName);
            }
        }
    }

    public List<Holding> holdings(State.User user) {
        synchronized (state) {
            return Areas.own(holdings.values(), h -> h.userName, user);
        }
    }

    // ---------------------------------------------------------------- list and detail

    private Reply list(Request req) {
        int skip = Math.max(0, Areas.intParam(req, "skip", 0));
        int take = Areas.intParam(req, "take", 10);
        State.User user = state.sessionUser(req.authKey());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("totalCount", projects.size());
        page.put("items", Areas.page(new ArrayList<>(projects.values()), skip, take, p -> marsItem(p, user)));
        return Reply.ok(page);
    }

    private Reply detail(Request req) {
        return Reply.ok(marsItem(project(req), state.sessionUser(req.authKey())));
    }

    /** MarsItem; riskEvaluateResult is the project's risk level (the level a lender needs). */
    private Map<String, Object> marsItem(Project p, State.User user) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("projectID", p.id);
        item.put("projectDisplayName", p.name);
        item.put("projectCategoryDesc", "自担风险");
        item.put("amount", p.amount);
        item.put("investmentedAmount", p.invested);
        item.put("minBidAmount", p.minBid);
        item.put("maxBidAmount", user == null ? p.maxBid : p.maxBid.subtract(lent(user, p)).max(BigDecimal.ZERO));
        item.put("projectMaxBidAmount", p.maxBid);
        item.put("displayInterestRate", Areas.percent(p.rate));
        item.put("financingMaturity", p.months);
        item.put("repaymentDesc", REPAYMENT_DESC);
        item.put("tenThousandPerInterest", Areas.interest(TEN_THOUSAND, p.rate, p.months));
        item.put("status", p.left().signum() > 0 ? STATUS_IN_BID : STATUS_FULL);
        item.put("now", Areas.iso(System.currentTimeMillis()));
        item.put("allowInvestAt", Areas.iso(p.allowInvestAt));
        item.put("riskEvaluateResult", p.riskLevel);
        item.put("investAmountTip", p.minBid.stripTrailingZeros().toPlainString() + "元起投");
        return item;
    }

    private BigDecimal lent(State.User user, Project p) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Holding h : holdings.values()) {
            if (h.userName.equals(user.userName) && h.project == p) {
                sum = sum.add(h.amount);
            }
        }
        return sum;
    }

    // ---------------------------------------------------------------- the permission and lending

    private Reply openRiskInvest(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        if (!state.checkSms(user.mobile, SMS_MARS_OPEN, req.param("mobileCode"))) {
            throw new Reply.Failure(400, "短信验证码错误或已过期");
        }
        opened.add(user.userName);
        return Reply.ok("风险出借已开通");
    }

    /**
     * Checks the amount against the permission, the bid limits, the amount left and the balance,
     * then opens the bank order; the holding is made once the bank reports the order done.
     */
    private Reply invest(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        Project p = project(req);
        BigDecimal amount = Areas.amount(req);
        if (!opened.contains(user.userName)) {
            throw new Reply.Failure(400, "请先开通风险出借");
        }
        if (p.left().signum() == 0) {
            throw new Reply.Failure(400, "该项目已满标");
        }
        if (System.currentTimeMillis() < p.allowInvestAt) {
            throw new Reply.Failure(400, "项目尚未开标");
        }
        if (amount.compareTo(p.left()) > 0) {
            throw new Reply.Failure(400, "出借金额应小于等于" + p.left().toPlainString() + "元");
        }
        // Below the minimum only the whole amount left may be lent.
        if (amount.compareTo(p.minBid) < 0 && amount.compareTo(p.left()) != 0) {
            throw new Reply.Failure(400, "出借金额不能小于" + p.minBid.toPlainString() + "元");
        }
        if (lent(user, p).add(amount).compareTo(p.maxBid) > 0) {
            throw new Reply.Failure(400, "超过此项目出借上限" + p.maxBid.toPlainString() + "元");
        }
        if (amount.compareTo(user.balance) > 0) {
            throw new Reply.Failure(400, "可用余额不足，请先充值");
        }
        Map<String, Object> fields = CmbcArea.fields("amt", amount.toPlainString(), "prdName", p.name, "prdId", String.valueOf(p.id));
        String context = CmbcArea.of(state).open(user, CmbcArea.INVEST, fields, result -> lend(user, p, amount));
        return Reply.ok(CmbcArea.cmbcResponse(context));
    }

    /** The bank took the money: the holding is made (the checks are made again, as time has passed). */
    private void lend(State.User user, Project p, BigDecimal amount) {
        if (amount.compareTo(p.left()) > 0 || amount.compareTo(user.balance) > 0) {
            throw new Reply.Failure(400, "出借失败：可出借金额或余额不足");
        }
        user.invest(amount, System.currentTimeMillis());
        p.invested = p.invested.add(amount);
        Holding h = new Holding(nextHolding++, user.userName, p, amount, System.currentTimeMillis());
        holdings.put(h.id, h);
    }

    // ---------------------------------------------------------------- holdings

    private Holding holding(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        Holding h = holdings.get(Areas.parseId(req.pathParam("investmentID")));
        if (h == null || !h.userName.equals(user.userName)) {
            throw new Reply.Failure(404, "出借记录不存在");
        }
        return h;
    }

    /**
     * The signed-in user's holdings in one state, newest first: Repayment until the principal is
     * back, then Finished (a holding repays from the day it is lent, so none is InBid). ProjectArea
     * routes api/v1/investment/marsList here, ahead of its own api/v1/investment/{investmentID}.
     */
    Reply myHoldings(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        long now = System.currentTimeMillis();
        int take = Math.max(1, Areas.intParam(req, "take", 20));
        int skip = Math.max(0, Areas.intParam(req, "page", 1) - 1) * take;
        List<Holding> own = Areas.own(holdings.values(), h -> h.userName, user);
        Collections.reverse(own);
        own.removeIf(h -> !req.param("status").equals(
                h.endAt() <= now ? "Finished" : "Repayment"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("now", Areas.iso(now));
        data.put("items", Areas.page(own, skip, take, this::holdingItem));
        return Reply.ok(data);
    }

    /** HoldingProjectItem of a holding; repayments already due count as repaid. */
    private Map<String, Object> holdingItem(Holding h) {
        long now = System.currentTimeMillis();
        BigDecimal monthly = Areas.interest(h.amount, h.project.rate, 1);
        int paid = 0;
        while (paid < h.project.months && Areas.addMonths(h.investAt, paid + 1) <= now) {
            paid++;
        }
        BigDecimal repaid = monthly.multiply(new BigDecimal(paid));
        boolean principalBack = paid == h.project.months;
        if (principalBack) {
            repaid = repaid.add(h.amount);
        }
        BigDecimal total = monthly.multiply(new BigDecimal(h.project.months)).add(h.amount);
        long end = h.endAt();
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("investmentID", h.id);
        item.put("projectID", h.project.id);
        item.put("projectWay", 40);
        item.put("projectDisplayName", h.project.name);
        item.put("repaymentDesc", REPAYMENT_DESC);
        item.put("amount", h.amount);
        item.put("holdAmount", principalBack ? BigDecimal.ZERO : h.amount);
        item.put("haveRepaidAmount", repaid);
        item.put("notRepaymentAmount", total.subtract(repaid));
        item.put("projectRate", h.project.rate);
        item.put("remainMaturityDays", Math.max(0, (end - now + DAY_MS - 1) / DAY_MS));
        item.put("endDate", Areas.day(end));
        item.put("subscribeFinishDate", Areas.day(h.investAt));
        item.put("display", true);
        item.put("isShowCollection", false);
        return item;
    }

    /**
     * The holding's plan, one entry a month: the month's interest, and the principal with the last
     * one. An entry whose day has passed is paid.
     */
    private Reply repaymentPlan(Request req) {
        Holding h = holding(req);
        long now = System.currentTimeMillis();
        BigDecimal monthly = Areas.interest(h.amount, h.project.rate, 1);
        List<Map<String, Object>> plan = new ArrayList<>();
        for (int n = 1; n <= h.project.months; n++) {
            long day = Areas.addMonths(h.investAt, n);
            String status = day <= now ? "Paid" : "NotPaid";
            List<Map<String, Object>> items = new ArrayList<>();
            items.add(planItem("Interest", monthly, status));
            BigDecimal total = monthly;
            if (n == h.project.months) {
                items.add(planItem("Principal", h.amount, status));
                total = total.add(h.amount);
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("planPayAt", Areas.day(day));
            entry.put("totalNeedPayAmount", total);
            entry.put("status", status);
            entry.put("Items", items);
            plan.add(entry);
        }
        return Reply.ok(plan);
    }

    private static Map<String, Object> planItem(String type, BigDecimal amount, String status) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("planType", type);
        item.put("amount", amount);
        item.put("status", status);
        return item;
    }

    // ---------------------------------------------------------------- helpers

    private Project project(Request req) {
        Project p = projects.get(Areas.parseId(req.pathParam("projectId")));
        if (p == null) {
            throw new Reply.Failure(404, "项目不存在");
        }
        return p;
    }
}
