/*
 * Stand-in for com.lorvatix.mobile.sipcryptor.SipCryptor of the keyboard SDK (its native library
 * can't be had). One cryptor holds the characters typed on one SecureKeyboard, the rule they must
 * match, the public key and the server's random; SipCryptorJni reaches it by its handle. The
 * encrypted value is RSA (PKCS#1 v1.5) over the server random followed by the characters, with
 * the public key given as a hex modulus and exponent 65537, in Base64.
 */
package com.lorvatix.mobile.sipcryptor;

import android.util.Base64;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;

public class SipCryptor implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    static final Map<Long, SipCryptor> OPEN = new ConcurrentHashMap<>();

    public long handle;
    final StringBuilder characters = new StringBuilder();
    String matchRegex;
    String publicKey;
    String signature;
    String serverRandom = "";

    public static SipCryptor create() throws CodeException {
        SipCryptor cryptor = new SipCryptor();
        cryptor.handle = NEXT_HANDLE.getAndIncrement();
        OPEN.put(cryptor.handle, cryptor);
        return cryptor;
    }

    public void release() {
        characters.setLength(0);
        OPEN.remove(handle);
    }

    /** RSA of the server random and the characters, or null when no usable key is set. */
    String encrypt() {
        if (publicKey == null || publicKey.length() == 0) {
            return null;
        }
        try {
            RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(publicKey, 16), BigInteger.valueOf(65537));
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(spec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] plain = (serverRandom + characters).getBytes("UTF-8");
            return Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
