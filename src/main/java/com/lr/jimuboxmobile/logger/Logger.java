package com.lr.jimuboxmobile.logger;

/**
 * The short form of {@link Logger2}.
 */
public final class Logger {

    private Logger() {
    }

    public static void d(String message, Object... args) {
        Logger2.d(message, args);
    }
}
