// Stand-in bank side (not the bank's system): a small HTTP server on 127.0.0.1 that answers the
// payment SDK's requests, tradeBank/trans/*.json (and tradeBank/union/*.json, where the UnionPay
// stand-in also reports a paid order: payNotice.json) as form posts and
// tradeBank/protocol/*.htm, in the SDK's JSON format. The rules and the state are Bank's. The SDK
// finds it through its own setting, URL_* of src/main/assets/sdk_file.properties.
package bankside;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the SDK's JSON requests from one in-process Bank on the loopback address. handle picks
 * the reply by path, form gathers the parameters, and answer maps the step name to a Bank method,
 * turning a Bank.Refusal into an "F" answer that carries its code and message. Protocol pages are
 * a short HTML page that only echoes the two parts of the name. Unknown paths get 404, and runtime
 * failures get 500 with the exception text.
 */
public final class BankServer {
    private static final Pattern TRANS = Pattern.compile("/tradeBank/(trans|union)/(\\w+)\\.json");
    private static final Pattern PROTOCOL = Pattern.compile("/tradeBank/protocol/(\\w+?)_(\\w*)\\.htm");
    private static final List<String> SMS = Arrays.asList("sendMsgCode", "sendMsgCodeWithMobile", "messageResendByCust",
            "findPwdStepTwo", "doRechargeOnPay");
    /** Steps that check what the customer typed against the account and keep the transaction open. */
    private static final List<String> CHECKS = Arrays.asList("modifyTelephoneOnMgrStepTwo", "findPwdStepOne", "doProtocolConfirm");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Bank bank = new Bank();

    private BankServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "bank-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
    }

    /** Starts a server on the port (0 = any free port). */
    public static BankServer start(int port) throws IOException {
        BankServer bank = new BankServer(port);
        bank.server.start();
        return bank;
    }

    public Bank bank() {
        return bank;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Matcher trans = TRANS.matcher(path);
            Matcher protocol = PROTOCOL.matcher(path);
            if (trans.matches()) {
                Map<String, String> params = form(exchange);
                send(exchange, 200, "application/json; charset=utf-8", JSON.toJSONString(answer(trans.group(2), params)));
            } else if (protocol.matches()) {
                send(exchange, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + protocol.group(1)
                        + "</title></head><body><h3>协议 " + protocol.group(1) + "</h3><p>签名因子 " + protocol.group(2) + "</p></body></html>");
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "no such page: " + path);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    private Object answer(String name, Map<String, String> params) {
        try {
            if ("queryBankInfoAction".equals(name)) {
                return bank.bankInfo(params);
            } else if ("asynPayConfirm".equals(name)) {
                return bank.confirmPayment(params);
            } else if ("serialStatusQuery".equals(name)) {
                return bank.paymentStatus(params);
            } else if ("payNotice".equals(name)) {
                return bank.unionPayNotice(params);
            } else if ("validateSMSCodeByPage".equals(name)) {
                return bank.validateCode(params);
            } else if ("fetchOrgan".equals(name)) {
                return bank.branches(params);
            } else if (Bank.isEntry(name)) {
                return bank.open(name, params.get("context"));
            } else if (SMS.contains(name)) {
                // findPwdStepTwo is checked like the CHECKS steps before a code is sent, so a
                // Refusal from check stops it before sendCode runs.
                if ("findPwdStepTwo".equals(name)) {
                    bank.check(name, params);
                }
                return bank.sendCode(params);
            } else if (CHECKS.contains(name)) {
                return bank.check(name, params);
            }
            return bank.step(name, params);
        } catch (Bank.Refusal r) {
            Map<String, Object> refused = Bank.answer("F");
            refused.put("retCode", r.code);
            refused.put("retMsg", r.getMessage());
            return refused;
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = read(exchange.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        // Body pairs are read after query pairs, so a key in both keeps the body's value. A pair
        // without "=" maps to an empty string.
        for (String text : new String[]{query, body}) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            out.write(chunk, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The port of the first argument, else of the URL given as -Dbank.url (the SDK's URL setting),
     * else any free one. Prints the base URL and the demo customer.
     */
    public static void main(String[] args) throws Exception {
        String url = System.getProperty("bank.url");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : url != null ? URI.create(url).getPort() : 0;
        BankServer server = start(port);
        Bank.Customer demo = server.bank().addCustomer("demo", "演示客户", "110101199001011234", "13800000000", "abc123", "10000.00");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("http://127.0.0.1:" + server.port() + "/");
        System.out.println("[bank] customer " + demo.usrId + ", trade password " + demo.tradePwd);
        Thread.currentThread().join();
    }
}
