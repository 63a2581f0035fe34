/*
 * Empty class; posting or checking an instance conveys meaning by type alone.
 */
package com.raldarix.yundiangong.event;

public class IatChangedEvent {
}
