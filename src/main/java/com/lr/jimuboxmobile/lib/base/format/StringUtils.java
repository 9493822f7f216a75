/*
 * Provides string checks and display helpers for the UI, and no method throws on a null text
 * argument: null counts as empty or non-matching, or shows as a fixed fallback. The amount and
 * numeric patterns are compiled once here, while matches compiles its regex on every call. The
 * display helpers fall back to "--", "0" or "", depending on the method, so callers pick the one
 * whose fallback suits the field.
 */
package com.lr.jimuboxmobile.lib.base.format;

import java.util.regex.Pattern;

/**
 * 字符串判断与显示处理。
 */
public class StringUtils {

    /** 取不到值时界面上显示的占位文字 */
    public static final String EMPTY_DISPLAY = "--";

    /** 不带符号的金额：整数或小数，小数位数由调用方另行限制，如 "100"、"0.5"、"12." */
    private static final Pattern AMOUNT_PATTERN = Pattern.compile("^(\\d+\\.?\\d*|\\.\\d+)$");

    /** 可带负号的数字，如 "12"、"-3.5" */
    private static final Pattern NUMERIC_PATTERN = Pattern.compile("^-?\\d+(\\.\\d+)?$");

    private StringUtils() {
    }

    /**
     * Takes a CharSequence, so an Editable can be checked without toString. A string of spaces is
     * not empty here, unlike in isBlank.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNumber(String text) {
        // String.matches tests the whole string, so " 13812345678" or a 12-digit number fails.
        return text != null && text.matches("1\\d{10}");
    }

    /** A postal code: 6 digits. */
    public static boolean isZipCode(String text) {
        return text != null && text.matches("\\d{6}");
    }

    /**
     * null、空串和只含空白的串都算空。
     */
    public static boolean isBlank(String text) {
        // trim drops only characters up to U+0020, so a full-width space still counts as content.
        return text == null || text.trim().length() == 0;
    }

    /**
     * 整串匹配正则；null 不匹配任何正则。
     */
    public static boolean matches(String text, String regex) {
        // Pattern.matches needs the whole text to match, as the anchored patterns above also do.
        return text != null && Pattern.matches(regex, text);
    }

    public static boolean isValidAmount(String text) {
        // Accepts "12." and ".5" but rejects "", "." and any sign.
        return text != null && AMOUNT_PATTERN.matcher(text).matches();
    }

    public static boolean isNumeric(String text) {
        // Unlike isValidAmount, "12." and ".5" fail here, and a leading minus passes.
        return text != null && NUMERIC_PATTERN.matcher(text).matches();
    }

    /**
     * 空值显示为 "--"，其余原样。
     */
    public static String toDisplayString(String text) {
        // A string of spaces is not empty, so it is returned as is rather than as "--".
        return isEmpty(text) ? EMPTY_DISPLAY : text;
    }

    /**
     * 已格式化的数字文字，null 显示为 "0"：供利率、金额等拼接显示。
     */
    public static String sanitize(String text) {
        return text == null ? "0" : text;
    }

    /**
     * Same as sanitize, and no rate formatting happens here.
     */
    public static String formatRateString(String text) {
        return sanitize(text);
    }

    /**
     * Same as sanitize.
     */
    public static String formatText(String text) {
        return sanitize(text);
    }

    /**
     * 去掉小数末尾的 0 和多余的小数点："8.50" 得 "8.5"，"8.0" 得 "8"；null 得 "0"。
     */
    public static String trimZero(String text) {
        if (text == null) {
            return "0";
        }
        // Without a decimal point the trailing zeros belong to the integer, so "100" must stay
        // "100" and not become "1".
        if (text.indexOf('.') < 0) {
            return text;
        }
        // Zeros are stripped first, then a point left at the end: "0.0" becomes "0." and then "0".
        return text.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    /**
     * null 得 ""，其余原样。
     */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * 姓名只留第一个字，其余每个字为 *："张三丰" 得 "张**"；null 得 ""。
     */
    public static String maskName(String name) {
        // A name of only spaces also gives "", and a one-character name such as "张" comes back
        // unmasked.
        if (name == null || name.trim().isEmpty()) {
            return "";
        }
        String trimmed = name.trim();
        StringBuilder masked = new StringBuilder(trimmed.substring(0, 1));
        // Appends one * for each character after the first, so the masked name is as long as the
        // trimmed name.
        for (int i = 1; i < trimmed.length(); i++) {
            masked.append('*');
        }
        return masked.toString();
    }

    /**
     * 11 位手机号隐去中间 4 位："13812345678" 得 "138****5678"；其余原样，null 得 ""。
     */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        String trimmed = phone.trim();
        // Any other length is returned trimmed and unmasked. Digits are not checked, so any 11
        // characters get masked.
        if (trimmed.length() != 11) {
            return trimmed;
        }
        // Keeps the first 3 characters and the last 4 (indices 7 to 10).
        return trimmed.substring(0, 3) + "****" + trimmed.substring(7);
    }

    /**
     * 期限数字，null 显示为 ""。
     */
    public static String formatMonthLimit(String text) {
        return text == null ? "" : text;
    }

    /**
     * 超过 maxLength 个字符时截断，withEllipsis 为 true 时在截断处加 "..."；null 返回 ""。
     */
    public static String ellipsize(String text, int maxLength, boolean withEllipsis) {
        if (text == null) {
            return "";
        }
        // maxLength counts UTF-16 chars, and a negative maxLength makes substring throw.
        if (text.length() <= maxLength) {
            return text;
        }
        // The ellipsis is added after the cut, so the result can be maxLength + 3 long: ("abcdef",
        // 4, true) gives "abcd...".
        return text.substring(0, maxLength) + (withEllipsis ? "..." : "");
    }

    /**
     * 推送别名用的编码：文本 UTF-8 字节的 MD5，32 位小写十六进制；null 按 "" 处理。
     */
    public static String encode(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5")
                    .digest(nullToEmpty(text).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x prints a byte's unsigned value in two digits, so -1 prints "ff" and the 16
                // digest bytes make 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this is reached only on a platform
            // without it.
            throw new IllegalStateException(e);
        }
    }
}
