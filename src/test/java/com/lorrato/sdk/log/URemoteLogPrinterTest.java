/*
 * Checks URemoteLogPrinter against a local HTTP server on a free port: print calls are queued and
 * sent together, while printImmediate posts at once. The server handler strips the log= prefix
 * from each form body, URL-decodes the rest and records it, so each post becomes one JSON string
 * in posted.
 */
package com.lorrato.sdk.log;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class URemoteLogPrinterTest {
    @Test
    public void queuedEntriesArriveAsOneBatchAndImmediateOnesAlone() throws Exception {
        List<String> posted = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is then read back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            posted.add(URLDecoder.decode(body.toString(StandardCharsets.UTF_8).substring("log=".length()), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/log";
        URemoteLogPrinter printer = new URemoteLogPrinter(url, 100);
        try {
            printer.print(new ULog("D", "pay", "order r1-p1-1"));
            printer.print(new ULog("E", "pay", "order refused"));
            // Polls for up to five seconds for the first post, because the queued batch is sent
            // later and not within print.
            long deadline = System.currentTimeMillis() + 5000;
            while (posted.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            // Both queued entries must arrive in one post, as a JSON array in call order.
            JSONArray batch = new JSONArray(posted.get(0));
            assertEquals(2, batch.length());
            assertEquals("order r1-p1-1", batch.getJSONObject(0).getString("msg"));
            assertEquals("E", batch.getJSONObject(1).getString("level"));

            printer.printImmediate(url, new ULog("I", "init", "done"));
            // No wait here: printImmediate must have finished posting before it returns, and that
            // post holds one JSON object, not an array.
            assertEquals(2, posted.size());
            assertEquals("init", new JSONObject(posted.get(1)).getString("tag"));
        } finally {
            printer.stop();
            server.stop(0);
        }
    }
}
