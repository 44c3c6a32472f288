/*
 * Tests the dialogs the app shows from the init answer. Its data carries the server's notice and
 * updateUrl only when they are set, since putOpt leaves out nulls.
 */
package org.egret.launcher.sysgml;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import standin.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class ServerDialogTest {
    /**
     * The server fields are set before the app starts so the init answer carries them. settle
     * gives the dialog time to appear before the latest one is read. The server is stopped in
     * finally, once the dialog already exists.
     */
    private static AlertDialog startWith(String notice, String updateUrl) throws Exception {
        SdkServer server = Harness.startServer();
        server.notice = notice;
        server.updateUrl = updateUrl;
        try {
            Harness.startInited();
            Harness.settle(50);
            return ShadowAlertDialog.getLatestAlertDialog();
        } finally {
            server.stop();
        }
    }

    @Test
    public void updateDialogsButtonOpensTheNewPackage() throws Exception {
        AlertDialog dialog = startWith(null, "http://127.0.0.1/sgh5-2.apk");
        assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
        // The positive button is expected to start an ACTION_VIEW activity on the same URL that
        // was given as updateUrl.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Harness.settle(50);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1/sgh5-2.apk", intent.getDataString());
    }

    @Test
    public void noticeDialogShowsTheServersText() throws Exception {
        AlertDialog dialog = startWith("服务器维护中", null);
        assertEquals("服务器维护中", shadowOf(dialog).getMessage().toString());
    }
}
