/*
 * Runs on the UI thread to rebuild the chat's answer options panel: it clears the answer container
 * and builds option views that match the message's question type. It then shows the containers
 * that suit the input mode and scrolls to the latest message. It reads and changes several views
 * and flags owned by BaseChatFragment.
 */
package app.ui.callbacks;

import android.content.Context;
import android.view.View;

import base.wysa.model.ChatModel;
import base.wysa.ui.BaseChatFragment;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

/**
 * kind 0 fills and shows the options panel for a chat message; kind 1 does nothing. Each
 * constructor sets kind, so the casts in run always match.
 */
public final class ChatLoadRunnable implements Runnable
{

    public final int kind;

    /**
     * This holds a ShowOptionsAction for kind 0 or a Context for kind 1.
     */
    public final Object context;

    public final boolean flag;

    /**
     * This holds a ChatModel for kind 0 or a TaskCompletionSource for kind 1.
     */
    public final Object data;


    public ChatLoadRunnable(final BaseChatFragment.ShowOptionsAction context, final ChatModel message, final boolean mic)
    {
        this.kind = 0;
        this.context = context;
        this.data = message;
        this.flag = mic;
    }


    public ChatLoadRunnable(final Context context, final boolean flag, final TaskCompletionSource task)
    {
        this.kind = 1;
        this.context = context;
        this.flag = flag;
        this.data = task;
    }


    @Override
    public final void run()
    {
        switch (kind) {

            case 0:
            {
                final BaseChatFragment.ShowOptionsAction action = (BaseChatFragment.ShowOptionsAction) context;
                final ChatModel message = (ChatModel) data;
                final boolean mic = flag;
                // When the chat is not visible, nothing changes: the old options stay and there is
                // no scroll.
                if (action.fragment.isChatVisible())
                {
                    List<View> views = null;
                    try
                    {
                        // Clearing first keeps options from earlier messages from piling up under
                        // the new ones.
                        action.fragment.answerContainer.removeAllViews();
                        // matches needs the whole string to match: "text" matches, but "text_x"
                        // does not. A null question type builds no views.
                        if (message.getQuestionType() != null && message.getQuestionType().matches("combo|text|long_text|server_down"))
                        {
                            final BaseChatFragment fragment = action.fragment;
                            views = fragment.buildOptionViews(message, fragment.optionClickListener, BaseChatFragment.MessageType.TextOption);
                        }
                        else if ("image".equals(message.getQuestionType()))
                        {
                            final BaseChatFragment fragment = action.fragment;
                            views = fragment.buildOptionViews(message, fragment.optionClickListener, BaseChatFragment.MessageType.ImageOption);
                        }

                        // Any other question type, for example "image_x", leaves views null. The
                        // container stays empty but the animation below still shows it.
                        if (views != null && !views.isEmpty())
                        {
                            for (final View view : views)
                                action.fragment.answerContainer.addView(view);
                        }

                        // With isVoiceChatEnabled both branches show the same views. They
                        // differ only in whether freeTextContainer is shown or hidden.
                        if (mic)
                        {
                            final BaseChatFragment fragment = action.fragment;
                            if (fragment.isVoiceChatEnabled)
                                fragment.animateViews(true, true, fragment.answerContainer, fragment.micContainer);
                            else
                                fragment.animateViews(true, true, fragment.answerContainer, fragment.freeTextContainer);
                        }
                        else
                        {
                            final BaseChatFragment fragment = action.fragment;
                            if (fragment.isVoiceChatEnabled)
                                fragment.animateViews(true, true, fragment.answerContainer, fragment.micContainer);
                            else
                                fragment.animateViews(true, true, new View[]{fragment.answerContainer});
                            action.fragment.freeTextContainer.setVisibility(View.GONE);
                        }

                        // The list scrolls to the latest message last, after the visibility changes.
                        action.fragment.scrollToLatest(false);
                    }
                    catch (NullPointerException e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            }

        }

    }

}
