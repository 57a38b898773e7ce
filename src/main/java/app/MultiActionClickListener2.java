/*
 * Routes a click, by kind, to one of ten actions across the feed, media, chat, tools, home,
 * assessment, quiz and video screens. The chat case, kind 2, shares the most state. It re-enables
 * the message input, clears the answer buttons, resets a per-key event time and refreshes the last
 * message. It then either closes the timer animations or sends "Exit". The quiz and tab-media
 * cases are gated by flags on their activities, so taps outside those states do nothing.
 */
package app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.model.AssessmentModel;
import base.wysa.model.ResumeSession;
import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.BaseToolActivity;
import base.wysa.ui.ExoPlayer;
import base.wysa.ui.HomeFragment;
import base.wysa.ui.assessment.AssessmentActivity;
import base.wysa.ui.assessment.QuizActivity;
import base.wysa.ui.media.ActivityTabMedia;
import base.wysa.ui.video.VideoActivity;

import app.common2.AppUtils;
import app.dialog.FullScreenMediaDialog;
import app.ui.adapters.FeedAdapter;

import java.util.Map;

public final class MultiActionClickListener2 implements View.OnClickListener {

    /**
     * Cases 0 to 8 are explicit, and any other value closes a VideoActivity.
     */
    public final int kind;
    public final Object target;

    public MultiActionClickListener2(Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Runs the click action selected by kind on target
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                FeedAdapter.UpcomingSessionViewHolder holder = (FeedAdapter.UpcomingSessionViewHolder) target;
                FeedAdapter feedAdapter = holder.adapter;
                // The card is taken at the holder's absolute adapter position, the one its own
                // adapter uses for feedList.
                feedAdapter.actionListener.onClick(feedAdapter.feedList.getCard(holder.getAbsoluteAdapterPosition()));
                break;
            }
            case 1: {
                Fragment dialog = (FullScreenMediaDialog) target;
                BaseChatApplication.logMessage("OPEN_CREDITS");
                // The view's tag must hold the link as a String.
                AppUtils.openLink((String) v.getTag(), dialog.getFragmentManager(), null, true);
                break;
            }
            case 2: {
                BaseChatFragment fragment = (BaseChatFragment) target;
                // The action string is read from the tag under R.string.object, and equals() below
                // needs it non-null.
                String action = (String) v.getTag(R.string.object);
                // Input is enabled again and the answer buttons are removed, whichever action was
                // chosen.
                fragment.messageInput.setEnabled(true);
                fragment.answerContainer.removeAllViews();
                Map<String, Long> timers = fragment.lastEventTimes;
                int objectKey = R.string.object_key;
                // The time for the key tagged under R.string.object_key is reset to 0.
                timers.put((String) v.getTag(objectKey), 0L);
                // Only the last message is redrawn, so the list must be non-empty or the position
                // is -1.
                fragment.messageAdapter.notifyItemChanged(fragment.messages.size() - 1);
                if (action.equals("Continue")) {
                    BaseChatApplication.logMessage("MEDIA_TIMER_CLOSED");
                    // The accept flag is an unboxed Boolean tag under R.string.accept.
                    boolean accept = (Boolean) v.getTag(R.string.accept);
                    String key = (String) v.getTag(objectKey);
                    fragment.closeAnimationsIfNeeded(accept);
                } else {
                    BaseChatApplication.logMessage("MEDIA_TIMER_EXIT");
                    // Passing null removes every pending callback and message on the main handler
                    // before "Exit" is sent.
                    fragment.mainHandler.removeCallbacksAndMessages(null);
                    fragment.messageInput.setText("Exit");
                    // The text goes through messageInput and is read back, so the input shows
                    // "Exit" when it is sent.
                    fragment.sendMessage(fragment.messageInput.getText().toString(), false);
                }
                break;
            }
            case 3: {
                BaseToolActivity activity = (BaseToolActivity) target;
                // Only a ctaAction equal to "unlock_reward", in any letter case, claims the reward. A
                // null or empty ctaAction does nothing.
                if (!TextUtils.isEmpty(activity.ctaAction) && activity.ctaAction.equalsIgnoreCase("unlock_reward")) {
                    activity.onUnlockReward();
                }
                break;
            }
            case 4: {
                ExoPlayer player = (ExoPlayer) target;
                player.releaseAudio();
                player.finish();
                break;
            }
            case 5: {
                HomeFragment fragment = (HomeFragment) target;
                ResumeSession session = fragment.resumeSession;
                // With no resume session, the analytics event is skipped, but resumeChat() still
                // runs.
                if (session != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE", session.getTitle());
                    bundle.putString("SUBTITLE", session.getSubtitle());
                    BaseChatApplication.logEvent(new base.wysa.application.Constants.EventProperty("RESUME_SNACKBAR_CLICKED", bundle));
                }
                // The dialog callback is reached from the fragment.
                fragment.dialogCallback.resumeChat();
                break;
            }
            case 6: {
                AssessmentActivity activity = (AssessmentActivity) target;
                for (AssessmentModel model : activity.models) {
                    // Non-applicable assessments are forced to unselected, so no earlier selection
                    // on them reaches updateSelection().
                    if (!model.isApplicable()) {
                        model.setSelected(Boolean.FALSE);
                    }
                }
                // updateSelection() runs once, after the loop has cleared every non-applicable
                // model.
                activity.updateSelection();
                break;
            }
            case 7: {
                QuizActivity activity = (QuizActivity) target;
                // The flag is set before advanceOrSubmit(), so a second tap does nothing while it stays
                // true and submit runs at most once. Taps before an answer exists are ignored.
                if (!activity.busy && activity.answerSelected) {
                    activity.busy = true;
                    activity.advanceOrSubmit();
                }
                break;
            }
            case 8: {
                ActivityTabMedia activity = (ActivityTabMedia) target;
                // Taps count only while toggleReady is true.
                if (activity.toggleReady) {
                    activity.onScreenTapped();
                }
                break;
            }
            default:
                ((VideoActivity) target).closeVideo();
                break;
        }
    }
}
