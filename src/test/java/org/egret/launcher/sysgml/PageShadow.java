/*
 * Robolectric shadow for WebView that keeps the decoded argument of each page call in a static,
 * thread-safe list for tests to read.
 */
package org.egret.launcher.sysgml;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Plays the page's side of the WebView: keeps every message the app passes to the page. */
@Implements(WebView.class)
public class PageShadow extends ShadowWebView {
    public static final List<String> messages = new CopyOnWriteArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        // Takes the text after the last "onNativeMessage(" (16 characters) up to the final
        // character. For example, onNativeMessage("hi") gives "hi" with its quotes; wrapped as
        // ["hi"], JSONArray unquotes it to hi.
        String quoted = script.substring(script.lastIndexOf("onNativeMessage(") + 16, script.length() - 1);
        try {
            messages.add(new JSONArray("[" + quoted + "]").getString(0));
        } catch (JSONException e) {
            // A message that does not parse fails the test, with the whole script as the exception
            // message.
            throw new IllegalStateException(script, e);
        }
    }
}
