package com.raldarix.cloudenergy.event;

/**
 * 退出登录事件
 */
public class LogoutEvent {
}
