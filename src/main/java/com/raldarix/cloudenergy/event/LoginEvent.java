package com.raldarix.cloudenergy.event;

/**
 * 登录成功事件
 */
public class LoginEvent {
}
