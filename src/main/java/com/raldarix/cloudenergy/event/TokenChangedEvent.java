package com.raldarix.cloudenergy.event;

/**
 * 用户的Token发生改变
 * SocketClient中发布
 */
public class TokenChangedEvent {
}
