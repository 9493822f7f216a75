package com.lr.jimuboxmobile.lib.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lr.jimuboxmobile.lib.common.session.AppState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

/**
 * 参数操作辅助类
 */
public class PreferenceHelper {
    /**
     * Name of the default preference file. Every method without a prefsName argument reads and
     * writes this file.
     */
    public static final String DEFAULT_PREFS_NAME = "jimubox";
    public static final String USERNAME_KEY = "username";
    public static final String TOKEN_KEY = "token";
    public static final String RIGHT_CLICKED_KEY = "rightClicked";
    public static final String ASSET_INFO_KEY = "AssetInfo";
    // "token" 实际以此 key 存取
    private static final String TOKEN_NEW_KEY = "tokennew";

    /**
     * This is created when the class first loads, so AppState.getApplication() must already return
     * the application by then. The methods without a file name reuse this one instance.
     */
    private static SharedPreferences defaultPreferences = AppState.getApplication()
            .getSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);

    /**
     * The file is looked up by name on each call. The typed From/To helpers for int, long and
     * boolean pass the key through unchanged, so "token" is not remapped there.
     */
    private static SharedPreferences getPreferences(String prefsName) {
        return AppState.getApplication()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * 从默认参数文件中读取String
     *
     * @param key key
     * @param defRes default String
     * @return value of the key in the default preference, default if no {@value key} exists
     */
    public static String getString(String key, String defRes) {
        // There is no "token" remapping here. getString("token", ...) reads the literal "token"
        // key, not TOKEN_NEW_KEY.
        return defaultPreferences.getString(key, defRes);
    }

    /**
     * 从指定参数文件中读取String
     *
     * @param prefsName preference name
     * @param key key
     * @param defRes default String
     * @return value of the key in the prefsName preference, default if no {@value key} exists
     */
    public static String getStringFrom(String prefsName, String key, String defRes) {
        // 被特殊处理的key
        if (TOKEN_KEY.equals(key)) {
            // getStringFrom, putStringTo, remove and removeKeys all send "token" to "tokennew", so
            // these must stay in step. A value stored under the literal "token" key is never seen
            // by them.
            key = TOKEN_NEW_KEY;
        }
        return getPreferences(prefsName).getString(key, defRes);
    }

    /**
     * 保存String到默认参数文件中
     *
     * @param key key
     * @param value string value
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = defaultPreferences.edit();
        editor.putString(key, value);
        editor.apply();
        // commit() is synchronous, so this method returns only after the write is done. The Async
        // variants only apply().
        editor.commit();
    }

    /**
     * 保存String到指定参数文件中
     *
     * @param prefsName preference name
     * @param key key
     * @param value string value
     */
    public static void putStringTo(String prefsName, String key, String value) {
        if (TOKEN_KEY.equals(key)) {
            key = TOKEN_NEW_KEY;
        }
        SharedPreferences.Editor editor = getPreferences(prefsName).edit();
        editor.putString(key, value);
        editor.apply();
        editor.commit();
    }

    /**
     * 从默认参数文件中读取int
     *
     * @param key key
     * @param defRes default int
     * @return value of the key in the default preference, default if no {@value key} exists
     */
    public static int getInt(String key, int defRes) {
        return defaultPreferences.getInt(key, defRes);
    }

    /**
     * 从指定参数文件中读取int
     *
     * @param prefsName preference name
     * @param key key
     * @param defRes default int
     * @return value of the key in the prefsName preference, default if no {@value key} exists
     */
    public static int getIntFrom(String prefsName, String key, int defRes) {
        return getPreferences(prefsName).getInt(key, defRes);
    }

    /**
     * 保存int到默认参数文件中
     *
     * @param key key
     * @param value int value
     */
    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = defaultPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
        editor.commit();
    }

    /**
     * 保存int到指定参数文件中
     *
     * @param prefsName preference name
     * @param key key
     * @param value int value
     */
    public static void putIntTo(String prefsName, String key, int value) {
        SharedPreferences.Editor editor = getPreferences(prefsName).edit();
        editor.putInt(key, value);
        editor.apply();
        editor.commit();
    }

    /**
     * Stores the Java-serialized form of object as an uppercase hex string, two characters per
     * byte, so a 100-byte stream becomes 200 characters. object and everything it references must
     * be Serializable. Otherwise writeObject throws, nothing is stored, and the error is only
     * printed. Keys are not remapped.
     */
    public static void putObject(String fileName, String key, Object object) {
        SharedPreferences.Editor editor = getPreferences(fileName).edit();
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            String str = bytesToHexString(baos.toByteArray());
            editor.putString(key, str);
            editor.apply();
            editor.commit();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses putObject. Returns null when the key is absent or holds an empty string. It also
     * returns null when the stream cannot be read back or the class cannot be found; those errors
     * are only printed.
     */
    public static Object getObject(String fileName, String key) {
        Object object = null;
        try {
            SharedPreferences preferences = getPreferences(fileName);
            // The key must have been written as a String. SharedPreferences.getString throws
            // ClassCastException for a key written by putInt and similar methods.
            if (preferences.contains(key)) {
                String string = preferences.getString(key, "");
                if (TextUtils.isEmpty(string)) {
                    return null;
                } else {
                    byte[] mobileBytes = hexStringToBytes(string);
                    if (mobileBytes == null) {
                        return null;
                    }
                    ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
                    ObjectInputStream ois = new ObjectInputStream(bais);
                    // The result has whatever class was serialized, and callers must cast it. That
                    // class must still be loadable and serial-compatible, otherwise the catches
                    // below lead to null.
                    object = ois.readObject();
                    return object;
                }
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 十六进制字符串转字节数组，长度为奇数或含非法字符时返回null
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Upper-casing lets lower-case input such as "0a" decode. trim drops surrounding
        // whitespace before the length check.
        hexString = hexString.toUpperCase().trim();
        if (hexString.length() % 2 != 0) {
            return null;
        }
        byte[] d = new byte[hexString.length() / 2];
        // i advances twice per pass, in the header and in the i++ below, so each pass consumes one
        // hex pair.
        for (int i = 0; i < hexString.length(); i++) {
            int high = hexString.charAt(i);
            if (high >= '0' && high <= '9') {
                high -= '0';
            } else {
                if (high < 'A' || high > 'F') {
                    return null;
                }
                // Subtracting 'A' - 10 (55) maps 'A'..'F' to 10..15. For example, 'C' (67) - 55 =
                // 12.
                high -= 'A' - 10;
            }
            i++;
            int low = hexString.charAt(i);
            if (low >= '0' && low <= '9') {
                low -= '0';
            } else {
                if (low < 'A' || low > 'F') {
                    return null;
                }
                low -= 'A' - 10;
            }
            // i now points at the odd low digit, so i / 2 is the pair index: characters 2 and 3
            // fill d[1]. "7F" gives 7*16+15 = 127. "FF" gives 255, which casts to (byte) -1.
            d[i / 2] = (byte) (high * 16 + low);
        }
        return d;
    }

    /**
     * Inverse of hexStringToBytes. Gives uppercase, two digits per byte, null for null input and
     * "" for an empty array.
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            return null;
        }
        if (src.length == 0) {
            return "";
        } else {
            StringBuffer buffer = new StringBuffer(src.length);
            for (int i = 0; i < src.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255, so (byte) -1 becomes "ff"
                // instead of a sign-extended value.
                String hex = Integer.toHexString(0xFF & src[i]);
                // Values below 16 yield one digit. The leading 0 keeps every byte at two
                // characters, for example 10 becomes "0A", which the pairwise decoder depends on.
                if (hex.length() < 2) {
                    buffer.append(0);
                }
                buffer.append(hex.toUpperCase());
            }
            return buffer.toString();
        }
    }

    /**
     * 异步保存int到默认参数文件中
     *
     * @param key key
     * @param value int value
     */
    public static void putIntAsync(String key, int value) {
        // Uses only apply(), so unlike putInt it returns without waiting for the disk write.
        defaultPreferences.edit().putInt(key, value).apply();
    }

    /**
     * 异步保存int到指定参数文件中
     *
     * @param prefsName preference name
     * @param key key
     * @param value int value
     */
    public static void putIntToAsync(String prefsName, String key, int value) {
        getPreferences(prefsName).edit().putInt(key, value).apply();
    }

    /**
     * 从默认参数文件中读取long
     *
     * @param key key
     * @param defRes default long
     * @return value of the key in the default preference, default if no {@value key} exists
     */
    public static long getLong(String key, long defRes) {
        return defaultPreferences.getLong(key, defRes);
    }

    /**
     * 从指定参数文件中读取long
     *
     * @param prefsName preference name
     * @param key key
     * @param defRes default long
     * @return value of the key in the prefsName preference, default if no {@value key} exists
     */
    public static long getLongFrom(String prefsName, String key, long defRes) {
        return getPreferences(prefsName).getLong(key, defRes);
    }

    /**
     * 保存long到默认参数文件中
     *
     * @param key key
     * @param value long value
     */
    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = defaultPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
        editor.commit();
    }

    /**
     * 保存long到指定参数文件中
     *
     * @param prefsName preference name
     * @param key key
     * @param value long value
     */
    public static void putLongTo(String prefsName, String key, long value) {
        SharedPreferences.Editor editor = getPreferences(prefsName).edit();
        editor.putLong(key, value);
        editor.apply();
        editor.commit();
    }

    /**
     * 从默认参数文件中读取boolean
     *
     * @param key key
     * @param defRes default boolean
     * @return value of the key in the default preference, default if no {@value key} exists
     */
    public static Boolean getBoolean(String key, Boolean defRes) {
        // defRes is unboxed for SharedPreferences.getBoolean, so it must not be null.
        return defaultPreferences.getBoolean(key, defRes);
    }

    /**
     * 从指定参数文件中读取boolean
     *
     * @param prefsName preference name
     * @param key key
     * @param defRes default boolean
     * @return value of the key in the prefsName preference, default if no {@value key} exists
     */
    public static Boolean getBooleanFrom(String prefsName, String key, Boolean defRes) {
        return getPreferences(prefsName).getBoolean(key, defRes);
    }

    /**
     * 保存boolean到默认参数文件中
     *
     * @param key key
     * @param value boolean value
     */
    public static void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = defaultPreferences.edit();
        // value is unboxed here, so it must not be null.
        editor.putBoolean(key, value);
        editor.apply();
        editor.commit();
    }

    /**
     * 保存boolean到指定参数文件中
     *
     * @param prefsName preference name
     * @param key key
     * @param value boolean value
     */
    public static void putBooleanTo(String prefsName, String key, Boolean value) {
        SharedPreferences.Editor editor = getPreferences(prefsName).edit();
        editor.putBoolean(key, value);
        editor.apply();
        editor.commit();
    }

    /**
     * 异步保存boolean到默认参数文件中
     *
     * @param key key
     * @param value boolean value
     */
    public static void putBooleanAsync(String key, Boolean value) {
        defaultPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 异步保存boolean到指定参数文件中
     *
     * @param prefsName preference name
     * @param key key
     * @param value boolean value
     */
    public static void putBooleanToAsync(String prefsName, String key, Boolean value) {
        getPreferences(prefsName).edit().putBoolean(key, value).apply();
    }

    /**
     * 移除指定的某个值
     *
     * @param prefsName preference name
     * @param key key
     */
    public static void remove(String prefsName, String key) {
        // 被特殊处理的key, as in getStringFrom, putStringTo and removeKeys
        if (TOKEN_KEY.equals(key)) {
            key = TOKEN_NEW_KEY;
        }
        SharedPreferences.Editor editor = getPreferences(prefsName).edit();
        editor.remove(key);
        editor.apply();
        editor.commit();
    }

    /**
     * 移除指定的某些值
     *
     * @param prefsName preference name
     * @param keys keys to be removed
     */
    public static void removeKeys(String prefsName, List<String> keys) {
        // A null or empty list returns without opening an editor.
        if (keys == null || keys.size() == 0) {
            return;
        }
        // All removals go into one editor, so they are written together.
        SharedPreferences.Editor editor = getPreferences(prefsName).edit();
        for (String key : keys) {
            // 被特殊处理的key
            if (TOKEN_KEY.equals(key)) {
                key = TOKEN_NEW_KEY;
            }
            editor.remove(key);
        }
        editor.apply();
        editor.commit();
    }

    /**
     * 清空默认参数文件中的所有变量
     */
    public static void clearDefault() {
        SharedPreferences.Editor editor = defaultPreferences.edit();
        // Removes every key in the default file, including "tokennew" if it was stored there.
        editor.clear();
        editor.apply();
        editor.commit();
    }

    /**
     * 清空指定参数文件中的所有变量
     *
     * @param prefsName preference name
     */
    public static void clearPreferences(String prefsName) {
        SharedPreferences.Editor editor = getPreferences(prefsName).edit();
        editor.clear();
        editor.apply();
        editor.commit();
    }
}
