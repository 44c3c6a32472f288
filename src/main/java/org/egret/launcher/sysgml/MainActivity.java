/*
 * Single activity that builds a JavaScript-enabled WebView, registers PageBridge under
 * NativeBridge, loads the page at PfDefine.miniUrl and then starts the platform SDK. Messages from
 * the page go through PageBridge to PlatformMgr.handleMessage; replies go back through
 * sendMessageToJs. Each lifecycle callback is passed on to MLSDK, so the installed activity
 * callback sees it as well.
 */
package org.egret.launcher.sysgml;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.melredor.sdk.MLSDK;

import org.egret.launcher.platform.PfDefine;
import org.egret.launcher.platform.PlatformMgr;
import org.egret.launcher.sylib.DeviceInfo;
import org.json.JSONObject;

/**
 * Hosts the H5 game in a WebView. The page sends its messages with
 * NativeBridge.postMessage(json) and receives the app's in window.onNativeMessage(json).
 */
public class MainActivity extends Activity {
    public static final String BRIDGE_NAME = "NativeBridge";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DeviceInfo needs the context before any page message asks for device details.
        DeviceInfo.init(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Registered before loadUrl so the bridge object is present when the page first runs.
        webView.addJavascriptInterface(new PageBridge(), BRIDGE_NAME);
        setContentView(webView);
        webView.loadUrl(PfDefine.miniUrl);
        PlatformMgr.getInstance().initSdk(this);
    }

    /** Passes a message to the page, on the main thread whichever thread calls. */
    public void sendMessageToJs(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // JSONObject.quote turns the message into a JavaScript string literal with quotes
                // and backslashes escaped, so any text arrives as one argument. The && guard skips
                // the call when the page has not defined the handler.
                webView.evaluateJavascript("window.onNativeMessage && window.onNativeMessage("
                        + JSONObject.quote(message) + ")", null);
            }
        });
    }

    /** What the page calls. */
    public static final class PageBridge {
        /**
         * The WebView calls this on a background thread, not the main thread, so handleMessage
         * cannot assume the UI thread.
         */
        @JavascriptInterface
        public void postMessage(String message) {
            PlatformMgr.handleMessage(message);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        MLSDK.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MLSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MLSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MLSDK.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MLSDK.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        // MLSDK is told before super.onDestroy, while the activity is still intact.
        MLSDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MLSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MLSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MLSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The SDK sees the back press before the default handling, which finishes the activity.
        MLSDK.getInstance().onBackPressed();
        super.onBackPressed();
    }
}
