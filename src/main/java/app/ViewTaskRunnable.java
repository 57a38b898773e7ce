/*
 * Runs one of nine deferred UI tasks chosen by kind, casting target to the type each task needs.
 * Most tasks are a single call on a screen. Kind 3 decides how the chat session starts from the
 * fragment's arguments, any saved deep-link uri and the stored history. Kind 7 and the default
 * fade in onboarding views, and kind 7 also schedules its next step on the activity's handler.
 */
package app;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;

import app.ui.adapters.ChatAdapter;
import app.common2.AppUtils;
import base.wysa.db.ContentPreference;
import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.ExoPlayer;
import base.wysa.ui.ForgetPassword;
import base.wysa.ui.PrivacyAndTermsActivity;
import base.wysa.ui.onBoarding.NickNameActivity;
import base.wysa.ui.onBoarding.OnBoardReferralAct;

import java.util.List;

/**
 * Runnable that performs one of several deferred UI tasks, chosen by {@code kind}.
 */
public final class ViewTaskRunnable implements Runnable {
    /**
     * 0 typing timeout, 1 menu refresh, 2 show keyboard, 3 chat session start, 4 close player, 5
     * forgot-password next step, 6 privacy view model, 7 nickname reveal, and any other value
     * referral reveal.
     */
    public final int kind;
    public final Object target;

    public ViewTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((ChatAdapter) target).callback.timeOut("typing...");
                break;
            }
            case 1: {
                ((ComponentActivity) target).invalidateMenu();
                break;
            }
            case 2: {
                // target is the view that receives input; flag 0 asks for the keyboard without the
                // SHOW_IMPLICIT or SHOW_FORCED hints.
                View view = (View) target;
                ((InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                break;
            }
            case 3: {
                BaseChatFragment baseChatFragment = (BaseChatFragment) target;
                // Without a stored chat token, nothing else in this branch runs.
                if (baseChatFragment.preferences.hasKey(ContentPreference.PreferenceKey.CHAT_TOKEN)) {
                    // baseSize takes the free-text container's current height; a container that
                    // has not been laid out yet reports 0.
                    baseChatFragment.baseSize = baseChatFragment
                            .freeTextContainer
                            .getHeight();
                    // bundle is the fragment's arguments only when the activity and its intent
                    // exist. Otherwise, or when arguments are null, an empty Bundle makes every
                    // key check below false.
                    Bundle bundle = null;
                    if (baseChatFragment.getActivity() != null &&
                            baseChatFragment.getActivity().getIntent() != null) {
                        bundle = baseChatFragment.arguments;
                    }
                    if (bundle == null)
                        bundle = new Bundle();
                    // Only the first branch that matches runs: an explicit new chat, then a saved
                    // deep-link uri, then resuming when history exists and no questionId is
                    // pending, and otherwise a fresh session.
                    if (bundle.containsKey("start-new-chat") &&
                            bundle.getBoolean("start-new-chat")) {
                        // A new chat clears the stored chat records before starting without
                        // resume.
                        baseChatFragment.messageStore
                                .databaseHelper
                                .clearRecords();
                        baseChatFragment.startSession(false);
                    } else if (baseChatFragment.savedArguments != null &&
                            baseChatFragment.savedArguments.containsKey("uri")) {
                        // The route is the first path segment, or the host when the path is empty.
                        // A uri with host chat and no path gives chat, and so does a uri whose
                        // first path segment is chat.
                        Uri data = Uri.parse(baseChatFragment.savedArguments.getString("uri"));
                        if (data != null && data.getHost() != null) {
                            final String host = data.getHost();
                            List<String> segments = data.getPathSegments();
                            String subDomain = host;
                            if (segments.size() > 0 && segments.get(0) != null) {
                                subDomain = segments.get(0);
                            }
                            // openSocialPage is tried first. The chat branch runs only when that
                            // call returns false, the route is chat and the query contains start.
                            if (!baseChatFragment.openSocialPage(subDomain) &&
                                    "chat".equals(subDomain) &&
                                    data.getQuery() != null &&
                                    data.getQuery().contains("start")) {
                                // With type=shortcut, the start value is sent as a chat message;
                                // for example, start=hello&type=shortcut sends "hello". Otherwise
                                // the value is stored as the questionId extra on the host
                                // activity's intent.
                                if (data.getQuery().contains("type") &&
                                        data.getQueryParameter("type") != null &&
                                        data.getQueryParameter("type").equals("shortcut")) {
                                    baseChatFragment.sendTextMessage(data.getQueryParameter("start"));
                                } else {
                                    baseChatFragment.hostActivity.getIntent().putExtra(
                                            "questionId", data.getQueryParameter("start"));
                                    // With a connected socket, the chat stream is requested at
                                    // once with isFirstTime set. Otherwise a session is started
                                    // without resume.
                                    if (baseChatFragment.socket != null &&
                                            baseChatFragment.socket.connected()) {
                                        baseChatFragment.isFirstTime = true;
                                        baseChatFragment.requestChatStream(
                                                baseChatFragment.hostActivity.getIntent().getExtras());
                                    } else {
                                        baseChatFragment.startSession(false);
                                    }
                                }
                            }
                        }
                    } else if (baseChatFragment.messageStore.getLastMessage() != null &&
                            !bundle.containsKey("questionId")) {
                        // A pending trigger_tools, cardItem or sosItem starts the session with the
                        // resumeSession flag, but first clears the stored records when not
                        // resuming.
                        if (bundle.containsKey(
                                "trigger_tools") || bundle.containsKey(
                                "cardItem") || bundle.containsKey("sosItem")) {
                            if (!BaseChatFragment.resumeSession) {
                                baseChatFragment
                                        .messageStore
                                        .databaseHelper
                                        .clearRecords();
                            }
                            baseChatFragment.startSession(BaseChatFragment.resumeSession);
                        } else {
                            // Both arms end in startSession with resumeSession's current value,
                            // true or false.
                            boolean defaultValue = BaseChatFragment.resumeSession;
                            if (defaultValue) {
                                baseChatFragment.startSession(defaultValue);
                            } else {
                                baseChatFragment.startSession(false);
                            }
                        }
                    } else {
                        // Reached when there is no last message or a questionId is pending; a
                        // fresh session starts without resume.
                        baseChatFragment.startSession(false);
                    }
                }
                break;
            }
            case 4: {
                ((ExoPlayer) target).finish();
                break;
            }
            case 5: {
                ForgetPassword forgetPassword = ((ForgetPassword) target);
                // The keyboard is hidden before the next step runs.
                forgetPassword.hideKeyboard();
                forgetPassword
                        .onNextClicked();
                break;
            }
            case 6: {
                ((PrivacyAndTermsActivity) target)
                        .initViewModel();
                break;
            }
            case 7: {
                NickNameActivity nickNameActivity = ((NickNameActivity) target);
                // The container is made visible and faded in, then ActionRunnable kind 9 runs on
                // the activity's handler 700 ms later.
                nickNameActivity.binding.container.setVisibility(View.VISIBLE);
                AppUtils.fadeIn(
                        nickNameActivity.binding.container, 700);
                nickNameActivity.handler.postDelayed(
                        new ActionRunnable(nickNameActivity, 9), 700);
                break;
            }
            default: {
                // The main and footer views are both faded in with the activity's delayMs and made
                // visible in the same run.
                OnBoardReferralAct referralAct = ((OnBoardReferralAct) this.target);
                AppUtils.fadeIn(referralAct.binding.mainView, referralAct.delayMs);
                referralAct.binding.mainView.setVisibility(View.VISIBLE);
                AppUtils.fadeIn(referralAct.binding.footerView, referralAct.delayMs);
                referralAct.binding.footerView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
