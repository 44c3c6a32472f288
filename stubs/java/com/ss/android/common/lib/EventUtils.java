// Stand-in for the TouTiao analytics events (outside code): records and logs each call.
package com.ss.android.common.lib;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventUtils {
    /** Each event sent, in order, as "name(arg,arg,...)". */
    public static final List<String> events = new CopyOnWriteArrayList<String>();

    public static void setLogin(String method, boolean success) {
        record("setLogin(" + method + "," + success + ")");
    }

    public static void setRegister(String method, boolean success) {
        record("setRegister(" + method + "," + success + ")");
    }

    public static void setAccessAcount(String type, boolean success) {
        record("setAccessAcount(" + type + "," + success + ")");
    }

    public static void setPurchase(String type, String name, String id, int num, String channel,
            String currency, boolean success, int amount) {
        record("setPurchase(" + type + "," + name + "," + id + "," + num + "," + channel + ","
                + currency + "," + success + "," + amount + ")");
    }

    private static void record(String event) {
        events.add(event);
        Log.d("EventUtils", event);
    }
}
