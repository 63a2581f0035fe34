/*
 * Event holding a channel name, fixed at construction and exposed read-only.
 */
package com.raldarix.cloudenergy.event;

/**
 * 改订阅的Socket主题
 */
public class ChannelEvent {
    private String channel;

    public ChannelEvent(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
