// Stand-in backend (not the product's server): the bank deposit account side of the backend
// stand-in. It makes the payment SDK's "context" for each bank transaction the app starts (open the
// account, set its trade password, bind and unbind a card, recharge, withdraw, the auto-bid
// authorization, and for the other areas an investment), keeps the transaction as an order, and
// takes the SDK's result that the app posts back (api/v1/cmbc/callback/*): a finished order moves
// the user's account (a UnionPay payment's result is the order's own context). It also answers what the deposit account's screens read: the balance, the
// cards, the recharge card and limits, the withdrawal fee and amounts, and the SMS notice settings.
//
// A context is what the bank side reads (stubs/java/bankside/Bank): Base64 of a UTF-8 JSON object
// with usrId (the user name), orderId, transCode and the transaction's fields (amt, prdName, maxAmt,
// ...). The result the SDK hands back is Base64 JSON {usrId, orderId, transCode, fundAcc, balance,
// status}; it must name an open order of the signed-in user, of the same transaction.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

public final class CmbcArea {
    /** Transaction codes, as the bank side names its entries. */
    public static final String OPEN_ACCOUNT = "createAccountByCust";
    public static final String CREATE_PASSWORD = "createPassword";
    public static final String BIND_CARD = "cardBindForPrivateClient";
    public static final String UNBIND_CARD = "unbindCardOnLine";
    public static final String RECHARGE = "rechargeOnPay";
    public static final String WITHDRAW = "withdrawCashApplyByCust";
    public static final String AUTO_BID = "auctionProtocolByCust";
    public static final String INVEST = "investApplyByCust";
    public static final String TRANSFER = "transferApplyByCust";
    public static final String FUND = "investFundByCust";

    /** The callback paths of CMBCService and the transactions each may report. */
    private static final Map<String, List<String>> CALLBACKS = new LinkedHashMap<>();

    static {
        CALLBACKS.put("sdk", null);
        CALLBACKS.put("cardBind", Collections.singletonList(BIND_CARD));
        CALLBACKS.put("createPassword", Collections.singletonList(CREATE_PASSWORD));
        CALLBACKS.put("openCmbc", Collections.singletonList(OPEN_ACCOUNT));
        CALLBACKS.put("openAutoInvest", Collections.singletonList(AUTO_BID));
        CALLBACKS.put("initiativeTender", Collections.singletonList(INVEST));
        CALLBACKS.put("creditAssignInvest", Collections.singletonList(TRANSFER));
        CALLBACKS.put("venusInvest", Collections.singletonList(FUND));
        CALLBACKS.put("withdrawCash", Collections.singletonList(WITHDRAW));
    }

    private static final Map<State, CmbcArea> AREAS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The area of a backend's state (tests and other areas reach it so). */
    public static CmbcArea of(State state) {
        return AREAS.get(state);
    }

    /** One bank transaction the platform started, until the bank's result comes back. */
    public static final class Order {
        public final String orderId;
        public final String userName;
        public final String transCode;
        public final Map<String, Object> fields;
        final Consumer<Map<String, String>> onDone;
        public boolean done;

        Order(String orderId, String userName, String transCode, Map<String, Object> fields, Consumer<Map<String, String>> onDone) {
            this.orderId = orderId;
            this.userName = userName;
            this.transCode = transCode;
            this.fields = fields;
            this.onDone = onDone;
        }

        public BigDecimal amount() {
            Object amt = fields.get("amt");
            return amt == null ? BigDecimal.ZERO : new BigDecimal(amt.toString());
        }
    }

    private final State state;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int nextOrder = 1;

    CmbcArea(State state) {
        this.state = state;
        AREAS.put(state, this);
    }

    void register(Router router) {
        router.post("api/v1/user/openCMBC", this::openAccount)
                .post("api/v1/security/setCmbcPassword", this::setPassword)
                .get("api/v1/user/balance", this::balance)
                .get("api/v1/invest/openInvestSet", this::openAutoInvest)
                // cards
                .post("api/v1/quickRecharge/encoded/checkBankCard", this::checkBankCard)
                .post("api/v1/user/bindCmbcCard", req -> bindCard(req, req.param("bindCardMode")))
                .post("api/v1/cmbc/bindCard", req -> bindCard(req, "1"))
                .get("api/v1/bankcard/myBankCards", this::myCards)
                .get("api/v1/user/unbindCard", this::unbindCard)
                // recharge
                .get("api/v1/quickRecharge/checkQuickRechargePay", this::quickRechargeInfo)
                .get("api/v1/quickRecharge/getSupportSMSRechargeBanks", this::smsRechargeBanks)
                .post("api/v1/quickRecharge/quickRechargePay", this::recharge)
                // withdrawal
                .get("api/v1/withdraw/cards", this::withdrawCards)
                .get("api/v1/withdraw/checkWithdraw", this::checkWithdraw)
                .get("api/v1/withdraw/withdrawFee", this::withdrawFee)
                .post("api/v1/withdraw/allCanWithdrawAmount", this::allCanWithdraw)
                .get("api/v1/withdraw/couponList", this::withdrawCoupons)
                .post("api/v1/withdraw/smsVerify/totpVerify/index/v2", req -> withdraw(req, false))
                .post("api/v1/withdraw/smsVerify/totpVerify/fast/v2", req -> withdraw(req, true))
                // SMS notices
                .get("api/v1/smsSetting/info", this::smsSettings)
                .post("api/v1/smsSetting/save", this::saveSmsSetting);
        for (String name : CALLBACKS.keySet()) {
            router.post("api/v1/cmbc/callback/" + name, req -> callback(req, CALLBACKS.get(name)));
        }
    }

    // ---------------------------------------------------------------- contexts

    /** The platform's customer number at the bank. */
    public static String usrId(State.User user) {
        return user.userName;
    }

    /**
     * Opens an order of the user for a bank transaction and returns its context. onDone runs (under
     * the state's lock) with the bank's result fields once the app reports the transaction done.
     */
    public String open(State.User user, String transCode, Map<String, Object> fields, Consumer<Map<String, String>> onDone) {
        synchronized (state) {
            String orderId = String.format("CM%08d", nextOrder++);
            Map<String, Object> context = new LinkedHashMap<>();
            context.put("usrId", usrId(user));
            context.put("orderId", orderId);
            context.put("transCode", transCode);
            context.putAll(fields);
            orders.put(orderId, new Order(orderId, user.userName, transCode, context, onDone));
            return Base64.getEncoder().encodeToString(Reply.GSON.toJson(context).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The order of this id, or null. */
    public Order order(String orderId) {
        synchronized (state) {
            return orders.get(orderId);
        }
    }

    /** The order id of a context (the entityID of its CMBCResponse). */
    public static String readOrderId(String context) {
        return readContext(context).get("orderId").getAsString();
    }

    /** CMBCResponse: the context and the order it belongs to. */
    static Map<String, Object> cmbcResponse(String context) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("context", context);
        response.put("entityID", readOrderId(context));
        return response;
    }

    static JsonObject readContext(String context) {
        try {
            return new JsonParser().parse(new String(Base64.getMimeDecoder().decode(context), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Reply.Failure(400, "交易结果无法识别");
        }
    }

    /** An order's fields from name, value pairs, in that order. */
    static Map<String, Object> fields(Object... pairs) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            fields.put((String) pairs[i], pairs[i + 1]);
        }
        return fields;
    }

    // ---------------------------------------------------------------- the account

    /** Opens the deposit account (with its trade password) at the bank. */
    private Reply openAccount(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        if (user.openCmbc && user.activateCmbc) {
            throw new Reply.Failure(400, "您已开通存管账户");
        }
        String context = open(user, OPEN_ACCOUNT, fields("clientType", "1", "idType", "0", "idTypeName", "身份证",
                "clientName", user.realName, "mobile", user.mobile), result -> {
            user.openCmbc = true;
            user.activateCmbc = true;
        });
        return Reply.ok(cmbcResponse(context));
    }

    /** Sets the trade password of an account that was opened without one (moved from the old custodian). */
    private Reply setPassword(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        if (!user.openCmbc) {
            throw new Reply.Failure(400, "您尚未开通存管账户");
        }
        if (user.activateCmbc) {
            throw new Reply.Failure(400, "您已设置交易密码");
        }
        String context = open(user, CREATE_PASSWORD, fields(), result -> user.activateCmbc = true);
        return Reply.ok(cmbcResponse(context));
    }

    // ---------------------------------------------------------------- cards

    /** Banks whose cards can be bound: card number prefix, bank code, bank name, limit a time, a day. */
    private static final String[][] BANKS = {
            {"622848", "ABC", "中国农业银行", "50000", "100000"},
            {"621700", "CCB", "中国建设银行", "50000", "100000"},
            {"622202", "ICBC", "中国工商银行", "20000", "50000"},
    };

    /** What the platform keeps of a user's deposit account besides State.User. */
    private static final class Account {
        final List<Map<String, String>> cards = new ArrayList<>();
        /** The card number last checked for binding, with its bank. */
        Map<String, String> checkedCard;
        final Map<Integer, Boolean> smsSettings = new LinkedHashMap<>();
        /** The sums of the recharges and of the withdrawals (their amounts, not fees) the bank confirmed. */
        BigDecimal recharged = BigDecimal.ZERO, withdrawn = BigDecimal.ZERO;
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();

    private Account account(State.User user) {
        return accounts.computeIfAbsent(user.userName, k -> new Account());
    }

    /** All the user has recharged, and all withdrawn (the amounts, not the fees), as the bank confirmed them. */
    public BigDecimal recharged(State.User user) {
        return account(user).recharged;
    }

    public BigDecimal withdrawn(State.User user) {
        return account(user).withdrawn;
    }

    /** The signed-in user, whose deposit account must be open and active. */
    private State.User holder(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        if (!user.openCmbc || !user.activateCmbc) {
            throw new Reply.Failure(400, "请先开通存管账户");
        }
        return user;
    }

    private static String[] bankOf(String cardNo) {
        for (String[] bank : BANKS) {
            if (cardNo.startsWith(bank[0])) {
                return bank;
            }
        }
        return null;
    }

    private static String mask(String cardNo) {
        return cardNo.length() < 8 ? cardNo : cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    /** CheckBanCardInfo: status 1 with the bank and its limits, or -1 with the reason. */
    private Reply checkBankCard(Request req) {
        State.User user = holder(req);
        String cardNo = req.decoded("encodedBankCardId").replaceFirst("^JIMU", "").replace(" ", "");
        Map<String, Object> info = new LinkedHashMap<>();
        String[] bank = cardNo.matches("\\d{16,19}") ? bankOf(cardNo) : null;
        if (bank == null) {
            info.put("status", -1);
            info.put("message", cardNo.matches("\\d{16,19}") ? "暂不支持该银行卡" : "银行卡号格式不正确");
            return Reply.ok(info);
        }
        Map<String, String> card = new LinkedHashMap<>();
        card.put("bankAcc", cardNo);
        card.put("bankNo", bank[1]);
        card.put("bankName", bank[2]);
        account(user).checkedCard = card;
        info.put("status", 1);
        info.put("message", "");
        info.put("bankID", bank[1]);
        info.put("bankName", bank[2]);
        info.put("transLimit", new BigDecimal(bank[3]));
        info.put("daylimit", new BigDecimal(bank[4]));
        return Reply.ok(info);
    }

    /**
     * Binds a card at the bank (bindCardMode 1 for recharge, 0 for withdrawal); the card checked
     * before is the one the bank's page shows.
     */
    private Reply bindCard(Request req, String mode) {
        State.User user = holder(req);
        Account account = account(user);
        Map<String, Object> fields = fields("bindMode", mode.isEmpty() ? "0" : mode, "clientName", user.realName,
                "mobile", user.mobile);
        Map<String, String> card = account.checkedCard;
        if (card != null) {
            fields.putAll(card);
            fields.put("bankAccStar", mask(card.get("bankAcc")));
        }
        String context = open(user, BIND_CARD, fields, result -> {
            if (card != null) {
                account.cards.removeIf(c -> c.get("bankAcc").equals(card.get("bankAcc")));
                account.cards.add(card);
                account.checkedCard = null;
            }
        });
        return Reply.ok(cmbcResponse(context));
    }

    /** MyCardsResponse: the bound cards, the last one serving quick recharge. */
    private Reply myCards(Request req) {
        State.User user = holder(req);
        List<Map<String, Object>> cards = new ArrayList<>();
        List<Map<String, String>> bound = account(user).cards;
        for (int i = 0; i < bound.size(); i++) {
            Map<String, String> card = bound.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("bankCardId", mask(card.get("bankAcc")));
            item.put("bankCode", card.get("bankNo"));
            item.put("bankName", card.get("bankName"));
            item.put("bindCard", 1);
            item.put("recharge", i == bound.size() - 1);
            cards.add(item);
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("cards", cards);
        return Reply.ok(response);
    }

    /** Unbinds the card at the bank (the bank's page shows the card it unbinds: the last one). */
    private Reply unbindCard(Request req) {
        State.User user = holder(req);
        List<Map<String, String>> cards = account(user).cards;
        if (cards.isEmpty()) {
            throw new Reply.Failure(400, "您还没有绑定银行卡");
        }
        Map<String, String> card = cards.get(cards.size() - 1);
        String context = open(user, UNBIND_CARD, fields(), result -> cards.remove(card));
        return Reply.ok(cmbcResponse(context));
    }

    // ---------------------------------------------------------------- balance, recharge

    /** UserBalance. */
    private Reply balance(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("avaliableBalance", user.balance);
        balance.put("interestCouponCount", PointsArea.of(state).availableCount(user));
        balance.put("hasAmountRate", PointsArea.of(state).coupons(user).stream()
                .anyMatch(c -> c.rate.signum() > 0 && "available".equals(c.state())));
        return Reply.ok(balance);
    }

    /** The most a quick recharge may bring in at a time. */
    static final BigDecimal SINGLE_PAY_LIMIT = new BigDecimal("50000.00");

    /** RechargeCardInfo: the quick-recharge card (the last card bound), if any. */
    private Reply quickRechargeInfo(Request req) {
        State.User user = holder(req);
        List<Map<String, String>> cards = account(user).cards;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("isOpenQuickRecharge", !cards.isEmpty());
        if (!cards.isEmpty()) {
            Map<String, String> card = cards.get(cards.size() - 1);
            Map<String, Object> quickCard = new LinkedHashMap<>();
            quickCard.put("bankName", card.get("bankName"));
            quickCard.put("bankCardId", card.get("bankAcc"));
            info.put("myQuickCard", quickCard);
        }
        info.put("singlePayLimit", SINGLE_PAY_LIMIT);
        info.put("isBindQuickRecharge", true);
        info.put("bindQuickRechargeCause", "");
        info.put("banks", new ArrayList<>());
        info.put("supportChannel", "app_uag");
        return Reply.ok(info);
    }

    private Reply smsRechargeBanks(Request req) {
        List<Map<String, String>> banks = new ArrayList<>();
        for (String[] bank : BANKS) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("bankID", bank[1]);
            item.put("bankName", bank[2]);
            banks.add(item);
        }
        return Reply.ok(banks);
    }

    /** Recharges the amount through the quick-recharge card; the balance rises once the bank confirms. */
    private Reply recharge(Request req) {
        State.User user = holder(req);
        if (account(user).cards.isEmpty()) {
            throw new Reply.Failure(400, "请先绑定银行卡");
        }
        BigDecimal amount = amount(req.require("amount"));
        if (amount.compareTo(BigDecimal.ONE) < 0) {
            throw new Reply.Failure(400, "充值金额不能低于1元");
        }
        if (amount.compareTo(SINGLE_PAY_LIMIT) > 0) {
            throw new Reply.Failure(400, "充值金额超出限额");
        }
        String context = open(user, RECHARGE, fields("amt", amount.toPlainString(),
                "payChannels", Collections.singletonList("1250")), result -> {
                    user.balance = user.balance.add(amount);
                    account(user).recharged = account(user).recharged.add(amount);
                });
        return Reply.ok(cmbcResponse(context));
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text).setScale(2, java.math.RoundingMode.UNNECESSARY);
        } catch (RuntimeException e) {
            throw new Reply.Failure(400, "金额格式不正确");
        }
    }

    // ---------------------------------------------------------------- withdrawal

    /** The fee of a withdrawal, by the general and by the fast way. */
    static final BigDecimal FEE = new BigDecimal("2.00");
    static final BigDecimal FAST_FEE = new BigDecimal("5.00");
    /** SMSCodeEnum.JIMUSmsCodeTypeCheck, the code a withdrawal is confirmed with. */
    static final int SMS_CHECK = 5;

    /** WithdrawBank: the cards that can receive the money. */
    private Reply withdrawCards(Request req) {
        State.User user = holder(req);
        List<Map<String, String>> banks = new ArrayList<>();
        for (Map<String, String> card : account(user).cards) {
            Map<String, String> bank = new LinkedHashMap<>();
            bank.put("bankName", card.get("bankName"));
            bank.put("openBankId", card.get("bankNo"));
            bank.put("openAcctId", card.get("bankAcc"));
            banks.add(bank);
        }
        return Reply.ok(banks);
    }

    /** CheckWithdrawModel. */
    private Reply checkWithdraw(Request req) {
        State.User user = holder(req);
        Map<String, Object> check = new LinkedHashMap<>();
        check.put("isEnableWithdraw", !account(user).cards.isEmpty());
        check.put("isEnableFastCash", true);
        check.put("freeFastAmount", BigDecimal.ZERO);
        return Reply.ok(check);
    }

    /** The fee of a way: the fast way is the one the app's channel "1" names (and posts to fast/v2). */
    private static BigDecimal fee(boolean fast) {
        return fast ? FAST_FEE : FEE;
    }

    /** WithdrawFeeModel. */
    private Reply withdrawFee(Request req) {
        holder(req);
        amount(req.require("amount"));
        Map<String, Object> fee = new LinkedHashMap<>();
        fee.put("withdrawFee", fee("1".equals(req.param("channel"))));
        fee.put("unInvestFee", BigDecimal.ZERO);
        fee.put("unInvestAmount", BigDecimal.ZERO);
        fee.put("cutWithdrawFee", BigDecimal.ZERO);
        return Reply.ok(fee);
    }

    /** AllCanWithdrawAmount: the balance less the fee of each way. */
    private Reply allCanWithdraw(Request req) {
        State.User user = holder(req);
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("canWithdrawAmountFast", user.balance.subtract(FAST_FEE).max(BigDecimal.ZERO));
        all.put("canWithdrawAmountGeneral", user.balance.subtract(FEE).max(BigDecimal.ZERO));
        all.put("status", 0);
        return Reply.ok(all);
    }

    /** WithdrawCouponResponse: the user's available coupons that cut a withdrawal's fee. */
    private Reply withdrawCoupons(Request req) {
        State.User user = holder(req);
        Map<String, Object> coupons = new LinkedHashMap<>();
        coupons.put("couponList", PointsArea.of(state).available(user, PointsArea.WITHDRAW_FEE));
        return Reply.ok(coupons);
    }

    /**
     * Withdraws the amount to a bound card, confirmed by the SMS check code or the TOTP code; the amount and its fee
     * leave the balance once the bank confirms. A fee coupon sent (couponID) cuts the fee, down to zero at most,
     * and is used up then.
     */
    private Reply withdraw(Request req, boolean fast) {
        State.User user = holder(req);
        String cardNo = req.require("bankCardId");
        if (account(user).cards.stream().noneMatch(c -> c.get("bankAcc").equals(cardNo) || c.get("bankNo").equals(cardNo))) {
            throw new Reply.Failure(400, "请选择已绑定的银行卡");
        }
        BigDecimal amount = amount(req.require("amount"));
        if (amount.signum() <= 0) {
            throw new Reply.Failure(400, "请填入提现金额");
        }
        String couponId = req.param("couponID");
        PointsArea.Coupon coupon = couponId.isEmpty() ? null
                : PointsArea.of(state).available(user, PointsArea.WITHDRAW_FEE, couponId);
        BigDecimal total = amount.add(coupon == null ? fee(fast) : fee(fast).subtract(coupon.amount).max(BigDecimal.ZERO));
        if (total.compareTo(user.balance) > 0) {
            throw new Reply.Failure(400, "可用余额不足，提现金额与手续费共" + total.toPlainString() + "元");
        }
        // confirmed by the TOTP authenticator's code when one is sent, else by the SMS check code
        String totpCode = req.param("totpCode");
        if (!totpCode.isEmpty() && !BankArea.of(state).checkTotp(user, totpCode)) {
            throw new Reply.Failure(400, "动态令牌验证码错误");
        }
        if (totpCode.isEmpty() && !state.checkSms(user.mobile, SMS_CHECK, req.param("mobileCode"))) {
            throw new Reply.Failure(400, "短信验证码错误或已过期");
        }
        String context = open(user, WITHDRAW, fields("amt", total.toPlainString()),
                result -> {
                    user.balance = user.balance.subtract(total);
                    account(user).withdrawn = account(user).withdrawn.add(amount);
                    if (coupon != null) {
                        coupon.used = true;
                    }
                });
        return Reply.ok(cmbcResponse(context));
    }

    // ---------------------------------------------------------------- SMS notices, auto-invest

    /** The kinds of SMS notice: code and name, all on until the user turns one off. */
    private static final String[][] SMS_NOTICES = {{"1", "充值成功"}, {"2", "提现成功"}, {"3", "出借成功"}, {"4", "回款到账"}};

    /** SMSSettingData. */
    private Reply smsSettings(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        List<Map<String, Object>> items = new ArrayList<>();
        for (String[] notice : SMS_NOTICES) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("code", Integer.parseInt(notice[0]));
            item.put("name", notice[1]);
            item.put("isEnable", account(user).smsSettings.getOrDefault(Integer.parseInt(notice[0]), true));
            items.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("smsSettingInfo", items);
        return Reply.ok(data);
    }

    /** SMSSettingResult: the setting now in force. */
    private Reply saveSmsSetting(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        int code;
        try {
            code = Integer.parseInt(req.require("code"));
        } catch (NumberFormatException e) {
            throw new Reply.Failure(400, "code 格式错误");
        }
        if (Arrays.stream(SMS_NOTICES).noneMatch(n -> n[0].equals(String.valueOf(code)))) {
            throw new Reply.Failure(400, "没有这种短信通知");
        }
        boolean enable = Boolean.parseBoolean(req.require("isEnable"));
        account(user).smsSettings.put(code, enable);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("result", enable);
        return Reply.ok(result);
    }

    /** Signs the auto-bid authorization at the bank with its limits (an amount a time, a day). */
    private Reply openAutoInvest(Request req) {
        State.User user = holder(req);
        BigDecimal max = amount(req.require("maxAmount"));
        BigDecimal day = amount(req.require("dayLimit"));
        if (max.signum() <= 0 || day.compareTo(max) < 0) {
            throw new Reply.Failure(400, "单日限额不能低于单笔限额");
        }
        String context = open(user, AUTO_BID, fields("maxAmt", max.toPlainString(), "dayLimit", day.toPlainString(),
                "operFlagName", "开通"), result -> user.autoInvestStatus = 1);
        return Reply.ok(cmbcResponse(context));
    }

    // ---------------------------------------------------------------- the SDK's results

    /** Takes the result of a bank transaction and finishes its order. */
    private Reply callback(Request req, List<String> allowed) {
        State.User user = AccountArea.currentUser(state, req);
        JsonObject result = readContext(req.require("context"));
        String orderId = result.has("orderId") ? result.get("orderId").getAsString() : "";
        Order order = orders.get(orderId);
        if (order == null || !order.userName.equals(user.userName)
                || !usrId(user).equals(result.has("usrId") ? result.get("usrId").getAsString() : null)) {
            throw new Reply.Failure(400, "交易不存在");
        }
        String transCode = result.has("transCode") ? result.get("transCode").getAsString() : "";
        if (!order.transCode.equals(transCode) || (allowed != null && !allowed.contains(transCode))) {
            throw new Reply.Failure(400, "交易类型不符");
        }
        if (order.done) {
            throw new Reply.Failure(400, "该笔交易已处理");
        }
        // A recharge, or a card bound for recharges, paid through UnionPay: the SDK hands back no
        // bank result, and the app posts the order's own context (with no status) once paid.
        boolean unionPaid = !result.has("status") && (RECHARGE.equals(transCode)
                || BIND_CARD.equals(transCode) && "1".equals(order.fields.get("bindMode")));
        if (!unionPaid && !"S".equals(result.has("status") ? result.get("status").getAsString() : "")) {
            throw new Reply.Failure(400, "交易未成功");
        }
        if (order.onDone != null) {
            Map<String, String> fields = new LinkedHashMap<>();
            result.entrySet().forEach(e -> fields.put(e.getKey(), e.getValue().getAsString()));
            order.onDone.accept(fields);
        }
        order.done = true;
        return Reply.ok(DONE.getOrDefault(transCode, "交易成功"));
    }

    private static final Map<String, String> DONE = new LinkedHashMap<>();

    static {
        DONE.put(OPEN_ACCOUNT, "开户成功");
        DONE.put(CREATE_PASSWORD, "交易密码设置成功");
        DONE.put(BIND_CARD, "绑卡成功");
        DONE.put(UNBIND_CARD, "解绑成功");
        DONE.put(RECHARGE, "充值成功");
        DONE.put(WITHDRAW, "提现申请已提交");
        DONE.put(AUTO_BID, "自动投标授权成功");
        DONE.put(INVEST, "出借成功");
        DONE.put(TRANSFER, "受让成功");
        DONE.put(FUND, "加入成功");
    }
}
