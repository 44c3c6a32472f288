// Stand-in for the SDK server (a game SDK's server, not rebuilt here): a small HTTP server on
// this machine's loopback, built on the JDK. It answers the SL init (/v2/init), the channel login
// check (/v2/User/VerifyChannel), the ML order request (/ml/order) and log posts (/log), each
// computed from the request. Signed requests are checked with the app key; a refusal is
// {"result":<not 200>,"msg":"..."}. Its own settings: notice and updateUrl (system properties
// standin.notice and standin.updateUrl), which the init answer then carries.
package standin;

import com.lorrato.sdk.utils.SLHttpUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkServer implements HttpHandler {
    public String notice = System.getProperty("standin.notice");
    public String updateUrl = System.getProperty("standin.updateUrl");
    private final String appKey;
    private final String publicKey;
    private final HttpServer server;
    private final Set<String> users = Collections.synchronizedSet(new HashSet<String>());
    private final AtomicInteger orders = new AtomicInteger();

    /** Listens on 127.0.0.1 at the port of the app's main URL. */
    public SdkServer(String mainUrl, String appKey) throws IOException, NoSuchAlgorithmException {
        this.appKey = appKey;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        publicKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", new URL(mainUrl).getPort()), 0);
        server.createContext("/", this);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseForm(readBody(exchange.getRequestBody()));
        Map<String, String> headers = new HashMap<String, String>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            String name = header.getKey().toLowerCase();
            if (name.startsWith("x-app-") && !name.equals("x-app-sign")) {
                headers.put(name, header.getValue().get(0));
            }
        }
        String sign = exchange.getRequestHeaders().getFirst("X-App-Sign");
        JSONObject answer = new JSONObject();
        try {
            if (path.endsWith("/log")) {
                System.out.println("[standin] log " + params.get("log"));
                answer.put("result", 200);
            } else if (path.endsWith("/ml/order")) {
                answer = order(params);
            } else if (!SLHttpUtils.sign(params, headers, appKey).equals(sign)) {
                answer.put("result", 403).put("msg", "bad sign");
            } else if (path.endsWith("/v2/init")) {
                JSONObject data = new JSONObject().put("publicKey", publicKey).put("time", System.currentTimeMillis());
                answer.put("result", 200).put("data", data.putOpt("notice", notice).putOpt("updateUrl", updateUrl));
            } else if (path.endsWith("/v2/User/VerifyChannel")) {
                answer = verify(params);
            } else {
                answer.put("result", 404).put("msg", "no such api: " + path);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The user comes from the channel's token; the first check of a user registers it. */
    private JSONObject verify(Map<String, String> params) throws JSONException {
        String channelToken = params.get("ch_userToken");
        if (channelToken == null || channelToken.length() == 0) {
            return new JSONObject().put("result", 401).put("msg", "empty user token");
        }
        String chUserId = Integer.toHexString(channelToken.hashCode());
        String userId = params.get("channelId") + "_" + chUserId;
        JSONObject data = new JSONObject().put("userId", userId).put("chUserId", chUserId)
                .put("userToken", UUID.randomUUID().toString()).put("accessToken", UUID.randomUUID().toString())
                .put("regFlag", users.add(userId) ? 1 : 0).put("realNameFlag", 1).put("guestFlag", 0)
                .put("extData", new JSONObject());
        return new JSONObject().put("result", 200).put("data", data);
    }

    private JSONObject order(Map<String, String> params) throws JSONException {
        String productId = params.get("productId");
        String price = params.get("price");
        if (productId == null || productId.length() == 0 || price == null || Integer.parseInt(price) <= 0) {
            return new JSONObject().put("result", 400).put("msg", "bad product or price");
        }
        String orderID = params.get("roleId") + "-" + productId + "-" + orders.incrementAndGet();
        return new JSONObject().put("result", 200).put("data", new JSONObject().put("orderID", orderID));
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        return body.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
