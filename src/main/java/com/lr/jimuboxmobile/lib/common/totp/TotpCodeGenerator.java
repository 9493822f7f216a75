/*
 * Makes six-digit time-based codes. generate turns the time into a 30-second counter, keys
 * HMAC-SHA1 with the Base32-decoded token and truncates the hash to six digits. decodeBase32
 * throws on any character outside the alphabet once padding and spaces are removed.
 */
package com.lr.jimuboxmobile.lib.common.totp;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Time-based one-time codes (RFC 6238): HMAC-SHA1 over the 30-second period of the given time,
 * keyed with the Base32 token that the server hands out, six digits.
 */
public final class TotpCodeGenerator {

    private static final long PERIOD_MS = 30 * 1000L;
    private static final int DIGITS = 6;
    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private TotpCodeGenerator() {
    }

    public static String generate(String token, Date time) {
        // Example: 90,000 ms gives counter 3, so every time within the same 30-second window
        // yields the same code.
        long counter = time.getTime() / PERIOD_MS;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(decodeBase32(token), "HmacSHA1"));
            // The counter is written as 8 big-endian bytes, which is ByteBuffer's default order.
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
            // The low 4 bits of the last byte pick a start from 0 to 15; with the 20-byte SHA-1
            // hash, offset+3 stays at most 18.
            int offset = hash[hash.length - 1] & 0x0f;
            // Masking the top byte with 0x7f keeps the 31-bit result non-negative.
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            // Pads to six digits, so 42 becomes 000042.
            return String.format(Locale.US, "%0" + DIGITS + "d", binary % 1000000);
        } catch (Exception e) {
            throw new IllegalStateException("TOTP code could not be made", e);
        }
    }

    static byte[] decodeBase32(String token) {
        String text = token.trim().replace("=", "").replace(" ", "").toUpperCase(Locale.US);
        // Five bits per character, rounded down: 16 characters give 10 bytes, and leftover bits
        // under 8 are dropped.
        ByteBuffer out = ByteBuffer.allocate(text.length() * 5 / 8);
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < text.length(); i++) {
            int value = BASE32.indexOf(text.charAt(i));
            if (value < 0) {
                throw new IllegalArgumentException("not Base32: " + token);
            }
            buffer = (buffer << 5) | value;
            bits += 5;
            if (bits >= 8) {
                // bits drops below 8 after each byte, so bits shifted out past the int's top never
                // reach the byte taken.
                out.put((byte) (buffer >> (bits - 8)));
                bits -= 8;
            }
        }
        return out.array();
    }
}
