package com.raldarix.yundiangong.socket;

import android.text.TextUtils;

import com.raldarix.yundiangong.manager.ElectricianSession;
import com.raldarix.yundiangong.event.IatChangedEvent;
import com.raldarix.yundiangong.utils.LogUtils;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.af;

import io.github.sac.b;
import io.github.sac.c;
import io.github.sac.d;
import io.github.sac.e;
import io.github.sac.f;

import java.util.List;
import java.util.Map;

/**
 * Lazily created shared instance. All callers of getInstance share one socket field.
 */
public class SocketClient {
    private f socket;
    private static SocketClient instance;
    public static SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }

    /**
     * Each call creates a new socket and overwrites the field, so disconnect reaches only the
     * socket from the latest connect.
     */
    public void connect(final String channel) {
        socket = new f("ws://10.1.170.105:8001/");
        //Register desired listener to listen to the respective events
        socket.a(new b() {
            @Override
            public void a(f socket, WebSocketException exception) {
                LogUtils.info("Got connect error " + exception);
            }

            @Override
            public void a(f socket, af serverCloseFrame, af clientCloseFrame, boolean closedByServer) {
                LogUtils.info("Disconnected from end-point");
            }

            @Override
            public void a(f socket, Boolean authenticated) {
                if (authenticated) {
                    LogUtils.info("socket is authenticated");
                } else {
                    LogUtils.info("Authentication is required (optional)");
                }
            }

            // Runs again on every reconnect, so the channel is handed to the socket once per
            // connection, not once per connect call.
            @Override
            public void a(final f socket, Map<String, List<String>> headers) {
                socket.b(channel).a(new io.github.sac.a() {
                    @Override
                    public void a(String channelName, Object error, Object data) {
                        // A failed subscription is not logged or retried here.
                        if (error == null) {
                            LogUtils.info("subscribed to channel " + channelName);
                        }
                    }
                });
                //This event is triggered on every successful connection
                LogUtils.info("Connected to endpoint");
            }


            @Override
            public void a(String token, f socket) {
                socket.c(token);
            }
        });
        //Configure reconnection attempts and back off time in milli seconds
        e scrOptions = new e()
                .a(Integer.valueOf(10))
                .a(3000);
        //Set config to the socket
        socket.a(scrOptions);

        // Listeners and reconnect options are attached before this runnable is handed off, so they
        // are in place when it starts the socket.
        d.a(new Runnable() {
            @Override
            public void run() {
                // connect to the server
                socket.b();

            }
        });

        // listen for messages on the channel
        socket.a(channel, new c.b() {
            @Override
            public void a(String channelName, Object message) {
                // Acts only when the stored iat is non-empty. Any message not equal to it,
                // including a non-String payload, posts IatChangedEvent. Exceptions, such as from
                // a missing user model, are caught so the listener keeps running.
                try {
                    LogUtils.info(message.toString());
                    if (!TextUtils.isEmpty(ElectricianSession.getInstance().getUserModel().getIat())){
                        if (!message.equals(ElectricianSession.getInstance().getUserModel().getIat())){
                            org.greenrobot.eventbus.c.a().c(new IatChangedEvent());
                        }
                    }

                } catch (Exception e) {
                    com.google.a.a.a.a.a.a.a(e);
                }
            }
        });



    }

    /**
     * Does nothing if connect was never called.
     */
    public void disconnect() {
        if (socket!=null){
            socket.c();
        }
    }
}
