/*
 * Stand-in for the delivery platform's server that the shop app calls through app.deliver.ShopApi (the real one
 * cannot be had): a plain JDK HTTP server on 127.0.0.1 that serves, under /service/, the endpoints the app's calls
 * reach, over the seed data in seed.json (Data) with the platform's rules (Api): shop accounts, SMS codes it issues
 * (printed, as a phone would show them), login tokens, registration under review, orders and their states, fees from
 * the route data, wallet and recharge, messages, feedback, version info; and, by GET, the files it holds
 * (/service/files/...: photos, receipts, the update package) and the agreement pages (/service/protocol/<type>.html).
 * Start alone: java backend.DeliveryBackend [port]; the app reaches it through the setting deliver.base.url.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeliveryBackend {

    private static final String PREFIX = "/service/";

    private final int port;
    private final Api api = new Api(Data.load());
    private HttpServer server;
    private ExecutorService pool;

    /** @param port the port to listen on, 0 for a free one */
    public DeliveryBackend(int port) {
        this.port = port;
    }

    /** Starts listening on 127.0.0.1 and returns the base URL, http://127.0.0.1:PORT/service/. */
    public String start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "delivery-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    /** The last SMS code issued for the phone number, or null. */
    public String lastCode(String phone) {
        synchronized (api) {
            return api.lastCode(phone);
        }
    }

    /** The stored fields of a shop (userStatus, balance, ..., file01..file05: its photos' paths on this server). */
    public Map<String, String> shop(String username) {
        synchronized (api) {
            return api.shopInfo(username);
        }
    }

    /** An order's state (untaken, taken, delivering, done, cancelled), times urged, isWrong (reported) and money. */
    public Map<String, String> order(String orderNo) {
        synchronized (api) {
            return api.orderInfo(orderNo);
        }
    }

    /** The feedback stored so far: shop, name, phone, content. */
    public List<Map<String, String>> feedback() {
        synchronized (api) {
            return api.feedbackList();
        }
    }

    /** Publishes version versionCode of the app, its install forced ("1") or offered ("0"). */
    public void publishVersion(String versionCode, String isForce) {
        synchronized (api) {
            api.publishVersion(versionCode, isForce);
        }
    }

    /** Withdraws every message the platform has sent. */
    public void withdrawMessages() {
        synchronized (api) {
            api.withdrawMessages();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        DeliveryBackend backend = new DeliveryBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("delivery backend at " + backend.start());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(PREFIX)) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            // a path written with a leading space (" deliver/...") arrives as "%20deliver/..." or without it
            String rel = path.substring(PREFIX.length()).trim();
            if (rel.startsWith("files/")) {
                byte[] file = api.file(rel.substring("files/".length()));
                if (file == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(rel), file);
                return;
            }
            if (rel.startsWith("protocol/") && rel.endsWith(".html")) {
                String html;
                synchronized (api) {
                    html = api.page(rel.substring("protocol/".length(), rel.length() - ".html".length()));
                }
                if (html == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> fields = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), fields);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                multipart(body, boundary(type), fields, files);
            } else {
                form(new String(body, StandardCharsets.UTF_8), fields);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + server.getAddress().getPort();
            JsonObject out;
            synchronized (api) {
                out = api.call(rel, new Api.Req(fields, files, "http://" + host + PREFIX));
            }
            if (out == null) json(ex, 404, Api.error("error", "接口不存在"));
            else json(ex, 200, out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, 500, Api.error("error", "服务器错误"));
        } finally {
            ex.close();
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg")) return "image/jpeg";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void json(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Adds the fields of a query string or an application/x-www-form-urlencoded body. */
    private static void form(String encoded, Map<String, String> into) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String boundary(String contentType) {
        Matcher m = Pattern.compile("boundary=(\"([^\"]+)\"|[^;\\s]+)").matcher(contentType);
        if (!m.find()) throw new IllegalArgumentException("multipart without boundary");
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    /**
     * Splits a multipart/form-data body (RFC 7578): each part's headers end at an empty line, its content at the
     * CRLF before the next "--boundary". Parts with a filename are files, the others text fields.
     */
    static void multipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // the first delimiter may stand at the very start, without the CRLF before it
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        if (pos < 0) return;
        pos += delimiter.length - 2;
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headers = indexOf(body, headEnd, pos);
            if (headers < 0) return;
            String head = new String(body, pos, headers - pos, StandardCharsets.UTF_8);
            int start = headers + headEnd.length;
            int end = indexOf(body, delimiter, start);
            if (end < 0) return;
            String disposition = "";
            for (String line : head.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Disposition")) {
                    disposition = line.substring(colon + 1).trim();
                }
            }
            Matcher name = NAME.matcher(disposition);
            if (name.find()) {
                byte[] content = Arrays.copyOfRange(body, start, end);
                if (FILENAME.matcher(disposition).find()) files.put(name.group(1), content);
                else fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = end + delimiter.length;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
