/*
 * A Runnable that runs one deferred UI action chosen by kind, casting target to the type that kind
 * expects: loading the journey, redrawing a smiley view, preparing the chat list, handling a
 * connection timeout, starting a repeating screen timer, or hiding player controls. The target
 * must match the kind, or the cast throws ClassCastException; kind 5 and unlisted values do
 * nothing.
 */
package app.ui.callbacks2;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import app.journey.JourneyFragment;
import app.ui.smiley.SmileyView;

import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.onBoarding.ActivityGpScreen;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.util.Assertions;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.Executor;


public final class DeferredAction implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((JourneyFragment) this.target).loadJourney();
                return;
            case 1:
                ((SmileyView) this.target).invalidate();
                return;
            case 2: {
                BaseChatFragment baseChatFragment = (BaseChatFragment) this.target;
                // The work is skipped once the fragment has no activity, so nothing is added to a
                // detached list.
                if (baseChatFragment.getActivity() != null) {
                    // When isTyping is set, an empty Content entry is appended and the whole list
                    // is redrawn before the initial load is scheduled.
                    if (baseChatFragment.isTyping) {
                        baseChatFragment.messageAdapter.contents.add(new Content());
                        baseChatFragment.messageAdapter.notifyDataSetChanged();
                    }
                    baseChatFragment.scheduleInitialLoad();
                }
                return;
            }
            case 3: {
                BaseChatFragment.ConnectionTimeoutTask listener = (BaseChatFragment.ConnectionTimeoutTask) this.target;
                // The chat is cleared even when no reconnect dialog is open; the dismiss and the
                // toast happen only when one is.
                listener.fragment.onChatCleared();
                Dialog dialog = listener.fragment.reconnectDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    BaseChatFragment fragment = listener.fragment;
                    // Clearing the field means a later timeout finds no dialog and does not
                    // dismiss the same one again.
                    fragment.reconnectDialog = null;
                    Toast.makeText(fragment.hostActivity, "Please try after sometime...", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 4: {
                ActivityGpScreen activityGpScreen = (ActivityGpScreen) this.target;
                Objects.requireNonNull(activityGpScreen);
                // Replaces the timer reference, and ActivityGpScreenUiTask runs at once and then every
                // 2000 ms.
                activityGpScreen.timer = new Timer();
                activityGpScreen.timer.scheduleAtFixedRate(activityGpScreen.new ActivityGpScreenUiTask(), 0L, 2 * 1000);
                return;
            }
            case 6:
                ((PlayerControlView) this.target).hide();
                return;
        }
    }
}
