package handlers;

import android.content.Intent;
import android.text.TextUtils;

import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment;

/**
 * Kind 1 delivers a check-in result (request 672) to the chat: the summary of the chosen answers
 * appears as the user's message and the answers go to the server like an in-chat assessment.
 */
public final class ScreenDelayedRunnable implements Runnable {
    public final int kind;
    public final BaseChatFragment fragment;
    public final Intent data;

    public ScreenDelayedRunnable(BaseChatFragment fragment, Intent data, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void run() {
        String messageText = data.getStringExtra("message_text");
        if (!TextUtils.isEmpty(messageText)) {
            Content content = new Content();
            content.setValue(messageText);
            content.setType("text");
            fragment.addMessage(content, true);
        }
        fragment.handleAssessmentResult(data, "/assessment");
    }
}
