package com.welravel.sportnews.feature.notifications.model;

/** A line of text shown among the notification settings. */
public class MessageModel {
    private final String text;

    public MessageModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
