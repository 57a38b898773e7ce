/*
 * Marks the chat message at the given position as "Pause" and refreshes only that row. The
 * position is fixed at construction, so if the messages change before run, it may point at another
 * row or fall out of range.
 */
package app.ui.callbacks;

import base.wysa.ui.BaseChatFragment.AudioServiceConnection.ChatAudioHolder;

public final class PausePlaybackRunnable implements Runnable {
    public final ChatAudioHolder holder;
    public final int position;

    @Override
    public final void run() {
        ChatAudioHolder chatAudioHolder = this.holder;
        int position = this.position;
        chatAudioHolder.adapter.fragment.messages.get(position).setPlaying("Pause");
        chatAudioHolder.adapter.fragment.messageAdapter.notifyItemChanged(position);
    }

    public PausePlaybackRunnable(ChatAudioHolder chatAudioHolder, int position) {
        this.holder = chatAudioHolder;
        this.position = position;
    }
}
