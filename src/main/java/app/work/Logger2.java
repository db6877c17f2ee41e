/*
 * Provides one process-wide logger and a helper for tags. getInstance creates a LogcatLogger at
 * level 3 on its first call and returns that same object afterwards; because instance is public,
 * assigning it before that call replaces the default. LogcatLogger forwards a call to
 * android.util.Log only when its level is at or below the call's priority: 3 for debug, 4 info, 5
 * warning, 6 error. Only the first throwable of each call is passed on.
 */
package app.work;

import android.util.Log;

public abstract class Logger2 {
    public static Logger2 instance;

    public static final class LogcatLogger extends Logger2 {
        /**
         * Lowest priority that gets logged; with the default 3 all four methods log, with 5 only
         * warning and error do.
         */
        public final int level;

        public LogcatLogger(int i) {
            this.level = i;
        }

        @Override
        public final void debug(String str, String str2, Throwable... thArr) {
            if (this.level <= 3) {
                // Any throwables after the first are ignored.
                if (thArr.length >= 1) {
                    Log.d(str, str2, thArr[0]);
                } else {
                    Log.d(str, str2);
                }
            }
        }

        @Override
        public final void error(String str, String str2, Throwable... thArr) {
            if (this.level <= 6) {
                if (thArr.length >= 1) {
                    Log.e(str, str2, thArr[0]);
                } else {
                    Log.e(str, str2);
                }
            }
        }

        @Override
        public final void info(String str, String str2, Throwable... thArr) {
            if (this.level <= 4) {
                if (thArr.length >= 1) {
                    Log.i(str, str2, thArr[0]);
                } else {
                    Log.i(str, str2);
                }
            }
        }

        @Override
        public final void warning(String str, String str2, Throwable... thArr) {
            if (this.level <= 5) {
                if (thArr.length >= 1) {
                    Log.w(str, str2, thArr[0]);
                } else {
                    Log.w(str, str2);
                }
            }
        }
    }

    public abstract void debug(String str, String str2, Throwable... thArr);

    public abstract void error(String str, String str2, Throwable... thArr);

    public abstract void info(String str, String str2, Throwable... thArr);

    public abstract void warning(String str, String str2, Throwable... thArr);

    public static synchronized Logger2 getInstance() {
        Logger2 logger2;
        // The static synchronized method and this block lock the same Logger2.class monitor, which
        // Java lets one thread re-enter.
        synchronized (Logger2.class) {
            if (instance == null) {
                instance = new LogcatLogger(3);
            }
            logger2 = instance;
        }
        return logger2;
    }

    /**
     * Prefixes the name with "WM-" and cuts names of 20 or more characters to their first 20, so a
     * tag is at most 23 characters, matching the builder's capacity. For example, "InputMerger"
     * gives "WM-InputMerger", while a 25-character name keeps only its first 20.
     */
    public static String tagWithPrefix(String str) {
        int length = str.length();
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        if (length >= 20) {
            sb.append(str.substring(0, 20));
        } else {
            sb.append(str);
        }
        return sb.toString();
    }
}
