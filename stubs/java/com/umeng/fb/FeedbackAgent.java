// Stand-in for com.umeng.fb.FeedbackAgent, the UMeng feedback SDK, which no registry serves. A plain
// stand-in that lets the app's code run: the conversation lives in memory, nothing is sent out.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {

    private static Conversation defaultConversation;

    public FeedbackAgent(Context context) {
    }

    /** The one conversation of this app between the user and the developers. */
    public Conversation getDefaultConversation() {
        synchronized (FeedbackAgent.class) {
            if (defaultConversation == null) {
                defaultConversation = new Conversation();
            }
            return defaultConversation;
        }
    }
}
