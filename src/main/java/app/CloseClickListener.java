/*
 * Handles clicks on close, back, send, dismiss and load-more controls across several screens with
 * one OnClickListener, choosing the behaviour from an integer kind and casting the stored target
 * to match. Most branches are one call on the target. The load-more branch edits the feed's card
 * list and notifies the adapter, and the send branch queues the typed text on the chat fragment
 * for a delayed send.
 */
package app;

import android.text.TextUtils;
import android.view.View;

import base.wysa.application.BaseChatApplication;
import base.wysa.model.CardsItem;
import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.BaseToolActivity;
import base.wysa.ui.ExoPlayer;
import base.wysa.ui.YoutubeWebView;
import base.wysa.ui.assessment.QuizActivity;
import base.wysa.ui.video.VideoActivity;

import java.util.List;

import org.json.JSONException;

import app.common2.FeedbackDialog;
import app.home.HomeViewModel;
import app.pinscreen.PinEnableDialog;
import app.ui.adapters.CheckinAdapter;
import app.ui.adapters.FeedAdapter;

public final class CloseClickListener implements View.OnClickListener {
    /**
     * 0 CheckinAdapter, 1 feed load-more holder, 2 PinEnableDialog, 3 FeedbackDialog, 4
     * BaseChatFragment, 5 BaseToolActivity, 6 ExoPlayer, 7 YoutubeWebView, 8 QuizActivity; any
     * other value is handled as VideoActivity.
     */
    public final int kind;
    public final Object target;

    public CloseClickListener(Object target, int kind){
        this.kind = kind;
        this.target=target;
    }
    @Override
    public final void onClick(View view){
        switch (kind){
            case 0: {
                CheckinAdapter adapter = (CheckinAdapter) target;
                // The item is removed by the tag object itself, not by a position, so the clicked
                // view's tag must be the list element.
                adapter.items.remove(view.getTag());
                // A full refresh is used because the removed index is not known here.
                adapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                FeedAdapter.LoadMoreViewHolder holder = (FeedAdapter.LoadMoreViewHolder) target;
                BaseChatApplication.logMessage("FEED_LOAD_MORE_CLICKED");
                HomeViewModel viewModel = holder.adapter.feedList;
                // replace the trailing "load more" entry with the remaining cards
                List<CardsItem> cards = viewModel.cardList;
                int position = holder.getAbsoluteAdapterPosition();
                // The last card is the load-more entry, so removing it and appending moreCards
                // puts the new cards where that entry stood. Example: with the entry at position 9
                // and 5 extra cards, position 9 is removed and positions 9 to 13 are inserted.
                cards.remove(cards.size() - 1);
                viewModel.cardList.addAll(viewModel.moreCards);
                holder.adapter.notifyItemRemoved(position);
                holder.adapter.notifyItemRangeInserted(position, viewModel.moreCards.size());
                break;
            }
            case 2:
                ((PinEnableDialog)target).dismiss();
                break;
            case 3:
                try {
                    ((FeedbackDialog)target).showIssueList();
                } catch (JSONException e) {
                    // A JSONException from building the issue list is caught here and the click
                    // returns without rethrowing it.
                    e.getMessage();
                }
                break;
            case 4: {
                BaseChatFragment fragment = (BaseChatFragment) target;
                // Blank or whitespace-only input does nothing; the check trims, but the text that
                // is sent keeps its original spacing.
                if (!TextUtils.isEmpty(fragment.messageInput.getText().toString().trim())) {
                    fragment.messageCount++;
                    fragment.isTyping = false;
                    // Removing the pending send before posting it again restarts the delay, so
                    // messages typed in quick succession go out together once typing pauses.
                    fragment.speechHandler.removeCallbacks(fragment.sendPendingRunnable);
                    String text = fragment.messageInput.getText().toString();
                    Content content = new Content();
                    content.setValue(text);
                    content.setType("text");
                    fragment.appendMessage(content, true);
                    fragment.messageAdapter.updateAnswerContainerSize(fragment.baseSize);
                    fragment.removeSmileyView();
                    if (fragment.isVoiceChatEnabled) {
                        fragment.animateViews(false, true, new View[]{fragment.micContainer});
                    }
                    // collect the messages typed before the delayed send fires
                    if (TextUtils.isEmpty(fragment.pendingText)) {
                        fragment.pendingText = text;
                    } else {
                        // Example: "hi" followed by "there" gives "hi\nthere".
                        fragment.pendingText = fragment.pendingText + "\n" + text;
                    }
                    fragment.messageInput.setText("");
                    // With voice chat on, the send waits sendDelayMs rather than recognitionDelayMs.
                    fragment.speechHandler.postDelayed(fragment.sendPendingRunnable, fragment.isVoiceChatEnabled ? fragment.sendDelayMs : fragment.recognitionDelayMs);
                }
                break;
            }
            case 5:
                ((BaseToolActivity)target).onBackPressed();
                break;
            case 6: {
                ExoPlayer player = (ExoPlayer) target;
                // releaseAudio runs before finish, so the player's audio is released while the
                // activity is still running.
                player.releaseAudio();
                player.finish();
                break;
            }
            case 7:
                ((YoutubeWebView)target).finish();
                break;
            case 8: {
                QuizActivity quiz = (QuizActivity) target;
                // The flag is set before advanceOrSubmit, so a second tap cannot submit again.
                // Nothing happens until an answer is selected.
                if (!quiz.busy && quiz.answerSelected) {
                    quiz.busy = true;
                    quiz.advanceOrSubmit();
                }
                break;
            }
            default:
                ((VideoActivity)target).onBackPressed();
                break;
        }
    }
}
