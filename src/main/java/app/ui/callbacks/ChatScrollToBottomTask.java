/*
 * Runnable that keeps the chat list on its newest message, scrolling to the last adapter position
 * when the user is already near the end or the caller forces it.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;

import base.wysa.ui.BaseChatFragment;

/**
 * Chat Scroll To Bottom Task
 */
public final class ChatScrollToBottomTask implements Runnable {
    public final BaseChatFragment fragment;
    public final boolean scrollToEnd;

    public ChatScrollToBottomTask(BaseChatFragment fragment, boolean scrollToEnd) {
        this.fragment = fragment;
        this.scrollToEnd = scrollToEnd;
    }

    @Override
    public final void run() {
        LinearLayoutManager layoutManager = fragment.layoutManager;
        // Scroll when already near the bottom, or when forced
        if (layoutManager != null && fragment.messageAdapter != null
                && (layoutManager.findLastVisibleItemPosition() >= fragment.messageAdapter.getItemCount() - 2 || scrollToEnd)) {
            // Example: with 10 items, a last visible position of 8 meets the threshold of 8, so
            // the list jumps to position 9; at position 7 it scrolls only when scrollToEnd is
            // true.
            fragment.layoutManager.scrollToPosition(fragment.messageAdapter.getItemCount() - 1);
        }
    }
}
