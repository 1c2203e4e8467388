// Stands in for the app's backend server: HTTP on 127.0.0.1 with the API under /app/api/, page links and images.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubServer {

    private static final String API = "/app/api/";

    private final HttpServer mServer;
    private final Backend mBackend;
    private final String mBase;

    /** Starts the server on 127.0.0.1:port (0 picks a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println(server.getApiUrl());
    }

    private StubServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mBase = "http://127.0.0.1:" + mServer.getAddress().getPort();
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            mBackend = new Backend(mBase, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        mServer.createContext(API, this::api);
        mServer.createContext("/pages/", this::page);
        mServer.createContext("/img/", this::image);
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The app's server setting: http://127.0.0.1:port/app/api/ */
    public String getApiUrl() {
        return mBase + API;
    }

    /** The captcha last sent to this mobile and not yet used, or null. */
    public String getCaptcha(String mobile) {
        synchronized (mBackend) {
            return mBackend.captchaOf(mobile);
        }
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String path = ex.getRequestURI().getPath().substring(API.length());
        JsonObject env = new JsonObject();
        JsonElement data;
        try {
            synchronized (mBackend) {
                data = mBackend.call(path, params);
            }
            env.addProperty("code", 0);
            env.addProperty("msg", "ok");
        } catch (Backend.Fail f) {
            env.addProperty("code", 4);
            env.addProperty("msg", f.getMessage());
            data = JsonNull.INSTANCE;
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.addProperty("code", 5);
            env.addProperty("msg", "服务器繁忙，请稍后重试");
            data = JsonNull.INSTANCE;
        }
        env.add("data", data);
        send(ex, 200, "application/json; charset=utf-8", Backend.GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private void page(HttpExchange ex) throws IOException {
        String html;
        synchronized (mBackend) {
            html = mBackend.page(ex.getRequestURI().getPath().substring("/pages/".length()));
        }
        int status = html == null ? 404 : 200;
        if (html == null) html = "<!DOCTYPE html><html><body>页面不存在</body></html>";
        send(ex, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Any /img/... path is a small solid PNG whose colour follows the name. */
    private void image(HttpExchange ex) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x808080 | ex.getRequestURI().getPath().hashCode() & 0x7f7f7f;
        for (int i = 0; i < 64 * 64; i++) {
            img.setRGB(i % 64, i / 64, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
