/*
 * Deferred action that may speak a chat content item aloud and then advances the chat. It hides
 * the input containers, passes the content to the fragment's handleQuestion, and schedules the
 * next pending action after the given delay. Speech happens only when voice chat is on, the
 * fragment is initialized and not paused, and the voice text is non-null and has no "http". Each
 * utterance id comes from the text's hash and is kept in lastInputText.
 */
package app.home;

import android.os.Build;
import android.speech.tts.TextToSpeech;

import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment;

import app.common2.DeferredAction;

import java.util.HashMap;

/**
 * Callback to speak out the provided {@link Content}
 */
public class SpeakContentCallback extends DeferredAction {


    /**
     * Reaches the fragment through its scheduler and supplies questionExtra to handleQuestion.
     */
    public final BaseChatFragment.ChatScheduler.ScheduledChatItem holder;

    public SpeakContentCallback(BaseChatFragment.ChatScheduler.ScheduledChatItem holder, Content content
            , boolean endOfMessage, int nextIndex){
        super(content, endOfMessage, nextIndex);
        this.holder = holder;
    }

    @Override
    public void execute(Object param, boolean isRead, int nextSpeakHandler) {
        // param must be a Content, or the cast throws.
        final Content content = (Content) param;

        final BaseChatFragment fragment = holder.scheduler.chatFragment;
        if (fragment.isVoiceChatEnabled && fragment.isInitialized) {
            String text = content.getVoiceContent();

            if (text != null && !text.contains("http") && !fragment.isPaused) {

                // Identical text always gives the same id.
                fragment.lastInputText = String.valueOf(Math.abs(text.hashCode()));
                HashMap<String, String> params = new HashMap<>();
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, fragment.lastInputText);
                // API 21 and later pass the id directly to the four-argument speak, while older
                // versions pass it in the params map. QUEUE_ADD queues the text after any speech
                // in progress.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    fragment.textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, fragment.lastInputText);
                } else {
                    fragment.textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, params);
                }

            } else if(isRead){
                // Reached when the text is null, contains a link, or the fragment is paused.
                fragment.isResumed = false;
            }
        }


        // These steps run whether or not anything was spoken.
        fragment.userSubmitted = false;
        fragment.animateViews(false, true,fragment.freeTextContainer
                , fragment.answerContainer
                , fragment.micContainer);

        holder.scheduler.chatFragment.handleQuestion(nextSpeakHandler, isRead
                , (Content) param,holder.questionExtra);
        // run the next pending action after the delay
        final int nexted = fragment.currentIndex + 1;
        // currentIndex is read after handleQuestion runs. For example, currentIndex 2 posts
        // pendingActions entry 3 after nextSpeakHandler milliseconds.
        fragment.mainHandler.postDelayed(fragment.pendingActions.get(nexted), nextSpeakHandler);

    }
}
