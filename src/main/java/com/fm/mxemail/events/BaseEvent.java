package com.fm.mxemail.events;

/** Base of the EventBus events posted between screens. */
public class BaseEvent {
}
