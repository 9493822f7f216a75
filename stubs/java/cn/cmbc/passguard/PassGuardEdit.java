/*
 * Stand-in for cn.cmbc.passguard.PassGuardEdit, the bank's password field (its SDK is not served).
 * A password EditText: it keeps what is typed, lets through only the characters the input rule
 * allows (and a space only when setIsBlankSpace(true)), checks the whole against the match rule,
 * compares itself with another field and hands out the value encrypted the way the bank side
 * reads it: RSA (PKCS#1 v1.5) over the cipher key (the server's random) followed by the text,
 * with the public key given as a hex modulus and exponent 65537, in Base64. Without encryption
 * it hands out the text itself. Its keyboard is the system one; the show and hide actions run
 * when the field gains and loses focus.
 */
package cn.cmbc.passguard;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.lorvatix.mobile.sipcryptor.CodeException;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.spec.RSAPublicKeySpec;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

public class PassGuardEdit extends EditText {

    private boolean buttonPress;
    private boolean symbolKeyboardDisplay = true;
    private boolean isBlankSpace = true;
    private static String license;
    private boolean encrypt = true;
    private boolean watchOutside;
    private int reorder;
    private String inputRegex;
    private String matchRegex;
    private String publicKey;
    private String publicKeySignature;
    private String cipherKey = "";
    private doAction showAction;
    private doAction hideAction;

    public PassGuardEdit(Context context) {
        super(context);
    }

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PassGuardEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setButtonPress(boolean buttonPress) {
        this.buttonPress = buttonPress;
    }

    public void setSymbolKeyboardDisplay(boolean symbolKeyboardDisplay) {
        this.symbolKeyboardDisplay = symbolKeyboardDisplay;
    }

    public void setIsBlankSpace(boolean isBlankSpace) {
        this.isBlankSpace = isBlankSpace;
    }

    public void setReorder(int reorder) {
        this.reorder = reorder;
    }

    public void setWatchOutside(boolean watchOutside) {
        this.watchOutside = watchOutside;
    }

    /** The characters that may be typed, one at a time, as a pattern such as "[0-9a-zA-Z]". */
    public void setInputRegex(String inputRegex) {
        this.inputRegex = inputRegex;
    }

    /** The pattern the whole input must match for checkMatch. */
    public void setMatchRegex(String matchRegex) {
        this.matchRegex = matchRegex;
    }

    /** The licence (the public key's signature) for every field of the app. */
    public static void setLicense(String signature) {
        license = signature;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setPublicKey(int keyType, String publicKey, String signature) {
        this.publicKey = publicKey;
        this.publicKeySignature = signature;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    /** The server's random, sent inside the encrypted value. */
    public void setCipherKey(String cipherKey) {
        this.cipherKey = cipherKey == null ? "" : cipherKey;
    }

    public void setKeyBoardShowAction(doAction showAction) {
        this.showAction = showAction;
    }

    public void setKeyBoardHideAction(doAction hideAction) {
        this.hideAction = hideAction;
    }

    /** Applies the settings: a hidden password, the input rule, and the show and hide actions. */
    public void initPassGuardKeyBoard() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    String c = String.valueOf(source.charAt(i));
                    boolean space = " ".equals(c);
                    if ((space && isBlankSpace) || (!space && (inputRegex == null || Pattern.matches(inputRegex, c)))) {
                        kept.append(c);
                    }
                }
                return kept.length() == end - start ? null : kept;
            }
        }});
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                doAction action = hasFocus ? showAction : hideAction;
                if (action != null) {
                    action.doActionFunction();
                }
            }
        });
    }

    /** The height the soft keyboard takes from the bottom of the window now, 0 when it is hidden. */
    public int getKeyBoardHeight() {
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int screenHeight = getRootView().getHeight();
        return Math.max(0, screenHeight - visible.bottom);
    }

    public int getInputLength() {
        return getText().length();
    }

    /** The value for the bank side: encrypted unless setEncrypt(false), "" when that cannot be done. */
    public String getOutput1() {
        String text = getText().toString();
        if (!encrypt) {
            return text;
        }
        if (publicKey == null || !publicKey.matches("[0-9a-fA-F]+")) {
            return "";
        }
        try {
            RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(publicKey, 16), BigInteger.valueOf(65537));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(spec));
            return Base64.encodeToString(cipher.doFinal((cipherKey + text).getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** The strength of the input: how many kinds of character (digit, lower case, upper case, other) it holds; 0 when empty. */
    public int getOutput3() {
        String text = getText().toString();
        int level = 0;
        for (String kind : new String[]{".*[0-9].*", ".*[a-z].*", ".*[A-Z].*", ".*[^0-9a-zA-Z].*"}) {
            if (text.matches(kind)) {
                level++;
            }
        }
        return level;
    }

    /** Whether the input matches the match rule; true when no rule is set. */
    public boolean checkMatch() {
        return matchRegex == null || Pattern.matches(matchRegex, getText());
    }

    public boolean inputEqualsWith(PassGuardEdit other) throws CodeException {
        if (other == null) {
            throw new CodeException("1", "PassGuardEdit inputEqualsWith: no field to compare with");
        }
        return getText().toString().equals(other.getText().toString());
    }

    /** Clears the input and drops the actions, when the screen goes. */
    public void destory() {
        setText("");
        showAction = null;
        hideAction = null;
        setOnFocusChangeListener(null);
    }
}
