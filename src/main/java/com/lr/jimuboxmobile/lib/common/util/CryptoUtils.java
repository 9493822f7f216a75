/*
 * Hex, Base64 and AES helpers. The password-based pair derives an AES key from a seeded SHA1PRNG,
 * encrypts with it, and stores the ciphertext as uppercase hex. The Base64 pair instead builds a
 * 16-byte key from a slice of the key's MD5 hex, and uses AES/ECB/PKCS5Padding with UTF-8 text and
 * Android Base64. Data flows through each pair symmetrically, so encrypting and decrypting must
 * use the same key string and the same pair.
 */
package com.lr.jimuboxmobile.lib.common.util;

import android.os.Build;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    public static final String DEFAULT_KEY = "YOUR_TOKEN_KEY";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    public static final String SECRET_IV = "YOUR_SECRET_IV";
    private static final String HEX_CHARS = "0123456789ABCDEF";
    private static final int MAGIC_NUMBER = 0x11;
    private static final String AES_TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final String AES_ALGORITHM = "AES";

    /**
     * Plaintext and password are turned into bytes with the platform default charset, so the
     * matching decrypt call must run with the same charset to get the text back.
     */
    public static String encryptWithPassword(String password, String seed) throws Exception {
        byte[] rawKey = getRawKey(password.getBytes());
        byte[] result = encryptBytes(rawKey, seed.getBytes());
        return bytesToHex(result);
    }

    public static String decryptWithPassword(String password, String seed) throws Exception {
        byte[] rawKey = getRawKey(password.getBytes());
        byte[] enc = hexToBytes(seed);
        byte[] result = decryptBytes(rawKey, enc);
        return new String(result);
    }

    // Derives a 256-bit AES key deterministically from the seed via a seeded SHA1PRNG.
    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance(AES_ALGORITHM);
        SecureRandom sr = null;
        // API 23 and up get a fresh instance of the nested provider class. API 17–22 ask for the
        // provider registered under the name "Crypto". Older levels take the default SHA1PRNG.
        if (Build.VERSION.SDK_INT >= 23) {
            sr = SecureRandom.getInstance("SHA1PRNG", new SecureRandomProvider());
        } else if (Build.VERSION.SDK_INT >= 17) {
            sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        } else {
            sr = SecureRandom.getInstance("SHA1PRNG");
        }
        // The seed is set before the generator produces any output, so the key bytes depend only
        // on the password; that is what lets decryptWithPassword rebuild the key that
        // encryptWithPassword used.
        sr.setSeed(seed);
        kgen.init(256, sr);
        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }

    private static byte[] encryptBytes(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, AES_ALGORITHM);
        // Only the bare algorithm name is given, so mode and padding come from the provider's
        // defaults; decryptBytes uses the same name, so the two stay matched.
        Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(clear);
    }

    private static byte[] decryptBytes(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(encrypted);
    }

    public static String stringToHex(String string) {
        return bytesToHex(string.getBytes());
    }

    public static String hexToString(String txtInHex) {
        byte[] txtInByte = hexToBytes(txtInHex);
        return new String(txtInByte);
    }

    public static byte[] hexToBytes(String txtInHex) {
        // Each pair of hex digits becomes one byte. Because the length is halved with integer
        // division, an odd trailing character is ignored.
        byte[] txtInByte = new byte[txtInHex.length() / 2];
        int j = 0;
        for (int i = 0; i < txtInByte.length; i++) {
            // The pair is parsed as an int in base 16, then narrowed: "FF" gives 255, whose
            // byteValue is -1.
            txtInByte[i] = Integer.valueOf(txtInHex.substring(j, j + 2), 0x10).byteValue();
            j = j + 2;
        }
        return txtInByte;
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuffer tid = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            appendHexByte(tid, bytes[i]);
        }
        return tid.toString();
    }

    private static void appendHexByte(StringBuffer tid, byte b) {
        // The high nibble is masked after the shift because the byte is sign-extended. For 0xA5
        // (-91), -91 >> 4 is -6, and -6 & 0x0f is 10, giving 'A'; the low nibble is 5, so the
        // output is "A5".
        tid.append(HEX_CHARS.charAt((b >> 4) & 0x0f));
        tid.append(HEX_CHARS.charAt(0x0f & b));
    }

    public static String decryptBase64(String content, String sKey) throws Exception {
        String result = null;
        try {
            // md5Truncated returns 16 hex characters, whose bytes make a 16-byte AES-128 key.
            SecretKeySpec key = new SecretKeySpec(md5Truncated(sKey).getBytes(), AES_ALGORITHM);
            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] byteContent = Base64.decode(content, Base64.DEFAULT);
            result = new String(cipher.doFinal(byteContent), "utf-8");
        } catch (Exception e) {
            // Any failure, whether bad Base64, a wrong key or bad padding, is replaced by a
            // generic Exception with a fixed message, and the original cause is not kept.
            throw new Exception("解密失败");
        }
        return result;
    }

    public static String encryptBase64(String content, String sKey) throws Exception {
        byte[] byteContent = null;
        try {
            SecretKeySpec key = new SecretKeySpec(md5Truncated(sKey).getBytes(), AES_ALGORITHM);
            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byteContent = cipher.doFinal(content.getBytes("utf-8"));

            // Base64.DEFAULT inserts line breaks into long output, so the returned string can
            // contain newlines.
            return new String(Base64.encode(byteContent, Base64.DEFAULT), "utf-8");
        } catch (Exception e) {
            throw new Exception("加密失败");
        }

    }

    // Returns the middle 16 hex characters of the MD5 digest.
    public static String md5Truncated(String content) throws NoSuchAlgorithmException {

        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(content.getBytes());
        byte b[] = md.digest();

        b.toString();
        StringBuilder md5act = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xff makes the byte unsigned, and a leading zero is added below so
            // every byte gives exactly two hex characters. The 16-byte digest therefore becomes 32
            // characters, and substring(8, 24) keeps characters 8 to 23.
            int d = b[i] & 0xff;
            String hex = Integer.toHexString(d);
            if (hex.length() < 2)
                md5act.append("0");
            md5act.append(hex);
        }
        return md5act.substring(8, 24);
    }

    public static String Base64Encode(String content) throws UnsupportedEncodingException {
        // Only non-empty input gets the fixed prefix before encoding.
        if (!content.isEmpty()) {
            content = "JIMU" + content;
        }
        return new String(Base64.encode(content.getBytes("utf-8"), Base64.DEFAULT), "utf-8");
    }

    public static String getDefaultKey() {
        return SECRET_IV;
    }

    // Registers the legacy Harmony SHA1PRNG implementation under the "Crypto" provider name.
    public static class SecureRandomProvider extends Provider {

        /**
         * The service is registered under the key "SecureRandom.SHA1PRNG", which makes it the
         * SHA1PRNG that getRawKey requests on API 23 and above.
         */
        public SecureRandomProvider() {
            super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            put("SecureRandom.SHA1PRNG", "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }
}
