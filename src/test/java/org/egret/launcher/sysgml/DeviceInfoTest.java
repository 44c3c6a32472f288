/*
 * Sends a deviceInfo message from the page side and checks the reply against the device values
 * Robolectric reports.
 */
package org.egret.launcher.sysgml;

import static org.junit.Assert.assertEquals;

import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    @Test
    public void deviceInfoComesBackFromTheDevice() throws Exception {
        // Started without the phone-state permission, and the reply's device number is expected to
        // be empty.
        MainActivity activity = Harness.start(false);
        Harness.send(activity, "{\"evtName\":\"deviceInfo\"}");
        // Waits for the first deviceInfo reply the page receives.
        JSONObject reply = Harness.await("deviceInfo", 1);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(Build.MODEL, reply.getString("deviceType"));
        assertEquals(Build.VERSION.RELEASE, reply.getString("deviceOS"));
        assertEquals(metrics.widthPixels + "x" + metrics.heightPixels, reply.getString("stageSize"));
        assertEquals(1001, reply.getInt("channelId"));
        assertEquals("", reply.getString("deviceNum"));
    }
}
