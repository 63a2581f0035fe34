/*
 * No state or behavior; only the class identity of an instance matters.
 */
package com.raldarix.yundiangong.event;

public class OrderRefreshEvent {
}
