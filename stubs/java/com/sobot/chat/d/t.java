// Stand-in for com.sobot.chat.d.t of the Sobot chat SDK (no registry serves it; kept under its
// obfuscated name, as its real name is not known): it installs the image loader the chat screen uses.
package com.sobot.chat.d;

import com.sobot.chat.imageloader.SobotImageLoader;

public final class t {
    private static SobotImageLoader loader;

    private t() {
    }

    public static void a(SobotImageLoader imageLoader) {
        loader = imageLoader;
    }

    /** The installed loader, or null. */
    public static SobotImageLoader loader() {
        return loader;
    }
}
