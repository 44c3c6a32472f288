/*
 * Login tests run against the SdkServer that ServerRule provides. One is a full login through the
 * page bridge, one sends a channel result with an empty token, and one calls SLGameVerify's
 * private parseAuthResponse directly. The register event is expected in the first test because the
 * server's verify sets regFlag to 1 the first time it sees a user id.
 */
package org.egret.launcher.sysgml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorrato.sdk.SLSDK;
import com.lorrato.sdk.verify.SLGameToken;
import com.lorrato.sdk.verify.SLGameVerify;
import com.ss.android.common.lib.EventUtils;

import java.lang.reflect.Method;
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
    public void refusedVerificationShowsTheServersTipAndSendsAFailedLogin() throws Exception {
        Harness.startInited();
        Map<String, String> channelResult = new HashMap<>();
        // The empty userToken is expected to reach the server's verify as an empty channel token.
        // The server refuses that with msg "empty user token", which must show up as the toast and
        // as a failed login reply without a token.
        channelResult.put("userToken", "");
        SLSDK.getInstance().onLoginResult(channelResult);
        JSONObject reply = Harness.await("login", 1);
        assertEquals("empty user token", ShadowToast.getTextOfLatestToast());
        assertFalse(reply.getBoolean("isSuccess"));
        assertFalse(reply.has("token"));
    }

    @Test
    public void verifiedLoginWithPlainExtDataKeepsItsToken() throws Exception {
        Harness.startInited();
        Method parse = SLGameVerify.class.getDeclaredMethod("parseAuthResponse", String.class);
        parse.setAccessible(true);
        // Here extData is a plain string rather than the JSON object the server's verify sends,
        // and the token t1 must still be kept. The method is invoked with a null receiver, which
        // works only because it is static.
        String response = "{\"result\":200,\"data\":{\"userToken\":\"t1\",\"extData\":\"vip\"}}";
        SLGameToken token = (SLGameToken) parse.invoke(null, response);
        assertTrue(token.isSuc());
        assertEquals("t1", token.getToken());
    }
}
