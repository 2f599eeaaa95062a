/*
 * Stand-in for the app's backend server (http://app.example:50000), replaced for local runs and
 * tests: not part of the app. A JDK com.sun.net.httpserver server bound to 127.0.0.1 that answers
 * the JSON API under /api/v1 (rules and data in Store), renders the info pages under /app, and
 * serves placeholder images, /download.html and /icon_share.jpg. stubs/hosts maps app.example here.
 *
 * Alone:  java -cp <test classes>:<gson> [-Dbackend.port=50000] [-Dbackend.data=stubs/backend/data.json] backend.BackendServer
 * Tests:  BackendServer server = BackendServer.start();   // one shared instance, data reseeded
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendServer {

    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";
    /** System property under which the running HttpServer is kept, so that a copy of this class
     *  loaded by another class loader (another Robolectric sandbox) can stop it and take the port. */
    private static final String RUNNING_KEY = "backend.server.running";

    private static BackendServer instance;

    private final Store store;
    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static void main(String[] args) {
        BackendServer s = start();
        System.out.println("backend listening on http://127.0.0.1:" + s.port() + " (data " + s.store.dataFile + ")");
    }

    /** Starts the shared server on the port of -Dbackend.port (default 50000), or reseeds it. */
    public static synchronized BackendServer start() {
        Object running = System.getProperties().get(RUNNING_KEY);
        if (instance != null && running == instance.http) {
            instance.reset();
            return instance;
        }
        int port = Integer.getInteger("backend.port", 50000);
        Path data = Path.of(System.getProperty("backend.data", "stubs/backend/data.json"));
        if (running instanceof HttpServer other) other.stop(0); // started under another class loader: free the port
        instance = new BackendServer(port, data);
        System.getProperties().put(RUNNING_KEY, instance.http);
        return instance;
    }

    private BackendServer(int port, Path data) {
        store = new Store(data);
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    // ---- what tests use ----

    /** Reseeds every list from the data file and forgets users, orders, codes and uploads made since. */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last code "sent by SMS" to that phone, or null. */
    public String codeFor(String phone) {
        synchronized (store) {
            return store.codeFor(phone);
        }
    }

    public Store.User user(String phone) {
        synchronized (store) {
            return store.userByPhone(phone);
        }
    }

    public List<Store.Order> orders() {
        synchronized (store) {
            return new ArrayList<>(store.orders);
        }
    }

    /** All chat messages; those a user sent have sender 0, those from an organization sender 1. */
    public List<Store.Consultation> consultations() {
        synchronized (store) {
            return new ArrayList<>(store.consultations);
        }
    }

    public List<Store.Feedback> feedbacks() {
        synchronized (store) {
            return new ArrayList<>(store.feedbacks);
        }
    }

    public List<Store.AddedOrganization> addedOrganizations() {
        synchronized (store) {
            return new ArrayList<>(store.addedOrganizations);
        }
    }

    /** A new message from the organization to the demo user; returns its id (the app's mid). */
    public int addConsultation(int organizationId, String content) {
        synchronized (store) {
            return store.addConsultation(store.userByPhone(DEMO_PHONE).id, organizationId, 1, content).id;
        }
    }

    /** A new system notice for every user; returns its id (the app's mid). */
    public int addNotification(String content) {
        synchronized (store) {
            return store.addNotice(0, content).id;
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            dispatch(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/api/v1/")) {
            Function<Store.Req, JsonObject> route = store.routes.get(path.substring("/api/v1".length()));
            if (route == null) {
                send(ex, 404, "application/json", json(fail(0, "no such api: " + path)));
                return;
            }
            Store.Req req = parse(ex);
            JsonObject reply;
            synchronized (store) {
                try {
                    reply = route.apply(req);
                } catch (Store.Reply r) {
                    reply = fail(r.code, r.getMessage());
                }
            }
            send(ex, 200, "application/json", json(reply));
        } else if (path.startsWith("/app/")) {
            Store.Req req = parse(ex);
            String page;
            synchronized (store) {
                page = Pages.render(store, path, req.num("id", 0));
            }
            send(ex, page == null ? 404 : 200, "text/html", (page == null
                    ? Pages.html("页面不存在", "<p>页面不存在</p>") : page).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/images/") || path.startsWith("/uploads/") || path.equals("/icon_share.jpg")) {
            Store.Upload up;
            synchronized (store) {
                up = store.uploads.get(path);
            }
            if (up != null) send(ex, 200, up.contentType, up.bytes);
            else send(ex, 200, "image/png", placeholderPng(path));
        } else if (path.equals("/download.html") || path.equals("/")) {
            send(ex, 200, "text/html", Pages.html("下载客户端",
                    "<p>扫码或点击下载 Android 客户端。</p><p><a href=\"/download.html\">下载</a></p>")
                    .getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject fail(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        return r;
    }

    private byte[] json(JsonElement e) {
        return gson.toJson(e).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type.startsWith("image/") ? type : type + "; charset=utf-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Parameters from the query string and the body (form-urlencoded or multipart/form-data). */
    private static Store.Req parse(HttpExchange ex) throws IOException {
        Store.Req req = new Store.Req();
        decodeForm(ex.getRequestURI().getRawQuery(), req);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) parseMultipart(body, boundary.group(1), req);
        else decodeForm(new String(body, StandardCharsets.UTF_8), req);
        return req;
    }

    private static void decodeForm(String s, Store.Req req) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            req.params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    private static void parseMultipart(byte[] body, String boundary, Store.Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int headEnd = indexOf(body, blank, start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2)); // drop CRLF
            Matcher name = NAME.matcher(head), file = FILENAME.matcher(head), type = PART_TYPE.matcher(head);
            if (name.find()) {
                if (file.find()) req.files.put(name.group(1), new Store.Upload(file.group(1),
                        type.find() ? type.group(1) : "application/octet-stream", data));
                else req.params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A 48x48 PNG of one colour chosen from the path, so different images look different. */
    static byte[] placeholderPng(String path) {
        int w = 48, h = 48, rgb = path.hashCode() & 0x7f7f7f | 0x404040;
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, p = 0; y < h; y++) {
            raw[p++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The /app info pages: plain HTML of one course, organization or news article. */
    static class Pages {
        static String render(Store st, String path, int id) {
            switch (path) {
                case "/app/courses/show_information": {
                    JsonObject c = st.course(id);
                    if (c == null) return null;
                    JsonObject o = st.organization(Store.i(c, "organization_id"));
                    double price = Store.d(c, "price");
                    return html(Store.s(c, "title"),
                            "<p>机构：<a href=\"ixtatix://organization?organization_id=" + Store.i(o, "id")
                                    + "&amp;organization_name=" + enc(Store.s(o, "name")) + "\">" + esc(Store.s(o, "name")) + "</a></p>"
                                    + "<p>价格：" + (price == 0 ? "免费" : "¥" + Store.s(c, "price")) + "</p>"
                                    + "<p>适合：" + esc(Store.s(c, "suits")) + "</p>"
                                    + "<p>上课时间：" + esc(Store.s(c, "arrangements")) + "</p>"
                                    + "<p>授课老师：" + esc(Store.s(c, "teacher_name")) + "</p>"
                                    + "<p>" + esc(Store.s(c, "description")) + "</p>"
                                    + "<p><a href=\"tel:" + esc(Store.s(o, "phone")) + "\">电话咨询 " + esc(Store.s(o, "phone")) + "</a></p>");
                }
                case "/app/organizations/show_information": {
                    JsonObject o = st.organization(id);
                    if (o == null) return null;
                    String courses = st.coursesOf(id).map(c -> "<li><a href=\"ixtatix://course?course_id=" + Store.i(c, "id")
                            + "\">" + esc(Store.s(c, "title")) + "</a></li>").collect(Collectors.joining());
                    return html(Store.s(o, "name"),
                            "<p>" + esc(Store.s(o, "slogan")) + "</p>"
                                    + "<p>地址：" + esc(Store.s(o, "address")) + "</p>"
                                    + "<p>电话：<a href=\"tel:" + esc(Store.s(o, "phone")) + "\">" + esc(Store.s(o, "phone")) + "</a></p>"
                                    + "<p>" + esc(Store.s(o, "description")) + "</p>"
                                    + "<p>师资 " + Store.i(o, "teachers_count") + " 人 · 浏览 " + Store.i(o, "count_viewed")
                                    + " · 评论 " + Store.i(o, "comments_count") + "</p>"
                                    + "<p><a href=\"ixtatix://school?organization_id=" + id + "\">校区</a> | "
                                    + "<a href=\"ixtatix://album?organization_id=" + id + "\">相册</a></p>"
                                    + "<h3>课程</h3><ul>" + courses + "</ul>");
                }
                case "/app/news_articles/show_information": {
                    JsonObject a = Store.byId(st.articles, id);
                    if (a == null) return null;
                    return html(Store.s(a, "title"), "<p><small>" + esc(Store.s(a, "created_at")) + "</small></p>"
                            + Arrays.stream(Store.s(a, "content").split("\n")).map(p -> "<p>" + esc(p) + "</p>")
                            .collect(Collectors.joining()));
                }
                default:
                    return null;
            }
        }

        static String html(String title, String body) {
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title)
                    + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
        }

        static String esc(String s) {
            return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }

        static String enc(String s) {
            return URLEncoder.encode(s, StandardCharsets.UTF_8);
        }
    }
}
