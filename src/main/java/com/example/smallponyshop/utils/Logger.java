/*
 * Wraps android.util.Log as a single logger with one shared tag. It prefixes each message with the
 * calling thread, file and line, found by walking the current stack. i, v, d, w and error write
 * only while the static debug flag is true. e always writes.
 */
package com.example.smallponyshop.utils;

import android.util.Log;

import com.example.smallponyshop.httpconfig.Constants;

public class Logger {
    private static boolean debug = true;
    public String tag = Constants.TAG;
    private static Logger instance = new Logger();

    private Logger() {

    }

    public static Logger getLogger() {
        return instance;

    }

    /**
     * Skips native frames, Thread frames and this class's own frames. The first frame left is the
     * code that called the logger, formatted like "[main(2): HomeActivity.java:42]". Returns null
     * if every frame is skipped.
     */
    private String getFunctionName() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        if (sts == null) {
            return null;
        }
        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }

            if (st.getClassName().equals(Thread.class.getName())) {
                continue;

            }

            if (st.getClassName().equals(this.getClass().getName())) {
                continue;
            }
            return "[" + Thread.currentThread().getName() + "("
                    + Thread.currentThread().getId() + "): "
                    + st.getFileName() + ":" + st.getLineNumber() + "]";
        }
        return null;


    }

    private String createMessage(String message) {
        String functionName = getFunctionName();
        // When no caller frame is found, the message is logged without a prefix.
        return (functionName == null) ? message : (functionName + " - " + message);

    }

    public void i(String message) {
        if (debug) {
            String m = createMessage(message);
            Log.i(tag, m);
        }
    }

    public void v(String message) {
        if (debug) {
            String m = createMessage(message);
            Log.v(tag, m);
        }
    }

    public void d(String message) {
        if (debug) {
            String m = createMessage(message);
            Log.d(tag, m);
        }
    }

    /**
     * Logs even when debug is false, unlike the other level methods.
     */
    public void e(String message) {
        String m = createMessage(message);
        Log.e(tag, m);
    }

    /**
     * Writes the exception's toString and then one "[ file:line ]" line for each stack frame, all
     * as a single error entry.
     */
    public void error(Exception e) {
        if (debug) {
            StringBuffer sb = new StringBuffer();
            String name = getFunctionName();

            StackTraceElement[] sts = e.getStackTrace();

            if (name != null) {
                sb.append(name + " - " + e + "\r\n");
            } else {
                sb.append(e + "\r\n");
            }
            if (sts != null && sts.length > 0) {
                for (StackTraceElement st : sts) {
                    if (st != null) {
                        sb.append("[ " + st.getFileName() + ":"
                                + st.getLineNumber() + " ]\r\n");

                    }
                }
            }

            Log.e(tag, sb.toString());
        }
    }

    public void w(String message) {
        if (debug) {
            String m = createMessage(message);
            Log.w(tag, m);
        }
    }

    /**
     * Changes the tag for all later calls everywhere, since the logger is shared.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }


}
