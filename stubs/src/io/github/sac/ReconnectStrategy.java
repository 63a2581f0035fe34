// Stand-in for socketcluster-client-java (io.github.sac), written from this project's callers: how often and how
// far apart a Socket tries to connect again after losing or failing a connection.
package io.github.sac;

public class ReconnectStrategy {
    private Integer maxAttempts;
    private int delay = 3000;
    private int attemptsMade;

    public ReconnectStrategy() {
    }

    /** Attempts after one loss of connection; null means no limit. */
    public ReconnectStrategy setMaxAttempts(Integer maxAttempts) {
        this.maxAttempts = maxAttempts;
        return this;
    }

    /** Milliseconds between attempts. */
    public ReconnectStrategy setDelay(int delay) {
        this.delay = delay;
        return this;
    }

    int getDelay() {
        return delay;
    }

    /** Counts one more attempt; false once the limit is used up. */
    synchronized boolean nextAttempt() {
        if (maxAttempts != null && attemptsMade >= maxAttempts) return false;
        attemptsMade++;
        return true;
    }

    synchronized void reset() {
        attemptsMade = 0;
    }
}
