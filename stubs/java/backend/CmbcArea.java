// Stand-in backend (not the product's server): the bank deposit account side of the backend
// stand-in. It makes the payment SDK's "context" for each bank transaction the app starts (open the
// account, set its trade password, bind a card, recharge, withdraw, the auto-bid authorization, and
// for the other areas an investment), keeps the transaction as an order, and takes the SDK's result
// that the app posts back (api/v1/cmbc/callback/*): a finished order moves the user's account.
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
        final Consumer<JsonObject> onDone;
        public boolean done;

        Order(String orderId, String userName, String transCode, Map<String, Object> fields, Consumer<JsonObject> onDone) {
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
                .post("api/v1/security/setCmbcPassword", this::setPassword);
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
     * the state's lock) once the app reports the transaction done.
     */
    public String open(State.User user, String transCode, Map<String, Object> fields, Consumer<JsonObject> onDone) {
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

    private static Map<String, Object> fields(Object... pairs) {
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
        if (!"S".equals(result.has("status") ? result.get("status").getAsString() : "")) {
            throw new Reply.Failure(400, "交易未成功");
        }
        order.done = true;
        if (order.onDone != null) {
            order.onDone.accept(result);
        }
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
