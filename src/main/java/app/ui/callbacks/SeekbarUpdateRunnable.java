/*
 * Copies audio progress into the chat message at the given position and refreshes that row. It
 * sets the seekbar maximum from the total and the progress from the current time. It also sets a
 * minutes:seconds label from the total and the play state string.
 */
package app.ui.callbacks;

import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment.AudioServiceConnection.ChatAudioHolder;

public final class SeekbarUpdateRunnable implements Runnable {
    public final ChatAudioHolder holder;
    public final long currentMillis;
    public final long totalMillis;
    public final int position;
    public final String playState;

    @Override
    public final void run() {
        ChatAudioHolder chatAudioHolder = this.holder;
        long current = this.currentMillis;
        long total = this.totalMillis;
        int position = this.position;
        String state = this.playState;
        // Both values must be nonzero, so a zero reading keeps the previous seekbar maximum.
        // Progress is still written below.
        if (current != 0L && total != 0L) {
            chatAudioHolder.adapter.fragment.messages.get(position).setSeekbar((int) total);
        }
        chatAudioHolder.adapter.fragment.messages.get(position).setProgressSeek((int) current);
        Content content = chatAudioHolder.adapter.fragment.messages.get(position);
        StringBuffer buffer = new StringBuffer();
        long hours = total / 3600000L;
        long remainder = total % 3600000L;
        // Example: a total of 125,000 ms gives hours 0, minutes 2 and seconds 5, shown with %02d
        // padding as "02:05". Hours are left out of the label.
        int minutes = (int) (remainder / 60000L);
        int seconds = (int) (remainder % 60000L / 1000L);
        // Total duration shown as mm:ss
        content.setSeekbarText(buffer.append(String.format("%02d", Integer.valueOf(minutes))).append(":")
                .append(String.format("%02d", Integer.valueOf(seconds))).toString());
        chatAudioHolder.adapter.fragment.messages.get(position).setPlaying(state);
        // Only this row is rebound.
        chatAudioHolder.adapter.fragment.messageAdapter.notifyItemChanged(position);
    }

    public SeekbarUpdateRunnable(ChatAudioHolder chatAudioHolder,
                                 long currentMillis, long totalMillis, int position, String playState) {
        this.holder = chatAudioHolder;
        this.currentMillis = currentMillis;
        this.totalMillis = totalMillis;
        this.position = position;
        this.playState = playState;
    }
}
