/*
 * Tests the updateZip message against a JDK HttpServer on a loopback port, which serves two
 * in-memory zip patches and answers 404 for any other path. The app's replies come back as
 * updateZip messages, whose code fields codes() collects. One test expects both patches unpacked
 * into the directory derived from PfDefine.miniUrl, with a decompress report for each version in
 * order and updateSuccess last. The other declares patch 101 five bytes larger than served and
 * expects patchSizeErr, no decompress and no leftover zip.
 */
package org.egret.launcher.sysgml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.egret.launcher.platform.PfDefine;
import org.egret.launcher.sylib.DeviceInfo;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateZipTest {
    /**
     * Keyed by request path, which must match the path the app builds from patchUrl, the version,
     * the time and patch-<version>.zip.
     */
    private final Map<String, byte[]> patches = new HashMap<>();
    private HttpServer server;

    @Before
    public void servePatches() throws Exception {
        patches.put("/patch/101/20261201/patch-101.zip", zip("a.txt", "one"));
        patches.put("/patch/102/20261202/patch-102.zip", zip("res/b.txt", "two"));
        // Port 0 makes the system pick an unused port, which update() reads back through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = patches.get(exchange.getRequestURI().getPath());
            // A length of -1 tells the server there is no body, so 404 answers go out empty.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Builds a one-entry zip in memory. Closing the stream at the end of the try block finishes
     * the archive, so toByteArray is only read after it.
     */
    private static byte[] zip(String name, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /**
     * extraSize is added only to patch 101's declared size: 0 gives the true sizes, while 5 makes
     * 101 claim five bytes more than the server sends.
     */
    private String update(int extraSize) {
        return "{\"evtName\":\"updateZip\",\"patchUrl\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/patch/\","
                + "\"updateInfo\":[{\"version\":\"101\",\"time\":\"20261201\",\"size\":"
                + (patches.get("/patch/101/20261201/patch-101.zip").length + extraSize) + "},"
                + "{\"version\":\"102\",\"time\":\"20261202\",\"size\":" + patches.get("/patch/102/20261202/patch-102.zip").length + "}]}";
    }

    private static List<Integer> codes() {
        // optInt gives 0 for a message with no code field.
        return Harness.received("updateZip").stream().map(m -> m.optInt("code")).collect(Collectors.toList());
    }

    @Test
    public void patchesAreDownloadedAndUnzippedInPlace() throws Exception {
        MainActivity activity = Harness.start(false);
        Harness.send(activity, update(0));
        Harness.pump(() -> codes().contains(PfDefine.updateSuccess));
        List<JSONObject> unzipped = Harness.received("updateZip").stream()
                .filter(m -> m.optInt("code") == PfDefine.decompressSuccess).collect(Collectors.toList());
        assertEquals("101", unzipped.get(0).getString("params"));
        assertEquals("102", unzipped.get(1).getString("params"));
        assertEquals(PfDefine.updateSuccess, (int) codes().get(codes().size() - 1));
        File dir = new File(DeviceInfo.getWritablePath() + DeviceInfo.getFileDirByUrl(PfDefine.miniUrl));
        assertEquals("one", new String(Files.readAllBytes(new File(dir, "a.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("two", new String(Files.readAllBytes(new File(dir, "res/b.txt").toPath()), StandardCharsets.UTF_8));
        // game101.zip is expected not to remain once unpacking is done.
        assertFalse(new File(dir, "game101.zip").exists());
    }

    @Test
    public void aPatchOfTheWrongSizeIsDeletedAndReported() {
        MainActivity activity = Harness.start(false);
        Harness.send(activity, update(5));
        Harness.pump(() -> codes().contains(PfDefine.patchSizeErr));
        File dir = new File(DeviceInfo.getWritablePath() + DeviceInfo.getFileDirByUrl(PfDefine.miniUrl));
        assertFalse(new File(dir, "game101.zip").exists());
        assertFalse(codes().contains(PfDefine.startDecompress));
    }
}
