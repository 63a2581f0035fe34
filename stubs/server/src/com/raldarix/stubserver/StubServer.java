// Stand-in server (stubs/server): part of a small working replacement of the apps' backend, for runs and tests on this machine.
package com.raldarix.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoWSD;
import fi.iki.elonen.NanoWSD.WebSocket;
import fi.iki.elonen.NanoWSD.WebSocketFrame;

import static fi.iki.elonen.NanoHTTPD.MIME_PLAINTEXT;
import static fi.iki.elonen.NanoHTTPD.newFixedLengthResponse;

/**
 * Stand-in backend of both apps on one loopback port: the form-encoded API under /api/&lt;version&gt;/, the
 * SocketCluster websocket on /, an OSS-like object store (PUT/GET /&lt;bucket&gt;/&lt;key&gt;) and the web pages
 * under /view/. All data lives in memory, seeded from seed.json; every write changes it.
 */
public final class StubServer {
    interface Handler {
        Object handle(Req q);
    }

    private static StubServer running;

    final int port;
    final Db db = new Db();
    final Readings readings = new Readings(db);
    final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Set<Sock>> channels = new ConcurrentHashMap<>();
    private final Set<Sock> sockets = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> blobs = new ConcurrentHashMap<>();
    private final Map<String, String> blobTypes = new ConcurrentHashMap<>();
    private final AtomicInteger socketIds = new AtomicInteger();
    private final Timer pinger = new Timer("stub-ws-ping", true);
    private final NanoWSD http;
    /** Set when the port was already served by a stub server of another class loader. */
    private boolean joined;

    private StubServer(int port) throws Exception {
        this.port = port;
        http = new NanoWSD("127.0.0.1", port) {
            @Override
            protected Response serveHttp(IHTTPSession s) {
                return StubServer.this.serveHttp(s);
            }

            @Override
            protected WebSocket openWebSocket(IHTTPSession handshake) {
                return new Sock(handshake);
            }
        };
        long start = System.currentTimeMillis();
        db.load(start);
        AuthApi.register(this);
        AssetApi.register(this);
        MetricApi.register(this);
        TariffApi.register(this);
        AlarmApi.register(this);
        OrderApi.register(this);
        StaffApi.register(this);
        replay(start);
    }

    /**
     * Starts the server on the port, or returns the one already running on it. A server that another class loader of
     * this JVM (e.g. another Robolectric sandbox) already runs on the port is joined instead of started twice.
     */
    public static synchronized StubServer start(int port) {
        if (running != null && running.port == port && (running.joined || running.http.isAlive())) return running;
        try {
            StubServer s = new StubServer(port);
            try {
                s.http.start(0, true);
            } catch (java.net.BindException e) {
                if (!answers(port)) throw e;
                s.joined = true;
                running = s;
                return s;
            }
            s.pinger.schedule(new TimerTask() {
                @Override
                public void run() {
                    for (Sock k : s.sockets) k.sendText("#1");
                }
            }, 10_000, 10_000);
            running = s;
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("stub server failed to start on port " + port, e);
        }
    }

    /** Whether a stub server already answers on the port. */
    private static boolean answers(int port) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + port + "/view/helpPage").openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            return c.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    public void stop() {
        pinger.cancel();
        http.stop();
        synchronized (StubServer.class) {
            if (running == this) running = null;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8800;
        StubServer s = start(port);
        System.out.println("Stub server on http://127.0.0.1:" + port + "/ (" + s.routes.size() + " API paths); Ctrl-C stops it.");
        Thread.currentThread().join();
    }

    // ---- seed script: app calls replayed at start, each at its own time ----

    private void replay(long start) {
        String order = null;
        for (Row step : db.script) {
            db.fixedNow = start - step.l("ago") * Times.MIN;
            String form = step.s("form").replace("$now", String.valueOf(db.fixedNow));
            if (order != null) form = form.replace("$order", order);
            Map<String, List<String>> p = new LinkedHashMap<>();
            parseForm(form, false, p);
            try {
                routes.get(step.s("path")).handle(new Req(p, db.account("user", step.s("as")), db, null));
            } catch (RuntimeException e) {
                System.err.println("seed step " + step.s("path") + " failed: " + e.getMessage());
            }
            List<Row> orders = db.t("orders");
            if (!orders.isEmpty()) order = orders.get(orders.size() - 1).s("orderId");
        }
        db.fixedNow = null;
    }

    // ---- HTTP ----

    private Response serveHttp(IHTTPSession s) {
        String uri = s.getUri();
        try {
            if (uri.startsWith("/api/")) return api(s, uri);
            if (uri.startsWith("/view/")) return Pages.page(this, s, uri);
            if (s.getMethod() == Method.PUT) return putObject(s, uri);
            if (s.getMethod() == Method.GET || s.getMethod() == Method.HEAD) return getObject(uri);
        } catch (Exception e) {
            e.printStackTrace();
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e));
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
    }

    private Response api(IHTTPSession s, String uri) throws Exception {
        String[] parts = uri.split("/", 4); // "", "api", version, path
        String path = parts.length > 3 ? parts[3] : "";
        Map<String, List<String>> form = new LinkedHashMap<>(s.getParameters());
        String type = s.getHeaders().getOrDefault("content-type", "");
        byte[] body = s.getMethod() == Method.POST || s.getMethod() == Method.PUT ? body(s) : new byte[0];
        if (type.isEmpty() || type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), true, form);
        Req.Res res;
        synchronized (db) {
            Handler h = routes.get(path);
            String token = token(s);
            Row session = token == null ? null : db.one("sessions", "token", token);
            Row caller = session == null ? null : db.account("accountId", session.s("accountId"));
            try {
                if (h == null) throw new Fail("NotFound", "no such path: " + path);
                Object out = h.handle(new Req(form, caller, db, token));
                if (out instanceof Req.Res) res = (Req.Res) out;
                else if (out instanceof List) res = Req.Res.list((List<?>) out, ((List<?>) out).size());
                else {
                    res = new Req.Res();
                    res.data = out;
                }
            } catch (Fail f) {
                res = new Req.Res();
                res.code = f.code;
                res.message = f.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                res = new Req.Res();
                res.code = "ServerError";
                res.message = "ServerError: " + e;
            }
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", gson.toJson(res));
    }

    /** Form fields "a=1&b=2" (repeated names collect); seed forms are plain text, request bodies UTF-8 percent-encoded. */
    static void parseForm(String body, boolean encoded, Map<String, List<String>> into) {
        for (String kv : encoded ? body.split("&") : body.split("&(?=[A-Za-z_]+=)")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            if (encoded) {
                k = URLDecoder.decode(k, StandardCharsets.UTF_8);
                v = URLDecoder.decode(v, StandardCharsets.UTF_8);
            }
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static byte[] body(IHTTPSession s) throws IOException {
        return s.getInputStream().readNBytes(Integer.parseInt(s.getHeaders().getOrDefault("content-length", "0")));
    }

    /** The bearer token of the request (or the web pages' "token" header). */
    static String token(IHTTPSession s) {
        String a = s.getHeaders().get("authorization");
        if (a != null && a.startsWith("Bearer ")) a = a.substring(7).trim();
        if (a == null || a.isEmpty()) a = s.getHeaders().get("token");
        return a == null || a.isEmpty() ? null : a;
    }

    // ---- OSS object store ----

    private Response putObject(IHTTPSession s, String uri) throws Exception {
        // PUT stores any body under the path without reading the Authorization header or checking
        // a signature. Alibaba OSS instead rejects unsigned writes unless the bucket allows public
        // writes.
        byte[] body = body(s);
        String key = uri.substring(1);
        blobs.put(key, body);
        blobTypes.put(key, s.getHeaders().getOrDefault("content-type", "application/octet-stream"));
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(body)) md5.append(String.format("%02X", b));
        Response r = newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, "");
        r.addHeader("ETag", "\"" + md5 + "\"");
        r.addHeader("x-oss-request-id", md5.substring(0, 16));
        return r;
    }

    /** GET /<bucket>/<key>, or /<key> of any bucket (the image hosts name no bucket). */
    private Response getObject(String uri) {
        String key = uri.substring(1);
        // The Host header is ignored. A virtual-hosted request for a key is therefore served from
        // whichever stored key, in any bucket, ends with it, with the last match winning. OSS
        // instead takes the bucket from the host name and answers NoSuchKey when that bucket lacks
        // the key.
        if (!blobs.containsKey(key))
            for (String k : blobs.keySet()) if (k.endsWith("/" + key)) key = k;
        byte[] b = blobs.get(key);
        if (b == null) return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "NoSuchKey");
        return newFixedLengthResponse(Response.Status.OK, blobTypes.get(key), new ByteArrayInputStream(b), b.length);
    }

    // ---- SocketCluster websocket ----

    /** Sends the text to every socket subscribed to the channel, as a SocketCluster #publish. */
    void publish(String channel, JsonElement data) {
        JsonObject d = new JsonObject();
        d.addProperty("channel", channel);
        d.add("data", data);
        JsonObject msg = new JsonObject();
        msg.addProperty("event", "#publish");
        msg.add("data", d);
        for (Sock k : channels.getOrDefault(channel, Set.of())) k.sendText(msg.toString());
    }

    private final class Sock extends WebSocket {
        final String id = "stub-" + socketIds.incrementAndGet();
        final Set<String> subscribed = ConcurrentHashMap.newKeySet();

        Sock(IHTTPSession handshake) {
            super(handshake);
        }

        void sendText(String text) {
            try {
                if (isOpen()) send(text);
            } catch (IOException e) {
                drop();
            }
        }

        void drop() {
            sockets.remove(this);
            for (String c : subscribed) leave(c);
        }

        void leave(String channel) {
            Set<Sock> members = channels.get(channel);
            if (members != null) members.remove(this);
        }

        @Override
        protected void onOpen() {
            sockets.add(this);
        }

        @Override
        protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean byRemote) {
            drop();
        }

        @Override
        protected void onMessage(WebSocketFrame frame) {
            String text = frame.getTextPayload();
            if (text == null || text.isEmpty() || text.equals("#2")) return;
            if (text.equals("#1")) {
                sendText("#2");
                return;
            }
            JsonObject o;
            try {
                o = new JsonParser().parse(text).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            String event = o.has("event") ? o.get("event").getAsString() : "";
            JsonElement data = o.get("data");
            JsonObject reply = new JsonObject();
            switch (event) {
                case "#handshake":
                    // The handshake ignores any authToken in the client's data and always reports
                    // the socket as not authenticated. A SocketCluster server instead verifies the
                    // token and reports the outcome.
                    JsonObject hs = new JsonObject();
                    hs.addProperty("id", id);
                    hs.addProperty("isAuthenticated", false);
                    hs.addProperty("pingTimeout", 20000);
                    reply.add("data", hs);
                    break;
                case "#subscribe":
                case "#unsubscribe":
                    String channel = data != null && data.isJsonObject() && data.getAsJsonObject().has("channel")
                            ? data.getAsJsonObject().get("channel").getAsString() : data != null && data.isJsonPrimitive() ? data.getAsString() : null;
                    if (channel != null && event.equals("#subscribe")) {
                        subscribed.add(channel);
                        channels.computeIfAbsent(channel, k -> ConcurrentHashMap.newKeySet()).add(this);
                    } else if (channel != null) {
                        subscribed.remove(channel);
                        leave(channel);
                    }
                    break;
                case "#publish":
                    if (data != null && data.isJsonObject() && data.getAsJsonObject().has("channel"))
                        publish(data.getAsJsonObject().get("channel").getAsString(), data.getAsJsonObject().get("data"));
                    break;
                default:
            }
            if (o.has("cid")) {
                reply.add("rid", new JsonPrimitive(o.get("cid").getAsInt()));
                sendText(reply.toString());
            }
        }

        @Override
        protected void onPong(WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException e) {
            drop();
        }
    }
}
