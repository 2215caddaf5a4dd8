// Part of the stand-in server (stubs/server): the real-time stand-in, a stand-in for the Pusher service, never compiled into the app.
package com.privivia.base.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import javax.net.ssl.SSLContext;
import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

/**
 * The real-time stand-in: a WebSocket server over TLS (by default on 127.0.0.2:443, where stubs/hosts
 * puts ws-local.pusher.com, the host of the seeded cluster "local") that speaks the part of the
 * Pusher protocol the app's client (pusher-java-client in apis/PushClient.kt) uses: the connection
 * handshake at /app/&lt;key&gt;, subscribe and unsubscribe to public channels, ping/pong, and the
 * events that the server's own actions raise ({@link AccountRoutes#push}), each sent to the sockets
 * subscribed to its channel. Started and stopped by {@link StubServer}.
 */
final class PushServer extends WebSocketServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** The server the events of this class loader's store go to, while one runs. */
    private static volatile PushServer running;

    private final Store store;
    private final CountDownLatch ready = new CountDownLatch(1);
    private volatile Exception failure;

    private PushServer(InetSocketAddress address, SSLContext ssl, Store store) {
        super(address);
        this.store = store;
        setWebSocketFactory(new DefaultSSLWebSocketServerFactory(ssl));
        setReuseAddr(true);
    }

    /** Starts a server on address and waits until it listens. */
    static PushServer start(InetSocketAddress address, SSLContext ssl, Store store) throws Exception {
        PushServer s = new PushServer(address, ssl, store);
        s.start();
        if (!s.ready.await(10, TimeUnit.SECONDS)) s.failure = new IllegalStateException("no answer from " + address);
        if (s.failure != null) {
            s.shutdown();
            throw new IllegalStateException("The real-time stand-in could not listen on " + address, s.failure);
        }
        running = s;
        return s;
    }

    void shutdown() {
        if (running == this) running = null;
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Sends an event to every socket subscribed to its channel (nothing when no server runs). */
    static void deliver(String channel, String event, JsonElement data) {
        PushServer s = running;
        if (s == null) return;
        String message = GSON.toJson(frame(event, channel, GSON.toJson(data)));
        for (WebSocket conn : s.getConnections()) {
            Set<String> channels = conn.getAttachment();
            if (channels != null && channels.contains(channel) && conn.isOpen()) conn.send(message);
        }
    }

    /** Whether a socket is subscribed to the channel. */
    static boolean subscribed(String channel) {
        PushServer s = running;
        if (s == null) return false;
        for (WebSocket conn : s.getConnections()) {
            Set<String> channels = conn.getAttachment();
            if (channels != null && channels.contains(channel) && conn.isOpen()) return true;
        }
        return false;
    }

    private static JsonObject frame(String event, String channel, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("event", event);
        if (channel != null) o.addProperty("channel", channel);
        o.addProperty("data", data);
        return o;
    }

    /** The tenant's Pusher key (settings.pusher.key), the only key this server accepts. */
    private String appKey() {
        JsonObject settings = store.settings.getAsJsonObject("settings");
        JsonElement pusher = settings == null ? null : settings.get("pusher");
        return pusher != null && pusher.isJsonObject() ? J.s(pusher.getAsJsonObject(), "key") : null;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        String key = path.startsWith("/app/") ? path.substring("/app/".length()) : null;
        if (key == null || !key.equals(appKey())) {
            JsonObject error = J.obj("message", "App key " + key + " not in use", "code", 4001);
            conn.send(GSON.toJson(frame("pusher:error", null, GSON.toJson(error))));
            conn.close(4001, "App key " + key + " not in use");
            return;
        }
        conn.setAttachment(ConcurrentHashMap.<String>newKeySet());
        ThreadLocalRandom r = ThreadLocalRandom.current();
        String socketId = r.nextInt(1, 1_000_000_000) + "." + r.nextInt(1, 1_000_000_000);
        conn.send(GSON.toJson(frame("pusher:connection_established", null,
                GSON.toJson(J.obj("socket_id", socketId, "activity_timeout", 120)))));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Set<String> channels = conn.getAttachment();
        if (channels == null) return;
        JsonObject m;
        try {
            m = JsonParser.parseString(message).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String event = J.s(m, "event");
        JsonElement data = m.get("data");
        if (data != null && data.isJsonPrimitive()) {
            try {
                data = JsonParser.parseString(data.getAsString());
            } catch (RuntimeException e) {
                data = null;
            }
        }
        String channel = data != null && data.isJsonObject() ? J.s(data.getAsJsonObject(), "channel") : null;
        if ("pusher:subscribe".equals(event) && channel != null) {
            channels.add(channel);
            conn.send(GSON.toJson(frame("pusher_internal:subscription_succeeded", channel, "{}")));
        } else if ("pusher:unsubscribe".equals(event) && channel != null) {
            channels.remove(channel);
        } else if ("pusher:ping".equals(event)) {
            conn.send(GSON.toJson(frame("pusher:pong", null, "{}")));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failure = ex;
            ready.countDown();
        }
    }

    @Override
    public void onStart() {
        ready.countDown();
    }
}
