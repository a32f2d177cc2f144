/*
 * Adds no fields or methods to BaseEvent, so instances differ only by their class.
 */
package com.fm.mxemail.events;

public class TestEvent extends BaseEvent {
}
