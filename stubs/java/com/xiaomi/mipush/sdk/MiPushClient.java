// Stand-in for com.xiaomi.mipush.sdk.MiPushClient, the Xiaomi push SDK, which no registry serves. A
// plain stand-in: the aliases set for this device are kept in memory instead of on the push server.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MiPushClient {

    private static final List<String> aliases = new ArrayList<>();

    public static synchronized List<String> getAllAlias(Context context) {
        return new ArrayList<>(aliases);
    }

    public static synchronized void setAlias(Context context, String alias, String category) {
        if (!aliases.contains(alias)) {
            aliases.add(alias);
        }
    }

    public static synchronized void unsetAlias(Context context, String alias, String category) {
        aliases.remove(alias);
    }
}
