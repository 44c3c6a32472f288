package org.egret.launcher.sysgml;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import standin.SdkServer;

/**
 * Starts the app under Robolectric with the server stand-in, and plays the page: each line of
 * standard input is a message the page sends; each message the app sends the page is printed.
 * After the end of input it waits until the app has been quiet for three seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class DevConsole {
    private static final String EOF = "\u0000";

    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(DevConsole.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        SdkServer server = Harness.startServer();
        MainActivity activity = Harness.start(false);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add(EOF);
        });
        reader.setDaemon(true);
        reader.start();
        int printed = 0;
        boolean ended = false;
        long lastActivity = System.currentTimeMillis();
        while (!ended || System.currentTimeMillis() - lastActivity < 3000) {
            Harness.settle(20);
            for (; printed < PageShadow.messages.size(); printed++) {
                System.out.println(PageShadow.messages.get(printed));
                lastActivity = System.currentTimeMillis();
            }
            String line = lines.poll();
            if (line == null) {
                continue;
            }
            lastActivity = System.currentTimeMillis();
            if (line.equals(EOF)) {
                ended = true;
            } else if (!line.trim().isEmpty()) {
                Harness.send(activity, line);
            }
        }
        server.stop();
    }
}
