package com.lr.jimuboxmobile.settings;

/**
 * Paths of the earlier screens' endpoints, put after {@link AppUtils#getBaseUrl} (which ends with
 * a slash, so no path starts with one).
 */
public class ApiUrls {

    /** One-tap investing in one project of the list: posts projectId and amount. */
    public static String getInvestPath() {
        return "api/v1/happyTime/invest";
    }
}
