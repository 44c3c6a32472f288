package org.egret.launcher.sylib;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.lorrato.sdk.SLSDK;
import com.lorrato.sdk.SLSDKTools;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The running device as the page asks about it; init with the activity before use.
 */
public class DeviceInfo {
    /**
     * Holds the application context, so this static field never keeps the activity. It is null
     * until init, and each method that reads it throws NullPointerException before then.
     */
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The device ID as the system gives it to this app; empty when it gives none. */
    public static String getIMEI() {
        return SLSDK.getInstance().getImei(context);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The mobile network operator's name; empty without one. */
    public static String getTelephoneNet() {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
    }

    /** The active connection's type name (e.g. WIFI, MOBILE); empty without one. */
    public static String getInternetConnectionName() {
        return SLSDKTools.getNetworkType(context);
    }

    /** The screen as "width x height" in pixels, e.g. 1080x1920. */
    public static String getStageSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /** The first IPv4 address of a network interface other than loopback; empty without one. */
    public static String getHostIpAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Four address bytes means IPv4, so IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed, and the result is then "".
            e.printStackTrace();
        }
        return "";
    }

    /** The app's own files folder, ending with a separator. */
    public static String getWritablePath() {
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }

    /**
     * One folder name for the URL's folder: host and path without the file name, each character
     * that is not a letter, digit, '.' or '-' made '_'; ends with a separator.
     */
    public static String getFileDirByUrl(String url) {
        // Only a scheme made of letters is dropped. For example, "h.a/p/f.js" with an http scheme
        // gives "h.a_p/".
        String dir = url.replaceFirst("^[A-Za-z]+://", "");
        int slash = dir.lastIndexOf('/');
        // With no slash, or a slash only at index 0, the whole string is kept, e.g. "h.a" gives
        // "h.a/".
        if (slash > 0) {
            dir = dir.substring(0, slash);
        }
        // A port loses its colon, e.g. "h:8/f" gives "h_8/".
        return dir.replaceAll("[^A-Za-z0-9.-]", "_") + File.separator;
    }
}
