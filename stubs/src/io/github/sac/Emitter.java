// Stand-in for socketcluster-client-java (io.github.sac), written from this project's callers: holds the
// listeners that receive what is published on a channel.
package io.github.sac;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Emitter {
    public interface Listener {
        void call(String name, Object data);
    }

    private final Map<String, Listener> publishListeners = new ConcurrentHashMap<>();

    /** Listens for messages published on the channel (one listener per channel; a new one replaces it). */
    public Emitter onSubscribe(String channel, Listener listener) {
        publishListeners.put(channel, listener);
        return this;
    }

    void handlePublish(String channel, Object data) {
        Listener listener = publishListeners.get(channel);
        if (listener != null) listener.call(channel, data);
    }
}
