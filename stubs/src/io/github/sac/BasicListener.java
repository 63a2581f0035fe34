// Stand-in for socketcluster-client-java (io.github.sac), written from this project's callers: connection events
// of a Socket.
package io.github.sac;

import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.util.List;
import java.util.Map;

public interface BasicListener {
    void onConnected(Socket socket, Map<String, List<String>> headers);

    void onDisconnected(Socket socket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer);

    void onConnectError(Socket socket, WebSocketException exception);

    void onSetAuthToken(String token, Socket socket);

    void onAuthentication(Socket socket, Boolean authenticated);
}
