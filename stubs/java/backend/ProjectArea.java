// Stand-in backend (not the product's server): the P2P projects of the backend stand-in. It keeps
// its own project sets and their projects (amount, amount invested, rate, term, opening time, the
// priority quota), the users' holdings in them, and which users have not done the risk assessment.
// Lists, details, the interest calculator, prior-buy checks and repayment plans are computed from
// that state. Investing in a project opens a bank order (CmbcArea, INVEST) that, once the payment
// SDK reports it done, lowers the user's balance and the project's amount left and creates the
// holding; investing in a set does so at once. A holding keeps the rate of the coupon it was made
// with, and its interest comes with the last repayment.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class ProjectArea {
    /** Yearly rates the calculator compares a project with. */
    static final BigDecimal FUND_RATE = new BigDecimal("0.025");
    static final BigDecimal BANK_RATE = new BigDecimal("0.0035");
    static final String REPAYMENT_DESC = "按月付息，到期还本";
    private static final BigDecimal TEN_THOUSAND = new BigDecimal(10000);

    public static final class Project {
        public final long id;
        public final ProjectSet set;
        public final String contractId;
        public BigDecimal amount;
        public BigDecimal invested = BigDecimal.ZERO;
        public BigDecimal priorAmount = BigDecimal.ZERO;
        public BigDecimal priorInvested = BigDecimal.ZERO;
        /** InBid until fully invested, then InProgress; RepaymentCompleted after the last repayment. */
        public String status = "InBid";
        /** When the project was fully invested (repayments count from it), 0 while in bid. */
        public long fullAt;

        Project(long id, ProjectSet set, BigDecimal amount) {
            this.id = id;
            this.set = set;
            this.amount = amount;
            this.contractId = String.format("JK%08d", id);
        }

        public BigDecimal left() {
            return amount.subtract(invested).max(BigDecimal.ZERO);
        }
    }

    /** A set of projects of one kind; its rate, term and rules are its projects'. */
    public static final class ProjectSet {
        public final long id;
        public final String name;
        public final String category;
        public final BigDecimal rate;
        public final int months;
        public BigDecimal minBid = new BigDecimal(100);
        public BigDecimal minHoldDays = new BigDecimal(30);
        public String riskLevel = "稳健型";
        /** Opening time (ms); investing before it needs the priority qualification. */
        public long allowInvestAt;
        public final List<Project> projects = new ArrayList<>();

        ProjectSet(long id, String name, String category, BigDecimal rate, int months) {
            this.id = id;
            this.name = name;
            this.category = category;
            this.rate = rate;
            this.months = months;
        }

        BigDecimal total(boolean invested) {
            BigDecimal sum = BigDecimal.ZERO;
            for (Project p : projects) {
                sum = sum.add(invested ? p.invested : p.amount);
            }
            return sum;
        }

        BigDecimal left() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Project p : projects) {
                sum = sum.add(p.left());
            }
            return sum;
        }

        BigDecimal priorLeft() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Project p : projects) {
                sum = sum.add(p.priorAmount.subtract(p.priorInvested).max(BigDecimal.ZERO).min(p.left()));
            }
            return sum;
        }
    }

    public static final class Holding {
        public final long id;
        public final String userName;
        public final Project project;
        public final BigDecimal amount;
        public final long investAt;
        /** The rate of the coupon it was made with, 0 without one. */
        public final BigDecimal couponRate;

        Holding(long id, String userName, Project project, BigDecimal amount, long investAt, BigDecimal couponRate) {
            this.id = id;
            this.userName = userName;
            this.project = project;
            this.amount = amount;
            this.investAt = investAt;
            this.couponRate = couponRate;
        }

        /** The coupon's interest over the term, as the invest page works it out from the interest per ten thousand. */
        BigDecimal couponInterest() {
            BigDecimal interest = amount.multiply(Areas.interest(TEN_THOUSAND, project.set.rate, project.set.months))
                    .divide(TEN_THOUSAND, 2, RoundingMode.HALF_UP);
            return Areas.couponInterest(interest, couponRate, project.set.rate, RoundingMode.HALF_UP);
        }
    }

    private static final Map<State, ProjectArea> AREAS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The area of a backend's state (tests reach it so). */
    public static ProjectArea of(State state) {
        return AREAS.get(state);
    }

    private final State state;
    private final Map<Long, ProjectSet> sets = new LinkedHashMap<>();
    private final Map<Long, Project> projects = new LinkedHashMap<>();
    private final List<Holding> holdings = new ArrayList<>();
    private final Set<String> unassessed = new HashSet<>();
    private long nextSet = 1;
    private long nextProject = 101;
    private long nextHolding = 1;

    ProjectArea(State state) {
        this.state = state;
        AREAS.put(state, this);
        addSet("车辆抵押借款", "车贷", new BigDecimal("0.09"), 6, new BigDecimal("50000"), new BigDecimal("30000"));
        addSet("消费借款", "消费贷", new BigDecimal("0.08"), 3, new BigDecimal("20000"), new BigDecimal("20000"));
    }

    void register(Router router) {
        router.get("api/v1/project/list", this::projectList)
                .get("api/v1/project/{projectId}", req -> Reply.ok(projectItem(project(req.pathParam("projectId")))))
                .get("api/v1/project/calculator/{projectId}", this::calculator)
                .get("api/v1/project/priorBuy/{projectId}", req -> Reply.ok(prior(user(req), project(req.pathParam("projectId")).set)))
                .get("api/v1/project/priorBuyCoupon/{projectId}", this::priorBuyCoupon)
                .post("api/v1/project/invest/{projectId}", this::invest)
                .get("api/v1/projectSet/{projectSetId}", this::setDetail)
                .get("api/v1/projectSet/priorBuy/{projectSetId}", req -> Reply.ok(prior(user(req), set(req.pathParam("projectSetId")))))
                .post("api/v1/projectSet/invest/{projectSetId}", this::setInvest)
                .post("api/v1/coupon/getProjectCanActiveCoupon", this::cashCoupon)
                .post("api/v1/coupon/getProjectSetCanActiveCoupon", this::cashCoupon)
                .get("api/v1/investment/list", this::myInvestments)
                .get("api/v1/investment/marsList", req -> MarsArea.of(state).myHoldings(req))
                .get("api/v1/investment/{investmentID}", req -> Reply.ok(holdingItem(holding(req))))
                .get("api/v1/investment/{investmentID}/repaymentPlan", this::repaymentPlan)
                .get("api/v1/investment/{investmentID}/originalInvests", this::originalInvests)
                .get("api/v1/riskEvaluate/check", this::riskCheck);
    }

    // ---------------------------------------------------------------- state for tests

    /** Adds a set of `count` projects of the amount each, open for investing now. */
    public ProjectSet addSet(String name, String category, BigDecimal rate, int months, BigDecimal... amounts) {
        synchronized (state) {
            ProjectSet set = new ProjectSet(nextSet++, name, category, rate, months);
            set.allowInvestAt = System.currentTimeMillis() - 60 * 60 * 1000;
            for (BigDecimal amount : amounts) {
                Project p = new Project(nextProject++, set, amount);
                set.projects.add(p);
                projects.put(p.id, p);
            }
            sets.put(set.id, set);
            return set;
        }
    }

    /** The holdings of a user, oldest first. */
    public List<Holding> holdings(State.User user) {
        synchronized (state) {
            return Areas.own(holdings, h -> h.userName, user);
        }
    }

    /** Marks a user as not yet through the risk assessment (or through it again). */
    public void setAssessed(State.User user, boolean assessed) {
        synchronized (state) {
            if (assessed) {
                unassessed.remove(user.userName);
            } else {
                unassessed.add(user.userName);
            }
        }
    }

    // ---------------------------------------------------------------- lookups

    private State.User user(Request req) {
        return AccountArea.currentUser(state, req);
    }

    private Project project(String id) {
        Project p = id == null ? null : projects.get(Areas.parseId(id));
        if (p == null) {
            throw new Reply.Failure(404, "项目不存在");
        }
        return p;
    }

    private ProjectSet set(String id) {
        ProjectSet s = id == null ? null : sets.get(Areas.parseId(id));
        if (s == null) {
            throw new Reply.Failure(404, "项目集合不存在");
        }
        return s;
    }

    private Holding holding(Request req) {
        State.User user = user(req);
        long id = Areas.parseId(req.pathParam("investmentID"));
        for (Holding h : holdings) {
            if (h.id == id && h.userName.equals(user.userName)) {
                return h;
            }
        }
        throw new Reply.Failure(404, "出借记录不存在");
    }

    private int investorCount(ProjectSet set, Project only) {
        Set<String> names = new HashSet<>();
        for (Holding h : holdings) {
            if (h.project.set == set && (only == null || h.project == only)) {
                names.add(h.userName);
            }
        }
        return names.size();
    }

    // ---------------------------------------------------------------- answers

    /** ProjectItem (the app's names: PascalCase, rates as fractions). */
    private Map<String, Object> projectItem(Project p) {
        ProjectSet s = p.set;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("ProjectID", p.id);
        item.put("ProjectSetId", s.id);
        item.put("ProjectDisplayName", s.name + " " + p.contractId);
        item.put("ProjectCategoryDesc", s.category);
        item.put("ProjectWay", "P2P");
        item.put("RepaymentDesc", REPAYMENT_DESC);
        item.put("DisplayInterestRate", Areas.percent(s.rate));
        item.put("Rate", s.rate);
        item.put("Amount", p.amount);
        item.put("InvestmentedAmount", p.invested);
        item.put("InvestmentBalance", p.left());
        item.put("MinBidAmount", s.minBid);
        item.put("FinancingMaturity", s.months);
        item.put("TenThousandPerInterest", Areas.interest(TEN_THOUSAND, s.rate, s.months));
        item.put("InvestmentMinHoldDays", s.minHoldDays);
        item.put("PriorAmount", p.priorAmount);
        item.put("PriorInvestedAmount", p.priorInvested);
        item.put("RiskEvaluateResult", s.riskLevel);
        item.put("InvestCount", investorCount(s, p));
        item.put("Status", p.status);
        item.put("AllowInvestAt", Areas.iso(s.allowInvestAt));
        item.put("Now", Areas.iso(System.currentTimeMillis()));
        return item;
    }

    /** The product tab lists the sets, each as one row with its totals: newest first, full ones last. */
    private Reply projectList(Request req) {
        int skip = Math.max(0, Areas.intParam(req, "skip", 0));
        int take = Math.max(0, Areas.intParam(req, "take", 10));
        List<ProjectSet> all = new ArrayList<>(sets.values());
        Collections.reverse(all);
        all.sort((a, b) -> Boolean.compare(a.left().signum() == 0, b.left().signum() == 0));
        return Reply.ok(Areas.page(all, skip, take, s -> {
            Map<String, Object> row = projectItem(s.projects.get(0));
            row.put("ProjectDisplayName", s.name);
            row.put("Amount", s.total(false));
            row.put("InvestmentedAmount", s.total(true));
            row.put("InvestmentBalance", s.left());
            row.put("InvestCount", investorCount(s, null));
            row.put("Status", s.left().signum() > 0 ? "InBid" : "BidCompleted");
            return row;
        }));
    }

    private Reply calculator(Request req) {
        Project p = project(req.pathParam("projectId"));
        BigDecimal amount = Areas.amount(req);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("investInterest", Areas.interest(amount, p.set.rate, p.set.months));
        result.put("fundInterest", Areas.interest(amount, FUND_RATE, p.set.months));
        result.put("bankCurrentInterest", Areas.interest(amount, BANK_RATE, p.set.months));
        return Reply.ok(result);
    }

    /** ProjectSetDetail with the page of its projects. */
    private Reply setDetail(Request req) {
        ProjectSet s = set(req.pathParam("projectSetId"));
        int skip = Math.max(0, Areas.intParam(req, "skip", 0));
        int take = Math.max(0, Areas.intParam(req, "take", 20));
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("projectSetID", s.id);
        detail.put("projectName", s.name);
        detail.put("projectCategoryDesc", s.category);
        detail.put("repaymentDesc", REPAYMENT_DESC);
        detail.put("riskEvaluateResult", s.riskLevel);
        detail.put("rate", s.rate);
        detail.put("financingMaturity", s.months);
        detail.put("tenThousandPerInterest", Areas.interest(TEN_THOUSAND, s.rate, s.months));
        detail.put("totalAmount", s.total(false));
        detail.put("totalInvestedAmount", s.total(true));
        detail.put("totalCanInvestBalance", s.left());
        detail.put("totalCanInvestPriorAmount", s.priorLeft());
        detail.put("minBidAmount", s.minBid);
        detail.put("minHoldDays", s.minHoldDays);
        detail.put("investCount", investorCount(s, null));
        detail.put("allowInvestAt", Areas.iso(s.allowInvestAt));
        detail.put("now", Areas.iso(System.currentTimeMillis()));
        detail.put("projects", Areas.page(s.projects, skip, take, p -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("projectID", p.id);
            row.put("contractID", p.contractId);
            row.put("amount", p.amount);
            row.put("investmentedAmount", p.invested);
            return row;
        }));
        return Reply.ok(detail);
    }

    /**
     * Prior: before the set opens, a user without a holding in it may invest up to the priority
     * quota left.
     */
    private Map<String, Object> prior(State.User user, ProjectSet s) {
        boolean qualified = System.currentTimeMillis() < s.allowInvestAt && s.priorLeft().signum() > 0;
        for (Holding h : holdings) {
            if (h.project.set == s && h.userName.equals(user.userName)) {
                qualified = false;
            }
        }
        Map<String, Object> prior = new LinkedHashMap<>();
        prior.put("hasPriorBuyQualification", qualified);
        prior.put("maxAmount", qualified ? s.priorLeft() : BigDecimal.ZERO);
        return prior;
    }

    /** The priority voucher of a qualified user for this project and amount. */
    private Reply priorBuyCoupon(Request req) {
        State.User user = user(req);
        Project p = project(req.pathParam("projectId"));
        BigDecimal amount = Areas.amount(req);
        Map<String, Object> prior = prior(user, p.set);
        if (!(Boolean) prior.get("hasPriorBuyQualification")) {
            throw new Reply.Failure(400, "您没有该项目的优先购资格");
        }
        if (amount.compareTo((BigDecimal) prior.get("maxAmount")) > 0) {
            throw new Reply.Failure(400, "输入金额超过了您的可用优先购额度");
        }
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("id", "prior-" + p.id + "-" + user.id);
        coupon.put("displayName", "优先购 " + amount.stripTrailingZeros().toPlainString() + "元");
        coupon.put("rate", BigDecimal.ZERO);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coupon", coupon);
        return Reply.ok(data);
    }

    /** No cash coupon is held here: an investment unlocks none. */
    private Reply cashCoupon(Request req) {
        user(req);
        Areas.amount(req);
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("amount", BigDecimal.ZERO);
        return Reply.ok(model);
    }

    /** Refuses what the platform would refuse before the bank is asked. */
    private void checkInvest(State.User user, ProjectSet s, BigDecimal amount, BigDecimal left, boolean prior) {
        if (!user.openCmbc || !user.activateCmbc) {
            throw new Reply.Failure(400, "请先开通存管账户");
        }
        if (left.signum() <= 0) {
            throw new Reply.Failure(400, "项目已投满");
        }
        if (System.currentTimeMillis() < s.allowInvestAt && !prior) {
            throw new Reply.Failure(400, "项目尚未开标");
        }
        if (amount.compareTo(left) > 0) {
            throw new Reply.Failure(400, "出借金额超过项目剩余可投金额" + left.stripTrailingZeros().toPlainString() + "元");
        }
        if (amount.compareTo(s.minBid.min(left)) < 0) {
            throw new Reply.Failure(400, "出借金额必须大于等于" + s.minBid.min(left).stripTrailingZeros().toPlainString() + "元");
        }
        if (amount.compareTo(user.balance) > 0) {
            throw new Reply.Failure(400, "可用余额不足");
        }
    }

    /** Moves the money of an investment and records the holding, with the coupon it takes (or null). */
    private Holding book(State.User user, Project p, BigDecimal amount, boolean prior, PointsArea.Coupon coupon) {
        long now = System.currentTimeMillis();
        user.invest(amount, now);
        p.invested = p.invested.add(amount);
        if (prior) {
            p.priorInvested = p.priorInvested.add(amount.min(p.priorAmount.subtract(p.priorInvested).max(BigDecimal.ZERO)));
        }
        if (p.left().signum() == 0) {
            p.status = "InProgress";
            p.fullAt = now;
        }
        Holding h = new Holding(nextHolding++, user.userName, p, amount, now, coupon == null ? BigDecimal.ZERO : coupon.rate);
        holdings.add(h);
        return h;
    }

    /** Investing in one project at once, as the earlier one-tap invest list does (LegacyArea). */
    Holding investNow(State.User user, String projectId, BigDecimal amount) {
        Project p = project(projectId);
        checkInvest(user, p.set, amount, p.left(), false);
        if (!"InBid".equals(p.status)) {
            throw new Reply.Failure(400, "项目不在投标中");
        }
        return book(user, p, amount, false, null);
    }

    /** Investing in a project: a bank order; the money moves when the SDK reports it done. */
    private Reply invest(Request req) {
        State.User user = user(req);
        Project p = project(req.pathParam("projectId"));
        BigDecimal amount = Areas.amount(req);
        boolean prior = !req.param("priorId").isEmpty();
        if (prior && !(Boolean) prior(user, p.set).get("hasPriorBuyQualification")) {
            throw new Reply.Failure(400, "您没有该项目的优先购资格");
        }
        BigDecimal left = prior ? p.left().min(p.priorAmount.subtract(p.priorInvested).max(BigDecimal.ZERO)) : p.left();
        checkInvest(user, p.set, amount, left, prior);
        if (!"InBid".equals(p.status)) {
            throw new Reply.Failure(400, "项目不在投标中");
        }
        PointsArea.Coupon coupon = PointsArea.of(state).checkCoupon(user, req.param("couponID"), amount);
        Map<String, Object> fields = CmbcArea.fields("amt", amount.toPlainString(), "prdName", p.set.name + " " + p.contractId);
        String context = CmbcArea.of(state).open(user, CmbcArea.INVEST, fields, result -> {
            if (amount.compareTo(p.left()) <= 0 && amount.compareTo(user.balance) <= 0) {
                book(user, p, amount, prior, coupon);
                PointsArea.of(state).useCoupon(user, req.param("couponID"), amount);
            }
        });
        return Reply.ok(CmbcArea.cmbcResponse(context));
    }

    /**
     * Investing in a set, at once: investWay 1 fills the projects in turn, 2 spreads the amount
     * evenly over the projects with an amount left.
     */
    private Reply setInvest(Request req) {
        State.User user = user(req);
        ProjectSet s = set(req.pathParam("projectSetId"));
        BigDecimal amount = Areas.amount(req);
        boolean prior = "true".equals(req.param("isPriorInvest"));
        if (prior && !(Boolean) prior(user, s).get("hasPriorBuyQualification")) {
            throw new Reply.Failure(400, "您没有该项目的优先购资格");
        }
        checkInvest(user, s, amount, prior ? s.priorLeft() : s.left(), prior);
        PointsArea.Coupon coupon = PointsArea.of(state).checkCoupon(user, req.param("couponID"), amount);
        List<Project> open = new ArrayList<>();
        for (Project p : s.projects) {
            if (p.left().signum() > 0) {
                open.add(p);
            }
        }
        BigDecimal rest = amount;
        if ("2".equals(req.param("investWay"))) {
            BigDecimal share = amount.divide(new BigDecimal(open.size()), 2, RoundingMode.DOWN);
            for (int i = 0; i < open.size() && rest.signum() > 0; i++) {
                BigDecimal part = (i == open.size() - 1 ? rest : share).min(open.get(i).left());
                if (part.signum() > 0) {
                    book(user, open.get(i), part, prior, coupon);
                    rest = rest.subtract(part);
                }
            }
        }
        for (Project p : open) {
            BigDecimal part = rest.min(p.left());
            if (part.signum() > 0) {
                book(user, p, part, prior, coupon);
                rest = rest.subtract(part);
            }
        }
        PointsArea.of(state).useCoupon(user, req.param("couponID"), amount);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("investAmount", amount);
        result.put("successAmount", amount.subtract(rest));
        return Reply.ok(result);
    }

    /** Repayments of a holding: interest monthly, the principal and the coupon's interest with the last one. */
    private List<Map<String, Object>> plan(Holding h) {
        ProjectSet s = h.project.set;
        long start = h.project.fullAt == 0 ? h.investAt : h.project.fullAt;
        long now = System.currentTimeMillis();
        BigDecimal monthly = Areas.interest(h.amount, s.rate, 1);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int k = 1; k <= s.months; k++) {
            long at = Areas.addMonths(start, k);
            BigDecimal interest = k == s.months ? monthly.add(h.couponInterest()) : monthly;
            BigDecimal due = k == s.months ? interest.add(h.amount) : interest;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("itemDate", Areas.iso(at));
            item.put("entityID", h.project.id);
            item.put("timeLineType", h.project.fullAt != 0 && at <= now ? "Repayment" : "NotRepayment");
            item.put("amount", due);
            item.put("message", "第" + k + "期回款");
            item.put("desc", k == s.months ? "本金" + h.amount.toPlainString() + "元 + 利息" + interest.toPlainString() + "元"
                    : "利息" + interest.toPlainString() + "元");
            items.add(item);
        }
        return items;
    }

    private Reply repaymentPlan(Request req) {
        Holding h = holding(req);
        List<Map<String, Object>> items = new ArrayList<>();
        Map<String, Object> invested = new LinkedHashMap<>();
        invested.put("itemDate", Areas.iso(h.investAt));
        invested.put("entityID", h.project.id);
        invested.put("timeLineType", "InvestProject");
        invested.put("amount", h.amount);
        invested.put("message", "投标完成");
        items.add(invested);
        items.addAll(plan(h));
        Map<String, Object> repayment = new LinkedHashMap<>();
        repayment.put("now", Areas.iso(System.currentTimeMillis()));
        repayment.put("items", items);
        return Reply.ok(repayment);
    }

    /** HoldingProjectItem. */
    private Map<String, Object> holdingItem(Holding h) {
        Project p = h.project;
        ProjectSet s = p.set;
        BigDecimal repaid = BigDecimal.ZERO;
        BigDecimal due = BigDecimal.ZERO;
        for (Map<String, Object> item : plan(h)) {
            if ("Repayment".equals(item.get("timeLineType"))) {
                repaid = repaid.add((BigDecimal) item.get("amount"));
            } else {
                due = due.add((BigDecimal) item.get("amount"));
            }
        }
        long start = p.fullAt == 0 ? h.investAt : p.fullAt;
        long end = Areas.addMonths(start, s.months);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("investmentID", h.id);
        item.put("projectID", p.id);
        item.put("projectWay", 0);
        item.put("projectDisplayName", s.name + " " + p.contractId);
        item.put("repaymentDesc", REPAYMENT_DESC);
        item.put("amount", h.amount);
        item.put("holdAmount", "InBid".equals(p.status) ? BigDecimal.ZERO : h.amount);
        item.put("haveRepaidAmount", repaid);
        item.put("notRepaymentAmount", due);
        item.put("notRepayInterest", due.subtract("RepaymentCompleted".equals(p.status) ? BigDecimal.ZERO : h.amount).max(BigDecimal.ZERO));
        item.put("projectRate", s.rate);
        item.put("couponRate", h.couponRate);
        item.put("remainMaturityDays", new BigDecimal(Math.max(0, (end - System.currentTimeMillis()) / (24L * 60 * 60 * 1000))));
        item.put("canCreditAssign", false);
        item.put("projectAmount", p.amount);
        item.put("projectInterestAmount", Areas.interest(p.amount, s.rate.add(h.couponRate), s.months));
        item.put("factProfit", repaid.subtract("RepaymentCompleted".equals(p.status) ? h.amount : BigDecimal.ZERO).max(BigDecimal.ZERO));
        if ("InBid".equals(p.status)) {
            item.put("inProgressFlag", "DIRECT");
        }
        item.put("endDate", Areas.day(end));
        item.put("subscribeFinishDate", Areas.day(h.investAt));
        item.put("overdueStatus", false);
        item.put("activityType", "NoActivity");
        return item;
    }

    /** The holdings of the signed-in user in one state: Repayment, InBid or Finished. */
    private Reply myInvestments(Request req) {
        State.User user = user(req);
        String status = req.param("status");
        int take = Math.max(1, Areas.intParam(req, "take", 20));
        int skip = Math.max(0, Areas.intParam(req, "page", 1) - 1) * take;
        List<Map<String, Object>> items = new ArrayList<>();
        int seen = 0;
        for (int i = holdings.size() - 1; i >= 0 && items.size() < take; i--) {
            Holding h = holdings.get(i);
            String kind = "InBid".equals(h.project.status) ? "InBid"
                    : "RepaymentCompleted".equals(h.project.status) ? "Finished" : "Repayment";
            if (h.userName.equals(user.userName) && kind.equals(status) && seen++ >= skip) {
                items.add(holdingItem(h));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("now", Areas.iso(System.currentTimeMillis()));
        data.put("items", items);
        return Reply.ok(data);
    }

    /** The user's investments in the project of this holding, oldest first. */
    private Reply originalInvests(Request req) {
        Holding of = holding(req);
        int take = Math.max(1, Areas.intParam(req, "take", 20));
        int skip = Math.max(0, Areas.intParam(req, "skip", 0));
        List<Map<String, Object>> list = new ArrayList<>();
        int seen = 0;
        for (Holding h : holdings) {
            if (h.project == of.project && h.userName.equals(of.userName) && seen++ >= skip && list.size() < take) {
                list.add(holdingItem(h));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("investmentList", list);
        return Reply.ok(data);
    }

    /** CheckRiskEvaluateLevel of the signed-in user. */
    private Reply riskCheck(Request req) {
        State.User user = user(req);
        boolean done = !unassessed.contains(user.userName);
        Map<String, Object> level = new LinkedHashMap<>();
        level.put("doneRiskEvaluate", done);
        level.put("openRiskInvest", MarsArea.riskInvestOpened(state, user));
        level.put("riskEvaluateType", done ? "Steady" : "");
        level.put("riskEvaluateResult", done ? "稳健型" : "");
        level.put("riskEvaluateResultDesc", done ? "可出借稳健型及以下的项目" : "尚未完成风险测评");
        return Reply.ok(level);
    }
}
