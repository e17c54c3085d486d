/*
 * Stand-in for the servers the app talks to and that can't be had here: the shop's server
 * (<base>/lyzb_app/...), the payment centre's gateway (<base>/gateway.html), the photo-upload host
 * of the Qiniu SDK (POST <base>/) and the H5 pages of the web screens. One JDK HttpServer on
 * 127.0.0.1 serves them all; every reply is computed from the request and from what earlier
 * requests (or the seeding methods of ShopService / GatewayService) stored in memory.
 */
package replacement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReplacementServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static ReplacementServer instance;

    private final HttpServer http;
    private final String baseUrl;
    public final ShopService shop;
    public final GatewayService gateway;
    public final UploadService uploads;
    public final PageService pages;

    private ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        uploads = new UploadService(baseUrl);
        gateway = new GatewayService(baseUrl);
        shop = new ShopService(baseUrl, gateway, uploads);
        pages = new PageService(baseUrl, shop);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /**
     * Starts the server once per JVM (port from the system property replacement.port, 0 = a free
     * one) and returns its base URL, e.g. "http://127.0.0.1:40123/".
     */
    public static synchronized String start() {
        return get().baseUrl;
    }

    /** The running server (started on first use). */
    public static synchronized ReplacementServer get() {
        if (instance == null) {
            try {
                instance = new ReplacementServer(Integer.getInteger("replacement.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            instance.loadPartners();
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance = null;
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** Arguments: [port] [seed file]; prints the base URL. */
    public static void main(String[] args) throws IOException {
        if (args.length > 0) {
            System.setProperty("replacement.port", args[0]);
        }
        String url = start();
        if (args.length > 1) {
            get().seed(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(args[1])), StandardCharsets.UTF_8));
        }
        System.out.println(url);
    }

    /**
     * Seeds data from JSON: {"members":[{"phoneNo","password","memberType","nickName"}],
     * "products":[...], "categories":[...], "searchConditions":[...], "promotions":{"<list>":[...]},
     * "layouts":[...], "consultants":[...], "version":{...}, "bankAccount":{...},
     * "banks":[{"bankCode","bankName","cardType","bin","singleMaxAmount","dailyMaxAmount"}]}
     * with the model classes' field names.
     */
    public void seed(String json) {
        JsonObject s = GSON.fromJson(json, JsonObject.class);
        for (JsonElement e : list(s, "members")) {
            JsonObject m = e.getAsJsonObject();
            shop.addMember(m.get("phoneNo").getAsString(), m.get("password").getAsString(),
                    m.get("memberType").getAsInt(), m.has("nickName") ? m.get("nickName").getAsString() : null);
        }
        for (JsonElement e : list(s, "products")) {
            shop.addProduct(e.getAsJsonObject());
        }
        for (JsonElement e : list(s, "categories")) {
            shop.addCategory(e.getAsJsonObject());
        }
        for (JsonElement e : list(s, "searchConditions")) {
            shop.addSearchCondition(e.getAsJsonObject());
        }
        for (JsonElement e : list(s, "layouts")) {
            shop.addLayout(e.getAsJsonObject());
        }
        for (JsonElement e : list(s, "consultants")) {
            shop.addConsultant(e.getAsJsonObject());
        }
        if (s.has("promotions")) {
            for (Map.Entry<String, JsonElement> l : s.getAsJsonObject("promotions").entrySet()) {
                for (JsonElement e : l.getValue().getAsJsonArray()) {
                    shop.addPromotion(l.getKey(), e.getAsJsonObject());
                }
            }
        }
        if (s.has("version")) {
            shop.setVersion(s.getAsJsonObject("version"));
        }
        if (s.has("bankAccount")) {
            shop.setCompanyBankAccount(s.getAsJsonObject("bankAccount"));
        }
        for (JsonElement e : list(s, "banks")) {
            JsonObject b = e.getAsJsonObject();
            gateway.addSupportedBank(b.get("bankCode").getAsString(), b.get("bankName").getAsString(),
                    b.get("cardType").getAsString(), b.get("bin").getAsString(),
                    b.has("singleMaxAmount") ? b.get("singleMaxAmount").getAsString() : null,
                    b.has("dailyMaxAmount") ? b.get("dailyMaxAmount").getAsString() : null);
        }
    }

    private static JsonArray list(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    /**
     * The gateway's partner (id and secret key) comes from the system properties gateway.partnerId
     * and gateway.secretKey, else from the payment centre's settings file (system property
     * gateway.env, default src/main/assets/yijipaymentcenter_env.properties).
     */
    private void loadPartners() {
        String id = System.getProperty("gateway.partnerId");
        String key = System.getProperty("gateway.secretKey");
        if (id != null && key != null) {
            gateway.addPartner(id, key);
            return;
        }
        String file = System.getProperty("gateway.env", "src/main/assets/yijipaymentcenter_env.properties");
        try (InputStream in = new FileInputStream(file)) {
            Properties p = new Properties();
            p.load(in);
            for (String k : p.stringPropertyNames()) {
                if (k.endsWith(".openapi.partnerId")) {
                    String section = k.substring(0, k.length() - ".openapi.partnerId".length());
                    String secret = p.getProperty(section + ".openapi.secretKey");
                    if (secret != null) {
                        gateway.addPartner(p.getProperty(k), secret);
                    }
                }
            }
        } catch (IOException ignored) {
            // no settings file: partners are added with GatewayService.addPartner
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = Req.read(ex);
            String path = req.path;
            if (path.startsWith("/lyzb_app/h5/") || path.startsWith("/lyzb_app/views/")) {
                reply = pages.handle(req);
            } else if (path.startsWith("/lyzb_app/")) {
                reply = shop.handle(req);
            } else if (path.endsWith("gateway.html")) {
                reply = gateway.handle(req);
            } else {
                reply = uploads.handle(req);
            }
            if (reply == null) {
                reply = Reply.text(404, "text/plain", "not found: " + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "text/plain", String.valueOf(e));
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** One request: its path, its parameters (query string and form or multipart text fields), headers and files. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        String get(String name) {
            return params.get(name);
        }

        String get(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() || "null".equals(v) ? def : v;
        }

        long getLong(String name, long def) {
            try {
                return Long.parseLong(get(name, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double getDouble(String name, double def) {
            try {
                return Double.parseDouble(get(name, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String cookie(String name) {
            String c = headers.get("cookie");
            if (c == null) {
                return null;
            }
            for (String part : c.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
            return null;
        }

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().trim().replaceAll("/+", "/");
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = r.headers.getOrDefault("content-type", "");
            if (type.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
                if (m.find()) {
                    parseMultipart(body, m.group(1), r);
                }
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
            }
            return r;
        }

        static void parseQuery(String q, Map<String, String> into) {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                String[] kv = pair.split("=", 2);
                into.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private static void parseMultipart(byte[] body, String boundary, Req r) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                int dataEnd = Math.max(dataStart, next - 2);
                byte[] data = new byte[dataEnd - dataStart];
                System.arraycopy(body, dataStart, data, 0, data.length);
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
                if (name.find()) {
                    if (file.find()) {
                        r.files.put(name.group(1), data);
                        r.fileNames.put(name.group(1), file.group(1));
                    } else {
                        r.params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** A reply: status, content type, body and extra headers. */
    static final class Reply {
        int status = 200;
        String type;
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        static Reply text(int status, String type, String text) {
            Reply r = new Reply();
            r.status = status;
            r.type = type;
            r.body = text.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply json(Object o) {
            return text(200, "application/json;charset=utf-8", o instanceof String ? (String) o : GSON.toJson(o));
        }

        static Reply html(String html) {
            return text(200, "text/html;charset=utf-8", html);
        }

        static Reply bytes(String type, byte[] data) {
            Reply r = new Reply();
            r.type = type;
            r.body = data;
            return r;
        }
    }
}
