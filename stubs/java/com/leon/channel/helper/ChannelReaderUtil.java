// Stand-in for the channel reader of the VasDolly packaging tool (com.leon.channel:helper), which no
// registry serves. Only the call the app makes: the channel written into the installed APK, here read
// as the APK's zip comment; null when there is none or the file cannot be read (as under Robolectric).
package com.leon.channel.helper;

import android.content.Context;

import java.util.zip.ZipFile;

public final class ChannelReaderUtil {

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return null;
        }
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            return comment == null || comment.trim().isEmpty() ? null : comment.trim();
        } catch (Exception e) {
            return null;
        }
    }
}
