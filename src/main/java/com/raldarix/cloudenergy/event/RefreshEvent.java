package com.raldarix.cloudenergy.event;

/**
 * 刷新事件
 */
public class RefreshEvent {
}
