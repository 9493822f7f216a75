// Stand-in backend (not the product's server): the user's TOTP authenticator, which can confirm a
// withdrawal in place of an SMS code. Opening it takes an SMS code (SMSCodeEnum.JIMUSmsCodeTypeOpenTOTP)
// and hands out a fresh Base32 secret with a new version; a code is checked as RFC 6238 makes it
// (HMAC-SHA1 over the 30-second period, six digits), one period either side allowed for clock drift.
package backend;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class BankArea {
    /** SMSCodeEnum.JIMUSmsCodeTypeOpenTOTP. */
    static final int SMS_OPEN_TOTP = 6;
    private static final long PERIOD_MS = 30 * 1000L;
    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    private static final Map<State, BankArea> AREAS = Collections.synchronizedMap(new WeakHashMap<>());

    /** One user's authenticator: its secret, and how many secrets were handed out so far. */
    private static final class Totp {
        String secret;
        int version;
        boolean open;
    }

    private final State state;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Totp> totps = new HashMap<>();

    BankArea(State state) {
        this.state = state;
        AREAS.put(state, this);
    }

    /** The area of a backend's state. */
    static BankArea of(State state) {
        return AREAS.get(state);
    }

    void register(Router router) {
        router.post("api/v1/smsVerify/openTOTP", this::openTotp)
                .get("api/v1/totpAuth/status", this::totpStatus)
                .get("api/v1/totpAuth/close.json", this::closeTotp);
    }

    private Reply openTotp(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        if (!state.checkSms(user.mobile, SMS_OPEN_TOTP, req.param("mobileCode"))) {
            throw new Reply.Failure(400, "短信验证码错误或已过期");
        }
        synchronized (this) {
            Totp totp = totps.computeIfAbsent(user.userName, name -> new Totp());
            // The 20-byte key matches the 160-bit shared secret length that RFC 4226 recommends
            // for HMAC-SHA1.
            byte[] key = new byte[20];
            random.nextBytes(key);
            totp.secret = base32(key);
            totp.version++;
            totp.open = true;
            Map<String, Object> info = status(totp);
            info.put("TOTPToken", totp.secret);
            return Reply.ok(info);
        }
    }

    private synchronized Reply totpStatus(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        Totp totp = totps.get(user.userName);
        return Reply.ok(status(totp == null ? new Totp() : totp));
    }

    private synchronized Reply closeTotp(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        Totp totp = totps.get(user.userName);
        if (totp == null || !totp.open) {
            throw new Reply.Failure(400, "动态令牌未开启");
        }
        totp.open = false;
        return Reply.ok(new LinkedHashMap<>());
    }

    private static Map<String, Object> status(Totp totp) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("TOTPStatus", totp.open ? "Open" : "Close");
        info.put("TOTPVersion", totp.version);
        return info;
    }

    /** Whether the code is the user's current authenticator code (false while it is off). */
    synchronized boolean checkTotp(State.User user, String code) {
        Totp totp = totps.get(user.userName);
        if (totp == null || !totp.open || code == null) {
            return false;
        }
        long period = System.currentTimeMillis() / PERIOD_MS;
        // Codes from the period before and the period after are accepted as well, so a code stays
        // valid for up to 90 seconds; RFC 6238 leaves the size of this window to the verifier.
        for (long p = period - 1; p <= period + 1; p++) {
            if (code(totp.secret, p).equals(code)) {
                return true;
            }
        }
        return false;
    }

    private static String code(String secret, long period) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(unbase32(secret), "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(period).array());
            int offset = hash[hash.length - 1] & 0xf;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return String.format("%06d", binary % 1_000_000);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Encodes without RFC 4648's '=' padding. The 20-byte keys of openTotp make exactly 32
     * characters, a multiple of 8, so padding would add nothing.
     */
    private static String base32(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        int buffer = 0;
        int bits = 0;
        for (byte b : bytes) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                text.append(BASE32.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) {
            text.append(BASE32.charAt((buffer << (5 - bits)) & 31));
        }
        return text.toString();
    }

    private static byte[] unbase32(String text) {
        // Bits left over that do not fill a byte are dropped, so 32 characters give back 32 * 5 /
        // 8 = 20 bytes.
        ByteBuffer bytes = ByteBuffer.allocate(text.length() * 5 / 8);
        int buffer = 0;
        int bits = 0;
        for (char c : text.toCharArray()) {
            buffer = (buffer << 5) | BASE32.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                bytes.put((byte) (buffer >> (bits - 8)));
                bits -= 8;
            }
        }
        return bytes.array();
    }
}
