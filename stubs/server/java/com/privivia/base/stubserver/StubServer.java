// Part of the stand-in server (stubs/server): a stand-in for the app's own server, never compiled into the app.
package com.privivia.base.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in for the app's server: HTTPS on 127.0.0.1:443 with the self-signed certificate in
 * stubs/server/keystore.p12, serving the endpoints of the app's Retrofit interfaces from the data in
 * {@link Store} (seeded from stubs/server/seed.json). The app reaches it through its usual host
 * names once they map to 127.0.0.1 (-Djdk.net.hosts.file=stubs/hosts) and the certificate is
 * trusted (-Djavax.net.ssl.trustStore=stubs/server/truststore.p12, password "changeit").
 *
 * System properties: stubserver.dir (default stubs/server, where seed.json and keystore.p12 are),
 * stubserver.port (default 443), stubserver.log (true prints one line a request),
 * stubserver.push.host and stubserver.push.port (default 127.0.0.2:443, the real-time stand-in {@link PushServer}).
 */
public final class StubServer {
    private static StubServer instance;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /**
     * The running server's stop and reset actions and port, kept in the system properties as JDK
     * types, so that a copy of this class in another class loader (e.g. a second Robolectric
     * sandbox) finds the server that already holds the port instead of starting another.
     */
    private static final String HANDLES = "com.privivia.base.stubserver.handles";

    private final Store store;
    private final Router router = new Router();
    private final HttpsServer server;
    private final ExecutorService executor;
    private final boolean log = Boolean.getBoolean("stubserver.log");
    private final Runnable stopAction;
    private final Runnable resetAction;
    private final int boundPort;

    /** A handle on the server that another class loader started. */
    private StubServer(Object[] handles) {
        store = null;
        server = null;
        executor = null;
        stopAction = (Runnable) handles[0];
        resetAction = (Runnable) handles[1];
        boundPort = (Integer) handles[2];
    }

    private StubServer(Path dir, int port) throws Exception {
        store = new Store(dir.resolve("seed.json"));
        Routes.register(router, store);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(dir.resolve("keystore.p12"))));
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        PushServer push;
        try {
            push = PushServer.start(new InetSocketAddress(System.getProperty("stubserver.push.host", "127.0.0.2"),
                    Integer.getInteger("stubserver.push.port", 443)), sslContext(dir.resolve("keystore.p12")), store);
        } catch (Exception e) {
            server.stop(0);
            executor.shutdownNow();
            throw e;
        }
        boundPort = server.getAddress().getPort();
        stopAction = () -> {
            push.shutdown();
            server.stop(0);
            executor.shutdownNow();
            System.getProperties().remove(HANDLES);
        };
        resetAction = store::reset;
        System.getProperties().put(HANDLES, new Object[]{stopAction, resetAction, boundPort});
    }

    private static SSLContext sslContext(Path keystore) throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    static Path dir() {
        return Paths.get(System.getProperty("stubserver.dir", "stubs/server"));
    }

    /** Starts the server once (later calls return the running one). */
    public static synchronized StubServer start() {
        if (instance != null && System.getProperties().get(HANDLES) == null) instance = null; // stopped from another class loader
        if (instance == null && System.getProperties().get(HANDLES) instanceof Object[]) {
            instance = new StubServer((Object[]) System.getProperties().get(HANDLES));
        }
        if (instance == null) {
            try {
                instance = new StubServer(dir(), Integer.getInteger("stubserver.port", 443));
            } catch (Exception e) {
                throw new IllegalStateException("The stand-in server could not start", e);
            }
        }
        return instance;
    }

    /** Stops the running server, if any. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.stopAction.run();
            instance = null;
        }
    }

    /** Puts the data back to the seed. */
    public static synchronized void reset() {
        if (instance != null) instance.resetAction.run();
    }

    /** The data, or null when this is a handle on a server started by another class loader. */
    public Store store() {
        return store;
    }

    public int port() {
        return boundPort;
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start();
        System.out.println("Stand-in server on https://127.0.0.1:" + s.port() + "/ (" + s.router.size() + " routes)");
        Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop));
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json";
        String path = ex.getRequestURI().getRawPath();
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) headers.put(h.getKey(), h.getValue().get(0));
            }
            String host = headers.getOrDefault("Host", "");
            Request r = new Request(store, ex.getRequestMethod().toUpperCase(), ex.getRequestURI().getPath(),
                    ex.getRequestURI().getRawQuery(), host, headers, body);
            Object result;
            synchronized (store) {
                Router.Handler h = router.find(r);
                if (h == null) throw new ApiError(404, "No route for " + r.method + " " + r.path);
                result = h.handle(r);
            }
            if (result instanceof Router.Raw) {
                Router.Raw raw = (Router.Raw) result;
                status = raw.status;
                type = raw.contentType;
                out = raw.data;
            } else {
                JsonElement json = J.el(result);
                out = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            out = GSON.toJson(e.body).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(J.obj("error", "Server error: " + e)).getBytes(StandardCharsets.UTF_8);
            e.printStackTrace();
        }
        if (log) System.out.println("[stub-server] " + ex.getRequestMethod() + " " + path + " -> " + status);
        String capture = System.getProperty("stubserver.capture");
        if (capture != null && status < 300 && type.startsWith("application/json")) {
            Path f = Paths.get(capture, ex.getRequestMethod() + path.replace('/', '_') + ".json");
            Files.createDirectories(f.getParent());
            Files.write(f, out);
        }
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("application/json") || type.startsWith("text/") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } else {
            ex.close();
        }
    }
}
