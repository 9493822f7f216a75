package com.lr.jimuboxmobile.settings;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.Window;
import android.widget.EditText;
import android.support.v4.app.NotificationManagerCompat;

import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.lib.common.base.Domain;
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil;

import java.math.BigDecimal;

/**
 * App settings read by the push receivers.
 */
public class AppUtils {

    /**
     * Whether pushes are shown: the user has not turned the app's notifications off.
     */
    public static boolean isPushEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** A rate held as a fraction, as a percent text: 0.12 gives "12%", 0.125 gives "12.5%". */
    public static String formatRate(BigDecimal rate) {
        return MoneyFormat.formatPercentTrimmed(rate) + "%";
    }

    /** A term without a ".0" tail: 12.0 gives "12". */
    public static String formatFloat(float value) {
        return MoneyFormat.formatFloatTrimmed(value);
    }

    /** Money with grouping and two decimals: 1200 gives "1,200.00". */
    public static String formatMoney(BigDecimal money) {
        return MoneyFormat.formatAmount(money);
    }

    /** An amount with grouping, without a ".00" tail: 100000 gives "100,000". */
    public static String formatAmount(BigDecimal amount) {
        return MoneyFormat.formatAmountTrimmed(amount);
    }

    /** The app server the earlier screens' paths (ApiUrls) go after; it ends with a slash. */
    public static String getBaseUrl(Context context) {
        return Domain.Companion.getHost();
    }

    /** For inputs that the screen's own keyboard fills: the system keyboard stays away. */
    public static void disableSoftKeyboard(Window window, EditText input) {
        DeviceUtil.suppressSoftInput(window, input);
    }

    /**
     * Whether screens count their pages by hand (MobclickAgent.onPageStart): in a debuggable
     * build, where the earlier start turned the SDK's own activity tracking off.
     */
    public static boolean isPageTrackingEnabled(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
