// Stand-in for com.umeng.fb.model.Conversation of the UMeng feedback SDK. A plain stand-in: the
// user's replies are kept in memory and a sync marks those not yet sent as sent; no developer reply
// ever comes.
package com.umeng.fb.model;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Conversation {

    private final List<Reply> replies = new ArrayList<>();

    public synchronized void addUserReply(String content, String contentType) {
        replies.add(new Reply(content, contentType));
    }

    public void sync(SyncListener listener) {
        List<Reply> sent = new ArrayList<>();
        synchronized (this) {
            for (Reply reply : replies) {
                if (!reply.sent) {
                    reply.sent = true;
                    sent.add(reply);
                }
            }
        }
        listener.onSendUserReply(sent);
        listener.onReceiveDevReply(Collections.<Reply>emptyList());
    }
}
