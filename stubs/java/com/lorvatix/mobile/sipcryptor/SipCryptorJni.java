/*
 * Stand-in for com.lorvatix.mobile.sipcryptor.SipCryptorJni, the native entry points of the
 * keyboard SDK's cryptor (its library can't be had). The entries keep the names SecureKeyboard
 * calls; what each does is what SecureKeyboard reports when it fails (InsertCharacter,
 * DeleteCharacter, ClearAllCharacters, SetMatchReg, CheckCharactersMatchReg, setPublicKey,
 * SetServerRandom, getEncryptedValue, GetPassLevel, CheckInputValueMatch). Error code 0 is done.
 */
package com.lorvatix.mobile.sipcryptor;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SipCryptorJni {

    public static final int OK = 0;
    public static final int ERR_NO_CRYPTOR = 1;
    public static final int ERR_BAD_ARGUMENT = 2;
    public static final int ERR_EMPTY = 3;
    public static final int ERR_NO_KEY = 4;

    private static JniResult fail(int code) {
        return new JniResult(code, null);
    }

    private static JniResult done(Object value) {
        return new JniResult(OK, value);
    }

    /** GetPassLevel: how many kinds of character (digit, lower case, upper case, other) the input holds. */
    public static JniResult _049fd00c060bd7ff862991b2468a94dcab6571642d45a546084bf4d0f1960ea1(long handle, int inputLength) {
        SipCryptor c = SipCryptor.OPEN.get(handle);
        if (c == null) return fail(ERR_NO_CRYPTOR);
        String s = c.characters.toString();
        int level = 0;
        for (String kind : new String[]{".*[0-9].*", ".*[a-z].*", ".*[A-Z].*", ".*[^0-9a-zA-Z].*"}) {
            if (s.matches(kind)) level++;
        }
        return done(new int[]{level, inputLength});
    }

    /** setPublicKey: the key type (0 = hex modulus), the key and its signature. */
    public static JniResult _49fcf1eeb6b7310cf362c1cc0ecea07044e508995b78be25f588346ff51d8478(long handle, int keyType, String key, String signature) {
        SipCryptor c = SipCryptor.OPEN.get(handle);
        if (c == null) return fail(ERR_NO_CRYPTOR);
        if (keyType != 0 || key == null || !key.matches("[0-9a-fA-F]+")) return fail(ERR_BAD_ARGUMENT);
        c.publicKey = key;
        c.signature = signature;
        return done(null);
    }

    /** InsertCharacter */
    public static JniResult _4aa694dadbe87a52e3b453fe1158ee9a466283bde74977faca8208cbb731e5fd(long handle, String character) {
        SipCryptor c = SipCryptor.OPEN.get(handle);
        if (c == null) return fail(ERR_NO_CRYPTOR);
        if (character == null || character.length() == 0) return fail(ERR_BAD_ARGUMENT);
        c.characters.append(character);
        return done(null);
    }

    /** DeleteCharacter: the last one. */
    public static JniResult _58b465754bf83b5d530dbe3a466f298b7468e548d1b2d4ae48068eb356703b38(long handle) {
        SipCryptor c = SipCryptor.OPEN.get(handle);
        if (c == null) return fail(ERR_NO_CRYPTOR);
        if (c.characters.length() == 0) return fail(ERR_EMPTY);
        c.characters.setLength(c.characters.length() - 1);
        return done(null);
    }

    /** ClearAllCharacters */
    public static JniResult _6041379f4a47cd05a88bed2eb1e388986e9b89c245505b43a2f2cf91d2e81eef(long handle) {
        SipCryptor c = SipCryptor.OPEN.get(handle);
        if (c == null) return fail(ERR_NO_CRYPTOR);
        c.characters.setLength(0);
        return done(null);
    }

    /** CheckCharactersMatchReg: whether the whole input matches the pattern. */
    public static JniResult _61680c4c455b2450e411e6ed04275c091f69ba3c2f6e828e994eaf23b1a8e31c(long handle, String regex) {
        SipCryptor c = SipCryptor.OPEN.get(handle);
        if (c == null) return fail(ERR_NO_CRYPTOR);
        try {
            return done(Pattern.matches(regex, c.characters));
        } catch (PatternSyntaxException e) {
            return fail(ERR_BAD_ARGUMENT);
        }
    }

    /** getEncryptedValue */
    public static JniResult _7f89dffc9bb42e8b5ae1716ec2cbcc3f3fbc041ea1c901ece28de8cd229d3cec(long handle) {
        SipCryptor c = SipCryptor.OPEN.get(handle);
        if (c == null) return fail(ERR_NO_CRYPTOR);
        String value = c.encrypt();
        return value == null ? fail(ERR_NO_KEY) : done(value);
    }

    /** CheckInputValueMatch: whether two cryptors hold the same input. */
    public static JniResult _9789690cffd6a2e820c2eb764a39f4e980ca52b5eeb306afcd661d91f141d507(long handle, long otherHandle) {
        SipCryptor c = SipCryptor.OPEN.get(handle);
        SipCryptor other = SipCryptor.OPEN.get(otherHandle);
        if (c == null || other == null) return fail(ERR_NO_CRYPTOR);
        return done(c.characters.toString().equals(other.characters.toString()));
    }

    /** SetMatchReg */
    public static JniResult _9da92f438d10ff6c622bf0825545f423bdd112a14185570f429e32403dc40c64(long handle, String regex) {
        SipCryptor c = SipCryptor.OPEN.get(handle);
        if (c == null) return fail(ERR_NO_CRYPTOR);
        try {
            Pattern.compile(regex);
        } catch (PatternSyntaxException e) {
            return fail(ERR_BAD_ARGUMENT);
        }
        c.matchRegex = regex;
        return done(null);
    }

    /** SetServerRandom */
    public static JniResult a78a16b72f4c99f92d21680b4b8ffe68f551788be76912a1814bbdb8363de8d7(long handle, String random) {
        SipCryptor c = SipCryptor.OPEN.get(handle);
        if (c == null) return fail(ERR_NO_CRYPTOR);
        c.serverRandom = random == null ? "" : random;
        return done(null);
    }
}
