/*
 * Static, stateless helpers for the SDK's screens. They resolve views and colours from resource
 * names in the app's package, join strings, build and log URLs from values Tool reads from the
 * SDK's properties, show toasts and hand out pooled Messages, pack arguments for FailFragment, and
 * set up a PassGuardEdit's input rules and key. Each alias forwards its arguments in the same
 * order, so a change made in the method it forwards to reaches every alias at once. Several
 * methods append to a StringBuilder the caller passes in, so that builder ends up holding the
 * result too.
 */
package sdk.common.util.helper;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.cmbc.passguard.PassGuardEdit;

import com.alibaba.fastjson.JSON;
import com.landania.pay.model.IdInfor;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.ui.FailFragment;
import com.landania.pay.util.DialogLoadingUtil;
import com.landania.pay.util.Tool;
import com.lorvatix.mobile.sipcryptor.JniResult;

/**
 * The SDK's shared helpers: views looked up by resource name, the properties URL, logging,
 * messages, the failure page's arguments and the password field's settings. The callers name the
 * same behaviour under several names; each name is a one-line alias of the method it stands for.
 */
public class CommonHelper {

    // ---- views by resource name ----

    private static int identifier(Context context, Resources resources, String name, String type) {
        // getIdentifier searches the package of context, not of resources, and returns 0 when no
        // resource of that name and type exists. For example, name "btn_ok" with type "id" gives
        // the same int as R.id.btn_ok in that package.
        return resources.getIdentifier(name, type, context.getPackageName());
    }

    public static View findViewByName(Context context, Resources resources, String name, String type, View parent) {
        // The three finders differ only in where they search: inside a view's subtree, an
        // Activity's window, or a Dialog's window.
        return parent.findViewById(identifier(context, resources, name, type));
    }

    public static View findActivityViewByName(Context context, Resources resources, String name, String type, Activity parent) {
        return parent.findViewById(identifier(context, resources, name, type));
    }

    public static View findDialogViewByName(Context context, Resources resources, String name, String type, Dialog parent) {
        return parent.findViewById(identifier(context, resources, name, type));
    }

    /**
     * These two overloads pick the Activity or Dialog search by the parent's declared type at
     * compile time.
     */
    public static View findViewByName(Context c, Resources r, String n, String t, Activity p) { return findActivityViewByName(c, r, n, t, p); }
    public static View findViewByName(Context c, Resources r, String n, String t, Dialog p) { return findDialogViewByName(c, r, n, t, p); }
    /**
     * Every alias in these lines takes a View parent and searches its subtree.
     */
    public static View findViewInView(Context c, Resources r, String n, String t, View p) { return findViewByName(c, r, n, t, p); }
    public static View getOnlyClassName(Context c, Resources r, String n, String t, View p) { return findViewByName(c, r, n, t, p); }
    public static View findViewInLayout(Context c, Resources r, String n, String t, View p) { return findViewByName(c, r, n, t, p); }
    public static View findView(Context c, Resources r, String n, String t, View p) { return findViewByName(c, r, n, t, p); }
    public static View findInView(Context c, Resources r, String n, String t, View p) { return findViewByName(c, r, n, t, p); }

    /**
     * This group searches an Activity's window, and the group after it searches a Dialog's.
     */
    public static View findViewInActivity(Context c, Resources r, String n, String t, Activity p) { return findActivityViewByName(c, r, n, t, p); }
    public static View findActivityView(Context c, Resources r, String n, String t, Activity p) { return findActivityViewByName(c, r, n, t, p); }
    public static View findInActivity(Context c, Resources r, String n, String t, Activity p) { return findActivityViewByName(c, r, n, t, p); }
    public static View getOnlyClassNameFromActivity(Context c, Resources r, String n, String t, Activity p) { return findActivityViewByName(c, r, n, t, p); }

    public static View findViewInDialog(Context c, Resources r, String n, String t, Dialog p) { return findDialogViewByName(c, r, n, t, p); }
    public static View findDialogView(Context c, Resources r, String n, String t, Dialog p) { return findDialogViewByName(c, r, n, t, p); }
    public static View findInDialog(Context c, Resources r, String n, String t, Dialog p) { return findDialogViewByName(c, r, n, t, p); }
    public static View getOnlyClassNameFromDialog(Context c, Resources r, String n, String t, Dialog p) { return findDialogViewByName(c, r, n, t, p); }

    /** Sets the text colour from the colour resource of that name. */
    public static void setTextColorByName(Activity activity, String colorName, Resources resources, TextView view) {
        // The colour name is resolved with type "color" in the activity's package. A name with no
        // resource gives id 0, and getColor then throws Resources.NotFoundException.
        view.setTextColor(resources.getColor(identifier(activity, resources, colorName, "color")));
    }

    public static void setTextColor(Activity a, String n, Resources r, TextView v) { setTextColorByName(a, n, r, v); }

    // ---- strings ----

    public static String concat(String first, String second, String third) {
        // This is plain concatenation, so a null part is written as the text null: concat("a",
        // null, "c") gives "anullc".
        return first + second + third;
    }

    public static StringBuilder newBuilder(String start) {
        // A null start makes the StringBuilder constructor throw NullPointerException.
        return new StringBuilder(start);
    }

    public static String appendToString(StringBuilder builder, String second, String third) {
        // The caller's builder is changed in place. A builder holding "x", given "y" and "z",
        // returns "xyz" and keeps "xyz", so reusing it repeats earlier text.
        return builder.append(second).append(third).toString();
    }

    /**
     * formatError and joinMessage do no formatting beyond this concatenation.
     */
    public static String joinStrings(String a, String b, String c) { return concat(a, b, c); }
    public static String formatError(String a, String b, String c) { return concat(a, b, c); }
    public static String joinMessage(String a, String b, String c) { return concat(a, b, c); }
    public static StringBuilder newStringBuilder(String s) { return newBuilder(s); }
    public static StringBuilder builderOf(String s) { return newBuilder(s); }

    // ---- the SDK's server URL (Tool.getPropertiesURL) ----

    /** Appends the URL configured under key and the path to builder, and returns the whole text. */
    public static String buildUrl(Context context, String key, StringBuilder builder, String path) {
        // The configured value goes between the builder's existing text and path. Prefix P, stored
        // value B and path "/q" give "PB/q", and the builder keeps that text. A null value would
        // be appended as the text null.
        return builder.append(Tool.getPropertiesURL(context, key)).append(path).toString();
    }

    /** As buildUrl, and writes the text to the SDK's log. */
    public static String logPropertyUrl(Context context, String key, StringBuilder builder, String path) {
        // The whole text is logged, including any prefix the builder held before the call.
        String text = buildUrl(context, key, builder, path);
        Tool.showLog(text);
        return text;
    }

    /**
     * These three only build the URL.
     */
    public static String buildPropertyUrl(Context c, String k, StringBuilder b, String p) { return buildUrl(c, k, b, p); }
    public static String buildPropertiesUrl(Context c, String k, StringBuilder b, String p) { return buildUrl(c, k, b, p); }
    public static String buildResourceUrl(Context c, String k, StringBuilder b, String p) { return buildUrl(c, k, b, p); }
    /**
     * From here to the end of this group, every alias also logs the text, whatever its name,
     * appendUrl included.
     */
    public static String logRequestUrl(Context c, String k, StringBuilder b, String p) { return logPropertyUrl(c, k, b, p); }
    public static String logPropertiesUrl(Context c, String k, StringBuilder b, String p) { return logPropertyUrl(c, k, b, p); }
    public static String logResourceUrl(Context c, String k, StringBuilder b, String p) { return logPropertyUrl(c, k, b, p); }
    public static String appendUrlAndLog(Context c, String k, StringBuilder b, String p) { return logPropertyUrl(c, k, b, p); }
    public static String appendUrl(Context c, String k, StringBuilder b, String p) { return logPropertyUrl(c, k, b, p); }
    /**
     * This four-argument logUrl is separate from the two-argument logUrl below, which logs a label
     * and a value.
     */
    public static String logUrl(Context c, String k, StringBuilder b, String p) { return logPropertyUrl(c, k, b, p); }

    // ---- log ----

    public static void logDebug(String label, String value) {
        // Label and value are joined with no separator, so any space or colon must be part of the
        // label. A null becomes the text null.
        Tool.showLog(label + value);
    }

    public static void logUrl(String l, String v) { logDebug(l, v); }
    public static void logPair(String l, String v) { logDebug(l, v); }
    public static void debugLog(String l, String v) { logDebug(l, v); }
    public static void logInfo(String l, String v) { logDebug(l, v); }
    public static void logWithLabel(String l, String v) { logDebug(l, v); }
    public static void logWithPrefix(String l, String v) { logDebug(l, v); }

    // ---- handler messages and prompts ----

    public static Message newMessage(Activity activity) {
        // Message.obtain hands out a Message from the global pool with no target Handler. Send it
        // through a Handler, for example handler.sendMessage(msg), and the Looper returns it to
        // the pool once it is handled.
        return Message.obtain();
    }

    public static Message obtainMessage(Activity a) { return newMessage(a); }
    public static Message createMessage(Activity a) { return newMessage(a); }
    public static Message getNOWFIFIMessage(Activity a) { return newMessage(a); }

    /** Shows the message text as a toast; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
    public static void showToast(Object message, Activity activity, int duration) {
        // String.valueOf turns any object, null included, into text, so a null message shows
        // "null". Toast needs a thread with a Looper, normally the main thread.
        Toast.makeText(activity, String.valueOf(message), duration).show();
    }

    public static void showMessage(Object m, Activity a, int d) { showToast(m, a, d); }
    public static void showResult(Object m, Activity a, int d) { showToast(m, a, d); }
    public static void showTip(Object m, Activity a, int d) { showToast(m, a, d); }
    /**
     * showMessageDialog and getAlertDialog also show only a toast; no dialog is built.
     */
    public static void showMessageDialog(Object m, Activity a, int d) { showToast(m, a, d); }
    public static void getAlertDialog(Object m, Activity a, int d) { showToast(m, a, d); }

    // ---- the failure page ----

    /** Sets the screen title and returns a fresh Bundle for the failure page's arguments. */
    public static Bundle setTitleAndNewBundle(TextView title, String text) {
        // The returned Bundle is empty and separate from the title; putStringsAndCreateFragment or
        // putFailure can fill it.
        title.setText(text);
        return new Bundle();
    }

    public static Bundle setTitleAndCreateBundle(TextView t, String s) { return setTitleAndNewBundle(t, s); }
    public static Bundle newBundleWithTitle(TextView t, String s) { return setTitleAndNewBundle(t, s); }
    public static Bundle bundleWithTitle(TextView t, String s) { return setTitleAndNewBundle(t, s); }
    public static Bundle buildTitleBundle(TextView t, String s) { return setTitleAndNewBundle(t, s); }
    public static Bundle setTextAndCreateBundle(TextView t, String s) { return setTitleAndNewBundle(t, s); }
    /**
     * createFailArgs also only sets the title and returns an empty Bundle.
     */
    public static Bundle createFailArgs(TextView t, String s) { return setTitleAndNewBundle(t, s); }
    public static Bundle getTitleBundle(TextView t, String s) { return setTitleAndNewBundle(t, s); }
    public static Bundle setTextAndNewBundle(TextView t, String s) { return setTitleAndNewBundle(t, s); }

    /** Puts the two strings into args and returns the failure page with those arguments. */
    public static Fragment putStringsAndCreateFragment(Bundle args, String key1, String value1, String key2, String value2) {
        // putString replaces an existing key, so if key1 equals key2 only value2 remains. The
        // FailFragment is new and not yet added, so setArguments is allowed here.
        args.putString(key1, value1);
        args.putString(key2, value2);
        Fragment fragment = new FailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each alias below passes the Bundle and both pairs unchanged, so the same key rules hold.
     */
    public static Fragment putArgsAndNewFragment(Bundle b, String k1, String v1, String k2, String v2) { return putStringsAndCreateFragment(b, k1, v1, k2, v2); }
    public static Fragment createResultFragment(Bundle b, String k1, String v1, String k2, String v2) { return putStringsAndCreateFragment(b, k1, v1, k2, v2); }
    public static Fragment createFragment(Bundle b, String k1, String v1, String k2, String v2) { return putStringsAndCreateFragment(b, k1, v1, k2, v2); }
    public static Fragment createFragmentWithArgs(Bundle b, String k1, String v1, String k2, String v2) { return putStringsAndCreateFragment(b, k1, v1, k2, v2); }
    public static Fragment newFragmentWithStrings(Bundle b, String k1, String v1, String k2, String v2) { return putStringsAndCreateFragment(b, k1, v1, k2, v2); }
    public static Fragment newResultFragment(Bundle b, String k1, String v1, String k2, String v2) { return putStringsAndCreateFragment(b, k1, v1, k2, v2); }
    public static Fragment putArgumentsAndCreateFragment(Bundle b, String k1, String v1, String k2, String v2) { return putStringsAndCreateFragment(b, k1, v1, k2, v2); }
    public static Fragment put2BundleAndFragment(Bundle b, String k1, String v1, String k2, String v2) { return putStringsAndCreateFragment(b, k1, v1, k2, v2); }

    /** A failed request: the loading dialog goes, the message is logged and carried as retMsg. */
    public static Sdk_FailureEntity failureEntity(Activity activity, String message) {
        // Only retMsg is set on the new entity, and every other field keeps its default.
        DialogLoadingUtil.hideDialog(activity);
        Tool.showLog(message);
        Sdk_FailureEntity entity = new Sdk_FailureEntity();
        entity.setRetMsg(message);
        return entity;
    }

    public static void logError(String label, String code, String separator, String message, Sdk_FailureEntity entity) {
        // The pieces are joined as given, with one space before the entity's toString text; a null
        // entity prints as null.
        Tool.showLog(label + code + separator + message + " " + entity);
    }

    public static void putFailure(Sdk_FailureEntity entity, Bundle bundle, String jsonKey, String typeKey, int type) {
        // The entity is stored as fastjson's JSON text of its properties under jsonKey, and the
        // int type under typeKey. An existing value under either key is replaced.
        bundle.putString(jsonKey, JSON.toJSONString(entity));
        bundle.putInt(typeKey, type);
    }

    // ---- password field ----

    /** Input rules: key feedback, the characters that may be typed, the rule the whole must match, the symbol page. */
    public static void setInputRules(PassGuardEdit edit, boolean buttonPress, String inputRegex, String matchRegex, boolean symbolKeyboard) {
        // The parameters come as input regex then match regex, but matchRegex is set last, after
        // the symbol keyboard flag. Every alias keeps this parameter order, so swapping the two
        // strings swaps the rules.
        edit.setButtonPress(buttonPress);
        edit.setInputRegex(inputRegex);
        edit.setSymbolKeyboardDisplay(symbolKeyboard);
        edit.setMatchRegex(matchRegex);
    }

    /**
     * The five-argument configureGuardEdit and setupGuardEdit set input rules, while their
     * six-argument overloads further down set the key instead.
     */
    public static void configureGuardEdit(PassGuardEdit e, boolean b, String i, String m, boolean s) { setInputRules(e, b, i, m, s); }
    public static void setupGuardEdit(PassGuardEdit e, boolean b, String i, String m, boolean s) { setInputRules(e, b, i, m, s); }
    public static void setPasswordRule(PassGuardEdit e, boolean b, String i, String m, boolean s) { setInputRules(e, b, i, m, s); }
    public static void configureInputRules(PassGuardEdit e, boolean b, String i, String m, boolean s) { setInputRules(e, b, i, m, s); }
    public static void configureInput(PassGuardEdit e, boolean b, String i, String m, boolean s) { setInputRules(e, b, i, m, s); }
    public static void configureInputRegex(PassGuardEdit e, boolean b, String i, String m, boolean s) { setInputRules(e, b, i, m, s); }
    public static void setGuardEditRules(PassGuardEdit e, boolean b, String i, String m, boolean s) { setInputRules(e, b, i, m, s); }
    public static void initGuardEditInput(PassGuardEdit e, boolean b, String i, String m, boolean s) { setInputRules(e, b, i, m, s); }
    public static void setupInputRules(PassGuardEdit e, boolean b, String i, String m, boolean s) { setInputRules(e, b, i, m, s); }
    public static void setupPassGuard(PassGuardEdit e, boolean b, String i, String m, boolean s) { setInputRules(e, b, i, m, s); }
    public static void setupPassGuardRegex(PassGuardEdit e, boolean b, String i, String m, boolean s) { setInputRules(e, b, i, m, s); }
    public static void editPassAttribute(PassGuardEdit e, boolean b, String i, String m, boolean s) { setInputRules(e, b, i, m, s); }

    /**
     * The encryption key: the public key and the signature read from the SDK's properties under
     * signatureKey, then whether the field encrypts.
     */
    public static void setPublicKey(Context context, String signatureKey, PassGuardEdit edit, int keyType, String publicKey, boolean encrypt) {
        // The third argument to setPublicKey is the value Tool.getPropertiesURL returns for
        // signatureKey, not signatureKey itself. The key is installed before encryption is
        // switched on or off.
        edit.setPublicKey(keyType, publicKey, Tool.getPropertiesURL(context, signatureKey));
        edit.setEncrypt(encrypt);
    }

    /**
     * Every alias down to editPassRASAttribute forwards to setPublicKey with its arguments in the
     * same order.
     */
    public static void configurePublicKey(Context c, String s, PassGuardEdit e, int t, String k, boolean b) { setPublicKey(c, s, e, t, k, b); }
    /**
     * This is an overload of the five-argument configureGuardEdit, and the one after it of
     * setupGuardEdit; the leading Context parameter selects this key setup.
     */
    public static void configureGuardEdit(Context c, String s, PassGuardEdit e, int t, String k, boolean b) { setPublicKey(c, s, e, t, k, b); }
    public static void setupGuardEdit(Context c, String s, PassGuardEdit e, int t, String k, boolean b) { setPublicKey(c, s, e, t, k, b); }
    public static void setGuardEditKey(Context c, String s, PassGuardEdit e, int t, String k, boolean b) { setPublicKey(c, s, e, t, k, b); }
    public static void setGuardEditCipher(Context c, String s, PassGuardEdit e, int t, String k, boolean b) { setPublicKey(c, s, e, t, k, b); }
    public static void initGuardEditCipher(Context c, String s, PassGuardEdit e, int t, String k, boolean b) { setPublicKey(c, s, e, t, k, b); }
    public static void initPassGuardCipher(Context c, String s, PassGuardEdit e, int t, String k, boolean b) { setPublicKey(c, s, e, t, k, b); }
    public static void setRsaKey(Context c, String s, PassGuardEdit e, int t, String k, boolean b) { setPublicKey(c, s, e, t, k, b); }
    public static void configureCipher(Context c, String s, PassGuardEdit e, int t, String k, boolean b) { setPublicKey(c, s, e, t, k, b); }
    public static void configurePassGuard(Context c, String s, PassGuardEdit e, int t, String k, boolean b) { setPublicKey(c, s, e, t, k, b); }
    public static void setupPassGuardKey(Context c, String s, PassGuardEdit e, int t, String k, boolean b) { setPublicKey(c, s, e, t, k, b); }
    public static void setupPublicKey(Context c, String s, PassGuardEdit e, int t, String k, boolean b) { setPublicKey(c, s, e, t, k, b); }
    public static void setGuardPublicKey(Context c, String s, PassGuardEdit e, int t, String k, boolean b) { setPublicKey(c, s, e, t, k, b); }
    public static void setupGuardEditKey(Context c, String s, PassGuardEdit e, int t, String k, boolean b) { setPublicKey(c, s, e, t, k, b); }
    public static void editPassRASAttribute(Context c, String s, PassGuardEdit e, int t, String k, boolean b) { setPublicKey(c, s, e, t, k, b); }

    // ---- models ----

    public static IdInfor newIdInfor(String idType, String idTypeName) {
        // A new IdInfor with only the type code and its display name set.
        IdInfor idInfor = new IdInfor();
        idInfor.setIdType(idType);
        idInfor.setIdTypeName(idTypeName);
        return idInfor;
    }

    public static IdInfor createIdInfor(String t, String n) { return newIdInfor(t, n); }

    /** The text of a failed cryptor call: its error code, for CodeException. */
    public static String buildErrorMessage(JniResult result, StringBuilder builder) {
        // Appends to the caller's builder. A builder holding "sign failed: " with code 5 gives
        // "sign failed: error code 5", and the builder keeps that text.
        return builder.append("error code ").append(result.getErrorCode()).toString();
    }
}
