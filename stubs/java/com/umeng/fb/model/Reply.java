// Stand-in for com.umeng.fb.model.Reply of the UMeng feedback SDK: one message of a conversation.
package com.umeng.fb.model;

public class Reply {

    public final String content;
    public final String contentType;
    boolean sent;

    Reply(String content, String contentType) {
        this.content = content;
        this.contentType = contentType;
    }
}
