/*
 * Writes SDK messages to Android's log under the tag "AdsSDK", at the priority of the given level.
 */
package app.ads.sdk.startup;

import android.util.Log;

/** The SDK's log. A trailing Throwable argument is logged with its stack trace. */
public final class Logger {
    public enum LogLevel {
        ERROR(Log.ERROR), WARNING(Log.WARN), INFO(Log.INFO);

        public final int priority;

        LogLevel(int priority) {
            this.priority = priority;
        }
    }

    public static void log(LogLevel level, String message, Object... args) {
        Object last = args.length > 0 ? args[args.length - 1] : null;
        // Formatting happens only when the message has a "%"; a trailing Throwable beyond the
        // placeholders is ignored by format and appended below as a stack trace.
        String text = message.contains("%") ? String.format(message, args) : message;
        if (last instanceof Throwable) {
            text = text + "\n" + Log.getStackTraceString((Throwable) last);
        }
        Log.println(level.priority, "AdsSDK", text);
    }
}
