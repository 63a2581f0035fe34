// Stand-in for socketcluster-client-java (io.github.sac), written from this project's callers: a SocketCluster
// (protocol v1) client over nv-websocket-client. JSON text frames: "#handshake" with the auth token on connect,
// "#subscribe" per channel (again after each handshake reply), "#publish" handed to onSubscribe listeners,
// "#setAuthToken" to the listener; acks pair "cid" with the reply's "rid"; ping "#1" is answered "#2".
package io.github.sac;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketError;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Only channel subscription is open to callers in this stub: emit is private and Channel has just
 * subscribe, unlike socketcluster-client-java, whose Socket also offers public emit and on for
 * custom events and whose Channel can also publish and unsubscribe.
 */
public class Socket extends Emitter {
    private final String url;
    private final AtomicInteger counter = new AtomicInteger();
    private final Map<Integer, Object[]> acks = new ConcurrentHashMap<>();
    private final List<Channel> channels = new CopyOnWriteArrayList<>();
    private BasicListener listener;
    private ReconnectStrategy strategy;
    private volatile String authToken;
    private volatile WebSocket ws;
    private volatile boolean closedByClient;

    public Socket(String url) {
        this.url = url;
    }

    public void setListener(BasicListener listener) {
        this.listener = listener;
    }

    public void setReconnection(ReconnectStrategy strategy) {
        this.strategy = strategy;
    }

    /** Sent with the next handshake. */
    public void setAuthToken(String token) {
        this.authToken = token;
    }

    /** The channel of that name (made on first request). */
    public Channel createChannel(String name) {
        for (Channel c : channels) {
            if (c.name.equals(name)) return c;
        }
        Channel channel = new Channel(name);
        channels.add(channel);
        return channel;
    }

    public void connect() {
        closedByClient = false;
        try {
            WebSocket socket = new WebSocketFactory().setConnectionTimeout(10000).createSocket(url);
            socket.addListener(new Adapter());
            ws = socket;
            socket.connectAsynchronously();
        } catch (IOException e) {
            if (listener != null) listener.onConnectError(this, new WebSocketException(WebSocketError.SOCKET_CONNECT_ERROR, e.getMessage(), e));
            reconnect();
        }
    }

    public void disconnect() {
        closedByClient = true;
        WebSocket socket = ws;
        if (socket != null) socket.disconnect();
    }

    public class Channel {
        private final String name;

        Channel(String name) {
            this.name = name;
        }

        public void subscribe(Ack ack) {
            JSONObject data = new JSONObject();
            try {
                data.put("channel", name);
            } catch (JSONException ignored) {
            }
            emit("#subscribe", data, name, ack);
        }
    }

    private void emit(String event, JSONObject data, String ackName, Ack ack) {
        WebSocket socket = ws;
        if (socket == null) return;
        int cid = counter.incrementAndGet();
        JSONObject frame = new JSONObject();
        try {
            frame.put("event", event).put("data", data).put("cid", cid);
        } catch (JSONException ignored) {
        }
        if (ack != null) acks.put(cid, new Object[]{ackName, ack});
        socket.sendText(frame.toString());
    }

    private void reconnect() {
        if (closedByClient || strategy == null || !strategy.nextAttempt()) return;
        EventThread.later(new Runnable() {
            @Override
            public void run() {
                if (!closedByClient) connect();
            }
        }, strategy.getDelay());
    }

    private class Adapter extends WebSocketAdapter {
        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
            if (strategy != null) strategy.reset();
            JSONObject data = new JSONObject();
            try {
                data.put("authToken", authToken == null ? JSONObject.NULL : authToken);
            } catch (JSONException ignored) {
            }
            emit("#handshake", data, "#handshake", new Ack() {
                @Override
                public void call(String name, Object error, Object reply) {
                    boolean authenticated = reply instanceof JSONObject && ((JSONObject) reply).optBoolean("isAuthenticated");
                    if (listener != null) listener.onAuthentication(Socket.this, authenticated);
                    for (Channel c : channels) c.subscribe(null);
                }
            });
            if (listener != null) listener.onConnected(Socket.this, headers);
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) {
            if (listener != null) listener.onConnectError(Socket.this, exception);
            reconnect();
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) {
            acks.clear();
            if (listener != null) listener.onDisconnected(Socket.this, serverCloseFrame, clientCloseFrame, closedByServer);
            reconnect();
        }

        @Override
        public void onTextMessage(WebSocket websocket, String text) {
            if ("#1".equals(text)) {
                websocket.sendText("#2");
                return;
            }
            JSONObject message;
            try {
                message = new JSONObject(text);
            } catch (JSONException e) {
                return;
            }
            if (message.has("rid")) {
                Object[] pending = acks.remove(message.optInt("rid"));
                if (pending != null) {
                    ((Ack) pending[1]).call((String) pending[0], message.opt("error"), message.opt("data"));
                }
                return;
            }
            String event = message.optString("event");
            JSONObject data = message.optJSONObject("data");
            if ("#publish".equals(event) && data != null) {
                handlePublish(data.optString("channel"), data.opt("data"));
            } else if ("#setAuthToken".equals(event) && data != null) {
                String token = data.optString("token");
                if (listener != null) listener.onSetAuthToken(token, Socket.this);
            }
        }
    }
}
