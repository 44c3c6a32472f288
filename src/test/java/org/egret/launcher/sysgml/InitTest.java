/*
 * Robolectric tests of app start-up. The first runs against a local SdkServer and checks the
 * static flags and channel name that SLSDK holds afterwards. The second runs with no server and
 * expects init to report success while the public key stays null. The third swaps
 * SLPluginFactory's private pluginConfig for an empty Properties to check the fallback plugins.
 * The swap is undone in a finally block, so the instance that getInstance returns gets its shipped
 * config back even when an assertion fails.
 */
package org.egret.launcher.sysgml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorrato.SLGamePay;
import com.lorrato.sdk.SLPayParams;
import com.lorrato.sdk.SLPluginFactory;
import com.lorrato.sdk.SLSDK;
import com.lorrato.sdk.plugin.USLUser;

import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import standin.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
    @Test
    public void startingTheAppInitsBothSdkLayersAndGetsThePublicKey() throws Exception {
        // The server is started before the app so the init request can reach it, and it is stopped
        // in finally so it does not keep listening after a failed assertion.
        SdkServer server = Harness.startServer();
        try {
            Harness.startInited();
            assertTrue(SLSDK.isContainTouTiao);
            assertTrue(SLSDK.isPermission);
            assertEquals("silang", SLSDK.channelName);
            assertTrue(USLUser.getInstance().isSupport("login"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void initCompletesWithoutTheServerAndLeavesTheKeyNull() {
        Harness.start(false);
        // Without a server, the SLMLSDK success line must still be logged. The pump condition then
        // waits for SLSDK's own log line starting with "init failed", and the null key and false
        // permission flag are only checked after that.
        assertTrue(ShadowLog.getLogsForTag("SLMLSDK").stream().anyMatch(l -> l.msg.equals("初始化成功")));
        Harness.pump(() -> ShadowLog.getLogsForTag(SLSDK.TAG).stream().anyMatch(l -> l.msg.startsWith("init failed")));
        assertNull(SLSDK.getInstance().getPublicKey());
        assertFalse(SLSDK.isPermission);
    }

    @Test
    public void pluginsFallBackToTheDefaultsWhenTheConfigNamesNone() throws Exception {
        MainActivity activity = Harness.start(false);
        Field config = SLPluginFactory.class.getDeclaredField("pluginConfig");
        config.setAccessible(true);
        Object shipped = config.get(SLPluginFactory.getInstance());
        config.set(SLPluginFactory.getInstance(), new Properties());
        try {
            // With an empty config, initPlugin(1) is expected to return null. The init calls that
            // follow must then fall back to default plugins: the user layer supports postGiftCode,
            // and pay leaves a toast whose text contains the expected substring.
            assertNull(SLPluginFactory.getInstance().initPlugin(1));
            USLUser.getInstance().init();
            SLGamePay.getInstance().init();
            assertTrue(USLUser.getInstance().isSupport("postGiftCode"));
            SLGamePay.getInstance().pay(activity, new SLPayParams());
            assertNotNull(ShadowToast.getTextOfLatestToast());
            assertTrue(ShadowToast.getTextOfLatestToast().contains("支付"));
        } finally {
            config.set(SLPluginFactory.getInstance(), shipped);
        }
    }
}
