// Stand-in bank side (not the bank's system): the accounts, open transactions and SMS outbox of the
// payment SDK's bank-side stand-in, and the rules each request is checked against.
//
// A transaction starts with the platform's "context": Base64 of a UTF-8 JSON object with at least
// usrId (the platform's customer number), orderId and the fields of the transaction (amt, prdName,
// maxAmt, clientType, ...). The bank answers with the screen's data (MainOutputData: type "S",
// token, randomForEnc, secuNo and the customer's details) and keeps the transaction open under the
// token. Each later request of that transaction names the token; a trade password comes RSA
// encrypted over randomForEnc + password (the key of sdk_file.properties), an SMS code must be the
// last one sent for the token. A finished transaction answers type "S" with a context for the
// platform: Base64 of JSON {usrId, orderId, transCode, fundAcc, balance, status}. A refusal answers
// type "F" with retCode and retMsg (PERR: trade password, MERR: SMS code). A recharge with no bound
// card, and a card bound for recharges, wait on a UnionPay order that the UnionPay stand-in reports
// paid.
package bankside;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.RSAPrivateKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public final class Bank {
    /** The private half of RSA_PUBLIC_KEY in sdk_file.properties (hex modulus, hex private exponent). */
    static final String KEY_MODULUS = "955d5feed1626e5915b5c469b0453cbf72ca9db825b2205479533be76369132f5111e26755ac775f59dd415105c90e43"
            + "e342f2764c48d17167175ed9e835c8fe4822b6569f8c7459a6fe639d64321cc6f2d8b56e8615fd0661749e3e287fee13"
            + "f87b0b030402d11365669aac2daffc8df3e45ed9b45031b650a404536c7f5965";
    static final String KEY_PRIVATE_EXPONENT = "21f86ce562b33d901ec72a9ef3f3674bce868504f8f3d0750debef83a28127171b9bd2ef781583c7c8a730e005ce12a3"
            + "bf87fe1f881d869f0158981ebcb8a0d7d42e9e76a730ee8d318b3a22834193a73c6894d5c46653fa062b965fed41434d"
            + "8b21f4425d33fefdea5e83b711b471c191a3305debb791265708f815ca99e931";

    static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final class Customer {
        public final String usrId;
        public final String fundAcc;
        public String clientType = "1";
        public String clientName = "";
        public String idType = "0";
        public String idCode = "";
        public String mobile = "";
        /** The representative of a company (clientType 2); a person's is "". */
        public String reprName = "";
        public String tradePwd;
        public BigDecimal balance = BigDecimal.ZERO;
        public final List<Map<String, String>> cards = new ArrayList<>();
        public Map<String, String> autoBid;
        public boolean closed;

        Customer(String usrId, String fundAcc) {
            this.usrId = usrId;
            this.fundAcc = fundAcc;
        }
    }

    /** One transaction opened by a context, until it is done. */
    static final class Session {
        final String token;
        final String transCode;
        final JSONObject context;
        final String randomForEnc;
        final String secuNo;
        /** The screen's data the transaction opened with. */
        Map<String, Object> data;
        String smsCode;
        String smsMobile;
        /** The last code sent to each mobile for the transaction. */
        final Map<String, String> codes = new LinkedHashMap<>();
        /** Whether an SMS-confirmed payment of the transaction went through. */
        boolean paid;
        /** The UnionPay order the transaction waits on, and the card it binds once that is paid. */
        String unionPayOrder;
        Map<String, String> pendingCard;

        Session(String token, String transCode, JSONObject context, String randomForEnc, String secuNo) {
            this.token = token;
            this.transCode = transCode;
            this.context = context;
            this.randomForEnc = randomForEnc;
            this.secuNo = secuNo;
        }

        String usrId() {
            return context.getString("usrId");
        }

        BigDecimal amt() {
            String amt = context.getString("amt");
            try {
                return new BigDecimal(amt);
            } catch (RuntimeException e) {
                throw new Refusal("E0001", "交易金额有误");
            }
        }
    }

    /** A text message the bank sent. */
    public static final class Sms {
        public final String mobile;
        public final String code;

        Sms(String mobile, String code) {
            this.mobile = mobile;
            this.code = code;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Customer> customers = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** orderId of each investment or purchase → its amount, while it stands. */
    private final Map<String, BigDecimal> orders = new ConcurrentHashMap<>();
    private final List<Sms> outbox = new ArrayList<>();
    private int nextFundAcc = 1;

    // ---- for the platform (tests, the start command) ----

    /** The context the platform sends for a transaction. */
    public static String context(Map<String, ?> fields) {
        return Base64.getEncoder().encodeToString(JSON.toJSONString(fields).getBytes(StandardCharsets.UTF_8));
    }

    /** The platform's reading of a finished transaction's context. */
    public static JSONObject readContext(String context) {
        return JSON.parseObject(new String(Base64.getDecoder().decode(context), StandardCharsets.UTF_8));
    }

    /** An existing account with its trade password and balance. */
    public synchronized Customer addCustomer(String usrId, String clientName, String idCode, String mobile,
                                             String tradePwd, String balance) {
        Customer c = newCustomer(usrId);
        c.clientName = clientName;
        c.idCode = idCode;
        c.mobile = mobile;
        c.tradePwd = tradePwd;
        c.balance = new BigDecimal(balance);
        return c;
    }

    public Customer customer(String usrId) {
        return customers.get(usrId);
    }

    /** The last code sent to this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).mobile.equals(mobile)) {
                return outbox.get(i).code;
            }
        }
        return null;
    }

    private Customer newCustomer(String usrId) {
        Customer c = new Customer(usrId, String.format("6000%08d", nextFundAcc++));
        customers.put(usrId, c);
        return c;
    }

    // ---- a transaction's start ----

    /** Which transactions need an account, and which fields of the context each needs. */
    private static final Map<String, String[]> ENTRIES = new LinkedHashMap<>();

    static {
        ENTRIES.put("createAccountByCust", new String[]{"new", "clientType"});
        ENTRIES.put("createAccountWithCard", new String[]{"new", "clientType"});
        ENTRIES.put("createPassword", new String[]{"account"});
        ENTRIES.put("cardBindForPrivateClient", new String[]{"account"});
        ENTRIES.put("cardBindForCorpClient", new String[]{"account"});
        ENTRIES.put("unbindCardOnLine", new String[]{"account"});
        ENTRIES.put("rechargeOnPay", new String[]{"account", "amt"});
        ENTRIES.put("investApplyByCust", new String[]{"account", "amt", "prdName"});
        ENTRIES.put("transferApplyByCust", new String[]{"account", "amt", "prdName"});
        ENTRIES.put("cancelApplyByCust", new String[]{"account", "orgPlatSerialNo"});
        ENTRIES.put("withdrawCashApplyByCust", new String[]{"account", "amt"});
        ENTRIES.put("auctionProtocolByCust", new String[]{"account", "maxAmt", "dayLimit"});
        ENTRIES.put("transApplyByCust", new String[]{"account", "amt"});
        ENTRIES.put("batchTranferTradeByCust", new String[]{"account", "totalCount"});
        ENTRIES.put("investFundByCust", new String[]{"account", "amt", "prdName"});
        ENTRIES.put("modifyTelephoneByApp", new String[]{"account"});
        ENTRIES.put("resetPassword", new String[]{"account"});
        ENTRIES.put("cancleFundAccByCust", new String[]{"account"});
    }

    static boolean isEntry(String name) {
        return ENTRIES.containsKey(name);
    }

    /** Opens the transaction of the context and answers the screen's data. */
    synchronized Map<String, Object> open(String entry, String contextText) {
        JSONObject context;
        try {
            context = readContext(contextText);
        } catch (RuntimeException e) {
            throw new Refusal("E0000", "解密失败");
        }
        if (context == null) {
            throw new Refusal("E0000", "解密失败");
        }
        String[] rule = ENTRIES.get(entry);
        for (String field : new String[]{"usrId", "orderId"}) {
            require(context.getString(field), field);
        }
        for (int i = 1; i < rule.length; i++) {
            require(context.getString(rule[i]), rule[i]);
        }
        Customer c = customers.get(context.getString("usrId"));
        if ("new".equals(rule[0]) && c != null && c.tradePwd != null) {
            throw new Refusal("E0006", "该客户已开户");
        }
        if ("account".equals(rule[0]) && (c == null || c.closed)) {
            throw new Refusal("E0007", "该客户尚未开户");
        }
        String token = Long.toHexString(random.nextLong());
        String transCode = context.containsKey("transCode") ? context.getString("transCode") : entry;
        Session s = new Session(token, transCode, context, digits(16), digits(8));
        sessions.put(token, s);

        Map<String, Object> data = new LinkedHashMap<>(context);
        s.data = data;
        data.put("type", "S");
        data.put("retCode", "0000");
        data.put("retMsg", "成功");
        data.put("token", token);
        data.put("transCode", transCode);
        data.put("randomForEnc", s.randomForEnc);
        data.put("secuNo", s.secuNo);
        data.put("bussNo", entry);
        if (c != null) {
            data.put("fundAcc", c.fundAcc);
            data.put("clientName", c.clientName);
            data.put("clientType", c.clientType);
            data.put("reprName", c.reprName);
            data.put("idType", c.idType);
            data.put("idCode", c.idCode);
            data.put("mobile", c.mobile);
            data.put("mobileStar", star(c.mobile));
            data.put("balance", c.balance.toPlainString());
            data.put("useBala", c.balance.toPlainString());
            data.put("cashBala", c.balance.toPlainString());
            if (!c.cards.isEmpty()) {
                Map<String, String> card = c.cards.get(c.cards.size() - 1);
                data.put("bankAcc", card.get("bankAcc"));
                data.put("bankAccStar", star(card.get("bankAcc")));
                data.put("bankName", card.get("bankName"));
                data.put("bankNo", card.get("bankNo"));
            }
        }
        return data;
    }

    // ---- SMS ----

    /** Sends a six-digit code for the transaction to the given mobile, else the customer's. */
    synchronized Map<String, Object> sendCode(Map<String, String> p) {
        Session s = session(p);
        String mobile = p.containsKey("extendData") ? p.get("extendData") : p.get("mobile");
        if (mobile == null || mobile.isEmpty() || mobile.contains("*")) {
            Customer c = customers.get(s.usrId());
            mobile = c != null ? c.mobile : s.context.getString("mobile");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Refusal("E0008", "手机号码有误");
        }
        s.smsCode = digits(6);
        s.smsMobile = mobile;
        s.codes.put(mobile, s.smsCode);
        outbox.add(new Sms(mobile, s.smsCode));
        Map<String, Object> answer = answer("S");
        answer.put("mobileStar", star(mobile));
        return answer;
    }

    // ---- a transaction's steps ----

    /** Endpoints whose tradePwd is the new password rather than the one to check. */
    private static final List<String> SETS_PASSWORD = java.util.Arrays.asList("doCreateAccountByCust",
            "doCreateAccountWithCardForPrivate", "doCreateAccountWithCardForCorp", "doCreatePassword",
            "findPwdStepThree", "findPwdStepThreeForMobile");

    /** Steps that need the SMS code sent for the transaction. */
    private static final List<String> REQUIRES_SMS = java.util.Arrays.asList("doCreateAccountByCust",
            "doCreateAccountWithCardForPrivate", "doCreateAccountWithCardForCorp", "doCreatePassword",
            "doUnbindCardOnLine", "doCancleFundAccByCust", "doTransApplyByCust", "doCardBindForCorpClientWithSms",
            "modifyTelephoneOnMgrStepThree", "findPwdStepThreeForMobile");

    /** Checks the step against its transaction, applies it and answers; the transaction ends on success. */
    synchronized Map<String, Object> step(String endpoint, Map<String, String> p) {
        Session s = session(p);
        Customer c = customers.get(s.usrId());
        String password = null;
        if (p.containsKey("tradePwd")) {
            password = decrypt(p.get("tradePwd"), s.randomForEnc);
            boolean setsNew = SETS_PASSWORD.contains(endpoint)
                    || ("modifyPwdStepThreeForMobile".equals(endpoint) && !p.containsKey("newestPwd"));
            if (!setsNew) {
                if (c == null || c.tradePwd == null || !c.tradePwd.equals(password)) {
                    throw new Refusal("PERR", "交易密码错误");
                }
            }
        }
        String code = p.get("messageCode");
        if (REQUIRES_SMS.contains(endpoint) || (code != null && !code.isEmpty())) {
            if (code == null || !s.codes.containsValue(code)) {
                throw new Refusal("MERR", "短信验证码错误");
            }
        }
        switch (endpoint) {
            case "doCreateAccountByCust":
            case "doCreateAccountWithCardForPrivate":
            case "doCreateAccountWithCardForCorp":
                if (c != null && c.tradePwd != null) {
                    throw new Refusal("E0006", "该客户已开户");
                }
                c = c != null ? c : newCustomer(s.usrId());
                c.clientType = value(p, "clientType", c.clientType);
                c.clientName = require(p.get("clientName"), "clientName");
                c.idType = value(p, "idType", c.idType);
                c.idCode = require(p.get("idCode"), "idCode");
                c.mobile = require(p.get("mobile"), "mobile");
                c.reprName = value(p, "reprName", "");
                c.tradePwd = checkNewPassword(password);
                if (p.containsKey("bankAcc")) {
                    addCard(c, p);
                }
                break;
            case "doCreatePassword":
            case "findPwdStepThree":
            case "findPwdStepThreeForMobile":
                c.tradePwd = checkNewPassword(password);
                break;
            case "modifyPwdStepThreeForMobile":
                c.tradePwd = checkNewPassword(p.containsKey("newestPwd") ? decrypt(p.get("newestPwd"), s.randomForEnc) : password);
                break;
            case "doCardBindForPrivateClientWebPwd":
                // A card bound for recharges is confirmed by a UnionPay payment from it: the
                // transaction stays open (the SDK may ask for the bind SMS again) and the answer
                // names the UnionPay order.
                s.pendingCard = new LinkedHashMap<>(p);
                return unionPayOrder(s, "ckhOrderId");
            case "doCardBindForPrivateClient":
            case "doCardBindForPrivateClientBindMode1":
            case "doCardBindForCorpClientWithSms":
                addCard(c, p);
                break;
            case "doUnbindCardOnLine":
                if (!c.cards.removeIf(card -> card.get("bankAcc").equals(p.get("bankAcc")))) {
                    throw new Refusal("E0009", "该卡未绑定");
                }
                break;
            case "doRechargeOnLineWithoutSms":
                if (c.cards.isEmpty()) {
                    // Without a bound card to debit, the money comes through the UnionPay control.
                    s.amt();
                    return unionPayOrder(s, "payOrder");
                }
                c.balance = c.balance.add(s.amt());
                break;
            case "doInvestApplyByCust":
            case "doTransferApplyByCust":
            case "doInvestFundByCust":
            case "doTransApplyByCust":
            case "doWithdrawCashApplyByCustWithoutSms":
                BigDecimal amt = s.amt();
                if (c.balance.compareTo(amt) < 0) {
                    throw new Refusal("E0004", "可用余额不足");
                }
                c.balance = c.balance.subtract(amt);
                if (!endpoint.startsWith("doWithdraw")) {
                    orders.put(s.context.getString("orderId"), amt);
                }
                break;
            case "doCancelApplyByCust":
                BigDecimal invested = orders.remove(s.context.getString("orgPlatSerialNo"));
                if (invested == null) {
                    throw new Refusal("E0005", "原交易不存在或已撤销");
                }
                c.balance = c.balance.add(invested);
                break;
            case "doAuctionProtocolByCustWithoutSms":
                Map<String, String> bid = new LinkedHashMap<>();
                bid.put("maxAmt", s.context.getString("maxAmt"));
                bid.put("dayLimit", s.context.getString("dayLimit"));
                c.autoBid = bid;
                break;
            case "doBatchTranferTradeWithoutSms":
                com.alibaba.fastjson.JSONArray items = s.context.getJSONArray("resultSetList");
                if (items == null || items.isEmpty() || !String.valueOf(items.size()).equals(p.get("totalCount"))) {
                    throw new Refusal("E0014", "转让笔数不符");
                }
                break;
            case "modifyTelephoneOnMgrStepThree":
                String newMobile = require(p.get("newMobile"), "newMobile");
                if (!newMobile.equals(s.smsMobile)) {
                    throw new Refusal("MERR", "短信验证码错误");
                }
                c.mobile = newMobile;
                break;
            case "doCancleFundAccByCust":
                if (!c.idCode.equals(p.get("actorIdCode"))) {
                    throw new Refusal("E0011", "证件号码不符");
                }
                if (c.balance.signum() != 0) {
                    throw new Refusal("E0010", "账户尚有余额，不能销户");
                }
                c.closed = true;
                break;
            default:
                break;
        }
        sessions.remove(s.token);
        Map<String, Object> answer = answer("S");
        answer.put("orderId", s.context.getString("orderId"));
        answer.put("payOrder", "");
        answer.put("context", result(s, c));
        return answer;
    }

    /**
     * Answers a UnionPay order number (a transaction number of 21 digits) under the field; the
     * transaction stays open until UnionPay reports the order paid (unionPayNotice).
     */
    private Map<String, Object> unionPayOrder(Session s, String field) {
        Map<String, Object> answer = answer("S");
        answer.put("orderId", s.context.getString("orderId"));
        answer.put("usrId", s.usrId());
        answer.put("token", s.token);
        answer.put("secuNo", s.secuNo);
        answer.put("transCode", s.transCode);
        answer.put("fundAcc", customers.get(s.usrId()).fundAcc);
        s.unionPayOrder = digits(21);
        answer.put(field, s.unionPayOrder);
        return answer;
    }

    /** UnionPay's notice that the order tn was paid: the card is bound, or the recharge credited. */
    synchronized Map<String, Object> unionPayNotice(Map<String, String> p) {
        String tn = require(p.get("tn"), "tn");
        Session s = sessions.values().stream().filter(x -> tn.equals(x.unionPayOrder)).findFirst()
                .orElseThrow(() -> new Refusal("E0017", "银联订单不存在"));
        Customer c = customers.get(s.usrId());
        if (s.pendingCard != null) {
            addCard(c, s.pendingCard);
        } else {
            c.balance = c.balance.add(s.amt());
        }
        sessions.remove(s.token);
        return answer("S");
    }

    /**
     * A check in the middle of a transaction (identity, mobile, protocol): it stays open, and the
     * answer is the transaction's data again.
     */
    synchronized Map<String, Object> check(String endpoint, Map<String, String> p) {
        Session s = session(p);
        Customer c = customers.get(s.usrId());
        if (c != null && p.containsKey("idCode") && !c.idCode.equals(p.get("idCode"))) {
            throw new Refusal("E0011", "证件号码不符");
        }
        String name = p.get("clientName");
        if (c != null && name != null && !name.isEmpty() && !c.clientName.equals(name)) {
            throw new Refusal("E0013", "姓名不符");
        }
        String bankAcc = p.get("bankAcc");
        if (c != null && bankAcc != null && !bankAcc.isEmpty()
                && c.cards.stream().noneMatch(card -> card.get("bankAcc").equals(bankAcc))) {
            throw new Refusal("E0009", "该卡未绑定");
        }
        String mobile = p.containsKey("oldMobile") ? p.get("oldMobile") : p.get("mobile");
        if (c != null && mobile != null && !mobile.contains("*") && !c.mobile.equals(mobile)) {
            throw new Refusal("E0012", "手机号码不符");
        }
        return new LinkedHashMap<>(s.data);
    }

    /**
     * The first step of a bind with a changed reserved mobile: messageCode must be the code sent
     * to the account's mobile; the transaction stays open for the bind itself.
     */
    synchronized Map<String, Object> validateCode(Map<String, String> p) {
        Session s = session(p);
        String code = p.get("messageCode");
        if (code == null || !code.equals(s.codes.get(p.get("mobile")))) {
            throw new Refusal("MERR", "短信验证码错误");
        }
        return answer("S");
    }

    /**
     * The SMS-confirmed payment of a recharge (cfmInfo is the code sent by doRechargeOnPay): it
     * credits the account and stays open for the status query.
     */
    synchronized Map<String, Object> confirmPayment(Map<String, String> p) {
        Session s = session(p);
        if (s.paid) {
            throw new Refusal("E0016", "该笔支付已确认");
        }
        if (s.smsCode == null || !s.smsCode.equals(p.get("cfmInfo"))) {
            throw new Refusal("MERR", "短信验证码错误");
        }
        Customer c = customers.get(s.usrId());
        c.balance = c.balance.add(s.amt());
        s.paid = true;
        Map<String, Object> answer = answer("S");
        answer.put("context", result(s, c));
        answer.put("time", "60");
        return answer;
    }

    /** The state of the transaction's payment: S once confirmed, else R (in process). */
    synchronized Map<String, Object> paymentStatus(Map<String, String> p) {
        Session s = session(p);
        Map<String, Object> answer = answer("S");
        answer.put("status", s.paid ? "S" : "R");
        answer.put("errMsg", "");
        if (s.paid) {
            sessions.remove(s.token);
        }
        return answer;
    }

    /** The banks whose cards can be bound: card number prefix, bank code, bank name. */
    private static final String[][] BANKS = {
            {"622848", "103", "中国农业银行"},
            {"621700", "105", "中国建设银行"},
            {"622202", "102", "中国工商银行"},
    };

    /** The bank of a card number, or the list of the banks that can be bound. */
    Map<String, Object> bankInfo(Map<String, String> p) {
        String bankAcc = require(p.get("bankAcc"), "bankAcc");
        for (String[] bank : BANKS) {
            if (bankAcc.startsWith(bank[0])) {
                Map<String, Object> answer = answer("S");
                answer.put("bankCode", bank[1]);
                answer.put("bankName", bank[2]);
                answer.put("cardName", bankAcc);
                return answer;
            }
        }
        List<Map<String, String>> supported = new ArrayList<>();
        for (String[] bank : BANKS) {
            Map<String, String> info = new LinkedHashMap<>();
            info.put("bankName", bank[2]);
            supported.add(info);
        }
        Map<String, Object> answer = answer("F");
        answer.put("retCode", "E0015");
        answer.put("retMsg", "暂不支持该银行卡");
        answer.put("retainList", supported);
        return answer;
    }

    /**
     * The branches of a bank in a city whose names contain organText, a page at a time (pageNo
     * from 1, pageCount a page). Each city has three branches of each bank.
     */
    synchronized Map<String, Object> branches(Map<String, String> p) {
        session(p);
        String bankNo = value(p, "bankNo", "");
        String province = value(p, "province", "");
        String city = value(p, "city", "");
        String text = value(p, "organText", "");
        List<Map<String, String>> found = new ArrayList<>();
        for (String branch : new String[]{"营业部", "城东支行", "城西支行"}) {
            String name = city + branch;
            if (name.contains(text)) {
                Map<String, String> organ = new LinkedHashMap<>();
                organ.put("bankCde", bankNo + city + found.size());
                organ.put("mainBankCde", bankNo);
                organ.put("fatherBankCde", bankNo);
                organ.put("bankProvCde", province);
                organ.put("bankCityCde", city);
                organ.put("bankBchNam", name);
                found.add(organ);
            }
        }
        int pageCount = Math.max(1, Integer.parseInt(value(p, "pageCount", "10")));
        int pageNo = Math.max(1, Integer.parseInt(value(p, "pageNo", "1")));
        int from = Math.min(found.size(), (pageNo - 1) * pageCount);
        List<Map<String, String>> page = found.subList(from, Math.min(found.size(), from + pageCount));
        Map<String, Object> answer = answer("S");
        answer.put("organs", page);
        answer.put("currentPageSize", page.size());
        answer.put("totalPage", (found.size() + pageCount - 1) / pageCount);
        return answer;
    }

    // ---- parts ----

    private Session session(Map<String, String> p) {
        Session s = sessions.get(String.valueOf(p.get("token")));
        if (s == null) {
            throw new Refusal("E0002", "交易已失效，请重新发起");
        }
        if (!s.usrId().equals(p.get("usrId"))) {
            throw new Refusal("E0003", "客户号不符");
        }
        return s;
    }

    private static void addCard(Customer c, Map<String, String> p) {
        Map<String, String> card = new LinkedHashMap<>();
        card.put("bankAcc", require(p.get("bankAcc"), "bankAcc"));
        card.put("bankNo", value(p, "bankNo", ""));
        card.put("bankName", value(p, "bankName", ""));
        c.cards.add(card);
    }

    private static String checkNewPassword(String password) {
        if (password == null || !password.matches("(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}") || password.length() < 6) {
            throw new Refusal("PERR", "交易密码格式不对");
        }
        return password;
    }

    /** The password in an encrypted field, which must begin with the transaction's random. */
    private static String decrypt(String field, String randomForEnc) {
        try {
            RSAPrivateKeySpec spec = new RSAPrivateKeySpec(new BigInteger(KEY_MODULUS, 16), new BigInteger(KEY_PRIVATE_EXPONENT, 16));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(spec));
            String plain = new String(cipher.doFinal(Base64.getDecoder().decode(field)), StandardCharsets.UTF_8);
            if (plain.startsWith(randomForEnc)) {
                return plain.substring(randomForEnc.length());
            }
        } catch (Exception e) {
            // falls through to the refusal
        }
        throw new Refusal("PERR", "交易密码格式不对");
    }

    private static String require(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal("E0001", "缺少必填项 " + name);
        }
        return value;
    }

    private static String value(Map<String, String> p, String key, String otherwise) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? otherwise : v;
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    static String star(String number) {
        if (number == null || number.length() < 7) {
            return number;
        }
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    static Map<String, Object> answer(String type) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("type", type);
        a.put("retCode", "S".equals(type) ? "0000" : "");
        a.put("retMsg", "S".equals(type) ? "交易成功" : "");
        return a;
    }

    private static String result(Session s, Customer c) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("usrId", s.usrId());
        r.put("orderId", s.context.getString("orderId"));
        r.put("transCode", s.transCode);
        if (c != null) {
            r.put("fundAcc", c.fundAcc);
            r.put("balance", c.balance.toPlainString());
        }
        r.put("status", "S");
        return context(r);
    }
}
