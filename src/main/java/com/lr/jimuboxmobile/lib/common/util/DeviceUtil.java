package com.lr.jimuboxmobile.lib.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * Screen sizes and soft-input settings of the device.
 */
public class DeviceUtil {

    /** Screens at least this much taller than wide (18:9 and longer) count as long. */
    private static final float LONG_SCREEN_RATIO = 2.0f;

    public static int dpToPx(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Keeps the system keyboard away from the input, for screens that bring their own keyboard.
     */
    public static void suppressSoftInput(Window window, EditText input) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        input.setShowSoftInputOnFocus(false);
    }

    /**
     * The application's package name, which the server's SDK context names the caller by.
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Hides the system keyboard that the view's window shows.
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The screen's height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isLongScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return shortSide > 0 && (float) longSide / shortSide >= LONG_SCREEN_RATIO;
    }

    /**
     * The height of the system navigation bar, 0 when the system names none.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Lets the popup lay out over the whole screen, status and navigation bars included.
     */
    public static void setLayoutInScreen(PopupWindow popupWindow, boolean inScreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupWindow.setIsLaidOutInScreen(inScreen);
        }
    }

    /**
     * The installed version code, 0 when the package cannot be read.
     */
    public static int getVersionCodeQuietly(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The Wi-Fi MAC address without colons, empty when the system gives none.
     */
    public static String getMacAddressNoColon(Context context) {
        String mac = null;
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            mac = info == null ? null : info.getMacAddress();
        } catch (Exception e) {
            // no Wi-Fi service or no permission
        }
        return mac == null ? "" : mac.replace(":", "");
    }

    /**
     * The device id (IMEI) where the system still gives it, else ANDROID_ID.
     */
    public static String getDeviceUniqueId(Context context) {
        String id = null;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = telephony == null ? null : telephony.getDeviceId();
        } catch (Exception e) {
            // not allowed for this app on newer systems
        }
        if (id == null || id.isEmpty()) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /** Told when the soft keyboard of a screen opens or closes. */
    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible);
    }

    /**
     * Watches the screen's visible height: a keyboard is taken to be open while it covers more than
     * a quarter of the root view.
     */
    public static void setKeyboardVisibilityListener(Activity activity, final KeyboardVisibilityListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            private Boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                boolean open = root.getHeight() - visible.height() > root.getHeight() / 4;
                if (shown == null || shown != open) {
                    shown = open;
                    listener.onKeyboardVisibilityChanged(open);
                }
            }
        });
    }
}
