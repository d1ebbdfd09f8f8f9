package com.melsarix.qsc.util;

// Logging is switched off: every method ignores its argument.
public class AppLogger {
    public static void logVerbose(String content) {
    }

    /**
     * Balance load failures reported here are dropped like every other message.
     */
    public static void logDebug(String content) {
    }

    public static void logInfo(String content) {
    }

    public static void logWarning(String content) {
    }
}
