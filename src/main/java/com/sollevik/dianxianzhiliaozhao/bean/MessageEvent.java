package com.sollevik.dianxianzhiliaozhao.bean;

/** Posted on EventBus by VoiceUtil: "start" when speech starts, "end" when it has all been spoken. */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
