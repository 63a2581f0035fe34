/*
 * Keeps one process-wide socket cluster client that connects to the configured address, subscribes
 * to a channel and watches it for a changed iat value. Each connect call builds a new Socket,
 * registers the connection listener, allows up to 10 reconnect attempts 3000 ms apart, starts
 * connecting on the library's EventThread and then attaches the channel message listener. When a
 * channel message differs from the iat stored in the session user, an IatChangedEvent is posted on
 * the EventBus. disconnect acts only on the socket from the latest connect call.
 */
package com.raldarix.yundiangong.socket;

import android.text.TextUtils;

import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.yundiangong.manager.ElectricianSession;
import com.raldarix.yundiangong.event.IatChangedEvent;
import com.raldarix.yundiangong.utils.LogUtils;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;

import io.github.sac.BasicListener;
import io.github.sac.Emitter;
import io.github.sac.EventThread;
import io.github.sac.ReconnectStrategy;
import io.github.sac.Socket;

import java.util.List;
import java.util.Map;

public class SocketClient {
    private Socket socket;
    private static SocketClient instance;
    /**
     * Lazily creates the shared instance on the first call; later calls return that same object.
     */
    public static SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }

    public void connect(final String channel) {
        // Replaces any earlier socket reference, so disconnect reaches only the socket stored
        // here.
        socket = new Socket(StorageConfig.StoragePaths.getSocketAddress());
        //Register desired listener to listen to the respective events
        socket.setListener(new BasicListener() {
            @Override
            public void onConnectError(Socket socket, WebSocketException exception) {
                LogUtils.info("Got connect error " + exception);
            }

            @Override
            public void onDisconnected(Socket socket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) {
                LogUtils.info("Disconnected from end-point");
            }

            @Override
            public void onAuthentication(Socket socket, Boolean authenticated) {
                if (authenticated) {
                    LogUtils.info("socket is authenticated");
                } else {
                    LogUtils.info("Authentication is required (optional)");
                }
            }

            @Override
            public void onConnected(final Socket socket, Map<String, List<String>> headers) {
                // Runs on every successful connection, reconnects included, so the channel is
                // subscribed again each time.
                socket.createChannel(channel).subscribe(new io.github.sac.Ack() {
                    @Override
                    public void call(String channelName, Object error, Object data) {
                        if (error == null) {
                            LogUtils.info("subscribed to channel " + channelName);
                        }
                    }
                });
                //This event is triggered on every successful connection
                LogUtils.info("Connected to endpoint");
            }


            @Override
            public void onSetAuthToken(String token, Socket socket) {
                // Keeps the token issued by the server on the socket.
                socket.setAuthToken(token);
            }
        });
        //Configure reconnection attempts and back off time in milli seconds
        ReconnectStrategy scrOptions = new ReconnectStrategy()
                .setMaxAttempts(Integer.valueOf(10))
                .setDelay(3000);
        //Set config to the socket
        socket.setReconnection(scrOptions);

        // Connecting is handed to the library's event thread; the subscribe listener below is
        // registered right away, without waiting for the connection.
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                // connect to the server
                socket.connect();

            }
        });

        // listen for messages on the channel
        socket.onSubscribe(channel, new Emitter.Listener() {
            @Override
            public void call(String channelName, Object message) {
                try {
                    LogUtils.info(message.toString());
                    // Nothing is posted when the session has no iat; otherwise any message not
                    // equal to it posts the event, for example stored "a" with message "b" posts
                    // while message "a" does not, and a message that is not a String never counts
                    // as equal.
                    if (!TextUtils.isEmpty(ElectricianSession.getInstance().getUserModel().getIat())){
                        if (!message.equals(ElectricianSession.getInstance().getUserModel().getIat())){
                            org.greenrobot.eventbus.EventBus.getDefault().post(new IatChangedEvent());
                        }
                    }

                } catch (Exception e) {
                    // Any exception while reading the session is printed and that message is
                    // ignored.
                    e.printStackTrace();
                }
            }
        });



    }

    public void disconnect() {
        if (socket!=null){
            socket.disconnect();
        }
    }
}
