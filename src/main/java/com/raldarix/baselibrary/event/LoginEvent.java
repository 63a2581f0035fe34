package com.raldarix.baselibrary.event;

/**
 * Posted after a successful login.
 */
public class LoginEvent {
}
