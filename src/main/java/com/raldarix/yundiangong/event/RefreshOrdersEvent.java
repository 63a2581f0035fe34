/*
 * Holds nothing, so receivers can rely only on its type.
 */
package com.raldarix.yundiangong.event;

public class RefreshOrdersEvent {
}
