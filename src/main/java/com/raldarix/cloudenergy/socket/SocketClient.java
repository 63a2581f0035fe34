/*
 * Keeps one WebSocket connection to the push server through a lazily created shared instance.
 * connect resolves the server URL, closes any previous socket, builds and configures a new one,
 * starts it on the library's event thread and registers a handler on the given channel. The
 * handler compares each pushed message with the stored user's iat value and posts a
 * TokenChangedEvent on the default EventBus when they differ. connect calls close itself, so
 * callers call close directly only to shut the connection down without opening another.
 */
package com.raldarix.cloudenergy.socket;

import android.net.Uri;
import android.text.TextUtils;

import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.event.TokenChangedEvent;
import com.raldarix.cloudenergy.utils.LogUtils;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;

import io.github.sac.Ack;
import io.github.sac.BasicListener;
import io.github.sac.Emitter;
import io.github.sac.EventThread;
import io.github.sac.ReconnectStrategy;
import io.github.sac.Socket;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

/**
 * WebSocket封装类
 */
public class SocketClient {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static SocketClient instance;
    /**
     * Socket of the latest connect call; null until connect first runs, which is why close checks
     * it.
     */
    private Socket socket;
    /**
     * Channel name passed to the latest connect call.
     */
    private String channel;
    /**
     * Starts as the configured socket address; a user override written by connect stays in place
     * for later connect calls.
     */
    private String serverUrl = StorageConfig.storagePaths.getSocketAddress();

    public SocketClient() {

    }

    public static SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }

    /**
     * Builds a new socket on every call, closing the last one. The URL from the stored user
     * replaces the default only when both host and port are non-empty.
     */
    public void connect(final String channel) {

        UserModel userModel = DataRepository.getInstance().getUser();
        if (userModel != null &&
                !TextUtils.isEmpty(userModel.getSocketIp()) &&
                !TextUtils.isEmpty(userModel.getSocketPort())) {
            // Keeps the scheme of the configured address, wss:// for an https server.
            serverUrl = Uri.parse(StorageConfig.storagePaths.getSocketAddress()).getScheme() + "://" +
                    userModel.getSocketIp() + ":" + userModel.getSocketPort() + "/";
        }

        // The previous socket must be disconnected before the field is replaced, otherwise it
        // would stay open with no reference left for a later close.
        close();
        socket = new Socket(serverUrl);
        this.channel = channel;

        socket.setListener(new BasicListener() {

            //连接成功
            @Override
            public void onConnected(Socket websocket, Map<String, List<String>> headers) {
                // Subscribes to the channel captured from the connect argument; the ack only logs
                // success, so a subscription error passes silently.
                websocket.createChannel(channel).subscribe(new Ack() {
                    @Override
                    public void call(String channel, Object error, Object data) {
                        if (error == null) {
                            LogUtils.logInfo("subscribed to channel " + channel);
                        }
                    }
                });
                LogUtils.logInfo("Connected to endpoint");
            }

            //连接错误
            @Override
            public void onConnectError(Socket websocket, WebSocketException exception) {
                LogUtils.logInfo("Got connect error " + exception);
            }

            @Override
            public void onSetAuthToken(String event, Socket socket) {
                // Hands the server-issued token back to the socket through setAuthToken.
                socket.setAuthToken(event);
            }

            //认证结果
            @Override
            public void onAuthentication(Socket websocket, Boolean isAuthenticated) {
                if (isAuthenticated) {
                    LogUtils.logInfo("socket is authenticated");
                } else {
                    LogUtils.logInfo("Authentication is required (optional)");
                }
            }

            //失去连接
            @Override
            public void onDisconnected(Socket websocket, WebSocketFrame serverCloseFrame,
                                       WebSocketFrame clientCloseFrame, boolean closedByServer) {
                LogUtils.logInfo("Disconnected from end-point");
            }
        });

        //重连策略
        ReconnectStrategy options = new ReconnectStrategy();
        // Allows at most 10 reconnect attempts with a delay value of 3000 between them.
        options.setMaxAttempts(10).setDelay(3000);
        socket.setReconnection(options);

        // The connect runs on the library's EventThread rather than the caller's thread, so this
        // method returns before the connection is open.
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                socket.connect();
            }
        });


        // The handler is attached to this new socket object, so each connect has to register it
        // again on the fresh socket.
        socket.onSubscribe(channel, new Emitter.Listener() {
            @Override
            public void call(String channelName, Object message) {
                try {
                    LogUtils.logInfo(message.toString());
                    // No comparison happens while the user's iat is empty; when the message is a
                    // String equal to iat nothing is posted, and any other payload counts as
                    // changed.
                    if (!TextUtils.isEmpty(DataRepository.getInstance().getUser().getIat())) {
                        if (!message.equals(DataRepository.getInstance().getUser().getIat())) {
                            EventBus.getDefault().post(new TokenChangedEvent());
                        }
                    }

                } catch (Exception ex) {
                    // Any exception while reading the user or the message is printed and swallowed
                    // here instead of reaching the socket library.
                    ex.printStackTrace();
                }
            }
        });
    }

    /** Closes the socket of the last connect, so only the current account's socket stays open (new connect, logout). */
    public void close() {
        if (socket != null) socket.disconnect();
    }
}
