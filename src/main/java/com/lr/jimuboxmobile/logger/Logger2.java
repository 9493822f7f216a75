/*
 * Keeps the tag and the level in static fields shared by every caller. init replaces the tag and
 * returns a Settings whose logLevel replaces the level, so the two calls can chain. Each public
 * method only picks a priority and hands off to write; log, d and debug all use DEBUG.
 */
package com.lr.jimuboxmobile.logger;

import android.util.Log;

/**
 * The app's logger: messages under one tag, formatted with String.format when arguments are given,
 * written to android.util.Log unless the level is NONE.
 */
public final class Logger2 {

    /**
     * Used until init is called.
     */
    private static String tag = "Logger2";
    private static LogLevel level = LogLevel.FULL;

    private Logger2() {
    }

    public static Settings init(String newTag) {
        tag = newTag;
        return new Settings();
    }

    public static final class Settings {
        public Settings logLevel(LogLevel logLevel) {
            level = logLevel;
            return this;
        }
    }

    public static void log(String message, Object... args) {
        write(Log.DEBUG, message, args);
    }

    public static void d(String message, Object... args) {
        write(Log.DEBUG, message, args);
    }

    public static void debug(String message, Object... args) {
        write(Log.DEBUG, message, args);
    }

    public static void info(String message, Object... args) {
        write(Log.INFO, message, args);
    }

    public static void verbose(String message, Object... args) {
        write(Log.VERBOSE, message, args);
    }

    public static void warn(String message, Object... args) {
        write(Log.WARN, message, args);
    }

    public static void error(String message, Object... args) {
        write(Log.ERROR, message, args);
    }

    private static void write(int priority, String message, Object... args) {
        // NONE drops every message before any formatting.
        if (level == LogLevel.NONE) {
            return;
        }
        // A null message becomes the text "null".
        String text = String.valueOf(message);
        // Example: ("id %d", 7) gives "id 7", while ("tag", "msg") has no % and gives "tag msg". A
        // % that doesn't match the arguments makes String.format throw.
        if (args != null && args.length > 0) {
            // Callers also pass (tag, message): a plain string argument is appended.
            text = text.contains("%") ? String.format(text, args) : text + " " + join(args);
        }
        // Log.println checks no isLoggable setting, so the level field is the only check made
        // here.
        Log.println(priority, tag, text);
    }

    private static String join(Object[] args) {
        StringBuilder builder = new StringBuilder();
        for (Object arg : args) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(arg);
        }
        return builder.toString();
    }
}
