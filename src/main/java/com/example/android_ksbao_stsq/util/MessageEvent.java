/*
 * Carries one string through EventBus, set once in the constructor, so subscribers can branch on
 * which event was posted.
 */
package com.example.android_ksbao_stsq.util;

/**
 * EventBus 消息，如 "login"、"logout"、"text_bank"。
 */
public class MessageEvent {

    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
