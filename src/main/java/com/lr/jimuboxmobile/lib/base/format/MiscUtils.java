/*
 * Formats money amounts, "+"-joined rate strings and masked card or phone numbers for display,
 * delegating amount comparison, division and default formatting to MoneyFormat and text cleanup to
 * StringUtils. Several methods write a pair of TextViews, with the main figure in one view and a
 * unit or "+" part in the other. It also wraps Android services: reading the install channel and
 * the telephony device id, checking for a launchable package, opening a URL and decoding a raw
 * bitmap. All methods are static and share no state.
 */
package com.lr.jimuboxmobile.lib.base.format;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.leon.channel.helper.ChannelReaderUtil;
import com.lr.jimuboxmobile.lib.base.R;

import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Miscellaneous formatting utilities for display strings.
 */
public class MiscUtils {

    /**
     * Amounts at or above MoneyFormat.TEN_THOUSAND are divided by it to two places and printed
     * with the pattern 0.00, so two decimals always show and no unit label is added. Smaller
     * amounts go through formatAmountDefault.
     */
    public static String formatAmount(BigDecimal amount) {
        String str;
        if (MoneyFormat.isGreaterOrEqual(amount, MoneyFormat.TEN_THOUSAND)) {
            BigDecimal scaled = MoneyFormat.divideAmountsScaled(amount, MoneyFormat.TEN_THOUSAND, 2);
            DecimalFormat df = new DecimalFormat();
            String pattern = "0.00";
            df.applyPattern(pattern);
            str = df.format(scaled);
        } else {
            str = MoneyFormat.formatAmountDefault(amount);
        }
        return str;
    }

    /**
     * Formats an amount, using the large-unit format when it reaches the threshold.
     *
     * @param amount the amount to format
     * @return the formatted amount string
     */
    public static String formatAmountWithUnit(BigDecimal amount) {
        if (MoneyFormat.isGreaterOrEqual(amount, MoneyFormat.ONE_MILLION)) {
            return MoneyFormat.formatYiWithSuffix(amount, false);
        } else {
            return MoneyFormat.formatAmountDefault(amount);
        }
    }

    public static String formatBlank(BigDecimal amount) {
        String str;
        if (MoneyFormat.isGreaterOrEqual(amount, MoneyFormat.ONE_MILLION)) {
        } else {
        }
        str = "";
        return str;
    }

    public static String formatTenThousand(BigDecimal amount) {
        String str;
        BigDecimal k = new BigDecimal("10000");
        if (MoneyFormat.isGreaterOrEqual(amount, k)) {
            BigDecimal scaled = MoneyFormat.divideAmountsScaled(amount, k, 2);
            DecimalFormat df = new DecimalFormat();
            df.applyPattern("0.00");
            df.format(scaled);
            str = "";
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Removes every % sign, then splits on '+' with limit -1 so trailing empty parts are kept:
     * 5%+1% gives [5, 1] and 5+ gives [5, ""]. Without a '+' the second slot is "". Several '+'
     * signs give more than two parts, and null input returns null.
     */
    public static String[] splitPlusParts(String value) {
        String[] textarray = null;
        if (value != null) {
            textarray = new String[2];
            String v = value.replaceAll("%", "");
            if (v.contains("+")) {
                textarray = v.split("\\+", -1);
            } else {
                textarray[0] = v;
                textarray[1] = "";
            }
        }
        return textarray;
    }

    /**
     * For a null value, parts stays a fresh two-element array, so toDisplayString receives null.
     */
    public static String formatFirstPart(String value) {
        String result = null;
        String[] parts = new String[2];
        if (value != null) {
            parts = splitPlusParts(value);
        }
        result = StringUtils.toDisplayString(parts[0]);
        return result;
    }

    /**
     * The bold view gets the part before the first '+'. The small view shows '+' and the next part
     * only when that part is non-empty, and is hidden otherwise. Parts after the second are never
     * shown.
     */
    public static void setSplitText(TextView boldText, TextView smallText, String value) {
        String[] values = splitPlusParts(value);
        if (values.length == 0) {
            boldText.setText(values[0]);
            smallText.setVisibility(View.GONE);
            return;
        }

        if (values.length > 1) {
            String str = StringUtils.toDisplayString(values[0]);
            boldText.setText(str);

            if (!TextUtils.isEmpty(values[1])) {
                String plusValue = "+";
                boolean visible = true;

                smallText.setText(plusValue + StringUtils.toDisplayString(values[1]));
                visible = true;
                smallText.setVisibility(visible ? View.VISIBLE : View.GONE);
            } else {
                smallText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * At 10000 or more the amount is divided to two places and a trailing .00 is cut: 50000 gives
     * 5, while 1.50 would keep its decimals. The wan_yuan label goes in the small view; smaller
     * amounts use formatAmountDefault with the yuan label.
     */
    public static void setAmountText(BigDecimal amount, TextView boldText, TextView smallText, Context context) {
        BigDecimal k = new BigDecimal("10000");
        if (MoneyFormat.isGreaterOrEqual(amount, k)) {
            BigDecimal scaled = MoneyFormat.divideAmountsScaled(amount, k, 2);
            DecimalFormat df = new DecimalFormat();
            df.applyPattern("0.00");
            String text = df.format(scaled);

            String boldString = text;
            if (text.endsWith(".00")) {
                boldString = text.substring(0, text.length() - 3);
            }
            boldText.setText(boldString);
            smallText.setText(context.getString(R.string.wan_yuan));

        } else {
            String value = MoneyFormat.formatAmountDefault(amount);
            boldText.setText(value);
            smallText.setText(context.getString(R.string.yuan));
        }
    }

    public static String formatPercentDiff(BigDecimal amount1, BigDecimal amount2) {
        return String.format("", MoneyFormat.divideAmountsScaleOne(MoneyFormat.multiplyAmounts(amount1, amount2), MoneyFormat.TEN_THOUSAND, 2));
    }

    /**
     * Matching the regex is not enough: the BigDecimal constructor must also accept the string, or
     * the result is false.
     */
    public static boolean isNumeric(String value) {
        String pattern = "";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(value);
        if(m.find()){
            try {
                BigDecimal bd = new BigDecimal(value);
                return true;
            } catch (Exception localException) {
                return false;
            }
        }
        return false;
    }

    public static String formatDiff(BigDecimal amount1, BigDecimal amount2) {
        return String.format("", MoneyFormat.divideScaleOne(MoneyFormat.multiplyAmounts(amount1, amount2), 2));
    }

    /**
     * This method only ever makes the view visible. A blank value leaves the view's text and
     * visibility unchanged, so callers must hide it themselves.
     */
    public static void setTextIfNotBlank(TextView view, String value) {
        if (!StringUtils.isBlank(value)) {
            view.setText(value);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the first 3 and last 4 characters around four asterisks: 12345678901 gives
     * 123****8901. Strings shorter than 4 characters throw StringIndexOutOfBoundsException.
     */
    public static String maskMiddle(String value) {
        String prefix = value.substring(0, 3);
        String mask = "****";
        String suffix = value.substring(value.length() - 4, value.length());
        return prefix + mask + suffix;
    }

    /**
     * Any exception, null or empty result from the channel reader falls back to the fixed default
     * channel string.
     */
    public static String getChannel(Context context) {
        String chl = null;
        try {
            chl = ChannelReaderUtil.getChannel(context);
        } catch (Exception localException) {
        }
        return TextUtils.isEmpty(chl) ? "jimubox_android" : chl;
    }

    /**
     * Strings longer than 8 characters keep their first and last 4 around a spaced mask:
     * 1234567812345678 gives 1234  * * * *  * * * *  5678. Shorter strings come back unchanged.
     */
    public static String maskCardNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int maskLength = 8;
        if (str.length() > maskLength) {
            String start = str.substring(0, 4);
            String end = str.substring(str.length() - 4, str.length());
            String mask = "  * * * *  * * * *  ";
            return start + mask + end;
        }
        return str;
    }

    /**
     * Returns the text before the first single space. A leading space makes the first element
     * empty, so the result is "".
     */
    public static String firstWord(String str) {
        String space = " ";
        if (!TextUtils.isEmpty(str)) {
            String[] strArr = str.split(space);
            if (!TextUtils.isEmpty(strArr[0])) {
                return strArr[0];
            }
        }

        return "";
    }

    /**
     * Splits 3-3-rest: 1234567890 gives 123-456-7890. Fewer than 6 characters throw.
     */
    public static String formatPhoneNumber(String str) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(str.substring(0, 3)).append("-")
                .append(str.substring(3, 6)).append("-")
                .append(str.substring(6));
        return buffer.toString();
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 + 0.5,
     * which gives 5.
     */
    public static int dpToPx(Context ctx, float dp) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Without a device id it returns the current time in milliseconds as text, so the fallback
     * differs on each call.
     */
    public static String getDeviceId2(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        String imei = tm.getDeviceId();
        return TextUtils.isEmpty(imei) ? "" + System.currentTimeMillis() : imei;
    }

    /**
     * An installed package counts only if some activity answers MAIN with CATEGORY_LAUNCHER. A
     * missing package prints the trace and returns false.
     */
    public static boolean isAppInstalled(String packageName, Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageInfo.packageName);
            List<ResolveInfo> resolveInfoList = context.getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);
            ResolveInfo resolveinfo = resolveInfoList.isEmpty() ? null : resolveInfoList.iterator().next();
            if (resolveinfo != null) {
                return true;
            }
        }
        return false;
    }


    /**
     * ActivityNotFoundException is not caught when no app can view the URI.
     */
    public static void openUrl(String Url, Context context) {
        Uri uri = Uri.parse(Url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * Reads the actual resource from the APK and converts it to a bitmap.
     *
     * @param id the resource ID that points to the bitmap
     */
    public static Bitmap decodeRawBitmap(Context c, int id) {
        // RGB_565 stores 2 bytes per pixel and has no alpha channel, so transparent areas of the
        // resource lose their transparency.
        Options opts = new Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;

        // Read the resource as a raw stream
        InputStream is = c.getResources().openRawResource(id);
        return BitmapFactory.decodeStream(is, null, opts);
    }
}
