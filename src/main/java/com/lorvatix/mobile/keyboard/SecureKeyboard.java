/*
 * Shows a password-style keyboard as its own window at the bottom of the activity and sends each
 * accepted key press to a native cryptor handle, so the Java side never keeps the typed text. The
 * keyboard views call back into this object through the KeyboardActionListener methods. onCharKey
 * and onBackspace ask the KeyboardListener first, then update the cryptor and the local
 * inputLength counter. The constructor builds the layered RelativeLayout and creates the cryptor,
 * so show, dismiss and every cryptor-backed query rely on it having run. Each native call returns
 * a JniResult, and a nonzero error code becomes a CodeException.
 */
package com.lorvatix.mobile.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import sdk.common.util.helper.CommonHelper;
import com.lorvatix.mobile.keyboard2.KeyPreviewTouchListener;
import com.lorvatix.mobile.keyboard2.KeyboardActionListener;
import com.lorvatix.mobile.keyboard2.KeyboardView;
import com.lorvatix.mobile.keyboard2.LetterKeyboard;
import com.lorvatix.mobile.keyboard2.NumberKeyboard;
import com.lorvatix.mobile.log.MLogJni;
import com.lorvatix.mobile.sipcryptor.CodeException;
import com.lorvatix.mobile.sipcryptor.JniResult;
import com.lorvatix.mobile.sipcryptor.SipCryptor;
import com.lorvatix.mobile.sipcryptor.SipCryptorJni;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Registers itself as the action listener of every keyboard view it creates, so key, switch and
 * hide events from those views all come back to this one object.
 */
@SuppressLint({"ClickableViewAccessibility"})
public class SecureKeyboard implements KeyboardActionListener {
    // The constructor compares its type argument with the literal 0, so 0 gives the full
    // three-view layout and any other value gives the single-view layout.
    public static int KEYBOARD_TYPE_FULL = 0;
    public static int KEYBOARD_TYPE_NUMBER = 1;
    public static int KEYBOARD_STATE_IDLE = 0;
    public static int KEYBOARD_STATE_ACTIVE = 1;
    // Filled from the keyboard view in the constructor; height becomes the window height in show
    // and the background height in addBackgroundView.
    public int width;
    public int height;
    public Activity activity;
    // Defaults to true in the constructor and is handed to symbolKeyboard when that view is built;
    // the setter forwards later changes.
    public boolean symbolKeyboardDisplay;
    public boolean isBlankSpace;
    // In the full layout the three views overlap. symbolKeyboard is visible after show and onHide,
    // letterKeyboard after onNumberKey, numberKeyboard after onSymbolKey. In the single layout
    // only letterKeyboard exists and the other two stay null.
    public NumberKeyboard letterKeyboard;
    public LetterKeyboard numberKeyboard;
    public KeyboardView symbolKeyboard;
    // Key preview shown in its own WindowManager window; it is created only for the full layout,
    // so showPressPopup does nothing in the single layout.
    public KeyButton pressPopup;
    // Boxed flag read at touch time by the listener installed in setDismissOnOutsideTouch; it
    // stays null until that setter runs.
    public Boolean dismissOnOutsideTouch;
    // Its handle is the first argument to every SipCryptorJni call here; getCryptor and
    // restoreCryptor let a caller carry it across instances.
    public SipCryptor cryptor;
    public RelativeLayout rootLayout;
    // inputRegex is tested in Java against the text of each single key; matchRegex is given to the
    // native cryptor and tested against the whole input. For both, null means no constraint.
    public String inputRegex;
    public String matchRegex;
    public KeyboardListener listener;
    // Counts characters the cryptor accepted: +1 on a successful insert, -1 on a successful
    // delete, 0 after clear. getPassLevel sends it to native code, so it must track the native
    // contents.
    public int inputLength;
    public boolean soundLoaded;
    // Set true by show and false by dismiss; isShowing also returns false while rootLayout is
    // null.
    public boolean showing;
    public boolean keyAnimation;

    // Leaves rootLayout, activity and cryptor null, so show and dismiss return at once;
    // cryptor-backed calls need a cryptor supplied through restoreCryptor first.
    public SecureKeyboard() {
    }

    public SecureKeyboard(Activity activity, KeyboardListener keyboardListener, int type) throws CodeException {
        this.soundLoaded = false;
        this.keyAnimation = false;
        this.isBlankSpace = false;
        this.symbolKeyboardDisplay = true;
        this.inputRegex = null;
        this.matchRegex = null;
        this.inputLength = 0;
        this.listener = null;
        this.activity = activity;
        this.listener = keyboardListener;
        // Type 0 builds the full layout: background plus three stacked keyboard views and a press
        // popup.
        if (type == 0) {
            rootLayout = new RelativeLayout(activity);
            letterKeyboard = new NumberKeyboard(activity);
            letterKeyboard.setSwitchVisible(true);
            symbolKeyboard = new KeyboardView(activity);
            numberKeyboard = new LetterKeyboard(activity);
            letterKeyboard.setListener(this);
            letterKeyboard.setOnTouchListener(new KeyPreviewTouchListener(this, this.letterKeyboard));
            symbolKeyboard.setSymbolKeyboardDisplay(symbolKeyboardDisplay);
            symbolKeyboard.setListener(this);
            symbolKeyboard.setOnTouchListener(new KeyPreviewTouchListener(this, this.symbolKeyboard));
            numberKeyboard.setListener(this);
            numberKeyboard.setOnTouchListener(new KeyPreviewTouchListener(this, this.numberKeyboard));
            // The window size comes from symbolKeyboard because that is the view visible after
            // show.
            this.width = this.symbolKeyboard.getKeyboardWidth();
            this.height = this.symbolKeyboard.getKeyboardHeight();
            // The background is added before the keyboards; RelativeLayout draws children in the
            // order added, so it sits beneath them.
            addBackgroundView(this.width, this.height);
            // -1 is MATCH_PARENT for both sides, so every keyboard fills the root and only
            // visibility decides which one is seen.
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-1, -1);
            this.rootLayout.addView(this.letterKeyboard, layoutparams);
            this.rootLayout.addView(this.symbolKeyboard, layoutparams);
            this.rootLayout.addView(this.numberKeyboard, layoutparams);
            this.letterKeyboard.setVisibility(View.GONE);
            this.numberKeyboard.setVisibility(View.GONE);
            int functionKeyWidth = this.symbolKeyboard.getFunctionKeyWidth();
            int functionKeyHeight = this.symbolKeyboard.getFunctionKeyHeight();
            // pressPopup is always null on a new instance, so this block runs on every full-layout
            // construction. The popup takes the size of a function key.
            if (this.pressPopup == null) {
                this.pressPopup = new KeyButton(activity);
                this.pressPopup.popupWidth = functionKeyWidth;
                this.pressPopup.popupHeight = functionKeyHeight;
                PictureLoader.setBackground("/picture/alpha_press.png", this.pressPopup);
            }
        } else {
            // Single layout: only letterKeyboard, with its switch key hidden and no press popup.
            rootLayout = new RelativeLayout(activity);
            letterKeyboard = new NumberKeyboard(activity);
            letterKeyboard.setSwitchVisible(false);
            letterKeyboard.setListener(this);
            letterKeyboard.setOnTouchListener(new KeyPreviewTouchListener(this, letterKeyboard));
            this.width = this.letterKeyboard.getKeyboardWidth();
            this.height = this.letterKeyboard.getKeyboardHeight();
            addBackgroundView(this.width, this.height);
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-1, -1);
            this.rootLayout.addView(this.letterKeyboard, layoutparams);
        }
        // The cryptor is created after all views are built, so a CodeException from
        // SipCryptor.create comes after the layout exists.
        this.cryptor = SipCryptor.create();
    }

    // Builds the same single-view layout as the constructor's non-zero branch and replaces
    // rootLayout; cryptor and pressPopup are left as they are.
    private void setupLetterOnlyLayout() {
        rootLayout = new RelativeLayout(activity);
        letterKeyboard = new NumberKeyboard(activity);
        letterKeyboard.setSwitchVisible(false);
        letterKeyboard.setListener(this);
        letterKeyboard.setOnTouchListener(new KeyPreviewTouchListener(this, letterKeyboard));
        this.width = this.letterKeyboard.getKeyboardWidth();
        this.height = this.letterKeyboard.getKeyboardHeight();
        addBackgroundView(this.width, this.height);
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-1, -1);
        rootLayout.addView(letterKeyboard, layoutparams);
    }

    // Builds the same full layout as the constructor's type 0 branch, except that it creates no
    // press popup; getOrCreatePressPopup makes one on demand.
    private void setupFullLayout() {
        rootLayout = new RelativeLayout(activity);
        letterKeyboard = new NumberKeyboard(activity);
        letterKeyboard.setSwitchVisible(true);
        symbolKeyboard = new KeyboardView(activity);
        numberKeyboard = new LetterKeyboard(activity);
        letterKeyboard.setListener(this);
        letterKeyboard.setOnTouchListener(new KeyPreviewTouchListener(this, letterKeyboard));
        symbolKeyboard.setSymbolKeyboardDisplay(symbolKeyboardDisplay);
        symbolKeyboard.setListener(this);
        symbolKeyboard.setOnTouchListener(new KeyPreviewTouchListener(this, symbolKeyboard));
        numberKeyboard.setListener(this);
        numberKeyboard.setOnTouchListener(new KeyPreviewTouchListener(this, numberKeyboard));
        this.width = this.symbolKeyboard.getKeyboardWidth();
        this.height = this.symbolKeyboard.getKeyboardHeight();
        addBackgroundView(this.width, this.height);
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-1, -1);
        rootLayout.addView(letterKeyboard, layoutparams);
        rootLayout.addView(symbolKeyboard, layoutparams);
        rootLayout.addView(numberKeyboard, layoutparams);
        letterKeyboard.setVisibility(View.GONE);
        numberKeyboard.setVisibility(View.GONE);
    }

    // Reads the default display height in pixels from the window service; "window" is the value of
    // Context.WINDOW_SERVICE.
    public static int getScreenHeight(Context context) {
        WindowManager windowmanager = (WindowManager) context.getSystemService("window");
        Display display = windowmanager.getDefaultDisplay();
        return display.getHeight();
    }

    // Fixed width by height view anchored bottom-left. The window is height tall, so this
    // background lines up under the keyboards.
    private void addBackgroundView(int width, int height) {
        View refView = new View(activity);
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(width, height);
        layoutparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        String bg = "/picture/background.png";
        PictureLoader.setBackground(bg, refView);
        this.rootLayout.addView(refView, layoutparams);
    }

    // True when the ringer is silent or on vibrate.
    public static boolean isSoundMuted(AudioManager audioManager) {
        return audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowmanager = (WindowManager) context.getSystemService("window");
        Display display = windowmanager.getDefaultDisplay();
        return display.getWidth();
    }

    // Creates the popup only on first use and keeps the first size; later calls with other sizes
    // return the existing popup unchanged.
    private KeyButton getOrCreatePressPopup(int popupWidth, int popupHeight) {
        if (this.pressPopup == null) {
            this.pressPopup = new KeyButton(activity);
            this.pressPopup.popupWidth = popupWidth;
            this.pressPopup.popupHeight = popupHeight;
            PictureLoader.setBackground("/picture/alpha_press.png", this.pressPopup);
        }
        return pressPopup;
    }

    // Returns the boxed field as stored, so it is null if setDismissOnOutsideTouch was never
    // called.
    public static Boolean getDismissOnOutsideTouch(SecureKeyboard secureKeyboard) {
        return secureKeyboard.dismissOnOutsideTouch;
    }

    // Estimates the diagonal in inches. For example, 1080x1920 at density 2.625 gives about 2202.9
    // px / 420 = 5.25 in, which is below 6.8, so false. 1600x2560 at density 2.0 gives about
    // 3018.9 / 320 = 9.43 in, so true.
    public static boolean isTablet(Context context) {
        boolean isTab = false;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels, 2);
        double y = Math.pow(dm.heightPixels, 2);
        double diagonal = Math.sqrt(x + y);// 屏幕尺寸
        // Dividing by 160 times density converts pixels to inches through the 160 dpi baseline
        // rather than the panel's real dpi, so the result is an approximation.
        double screenInches = diagonal / (160 * dm.density);
        // Rounding to two places half-up comes before the comparison, so 6.795 becomes 6.80 and
        // counts as a tablet.
        if (new BigDecimal(screenInches).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() >= 6.8) {
            isTab = true;
        }
        return isTab;
    }

    private boolean getIsBlankSpace() {
        return isBlankSpace;
    }

    private int getWidth() {
        return width;
    }

    private boolean isSymbolKeyboardDisplay() {
        return symbolKeyboardDisplay;
    }

    private String getInputRegex() {
        return inputRegex;
    }

    private String getMatchRegex() {
        return matchRegex;
    }

    // Casts back to SipCryptor; any other Serializable throws ClassCastException. inputLength is
    // not carried over, so callers set it with setInputLength to match the restored input.
    public final void restoreCryptor(Serializable cryptor) {
        this.cryptor = (SipCryptor) cryptor;
    }

    public final boolean isSoundLoaded() {
        return soundLoaded;
    }

    // Places the preview with offsets from the screen's bottom-left. The window is neither
    // focusable nor touchable, so touches still reach the keyboard beneath, and the no-limits flag
    // lets it extend past screen edges.
    public final void showPressPopup(int x, int y, String keyText) {
        if (pressPopup == null) {
            return;
        }
        pressPopup.setKeyText(keyText);
        WindowManager.LayoutParams layoutparams = new WindowManager.LayoutParams();
        // x and y are offsets from the bottom-left corner of the screen.
        layoutparams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        layoutparams.x = x;
        layoutparams.y = y;
        layoutparams.width = pressPopup.popupWidth;
        layoutparams.height = pressPopup.popupHeight;
        layoutparams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutparams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutparams.format = PixelFormat.RGBA_8888;
        // Adding a view that WindowManager already holds throws, so a popup that is already
        // attached is moved with updateViewLayout instead.
        if (pressPopup.isShown()) {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            wm.updateViewLayout(pressPopup, layoutparams);
        } else {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            wm.addView(pressPopup, layoutparams);
        }
    }

    // Replaces any earlier root touch listener. ACTION_OUTSIDE arrives only because show sets
    // FLAG_WATCH_OUTSIDE_TOUCH. The flag is read when the event arrives, and false is returned so
    // the event is never consumed.
    public final void setDismissOnOutsideTouch(Boolean dismissOnOutsideTouch) {
        this.dismissOnOutsideTouch = dismissOnOutsideTouch;
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public final boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE && isShowing() && SecureKeyboard.this.dismissOnOutsideTouch) {
                    dismiss();
                }
                return false;
            }
        });
    }

    // Compares this cryptor's input with the other keyboard's input in native code; both instances
    // need a cryptor. A nonzero error code becomes a CodeException built from the JniResult.
    public final boolean isInputValueMatched(SecureKeyboard secureKeyboard) throws CodeException {
        JniResult jniresult = SipCryptorJni._9789690cffd6a2e820c2eb764a39f4e980ca52b5eeb306afcd661d91f141d507(cryptor.handle, secureKeyboard.cryptor.handle);
        if (jniresult.getErrorCode() != 0) {
            throw new CodeException(CommonHelper.buildErrorMessage(jniresult, new StringBuilder()), "SipCryptor CheckInputValueMatch");
        } else {
            return jniresult.getBoolResult();
        }
    }

    // soundLoaded becomes true before any check, so it reads true even when there is no activity
    // or audio service and nothing was loaded.
    public final void prepareSound(boolean async) {
        soundLoaded = true;
        if (activity == null) {
            return;
        }
        AudioManager audiomanager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audiomanager == null) {
            return;
        } else {
            audiomanager.loadSoundEffects();
            return;
        }
    }

    // inputLength is reset only after the native clear succeeds; on error the counter and the
    // input keep their old state.
    public final void clear() throws CodeException {
        JniResult jniresult = SipCryptorJni._6041379f4a47cd05a88bed2eb1e388986e9b89c245505b43a2f2cf91d2e81eef(cryptor.handle);
        if (jniresult.getErrorCode() != 0) {
            throw new CodeException(CommonHelper.buildErrorMessage(jniresult, new StringBuilder()), "SipCryptor ClearAllCharacters");
        } else {
            inputLength = 0;
            return;
        }
    }

    // Changes only the counter, not the cryptor contents; used to keep getPassLevel consistent,
    // for example after restoreCryptor.
    public final void setInputLength(int length) {
        this.inputLength = length;
    }

    // Removes the window only if it is attached, but still clears showing and notifies the
    // listener. The press popup is not hidden here.
    public final void dismiss() {
        if (rootLayout != null && activity != null) {
            showing = false;
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (rootLayout.getParent() != null) {
                wm.removeViewImmediate(rootLayout);
            }
            if (listener != null) {
                listener.onHideKeyboard();
            }
        }
    }

    public final void release() throws Throwable {
        cryptor.release();
    }

    // Returns the native string for the current input; on a nonzero error code it throws instead
    // of returning.
    public final String getEncryptData() throws CodeException {
        JniResult jniresult = SipCryptorJni._7f89dffc9bb42e8b5ae1716ec2cbcc3f3fbc041ea1c901ece28de8cd229d3cec(cryptor.handle);
        if (jniresult.getErrorCode() != 0) {
            throw new CodeException(CommonHelper.buildErrorMessage(jniresult, new StringBuilder()), "SipCryptor getEncryptedValue");
        } else {
            return jniresult.getStringResult();
        }
    }

    public final int getHeight() {
        return height;
    }

    public final int getInputLength() {
        return inputLength;
    }

    public final boolean getKeyAnimation() {
        return keyAnimation;
    }

    // Sends the Java-side inputLength along with the handle, so a counter out of step with the
    // cryptor changes the result.
    public final int[] getPassLevel() throws CodeException {
        JniResult jniresult = SipCryptorJni._049fd00c060bd7ff862991b2468a94dcab6571642d45a546084bf4d0f1960ea1(cryptor.handle, inputLength);
        if (jniresult.getErrorCode() != 0) {
            throw new CodeException(CommonHelper.buildErrorMessage(jniresult, new StringBuilder()), "SipCryptor GetPassLevel");
        } else {
            return jniresult.getIntArrayResult();
        }
    }

    // With no matchRegex set it returns true without any native call.
    public final boolean isInputMatchedRegex() throws CodeException {
        if (matchRegex == null) {
            return true;
        }
        JniResult jniresult = SipCryptorJni._61680c4c455b2450e411e6ed04275c091f69ba3c2f6e828e994eaf23b1a8e31c(cryptor.handle, matchRegex);
        if (jniresult.getErrorCode() != 0) {
            throw new CodeException(CommonHelper.buildErrorMessage(jniresult, new StringBuilder()), "SipCryptor CheckCharactersMatchReg");
        } else {
            return jniresult.getBoolResult();
        }
    }

    public final boolean isShowing() {
        if (rootLayout != null) {
            return showing;
        } else {
            return false;
        }
    }

    public final Serializable getCryptor() {
        return cryptor;
    }

    public final void setInputRegex(String regex) {
        inputRegex = regex;
    }

    // Only symbolKeyboard receives the flag; the field keeps it for getIsBlankSpace.
    public final void setIsBlankSpace(boolean flag) {
        if (symbolKeyboard != null) {
            symbolKeyboard.setIsBlankSpace(flag);
        }
        isBlankSpace = flag;
    }

    public final void setKeyAnimation(boolean flag) {
        keyAnimation = flag;
    }

    // The field is assigned before the native call, so it keeps the new regex even if the call
    // throws. Passing null clears it on the Java side only.
    public final void setMatchRegex(String regex) throws CodeException {
        matchRegex = regex;
        if (regex != null) {
            JniResult jniresult = SipCryptorJni._9da92f438d10ff6c622bf0825545f423bdd112a14185570f429e32403dc40c64(cryptor.handle, matchRegex);
            if (jniresult.getErrorCode() != 0) {
                throw new CodeException(CommonHelper.buildErrorMessage(jniresult, new StringBuilder()), "SipCryptor SetMatchReg");
            }
        }
    }

    // Passes the key type, public key and signature straight to the cryptor; errors surface as
    // CodeException.
    public final void setPublicKeyAndSignature(int keyType, String publicKey, String signature) throws CodeException {

        JniResult jniresult = SipCryptorJni._49fcf1eeb6b7310cf362c1cc0ecea07044e508995b78be25f588346ff51d8478(cryptor.handle, keyType, publicKey, signature);
        if (jniresult.getErrorCode() != 0) {
            throw new CodeException(CommonHelper.buildErrorMessage(jniresult, new StringBuilder()), "SipCryptor setPublicKey");
        }
    }

    // Passes the server random string to the cryptor; a nonzero error code throws.
    public final void setServerRandom(String serverRandom) throws CodeException {
        JniResult jniresult = SipCryptorJni.a78a16b72f4c99f92d21680b4b8ffe68f551788be76912a1814bbdb8363de8d7(cryptor.handle, serverRandom);
        if (jniresult.getErrorCode() != 0) {
            throw new CodeException(CommonHelper.buildErrorMessage(jniresult, new StringBuilder()), "SipCryptor SetServerRandom");
        }
    }

    public final void setSymbolKeyboardDisplay(boolean flag) {
        if (symbolKeyboard != null) {
            symbolKeyboard.setSymbolKeyboardDisplay(flag);
        }
        symbolKeyboardDisplay = flag;
    }

    // Notifies the listener first, then returns the full layout to symbolKeyboard with shift
    // reset, just as onHide does. Any attached root is removed and re-added, so repeated calls
    // rebuild the window with fresh parameters.
    public final void show() {
        if (rootLayout == null || activity == null) {
            return;
        }
        if (listener != null) {
            listener.onShowKeyboard();
        }
        if (symbolKeyboard != null) {
            symbolKeyboard.setVisibility(0);
            symbolKeyboard.resetShift();
            if (letterKeyboard != null) {
                letterKeyboard.setVisibility(View.GONE);
            }
            if (numberKeyboard != null) {
                numberKeyboard.setVisibility(View.GONE);
            }
        }
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        android.view.WindowManager.LayoutParams layoutparams = new android.view.WindowManager.LayoutParams();
        layoutparams.gravity = Gravity.BOTTOM;
        // Full screen width, but only as tall as the keyboard measured in the constructor.
        layoutparams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        layoutparams.height = height;
        layoutparams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Outside touches are reported so the keyboard can dismiss itself.
        layoutparams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutparams.format = PixelFormat.RGBA_8888;
        showing = true;
        if (rootLayout.getParent() != null) {
            wm.removeViewImmediate(rootLayout);
        }
        wm.addView(rootLayout, layoutparams);
    }

    // Plays effect 5 at volume 0.5 only when isSoundMuted reports the normal ringer mode.
    public final void playClickSound() {
        if (activity == null) {
            return;
        }
        AudioManager audiomanager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        boolean muted = isSoundMuted(audiomanager);
        if (!muted)
            audiomanager.playSoundEffect(5, 0.5F);
    }

    // isShown is true only while the popup is attached and visible, so a popup that was never
    // shown is not removed.
    public final void hidePressPopup() {
        if (pressPopup != null && pressPopup.isShown()) {
            WindowManager wm = (WindowManager) activity.getSystemService("window");
            wm.removeViewImmediate(pressPopup);
        }
    }

    // The listener can veto a delete by returning false. The counter drops only after native
    // success, and a native error is logged with its code, not thrown.
    @Override
    public final void onBackspace() {
        if (this.listener.onDeleteCharacters()) {
            try {
                JniResult jniresult = SipCryptorJni._58b465754bf83b5d530dbe3a466f298b7468e548d1b2d4ae48068eb356703b38(cryptor.handle);
                if (jniresult.getErrorCode() != 0) {
                    throw new CodeException(jniresult.getErrorCode() + "", "SipCryptor DeleteCharacter");
                } else {
                    inputLength--;
                    return;
                }
            } catch (CodeException ce) {
                MLogJni._834468d64a20907aeaf79a86a14c4a0294ed282f1f0730ebaa3372962dca5236("DeleteCharacter Exception: " + ce);
            }
        }
    }

    // Views that are not KeyButton are ignored. String.matches needs the whole key text to match,
    // so inputRegex "[0-9]" rejects "a" before the listener is asked. Null key text skips the
    // regex check.
    @Override
    public final void onCharKey(View view) {
        if (view instanceof KeyButton) {
            String character = ((KeyButton) view).text;
            if (inputRegex != null && character != null && !character.matches(inputRegex)) {
                return;
            }
            if (this.listener.onInsertCharacters(character)) {
                try {
                    // Only after the listener accepts is the character sent to the cryptor;
                    // inputLength rises only on native success, and errors are logged.
                    JniResult jniresult = SipCryptorJni._4aa694dadbe87a52e3b453fe1158ee9a466283bde74977faca8208cbb731e5fd(cryptor.handle, character);
                    if (jniresult.getErrorCode() != 0) {
                        throw new CodeException(jniresult.getErrorCode() + "", "SipCryptor InsertCharacter");
                    } else {
                        inputLength++;
                        return;
                    }
                } catch (CodeException ce) {
                    MLogJni._834468d64a20907aeaf79a86a14c4a0294ed282f1f0730ebaa3372962dca5236("InsertCharacter Exception: " + ce);
                }
            }
        }
    }

    // Shows letterKeyboard alone; in the single layout the other two views are null, so this only
    // makes it visible.
    @Override
    public final void onNumberKey() {
        if (symbolKeyboard != null) {
            symbolKeyboard.setVisibility(View.GONE);
        }
        if (numberKeyboard != null) {
            numberKeyboard.setVisibility(View.GONE);
        }
        if (letterKeyboard != null) {
            letterKeyboard.setVisibility(View.VISIBLE);
        }
    }

    // Shows numberKeyboard alone and hides the other two.
    @Override
    public final void onSymbolKey() {
        if (letterKeyboard != null) {
            letterKeyboard.setVisibility(View.GONE);
        }
        if (symbolKeyboard != null) {
            symbolKeyboard.setVisibility(View.GONE);
        }
        if (numberKeyboard != null) {
            numberKeyboard.setVisibility(View.VISIBLE);
        }
    }

    // Returns to the state show sets up: symbolKeyboard visible with shift reset, others hidden.
    @Override
    public final void onHide() {
        if (numberKeyboard != null) {
            numberKeyboard.setVisibility(View.GONE);
        }
        if (letterKeyboard != null) {
            letterKeyboard.setVisibility(View.GONE);
        }
        if (symbolKeyboard != null) {
            symbolKeyboard.setVisibility(View.VISIBLE);
            symbolKeyboard.resetShift();
        }
    }

    // Only forwards to the listener; the keyboard is not dismissed here.
    @Override
    public final void done() {
        listener.onClickDown();
    }
}
