package org.egret.launcher.sysgml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorrato.sdk.SLSDK;
import com.ss.android.common.lib.EventUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final Harness.ServerRule server = new Harness.ServerRule();

    @Test
    public void loginMessageComesBackWithTheVerifiedToken() throws Exception {
        MainActivity activity = Harness.start(true);
        JSONObject reply = Harness.login(activity);
        assertTrue(reply.getBoolean("isSuccess"));
        assertEquals("1001", reply.getString("channelId"));
        assertFalse(reply.getString("token").isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(EventUtils.events.contains("setLogin(silang,true)"));
        assertTrue(EventUtils.events.contains("setRegister(silang,true)"));
    }

    @Test
    public void refusedVerificationShowsTheServersTipAndSendsNoLogin() {
        Harness.startInited();
        Map<String, String> channelResult = new HashMap<>();
        channelResult.put("userToken", "");
        SLSDK.getInstance().onLoginResult(channelResult);
        Harness.pump(() -> "empty user token".equals(ShadowToast.getTextOfLatestToast()));
        Harness.settle(200);
        assertTrue(Harness.received("login").isEmpty());
    }
}
