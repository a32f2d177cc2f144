package com.fm.mxemail.events;

//消息数量通知
public class MessageNumEvent extends BaseEvent {
}
