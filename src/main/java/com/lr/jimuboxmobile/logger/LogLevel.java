package com.lr.jimuboxmobile.logger;

/**
 * How much {@link Logger2} writes: FULL writes every message, NONE nothing.
 */
public enum LogLevel {
    FULL, NONE
}
