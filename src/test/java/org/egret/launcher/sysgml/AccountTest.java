/*
 * Runs account flows against a local server that Harness.ServerRule starts for each test. The
 * tests drive the app as the page does and check what the page receives.
 */
package org.egret.launcher.sysgml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public final Harness.ServerRule server = new Harness.ServerRule();

    @Test
    public void logoutComesBackOnceAndNotWhileLoggedOut() {
        MainActivity activity = Harness.startInited();
        Harness.login(activity);
        Harness.send(activity, "{\"evtName\":\"logout\"}");
        Harness.await("logout", 1);
        // A second logout, sent while already logged out, must produce no reply; the 300 ms settle
        // gives any reply time to arrive.
        Harness.send(activity, "{\"evtName\":\"logout\"}");
        Harness.settle(300);
        assertEquals(1, Harness.received("logout").size());
    }

    @Test
    public void switchAccountSignsInAgainWithANewToken() throws Exception {
        MainActivity activity = Harness.startInited();
        JSONObject first = Harness.login(activity);
        Harness.send(activity, "{\"evtName\":\"switchAccount\"}");
        // Switching account must end in a second successful login message whose token differs from
        // the first one.
        JSONObject second = Harness.await("login", 2);
        assertTrue(second.getBoolean("isSuccess"));
        assertNotEquals(first.getString("token"), second.getString("token"));
    }
}
