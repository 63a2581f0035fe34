// Stand-in for socketcluster-client-java (io.github.sac), written from this project's callers: the answer to an
// emitted event (here a channel subscription); error is null on success.
package io.github.sac;

public interface Ack {
    void call(String name, Object error, Object data);
}
