package org.egret.launcher.sysgml;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorrato.sdk.SLDataReporting;
import com.lorrato.sdk.SLPayParams;
import com.lorrato.sdk.SLSDK;
import com.lorrato.sdk.SLSDKParams;
import com.lorrato.sdk.SLUserExtraData;
import com.lorrato.sdk.plugin.SLDataReport;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.lib.EventUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.SdkServer;

/** Starts the app as a player would and plays the page's part. */
final class Harness {
    private Harness() {
    }

    /** The server stand-in at the app's own main URL and app key. */
    static SdkServer startServer() throws Exception {
        SLSDKParams params = new SLSDKParams(RuntimeEnvironment.getApplication());
        SdkServer server = new SdkServer(params.getString("MainURL"), params.getString("AppKey"));
        server.start();
        return server;
    }

    /** The server stand-in, up for each test of a class that holds it as a rule. */
    static final class ServerRule extends ExternalResource {
        private SdkServer server;

        @Override
        protected void before() throws Exception {
            server = startServer();
        }

        @Override
        protected void after() {
            // ExternalResource runs this even when the test fails, so the next test can start its
            // own server.
            server.stop();
        }
    }

    static MainActivity start(boolean phoneStatePermission) {
        return startController(phoneStatePermission).get();
    }

    static ActivityController<MainActivity> startController(boolean phoneStatePermission) {
        // These recorders are static and outlive a test, so each start clears them first.
        PageShadow.messages.clear();
        TeaAgent.calls.clear();
        EventUtils.events.clear();
        if (phoneStatePermission) {
            // Granted before setup so that onCreate already sees the permission.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Starts the app and waits for the SL init to bring the public key. */
    static MainActivity startInited() {
        MainActivity activity = start(true);
        // Init counts as done once the public key has arrived; pump fails the test after 15 s.
        pump(() -> SLSDK.getInstance().getPublicKey() != null);
        return activity;
    }

    /** Hands a message to the page bridge, as the page does. */
    static void send(MainActivity activity, String message) {
        // setContentView(webView) makes the WebView the content view's only child. The bridge is
        // then called on this thread, as the page's bridge thread would call it, not on the main
        // thread.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((MainActivity.PageBridge) shadowOf(webView).getJavascriptInterface(MainActivity.BRIDGE_NAME)).postMessage(message);
    }

    /** Runs the main looper, its clock in step with real time, until done. */
    static void pump(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                // Fails the test after 15 s of real time.
                fail("timed out");
            }
            // Advances the looper's clock by 10 ms and runs what is due. The real sleep lets
            // background threads, such as the server's, make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper for the given real time. */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        pump(() -> System.currentTimeMillis() > end);
    }

    /** The messages the page has received with this evtName. */
    static List<JSONObject> received(String evtName) {
        List<JSONObject> found = new CopyOnWriteArrayList<>();
        for (String message : PageShadow.messages) {
            try {
                JSONObject json = new JSONObject(message);
                if (json.getString("evtName").equals(evtName)) {
                    found.add(json);
                }
            } catch (JSONException e) {
                // Every page message must be JSON with an evtName; anything else stops the test
                // and reports that message.
                throw new IllegalStateException(message, e);
            }
        }
        return found;
    }

    /** Waits for the count-th message with this evtName. */
    static JSONObject await(String evtName, int count) {
        // count is 1-based, so count 2 returns the second such message.
        pump(() -> received(evtName).size() >= count);
        return received(evtName).get(count - 1);
    }

    static JSONObject login(MainActivity activity) {
        // Counting first makes this wait for its own reply, not for one from an earlier login.
        int before = received("login").size();
        send(activity, "{\"evtName\":\"login\"}");
        return await("login", before + 1);
    }

    /** A data report plugin, put in place of the none that is configured; keeps what it is given. */
    static List<Object> recordReports() throws Exception {
        List<Object> reports = new CopyOnWriteArrayList<>();
        // Reflection replaces the private reporting field on the SLDataReport singleton.
        Field field = SLDataReport.class.getDeclaredField("reporting");
        field.setAccessible(true);
        field.set(SLDataReport.getInstance(), new SLDataReporting() {
            // Answering true for every method lets all calls reach this recorder. Only pay and
            // submitExtraData keep their argument, in call order.
            public boolean isSupportMethod(String method) {
                return true;
            }

            public void pay(SLPayParams params) {
                reports.add(params);
            }

            public void submitExtraData(SLUserExtraData data) {
                reports.add(data);
            }

            public void login() {
            }

            public void loginResponse(String loginResToken) {
            }

            public void logout() {
            }

            public void switchLogin() {
            }

            public void exit() {
            }

            public void customExtraData(String extraDataJson) {
            }
        });
        return reports;
    }
}
