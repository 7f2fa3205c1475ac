/*
 * CloudServer: stands in for the school cloud servers the app talks to (www.edu-portal.example,
 * www.service-host.example, jy.cloud.example, … every host named in src/main/java).
 *
 * - stubs/hosts maps those names to 127.0.0.1 (give the JVM -Djdk.net.hosts.file=stubs/hosts).
 * - It listens on 127.0.0.1:80, and on 127.0.0.1:443 for the https hosts, with the self-signed
 *   certificate in stubs/server/server.p12 (PKCS12, password "changeit"). A client JVM trusts it
 *   with -Djavax.net.ssl.trustStore=stubs/server/server.p12.
 * - State is kept in memory, seeded from stubs/server/seed.json (CloudState). Files are looked up
 *   under -Dcloudserver.dir (default "stubs/server", relative to the working directory).
 * - Routing: request path plus the parameters that name the action (app/mod/act, m/c/a,
 *   service/method or method), from the query or a urlencoded form. Handlers, grouped by the app's
 *   services, are in the *Api classes. Unknown routes answer 404 with a small JSON.
 *
 * Start: CloudServer.start() (idempotent, daemon threads), or from the command line:
 *   javac -cp gson-2.8.9.jar -d /tmp/srv stubs/server/java/cloudserver/*.java
 *   java -cp /tmp/srv:gson-2.8.9.jar -Djdk.net.hosts.file=stubs/hosts cloudserver.CloudServer
 */
package cloudserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** 云端服务替身：HTTP(80) 与 HTTPS(443) 分发 */
public class CloudServer {

    /** 一次请求：路径和查询/表单参数 */
    public static final class Req {
        public final String method, host, path, contentType;
        public final Map<String, String> params;
        public final byte[] body;

        Req(String method, String host, String path, String contentType, Map<String, String> params, byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.contentType = contentType;
            this.params = params;
            this.body = body;
        }

        /** 参数值，缺省为 "" */
        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    /** 不经 JSON 序列化的原样回复 */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** 处理器：返回 Reply 或任意可转成 JSON 的对象 */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** 96x96 单色 PNG，头像等图片 */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAGAAAABgCAIAAABt+uBvAAAAjklEQVR42u3QMQEAMAgAoLnWFrCcpUzg6wURiKx+7L4CQYIECRIkSJAgBAkSJEiQIEGCECRIkCBBggQJQpAgQYIECRIkSBCCBAkSJEiQIEEIEiRIkCBBggQhSJAgQYIECRIkCEGCBAkSJEiQIAQJEiRIkCBBghAkSJAgQYIECRKEIEGCBAkSJEgQggQJujP98AKKpyASIQAAAABJRU5ErkJggg==");
    private static final String[][] ACTION_PARAMS = {{"app", "mod", "act"}, {"m", "c", "a"}, {"service", "method"}, {"method"}};
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Map<String, Handler> PREFIXES = new LinkedHashMap<>();
    static final Object LOCK = new Object();
    static CloudState state;
    private static boolean started;

    public static synchronized void start() {
        if (started) return;
        try {
            Path dir = Paths.get(System.getProperty("cloudserver.dir", "stubs/server"));
            state = CloudState.load(dir.resolve("seed.json"));
            HsApi.routes();
            MeApi.routes();
            HomeworkApi.routes();
            CircleApi.routes();
            PreLessonApi.routes();
            MobileApi.routes();
            ResourceApi.routes();
            InteractApi.routes();
            prefix("/data/upload/avatar/", r -> new Reply(200, "image/png", state.avatars.getOrDefault("http://www.edu-portal.example" + r.path, PNG)));

            InetAddress lo = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
            HttpServer http = HttpServer.create(new InetSocketAddress(lo, 80), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(dir.resolve("server.p12"))));
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "cloudserver");
                t.setDaemon(true);
                return t;
            });
            for (HttpServer s : new HttpServer[]{http, https}) {
                s.createContext("/", CloudServer::dispatch);
                s.setExecutor(pool);
            }
            // 分发线程继承创建者的 daemon 属性
            Thread starter = new Thread(() -> {
                http.start();
                https.start();
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("cloudserver: start failed", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("cloudserver: listening on 127.0.0.1:80 and 127.0.0.1:443");
        Thread.currentThread().join();
    }

    /** 发到手机上的验证码（短信的替身：测试和手动运行从这里读） */
    public static String sentIdCode(String phone) {
        synchronized (LOCK) {
            return state.idCodes.get(phone);
        }
    }

    /** 登记路由；action 为 "app/mod/act"、"m/c/a"、"service/method" 或 "method" 的值，无则 "" */
    static void route(String path, String action, Handler h) {
        if (ROUTES.put(path + "?" + action, h) != null) throw new IllegalStateException("route twice: " + path + "?" + action);
    }

    static void prefix(String pathPrefix, Handler h) {
        PREFIXES.put(pathPrefix, h);
    }

    /** 有序的 JSON 对象：obj("code", 0, "msg", "…") */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static SSLContext sslContext(Path p12) throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(p12)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private static void dispatch(HttpExchange ex) {
        Reply reply;
        try {
            Req r = read(ex);
            String key = r.path + "?" + action(r.params);
            Handler h = ROUTES.get(key);
            for (Map.Entry<String, Handler> e : PREFIXES.entrySet()) {
                if (h == null && r.path.startsWith(e.getKey())) h = e.getValue();
            }
            Object out;
            if (h == null) {
                out = new Reply(404, "application/json; charset=utf-8",
                        json(obj("code", 404, "msg", "没有这个接口: " + r.method + " " + r.host + key)));
            } else {
                synchronized (LOCK) {
                    out = h.handle(r);
                }
            }
            reply = out instanceof Reply ? (Reply) out : new Reply(200, "application/json; charset=utf-8", json(out));
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "application/json; charset=utf-8", json(obj("code", 500, "msg", String.valueOf(e))));
        }
        try (OutputStream os = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            os.write(reply.body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static Req read(HttpExchange ex) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) type = "";
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body.toString("UTF-8"), params);
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        return new Req(ex.getRequestMethod(), host, ex.getRequestURI().getPath(), type, params, body.toByteArray());
    }

    private static void parseForm(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static String action(Map<String, String> params) {
        for (String[] group : ACTION_PARAMS) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < group.length && sb != null; i++) {
                String v = params.get(group[i]);
                sb = v == null ? null : sb.append(i > 0 ? "/" : "").append(v);
            }
            if (sb != null) return sb.toString();
        }
        return "";
    }
}
