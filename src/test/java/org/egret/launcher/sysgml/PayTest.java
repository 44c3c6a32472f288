/*
 * Pay tests fill a price into the PAY template. At 600 after login, an order must be created and
 * two analytics events recorded. A pay before login must be dropped with a log line. A price of 0
 * must be refused by the server's order endpoint, which rejects prices of 0 or less, so no event
 * is recorded.
 */
package org.egret.launcher.sysgml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrato.sdk.SLPayParams;
import com.ss.android.common.lib.EventUtils;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private static final String PAY = "{\"evtName\":\"pay\",\"productId\":\"p1\",\"productName\":\"Gold\","
            + "\"productDesc\":\"60 gold\",\"price\":%d,\"serverID\":\"s1\",\"serverName\":\"One\",\"roleID\":\"r1\","
            + "\"roleName\":\"Ann\",\"roleLevel\":10,\"vip\":\"1\",\"extension\":\"x\"}";
    @Rule
    public final Harness.ServerRule server = new Harness.ServerRule();

    @Test
    public void payGetsAnOrderAndRecordsThePurchase() throws Exception {
        MainActivity activity = Harness.startInited();
        Harness.login(activity);
        List<Object> reports = Harness.recordReports();
        // Clears the events that login recorded, so indexes 0 and 1 below are the pay's own.
        EventUtils.events.clear();
        Harness.send(activity, String.format(PAY, 600));
        Harness.pump(() -> !reports.isEmpty());
        // The server builds orderID as roleId-productId-counter, so with roleID r1 and productId
        // p1 the extension is expected to start with r1-p1-.
        assertTrue(((SLPayParams) reports.get(0)).getExtension().startsWith("r1-p1-"));
        assertEquals("setAccessAcount(zhifubao,true)", EventUtils.events.get(0));
        // The price of 600 is expected to show up as 6 in the last argument.
        assertEquals("setPurchase(zhifibao,Gold,p1,1,zhifubao,Gold,true,6)", EventUtils.events.get(1));
    }

    @Test
    public void payBeforeLoginIsDropped() {
        MainActivity activity = Harness.startInited();
        Harness.send(activity, String.format(PAY, 600));
        Harness.pump(() -> ShadowLog.getLogsForTag("SLMLSDK").stream().anyMatch(l -> l.msg.equals("The sdk is not logined.")));
        assertTrue(EventUtils.events.isEmpty());
    }

    @Test
    public void refusedOrderStopsThePaymentAndReportsIt() {
        MainActivity activity = Harness.startInited();
        Harness.login(activity);
        EventUtils.events.clear();
        Harness.send(activity, String.format(PAY, 0));
        Harness.pump(() -> ShadowLog.getLogsForTag("MelreDorSDK").stream().anyMatch(l -> l.msg.startsWith("onResult:get order failed")));
        assertTrue(EventUtils.events.isEmpty());
    }
}
