// Replacement server (a stand-in for the app's backend): HTTP/HTTPS plumbing, form and multipart parsing, the {code,msg,data} envelope.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    /** A refusal: answered as {code, msg} with a code other than 1 and 1001. */
    public static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        transient Object data;
        Refusal(int code, String msg) { super(msg); this.code = code; }
        Refusal withData(Object d) { data = d; return this; }
    }

    /** One endpoint: returns the answer's data (null for none). */
    interface Api { Object handle(Req q); }

    /** One request: its form fields, uploaded files and the caller. */
    static class Req {
        final Store s;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String msg = "操作成功";
        Req(Store s) { this.s = s; }
        String str(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        String need(String k, String what) { String v = str(k); if (v.isEmpty()) throw new Refusal(400, "请输入" + what); return v; }
        int num(String k, int def) { try { return Integer.parseInt(str(k)); } catch (NumberFormatException e) { return def; } }
        BigDecimal money(String k) {
            try { return Store.money(str(k)); } catch (RuntimeException e) { throw new Refusal(400, "金额格式不正确"); }
        }
        Store.User user() {
            Store.User u = s.userByToken(str("token"));
            if (u == null) throw new Refusal(401, "登录已失效，请重新登录");
            return u;
        }
        Store.User other(String k) {
            Store.User u = s.users.get(num(k, -1));
            if (u == null) throw new Refusal(404, "用户不存在");
            return u;
        }
    }

    private static Store store;
    private static HttpServer[] servers;
    private static final Map<String, Api> apis = new HashMap<>();

    public static Store state() { return store; }

    private static final AtomicInteger BUSY = new AtomicInteger();

    /** Exchanges in progress. */
    public static int busy() { return BUSY.get(); }

    /** Starts the server once per JVM: HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443. */
    public static synchronized Store startOnce() {
        if (store != null) return store;
        final Store s = new Store();
        try {
            s.loadSeed(System.getProperty("stub.seed", "stubs/server/seed.txt"));
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot read seed file", e);
        }
        AccountApi.register(apis);
        RedApi.register(apis);
        LandApi.register(apis);
        final Exception[] failure = new Exception[1];
        // Started from a daemon thread, so the servers' own threads are daemons and do not keep a test JVM alive.
        Thread starter = new Thread(() -> {
            try {
                ExecutorService threads = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
                // Counts each exchange from its handshake to its answer, so tests can wait until the app's calls are answered.
                Executor pool = task -> {
                    BUSY.incrementAndGet();
                    threads.execute(() -> { try { task.run(); } finally { BUSY.decrementAndGet(); } });
                };
                HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
                http.createContext("/", ex -> serve(s, ex));
                http.setExecutor(pool);
                HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                https.createContext("/", ex -> serve(s, ex));
                https.setExecutor(pool);
                http.start();
                https.start();
                servers = new HttpServer[]{http, https};
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        starter.setDaemon(true);
        starter.start();
        try { starter.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        if (failure[0] != null) throw new IllegalStateException("stub server: cannot listen on 127.0.0.1:80/443", failure[0]);
        System.out.println("[stub-server] listening on 127.0.0.1:80 and :443, " + s.users.size() + " users, " + s.packets.size() + " red packets");
        store = s;
        return s;
    }

    /** Stops answering (a later startOnce starts afresh from the seed). */
    public static synchronized void stop() {
        if (store == null) return;
        for (HttpServer server : servers) server.stop(0);
        store = null;
    }

    public static void main(String[] args) throws InterruptedException {
        startOnce();
        Thread.currentThread().join();
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("JKS");
        char[] pass = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-server.jks"))) { ks.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void serve(Store s, HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host != null && AppStore.HOST.equalsIgnoreCase(host.replaceFirst(":\\d+$", ""))) {
                // the app store's host: its pages only
                byte[] out;
                synchronized (s) { out = AppStore.page(s, path, ex.getRequestURI().getRawQuery()); }
                if (out == null) send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html;charset=UTF-8", out);
            } else if (path.startsWith("/api/")) {
                Req q = new Req(s);
                s.schemes.put(path.substring(4), ex instanceof HttpsExchange ? "https" : "http");
                parseQuery(ex.getRequestURI().getRawQuery(), q.p);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.toLowerCase().startsWith("multipart/form-data")) parseMultipart(body, type, q);
                else parseQuery(new String(body, StandardCharsets.UTF_8), q.p);
                send(ex, 200, "application/json;charset=UTF-8", answer(s, path.substring(4), q).getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] out;
                String[] ctype = new String[1];
                synchronized (s) { out = LandApi.page(s, path, ex, ctype); }
                if (out == null) send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, ctype[0], out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static String answer(Store s, String path, Req q) {
        JSONObject env = new JSONObject(true);
        Api api = apis.get(path);
        if (api == null) {
            env.put("code", 404);
            env.put("msg", "接口不存在");
            return env.toJSONString();
        }
        try {
            Object data;
            synchronized (s) { data = api.handle(q); }
            env.put("code", 1);
            env.put("msg", q.msg);
            if (data != null) env.put("data", data);
        } catch (Refusal r) {
            env.put("code", r.code);
            env.put("msg", r.getMessage());
            if (r.data != null) env.put("data", r.data);
        }
        return JSON.toJSONString(env);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) { ex.sendResponseHeaders(status, -1); return; }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
    }

    private static void parseMultipart(byte[] body, String type, Req q) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String b = type.substring(bi + 9).trim();
        if (b.indexOf(';') >= 0) b = b.substring(0, b.indexOf(';'));
        if (b.startsWith("\"")) b = b.substring(1, b.length() - 1);
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) { q.files.put(name, data); q.fileNames.put(name, fileName); }
                else q.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String part : head.split("[;\r\n]")) {
            String t = part.trim();
            if (t.startsWith(key + "=")) { String v = t.substring(key.length() + 1); return v.startsWith("\"") ? v.substring(1, v.length() - 1) : v; }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
