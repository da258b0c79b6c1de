// Backend stand-in for tests and runs: a small HTTP server answering the app's calls (/api/<callName>) from memory.
// HTTP, dispatch, envelope, captcha image and the test accessors live here.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    static final Logger LOG = Logger.getLogger("stubserver");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Random RND = new Random();
    /**
     * One server per port, so repeated start calls from tests share the same server and its data.
     */
    private static final Map<Integer, BackendServer> RUNNING = new HashMap<>();

    static {
        // Headless mode lets the captcha image be drawn without a display.
        System.setProperty("java.awt.headless", "true");
    }

    interface Call {
        Object run(Req r) throws Exception;
    }

    static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A reply that is the whole envelope: the calls the app reads raw. */
    static class Raw {
        final int status;
        final String message;

        Raw(int status, String message) {
            this.status = status;
            this.message = message;
        }
    }

    /** One request: its parameters (query, form or multipart) and the store. */
    static class Req {
        final Store db;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Req(Store db) {
            this.db = db;
        }

        String str(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        boolean has(String k) {
            return !str(k).isEmpty();
        }

        int i(String k) {
            try {
                // Parsed as a double and truncated, so 3.9 gives 3; an empty or non-numeric value
                // answers 400.
                return (int) Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误：" + k);
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误：" + k);
            }
        }

        /** The logged-in caller: userID and guid must match a live session. */
        Store.User user() {
            Store.User u = db.users.get(has("userID") ? i("userID") : 0);
            if (u == null || u.off || u.guid.isEmpty() || !u.guid.equals(str("guid"))) {
                throw new ApiError(401, "登录状态已失效，请重新登陆");
            }
            return u;
        }

        /** The caller of calls sent without guid: the userID if it names a user, else 0 (guest). */
        int viewer() {
            try {
                Store.User u = db.users.get(Integer.parseInt(str("userID")));
                return u == null || u.off ? 0 : u.id;
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        void form(String s) throws IOException {
            if (s == null) return;
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int e = kv.indexOf('=');
                p.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8"),
                        e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
            }
        }

        void multipart(byte[] body) {
            String s = new String(body, StandardCharsets.ISO_8859_1);
            int eol = s.indexOf("\r\n");
            if (eol < 0) return;
            Pattern name = Pattern.compile("name=\"([^\"]*)\"");
            for (String part : s.split(Pattern.quote(s.substring(0, eol)))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = name.matcher(h < 0 ? "" : part.substring(0, h));
                if (!m.find()) continue;
                // Each part ends with CRLF before the next boundary, so two characters are cut;
                // ISO-8859-1 keeps the bytes one to one.
                byte[] value = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, h).contains("filename=")) files.put(m.group(1), value);
                else p.put(m.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private final HttpServer http;
    /**
     * A single daemon thread handles requests, so they are served one after another.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });
    /**
     * All data lives only in this in-memory Store; it is gone once the server stops.
     */
    private final Store store = new Store();
    private final AtomicInteger inFlight = new AtomicInteger();
    private final Map<String, Call> calls = new HashMap<>();

    private BackendServer(int port) throws IOException {
        Accounts.register(calls);
        Papers.register(calls);
        Study.register(calls);
        Mall.register(calls);
        Exams.register(calls);
        Groups.register(calls);
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/api/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts the server on the port, or returns the one already running there. */
    public static synchronized BackendServer start(int port) {
        BackendServer s = RUNNING.get(port);
        if (s == null) {
            try {
                s = new BackendServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            RUNNING.put(port, s);
        }
        return s;
    }

    public void stop() {
        synchronized (BackendServer.class) {
            RUNNING.values().remove(this);
        }
        http.stop(0);
        executor.shutdown();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("Backend stand-in listening on http://localhost:" + port + "/api/");
    }

    // ---- test accessors ----

    /** True while a request is being answered. */
    public boolean busy() {
        return inFlight.get() > 0;
    }

    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    public String captchaCode(String guid) {
        synchronized (store) {
            return store.captchas.get(guid);
        }
    }

    /** An account as userRegister makes it; pwd is the md5 the app sends. Returns its userID. */
    public int addUser(String phone, String pwd) {
        synchronized (store) {
            return Accounts.create(store, phone, pwd, "").id;
        }
    }

    /** The payment notice: the order becomes paid (orders stay unpaid otherwise). */
    public void markOrderPaid(String outTradeNo) {
        synchronized (store) {
            Mall.pay(store, outTradeNo);
        }
    }

    /** The data the server holds; lock on it while reading it from another thread. */
    public Store store() {
        return store;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String name = ex.getRequestURI().getPath().substring("/api/".length());
            Req r = new Req(store);
            r.form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) r.multipart(body);
            else r.form(new String(body, StandardCharsets.UTF_8));
            if (name.equals("getImgCode")) {
                byte[] png = captcha(r.str("guid"));
                // An unknown guid gives 404 with no body instead of an image.
                send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
                return;
            }
            Map<String, Object> reply;
            // Calls run under the store lock, the same lock the test accessors take, so tests
            // never see a half-done change.
            synchronized (store) {
                reply = dispatch(name, r);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            LOG.log(Level.WARNING, "request failed", e);
            // Only failures outside dispatch end here, such as a malformed form encoding; call
            // errors still get a JSON envelope.
            send(ex, 500, "text/plain", new byte[0]);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private Map<String, Object> dispatch(String name, Req r) {
        Call call = calls.get(name);
        try {
            if (call == null) throw new ApiError(404, "接口不存在：" + name);
            Object data = call.run(r);
            if (data instanceof Raw) return row("status", ((Raw) data).status, "message", ((Raw) data).message);
            // A null result is sent as an empty string in data.
            return row("status", 200, "message", "ok", "data", data == null ? "" : data);
        } catch (ApiError e) {
            return row("status", e.status, "message", e.getMessage());
        } catch (Exception e) {
            LOG.log(Level.WARNING, name + " failed", e);
            return row("status", 500, "message", "服务器错误");
        }
    }

    private byte[] captcha(String guid) throws IOException {
        String code = captchaCode(guid);
        if (code == null) return null;
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(RND.nextInt(200), RND.nextInt(200), RND.nextInt(200)));
            g.drawLine(RND.nextInt(100), RND.nextInt(40), RND.nextInt(100), RND.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(RND.nextInt(120), RND.nextInt(120), RND.nextInt(120)));
            g.drawString(code.substring(i, i + 1), 8 + i * 23, 29 + RND.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
