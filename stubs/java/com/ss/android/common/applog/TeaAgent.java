// Stand-in for the TouTiao analytics agent (outside code): records and logs each call.
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TeaAgent {
    /** Each call made, in order, e.g. "onPause". */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();

    public static void onPause(Context context) {
        record("onPause");
    }

    public static void onResume(Context context) {
        record("onResume");
    }

    private static void record(String call) {
        calls.add(call);
        Log.d("TeaAgent", call);
    }
}
