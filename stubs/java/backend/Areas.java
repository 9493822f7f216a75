// Stand-in backend (not the product's server): what the areas of the backend stand-in share: reading
// an amount, a number or an id from a request, dates and rates as the app reads them, simple
// interest, a page of a list and a user's own entries of a list.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;

final class Areas {
    private static final BigDecimal TWELVE = new BigDecimal(12);

    private Areas() {
    }

    /** A positive amount of at most two decimals, else a refusal. */
    static BigDecimal amount(Request req) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.require("amount"));
        } catch (NumberFormatException e) {
            throw new Reply.Failure(400, "请输入正确的金额");
        }
        if (amount.signum() <= 0) {
            throw new Reply.Failure(400, "请输入大于0的金额");
        }
        if (amount.stripTrailingZeros().scale() > 2) {
            throw new Reply.Failure(400, "最多只能输入2位小数");
        }
        return amount;
    }

    /** A whole-number parameter, or the fallback when it is absent or not a number. */
    static int intParam(Request req, String name, int fallback) {
        try {
            return Integer.parseInt(req.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A whole-number parameter, or the fallback when it is absent; one not a number is refused. */
    static int number(Request req, String name, int fallback) {
        String v = req.param(name);
        try {
            return v.isEmpty() ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Reply.Failure(400, "参数 " + name + " 错误");
        }
    }

    /** An id, or -1 (no entry has it) when it is not a number. */
    static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String iso(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(millis));
    }

    /** The time as the app's Date fields read it (with its zone). */
    static String isoUtc(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    static long addMonths(long millis, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis();
    }

    /** Simple interest of an amount over months at a yearly rate, rounded down to the cent. */
    static BigDecimal interest(BigDecimal amount, BigDecimal rate, int months) {
        return amount.multiply(rate).multiply(new BigDecimal(months)).divide(TWELVE, 2, RoundingMode.DOWN);
    }

    /**
     * The extra interest of a rate coupon, as the invest pages work it out: the interest at the
     * rate scaled by the coupon's rate over the rate, to six places, then to the cent in the mode given.
     */
    static BigDecimal couponInterest(BigDecimal interest, BigDecimal couponRate, BigDecimal rate, RoundingMode mode) {
        return interest.multiply(couponRate).divide(rate, 6, RoundingMode.HALF_UP).setScale(2, mode);
    }

    /** A rate (a fraction) as a percentage, e.g. "9%". */
    static String percent(BigDecimal rate) {
        return rate.multiply(new BigDecimal(100)).stripTrailingZeros().toPlainString() + "%";
    }

    /** The answers of the entries from skip on, take at the most. */
    static <T> List<Map<String, Object>> page(List<T> all, int skip, int take, Function<T, Map<String, Object>> answer) {
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = skip; i < all.size() && page.size() < take; i++) {
            page.add(answer.apply(all.get(i)));
        }
        return page;
    }

    /** The entries of a user, in the list's order. */
    static <T> List<T> own(Iterable<T> all, Function<T, String> userName, State.User user) {
        List<T> own = new ArrayList<>();
        for (T t : all) {
            if (userName.apply(t).equals(user.userName)) {
                own.add(t);
            }
        }
        return own;
    }
}
