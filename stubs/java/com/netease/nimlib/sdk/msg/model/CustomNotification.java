// Stand-in for the NIM SDK's CustomNotification: a custom system notice carrying a text content.
package com.netease.nimlib.sdk.msg.model;

public class CustomNotification {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
