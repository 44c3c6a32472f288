// Stand-in for the ByteDance logging utility (outside code): hands on to android.util.Log.
package com.bytedance.common.utility;

import android.util.Log;

public class Logger {
    public static boolean debug() {
        return Log.isLoggable("Logger", Log.DEBUG);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
