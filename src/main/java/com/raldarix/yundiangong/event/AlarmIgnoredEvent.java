/*
 * Has no fields or methods; an instance carries meaning only through its type.
 */
package com.raldarix.yundiangong.event;

public class AlarmIgnoredEvent {
}
