/*
 * Tests role reports and the quit flow against the ServerRule's SdkServer, with ROLE filled in
 * with a dataType and a roleID. The first test sends an ItemChange report and then an enterGame
 * one, and expects only the second to be reported, as data type 3. The second opens the quit
 * dialog and presses its positive button. It expects the dialog to close, the activity to keep
 * running and no quit message to reach the page.
 */
package org.egret.launcher.sysgml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.lorrato.sdk.SLUserExtraData;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RoleQuitTest {
    private static final String ROLE = "{\"evtName\":\"submitRoleInfo\",\"dataType\":\"%s\",\"roleCTime\":\"1700000000\","
            + "\"roleID\":\"%s\",\"roleName\":\"Ann\",\"roleLevel\":\"10\",\"serverID\":\"s1\",\"serverName\":\"One\",\"vipLevel\":\"2\"}";
    @Rule
    public final Harness.ServerRule server = new Harness.ServerRule();

    @Test
    public void roleDataReachesTheSlUserLayerButItemChangeDoesNot() throws Exception {
        MainActivity activity = Harness.startInited();
        Harness.login(activity);
        List<Object> reports = Harness.recordReports();
        Harness.send(activity, String.format(ROLE, "ItemChange", "r0"));
        Harness.send(activity, String.format(ROLE, "enterGame", "r1"));
        // Once the first report arrives, the list must hold exactly one entry, and it must carry
        // r1, not the ItemChange role r0.
        Harness.pump(() -> !reports.isEmpty());
        assertEquals(1, reports.size());
        SLUserExtraData data = (SLUserExtraData) reports.get(0);
        assertEquals(3, data.getDataType());
        assertEquals("r1", data.getRoleID());
    }

    @Test
    public void quitShowsTheExitDialogAndStayingKeepsTheAppRunning() {
        MainActivity activity = Harness.startInited();
        Harness.send(activity, "{\"evtName\":\"quit\"}");
        Harness.settle(50);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出确认", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Harness.settle(50);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(Harness.received("quit").isEmpty());
    }
}
