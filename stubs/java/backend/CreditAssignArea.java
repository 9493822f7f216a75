// Stand-in backend (not the product's server): the credit assignment (debt transfer) market of the
// backend stand-in. It keeps its own holdings that may be sold, and the transfers on sale: principal,
// the part bought so far, the interest accrued when the transfer began, the seller's discount and
// its status. Prices, the list's filters and order, the fact profit of a sale, the discount limit
// (the app setting AppCreditAssignMaxDiscount, a fraction of the principal), the minimum transfer
// and remainder, buying, selling one or all holdings (with the SMS code of type 7,
// SMSCodeEnum.JIMUSmsCodeTypeCreditCardAssign) and cancelling are computed from that state. Buying
// through the bank opens an order (CmbcArea, TRANSFER) that moves the money once the payment SDK
// reports it done; the fast way moves it at once.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class CreditAssignArea {
    /** SMSCodeEnum.JIMUSmsCodeTypeCreditCardAssign. */
    static final int SMS_CREDIT_ASSIGN = 7;
    /** Transfer statuses; the records' types 1, 2 and 3 list them in this order. */
    public static final String IN_BID = "InBid";
    public static final String SOLD = "Sold";
    public static final String CANCELLED = "Cancelled";
    /** A transfer stays on sale this long. */
    static final long BID_DAYS = 3;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final BigDecimal YEAR_DAYS = new BigDecimal(365);
    private static final BigDecimal TEN_THOUSAND = new BigDecimal(10000);

    /** A holding its owner may put on sale (onSale of it is on sale now). */
    public static final class Holding {
        public final long id;
        public final String userName;
        public final String projectName;
        /** FiliterRepaymentType value. */
        public final int repaymentType;
        public final BigDecimal rate;
        public final long investAt;
        public final long endAt;
        public BigDecimal holdAmount;
        public BigDecimal onSale = BigDecimal.ZERO;

        Holding(long id, String userName, String projectName, int repaymentType, BigDecimal rate,
                BigDecimal holdAmount, long investAt, long endAt) {
            this.id = id;
            this.userName = userName;
            this.projectName = projectName;
            this.repaymentType = repaymentType;
            this.rate = rate;
            this.holdAmount = holdAmount;
            this.investAt = investAt;
            this.endAt = endAt;
        }

        public BigDecimal sellable() {
            return holdAmount.subtract(onSale).max(BigDecimal.ZERO);
        }

        /** Interest accrued on an amount of this holding up to now. */
        BigDecimal accrued(BigDecimal amount, long now) {
            long days = Math.max(0, (now - investAt) / DAY_MS);
            return amount.multiply(rate).multiply(new BigDecimal(days)).divide(YEAR_DAYS, 2, RoundingMode.DOWN);
        }
    }

    /** A transfer on sale (or done with): its principal, the part sold, interest and discount. */
    public static final class Transfer {
        public final long id;
        public final String sellerName;
        /** The holding sold; null for the market's own transfers. */
        public final Holding source;
        public final String projectName;
        public final int repaymentType;
        public final BigDecimal rate;
        public final BigDecimal amount;
        public final BigDecimal interest;
        public final BigDecimal discount;
        public final long startAt;
        public final long bidEndAt;
        public final long endAt;
        public BigDecimal sold = BigDecimal.ZERO;
        public BigDecimal soldFor = BigDecimal.ZERO;
        public String status = IN_BID;
        /** Each purchase: the buyer, the principal bought and what was paid for it. */
        public final List<Map<String, Object>> buyers = new ArrayList<>();

        Transfer(long id, String sellerName, Holding source, String projectName, int repaymentType, BigDecimal rate,
                 BigDecimal amount, BigDecimal interest, BigDecimal discount, long startAt, long endAt) {
            this.id = id;
            this.sellerName = sellerName;
            this.source = source;
            this.projectName = projectName;
            this.repaymentType = repaymentType;
            this.rate = rate;
            this.amount = amount;
            this.interest = interest;
            this.discount = discount;
            this.startAt = startAt;
            this.bidEndAt = startAt + BID_DAYS * DAY_MS;
            this.endAt = endAt;
        }

        public BigDecimal left() {
            return amount.subtract(sold).max(BigDecimal.ZERO);
        }

        /** Price of the whole transfer: principal and interest, less the discount. */
        public BigDecimal price() {
            return amount.add(interest).subtract(discount);
        }

        /** What buying this much principal of it costs. */
        public BigDecimal pay(BigDecimal principal) {
            return principal.multiply(price()).divide(amount, 6, RoundingMode.DOWN).setScale(2, RoundingMode.HALF_UP);
        }

        long remainDays(long now) {
            return Math.max(0, (endAt - now + DAY_MS - 1) / DAY_MS);
        }
    }

    private static final Map<State, CreditAssignArea> AREAS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The area of a backend's state (tests reach it so). */
    public static CreditAssignArea of(State state) {
        return AREAS.get(state);
    }

    private final State state;
    private final Map<Long, Holding> holdings = new LinkedHashMap<>();
    private final Map<Long, Transfer> transfers = new LinkedHashMap<>();
    private long nextHolding = 9001;
    private long nextTransfer = 3001;

    CreditAssignArea(State state) {
        this.state = state;
        AREAS.put(state, this);
        long now = System.currentTimeMillis();
        addTransfer("jm_market", "车辆抵押借款", 2, new BigDecimal("0.09"), new BigDecimal("5000"), new BigDecimal("20"), 60, now);
        addTransfer("jm_market", "消费借款", 3, new BigDecimal("0.08"), new BigDecimal("12000"), new BigDecimal("0"), 200, now);
        addTransfer("jm_market", "经营借款", 1, new BigDecimal("0.11"), new BigDecimal("800"), new BigDecimal("5"), 400, now);
    }

    void register(Router router) {
        router.get("api/v1/creditAssign/list", this::list)
                .get("api/v1/creditAssign/own/list", this::ownList)
                .get("api/v1/creditAssign/own/{creditAssignId}", req -> Reply.ok(record(own(req), System.currentTimeMillis())))
                .get("api/v1/creditAssign/factProfit/{investmentID}", this::factProfit)
                .get("api/v1/creditAssign/batchFactProfit", this::batchFactProfit)
                .get("api/v1/creditAssign/{creditAssignId}/investList", req -> Reply.ok(transfer(req).buyers))
                .get("api/v1/creditAssign/{creditAssignId}", req -> Reply.ok(item(transfer(req), System.currentTimeMillis())))
                .post("api/v1/creditAssign/invest/{creditAssignId}", req -> invest(req, false))
                .post("api/v1/creditAssign/fastInvest/{creditAssignId}", req -> invest(req, true))
                .post("api/v1/creditAssign/cancel", this::cancel)
                .post("api/v1/creditAssign/sellCheck/{investmentID}", this::sellCheck)
                .post("api/v1/creditAssign/sell/{investmentID}", this::sell)
                .post("api/v1/creditAssign/sellAll", this::sellAll);
    }

    // ---------------------------------------------------------------- state for tests

    /** Gives a user a holding that was bought heldDays ago and ends in remainDays. */
    public Holding addHolding(State.User user, String projectName, BigDecimal amount, BigDecimal rate,
                              int heldDays, int remainDays) {
        synchronized (state) {
            long now = System.currentTimeMillis();
            Holding h = new Holding(nextHolding++, user.userName, projectName, 2, rate, amount,
                    now - heldDays * DAY_MS, now + remainDays * DAY_MS);
            holdings.put(h.id, h);
            return h;
        }
    }

    /** Puts a transfer of the market (no holding behind it) on sale. */
    public Transfer addTransfer(String seller, String projectName, int repaymentType, BigDecimal rate,
                                BigDecimal amount, BigDecimal discount, int remainDays, long now) {
        synchronized (state) {
            Transfer t = new Transfer(nextTransfer++, seller, null, projectName, repaymentType, rate, amount,
                    amount.multiply(rate).multiply(new BigDecimal(30)).divide(YEAR_DAYS, 2, RoundingMode.DOWN),
                    discount, now, now + remainDays * DAY_MS);
            transfers.put(t.id, t);
            return t;
        }
    }

    public Holding holding(long id) {
        synchronized (state) {
            return holdings.get(id);
        }
    }

    public Transfer transfer(long id) {
        synchronized (state) {
            return transfers.get(id);
        }
    }

    public List<Holding> holdings(State.User user) {
        synchronized (state) {
            return Areas.own(holdings.values(), h -> h.userName, user);
        }
    }

    // ---------------------------------------------------------------- the market

    /** Transfers on sale with principal left, filtered and ordered as the list asks. */
    private Reply list(Request req) {
        long now = System.currentTimeMillis();
        int repaymentType = Areas.intParam(req, "repaymentCalcType", 0);
        int days = Areas.intParam(req, "days", 0);
        int rate = Areas.intParam(req, "rate", 0);
        int amount = Areas.intParam(req, "amount", 0);
        List<Transfer> found = new ArrayList<>();
        for (Transfer t : transfers.values()) {
            if (IN_BID.equals(t.status) && t.left().signum() > 0
                    && (repaymentType == 0 || t.repaymentType == repaymentType)
                    && inDays(days, t.remainDays(now)) && inRate(rate, t.rate) && inAmount(amount, t.left())) {
                found.add(t);
            }
        }
        Comparator<Transfer> order = order(Areas.intParam(req, "orderIndex", -1), now);
        if (order != null) {
            found.sort(order);
        }
        int skip = Areas.intParam(req, "skip", 0);
        int take = Areas.intParam(req, "take", 10);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("totalCount", found.size());
        page.put("items", Areas.page(found, skip, take, t -> item(t, now)));
        return Reply.ok(page);
    }

    /** FiliterCreditAssignDays: 11 up to 3 months, 12 to 6, 13 to 9, 14 to 12, 15 above. */
    static boolean inDays(int code, long days) {
        switch (code) {
            case 11: return days <= 90;
            case 12: return days > 90 && days <= 180;
            case 13: return days > 180 && days <= 270;
            case 14: return days > 270 && days <= 365;
            case 15: return days > 365;
            default: return true;
        }
    }

    /** FiliterMarketRate: 6 below 7%, 7 to 9 the percent bands, 10 from 10%, 16 from 10.5%. */
    static boolean inRate(int code, BigDecimal rate) {
        double r = rate.doubleValue() * 100;
        switch (code) {
            case 6: return r < 7;
            case 7: return r >= 7 && r < 8;
            case 8: return r >= 8 && r < 9;
            case 9: return r >= 9 && r < 10;
            case 10: return r >= 10;
            case 16: return r >= 10.5;
            default: return true;
        }
    }

    /** FiliterAmount on the principal left: 1 below 100, 2 to 500, 3 to 2000, 4 to 10000, 5 above. */
    static boolean inAmount(int code, BigDecimal left) {
        double a = left.doubleValue();
        switch (code) {
            case 1: return a < 100;
            case 2: return a >= 100 && a < 500;
            case 3: return a >= 500 && a < 2000;
            case 4: return a >= 2000 && a <= 10000;
            case 5: return a > 10000;
            default: return true;
        }
    }

    /** FiliterSortType: 0/1 rate up/down, 2/3 amount left down/up, 4/5 days left up/down. */
    private static Comparator<Transfer> order(int code, long now) {
        switch (code) {
            case 0: return Comparator.comparing((Transfer t) -> t.rate);
            case 1: return Comparator.comparing((Transfer t) -> t.rate).reversed();
            case 2: return Comparator.comparing(Transfer::left).reversed();
            case 3: return Comparator.comparing(Transfer::left);
            case 4: return Comparator.comparingLong((Transfer t) -> t.remainDays(now));
            case 5: return Comparator.comparingLong((Transfer t) -> t.remainDays(now)).reversed();
            default: return null;
        }
    }

    /** CreditAssignItem (the app's bean reads these names). */
    private static Map<String, Object> item(Transfer t, long now) {
        long remain = t.remainDays(now);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("ProjectID", t.source == null ? t.id : t.source.id);
        item.put("CreditAssignID", t.id);
        item.put("Amount", t.amount);
        item.put("ProjectDisplayName", t.projectName);
        item.put("ProjectCategoryDesc", "债权转让");
        item.put("InvestmentedAmount", t.sold);
        item.put("InterestRate", t.rate);
        item.put("DiscountAmount", t.discount);
        item.put("DiscountRate", t.discount.divide(t.amount, 4, RoundingMode.DOWN));
        item.put("RemainMaturityDays", remain);
        item.put("TradeAmount", t.soldFor);
        item.put("RepaymentDesc", repaymentDesc(t.repaymentType));
        item.put("Status", t.status);
        item.put("EndBidTime", Areas.iso(t.bidEndAt));
        item.put("FairAmount", t.amount.add(t.interest));
        item.put("SellAmount", t.price());
        item.put("ReceiptAmount", t.price());
        item.put("TenThousandPerInterest", TEN_THOUSAND.multiply(t.rate).multiply(new BigDecimal(remain))
                .divide(YEAR_DAYS, 2, RoundingMode.DOWN));
        item.put("PayDateEveryMonth", 15);
        item.put("InvestAmountTip", "剩余可受让" + t.left().toPlainString() + "元");
        return item;
    }

    static String repaymentDesc(int type) {
        switch (type) {
            case 1: return "一次还本付息";
            case 2: return "先息后本";
            case 3: return "等额本息";
            case 4: return "等额本金";
            default: return "季度等额本息";
        }
    }

    /**
     * Buys principal of a transfer on sale: through the bank (an order that moves the money when it
     * is done) or, the fast way, at once.
     */
    private Reply invest(Request req, boolean fast) {
        State.User user = AccountArea.currentUser(state, req);
        Transfer t = transfer(req);
        BigDecimal amount = Areas.amount(req);
        checkBuy(user, t, amount);
        BigDecimal pay = t.pay(amount);
        if (fast) {
            Holding bought = buy(user, t, amount);
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("context", "");
            response.put("entityID", String.valueOf(bought.id));
            return Reply.ok(response);
        }
        Map<String, Object> fields = CmbcArea.fields("amt", pay.toPlainString(), "prdName", t.projectName, "prdId", String.valueOf(t.id));
        String context = CmbcArea.of(state).open(user, CmbcArea.TRANSFER, fields, result -> {
            checkBuy(user, t, amount);
            buy(user, t, amount);
        });
        return Reply.ok(CmbcArea.cmbcResponse(context));
    }

    private static void checkBuy(State.User user, Transfer t, BigDecimal amount) {
        if (!IN_BID.equals(t.status) || t.left().signum() == 0) {
            throw new Reply.Failure(400, "该债权已转让完成");
        }
        if (t.sellerName.equals(user.userName)) {
            throw new Reply.Failure(400, "不能受让自己转让的债权");
        }
        if (amount.compareTo(t.left()) > 0) {
            throw new Reply.Failure(400, "出借金额应小于等于" + t.left().toPlainString() + "元");
        }
        if (t.pay(amount).compareTo(user.balance) > 0) {
            throw new Reply.Failure(400, "可用余额不足，请先充值");
        }
    }

    /** Moves the money and the principal: the buyer gets a holding, the seller's shrinks. */
    private Holding buy(State.User buyer, Transfer t, BigDecimal amount) {
        BigDecimal pay = t.pay(amount);
        State.User seller = state.findUser(t.sellerName);
        if (seller != null) {
            seller.balance = seller.balance.add(pay);
        }
        t.sold = t.sold.add(amount);
        t.soldFor = t.soldFor.add(pay);
        Map<String, Object> purchase = new LinkedHashMap<>();
        purchase.put("investorUser", Collections.singletonMap("userName", buyer.userName));
        purchase.put("amount", amount);
        purchase.put("factPayAmount", pay);
        t.buyers.add(purchase);
        if (t.source != null) {
            t.source.holdAmount = t.source.holdAmount.subtract(amount);
            t.source.onSale = t.source.onSale.subtract(amount).max(BigDecimal.ZERO);
        }
        if (t.left().signum() == 0) {
            t.status = SOLD;
        }
        long now = System.currentTimeMillis();
        Holding h = new Holding(nextHolding++, buyer.userName, t.projectName, t.repaymentType, t.rate, amount, now, t.endAt);
        holdings.put(h.id, h);
        buyer.invest(pay, now);
        return h;
    }

    // ---------------------------------------------------------------- selling

    /** What a sale of this much of the holding brings, and its profit against the principal. */
    private Reply factProfit(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        Holding h = ownHolding(user, req.pathParam("investmentID"));
        BigDecimal amount = money(req.param("sellAmount"), "转让债权");
        BigDecimal discount = discount(req.param("discountAmount"));
        checkSellable(h, amount);
        checkDiscount(discount, amount);
        return Reply.ok(profit(h.accrued(amount, System.currentTimeMillis()).subtract(discount), amount));
    }

    private Reply batchFactProfit(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        List<Holding> list = ownHoldings(user, req.require("investmentIDList"));
        BigDecimal discount = discount(req.param("discountAmount"));
        long now = System.currentTimeMillis();
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal interest = BigDecimal.ZERO;
        for (Holding h : list) {
            amount = amount.add(h.sellable());
            interest = interest.add(h.accrued(h.sellable(), now));
        }
        checkDiscount(discount, amount);
        return Reply.ok(profit(interest.subtract(discount), amount));
    }

    private static Map<String, Object> profit(BigDecimal factProfit, BigDecimal amount) {
        Map<String, Object> profit = new LinkedHashMap<>();
        profit.put("factProfit", factProfit);
        profit.put("sellAmount", amount.add(factProfit));
        return profit;
    }

    private Reply sellCheck(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        Holding h = ownHolding(user, req.pathParam("investmentID"));
        BigDecimal amount = money(req.require("amount"), "转让债权");
        checkSellable(h, amount);
        return Reply.ok("可以转让");
    }

    /** Puts part of a holding on sale, once the SMS code matches. */
    private Reply sell(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        Holding h = ownHolding(user, req.pathParam("investmentID"));
        BigDecimal amount = money(req.require("amount"), "转让债权");
        BigDecimal discount = discount(req.param("discountAmount"));
        checkSellable(h, amount);
        checkDiscount(discount, amount);
        checkSms(user, req);
        Transfer t = start(h, amount, discount);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("creditAssignID", t.id);
        data.put("message", "转让申请已提交");
        return Reply.ok(data);
    }

    /** Puts all of several holdings on sale; the discount is shared in proportion to the principal. */
    private Reply sellAll(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        List<Holding> list = ownHoldings(user, req.require("investmentIDList"));
        BigDecimal discount = discount(req.param("discountAmount"));
        BigDecimal total = BigDecimal.ZERO;
        for (Holding h : list) {
            if (h.sellable().signum() == 0) {
                throw new Reply.Failure(400, "所选债权已在转让中");
            }
            total = total.add(h.sellable());
        }
        checkDiscount(discount, total);
        checkSms(user, req);
        BigDecimal shared = BigDecimal.ZERO;
        for (int i = 0; i < list.size(); i++) {
            Holding h = list.get(i);
            BigDecimal part = i == list.size() - 1 ? discount.subtract(shared)
                    : discount.multiply(h.sellable()).divide(total, 2, RoundingMode.DOWN);
            shared = shared.add(part);
            start(h, h.sellable(), part);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", list.size());
        data.put("message", "已提交" + list.size() + "笔转让");
        return Reply.ok(data);
    }

    /** Puts this much of a holding on sale at the discount (no checks: tests seed records so). */
    public Transfer startTransfer(Holding h, BigDecimal amount, BigDecimal discount) {
        synchronized (state) {
            return start(h, amount, discount);
        }
    }

    private Transfer start(Holding h, BigDecimal amount, BigDecimal discount) {
        long now = System.currentTimeMillis();
        Transfer t = new Transfer(nextTransfer++, h.userName, h, h.projectName, h.repaymentType, h.rate, amount,
                h.accrued(amount, now), discount, now, h.endAt);
        transfers.put(t.id, t);
        h.onSale = h.onSale.add(amount);
        return t;
    }

    /**
     * The amount may not pass what is not on sale yet; a part sale must be at least the minimum
     * transfer and leave at least the minimum remainder (app settings).
     */
    private void checkSellable(Holding h, BigDecimal amount) {
        if (amount.compareTo(h.sellable()) > 0) {
            throw new Reply.Failure(400, "转让债权不能超过持有债权");
        }
        if (amount.compareTo(h.sellable()) == 0) {
            return;
        }
        Map<String, Object> settings = state.appSettings();
        BigDecimal minTransfer = new BigDecimal(String.valueOf(settings.get("CreditAssignMinTransferAmount")));
        BigDecimal minRemain = new BigDecimal(String.valueOf(settings.get("CreditAssignMinRemainAmount")));
        if (amount.compareTo(minTransfer) < 0) {
            throw new Reply.Failure(400, "转让债权不能小于" + minTransfer.toPlainString());
        }
        if (h.sellable().subtract(amount).compareTo(minRemain) < 0) {
            throw new Reply.Failure(400, "转让后剩余债权不能小于" + minRemain.toPlainString());
        }
    }

    /** The discount may be at most AppCreditAssignMaxDiscount of the principal transferred. */
    private void checkDiscount(BigDecimal discount, BigDecimal amount) {
        BigDecimal maxRate = new BigDecimal(String.valueOf(state.appSettings().get("AppCreditAssignMaxDiscount")));
        if (discount.compareTo(amount.multiply(maxRate)) > 0) {
            throw new Reply.Failure(400, "折让金额不能超过转让债权的"
                    + Areas.percent(maxRate));
        }
    }

    private void checkSms(State.User user, Request req) {
        if (!state.checkSms(user.mobile, SMS_CREDIT_ASSIGN, req.param("mobileCode"))) {
            throw new Reply.Failure(400, "短信验证码错误或已过期");
        }
    }

    // ---------------------------------------------------------------- records

    /** The user's transfers of a type: 1 on sale, 2 sold, 3 cancelled. */
    private Reply ownList(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        int type = Areas.intParam(req, "type", 1);
        String status = type == 2 ? SOLD : type == 3 ? CANCELLED : IN_BID;
        long now = System.currentTimeMillis();
        List<Transfer> found = new ArrayList<>();
        BigDecimal surplus = BigDecimal.ZERO;
        for (Transfer t : transfers.values()) {
            if (t.sellerName.equals(user.userName)) {
                if (IN_BID.equals(t.status)) {
                    surplus = surplus.add(t.left());
                }
                if (status.equals(t.status)) {
                    found.add(t);
                }
            }
        }
        Collections.reverse(found);
        int skip = Areas.intParam(req, "skip", 0);
        int take = Areas.intParam(req, "take", 10);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("totalCount", found.size());
        page.put("surplusAmount", surplus);
        page.put("items", Areas.page(found, skip, take, t -> record(t, now)));
        return Reply.ok(page);
    }

    /** CreditRecords (the app's bean reads these names). */
    private static Map<String, Object> record(Transfer t, long now) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("CreditAssignID", t.id);
        record.put("InvestmentID", t.source == null ? 0 : t.source.id);
        record.put("Status", t.status);
        record.put("Amount", t.amount);
        record.put("SellAmount", t.price());
        record.put("StartBidTime", Areas.iso(t.startAt));
        record.put("EndBidTime", Areas.iso(t.bidEndAt));
        record.put("ProjectID", t.source == null ? t.id : t.source.id);
        record.put("ProjectDisplayName", t.projectName);
        record.put("DiscountAmount", t.discount);
        record.put("InterestRate", t.rate);
        record.put("InvestBeginAt", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm").format(new Date(
                t.source == null ? t.startAt : t.source.investAt)));
        record.put("RemainMaturityDays", t.remainDays(now));
        record.put("InvestedAmount", t.sold);
        record.put("FactSoldAmount", t.soldFor);
        record.put("FactDiscountAmount", t.amount.signum() == 0 ? BigDecimal.ZERO
                : t.discount.multiply(t.sold).divide(t.amount, 2, RoundingMode.DOWN));
        record.put("ServiceFee", BigDecimal.ZERO);
        record.put("PaidServiceFee", BigDecimal.ZERO);
        record.put("RepaymentDesc", repaymentDesc(t.repaymentType));
        record.put("Now", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm").format(new Date(now)));
        record.put("InBid", IN_BID.equals(t.status));
        return record;
    }

    /** Withdraws the user's transfers on sale; what is unsold goes back to the holdings. */
    private Reply cancel(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        List<Transfer> list = new ArrayList<>();
        for (String id : req.require("ids").split(",")) {
            Transfer t = id.trim().isEmpty() ? null : transfers.get(Areas.parseId(id.trim()));
            if (t == null || !t.sellerName.equals(user.userName)) {
                throw new Reply.Failure(404, "转让记录不存在");
            }
            if (!IN_BID.equals(t.status)) {
                throw new Reply.Failure(400, "该笔转让已结束，不能撤销");
            }
            list.add(t);
        }
        for (Transfer t : list) {
            t.status = CANCELLED;
            if (t.source != null) {
                t.source.onSale = t.source.onSale.subtract(t.left()).max(BigDecimal.ZERO);
            }
        }
        return Reply.ok("已撤销" + list.size() + "笔转让");
    }

    // ---------------------------------------------------------------- helpers

    private Transfer transfer(Request req) {
        Transfer t = transfers.get(Areas.parseId(req.pathParam("creditAssignId")));
        if (t == null) {
            throw new Reply.Failure(404, "转让项目不存在");
        }
        return t;
    }

    private Transfer own(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        Transfer t = transfer(req);
        if (!t.sellerName.equals(user.userName)) {
            throw new Reply.Failure(404, "转让记录不存在");
        }
        return t;
    }

    private Holding ownHolding(State.User user, String id) {
        Holding h = holdings.get(Areas.parseId(id));
        if (h == null || !h.userName.equals(user.userName)) {
            throw new Reply.Failure(404, "持有债权不存在");
        }
        return h;
    }

    private List<Holding> ownHoldings(State.User user, String ids) {
        List<Holding> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                list.add(ownHolding(user, id.trim()));
            }
        }
        if (list.isEmpty()) {
            throw new Reply.Failure(400, "请选择要转让的债权");
        }
        return list;
    }

    private static BigDecimal money(String value, String name) {
        try {
            BigDecimal amount = new BigDecimal(value);
            if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
                throw new NumberFormatException();
            }
            return amount;
        } catch (NumberFormatException e) {
            throw new Reply.Failure(400, name + "输入不正确");
        }
    }

    /** An empty discount is none. */
    private static BigDecimal discount(String value) {
        if (value == null || value.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            BigDecimal discount = new BigDecimal(value.trim());
            if (discount.signum() < 0 || discount.stripTrailingZeros().scale() > 2) {
                throw new NumberFormatException();
            }
            return discount;
        } catch (NumberFormatException e) {
            throw new Reply.Failure(400, "折让金额输入不正确");
        }
    }
}
