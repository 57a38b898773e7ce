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

import messaging.ProxyInitializer;

/**
 * One runnable for several deferred actions: kind selects how target is cast and what runs. A
 * target that does not match its kind throws ClassCastException.
 */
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
                int i = BaseChatFragment.PIN_REMOVE;
                if (baseChatFragment.getActivity() != null) {
                    // With typing enabled, an empty Content row is added before all messages are
                    // fetched.
                    if (baseChatFragment.typingEnabled) {
                        baseChatFragment.chatAdapter.addContent(new Content());
                        baseChatFragment.chatAdapter.notifyDataSetChanged();
                    }
                    baseChatFragment.getAllMessages();
                }
                return;
            }
            case 3: {
                BaseChatFragment.ReconnectListener listener = (BaseChatFragment.ReconnectListener) this.target;
                // Loading always stops. The toast shows only if a dialog was still open, and the
                // reference is cleared so a second run skips it.
                listener.this$0.stopLoading();
                Dialog dialog = listener.this$0.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    BaseChatFragment fragment = listener.this$0;
                    fragment.loadingDialog = null;
                    Toast.makeText(fragment.activityContext, "Please try after sometime...", 0).show();
                }
                return;
            }
            case 4: {
                ActivityGpScreen activityGpScreen = (ActivityGpScreen) this.target;
                int i = ActivityGpScreen.DEFAULT_INDEX2;
                Objects.requireNonNull(activityGpScreen);
                // Replaces the timer reference, and ScreenTimerTask runs at once and then every
                // 2000 ms.
                activityGpScreen.timer = new Timer();
                activityGpScreen.timer.scheduleAtFixedRate(activityGpScreen.new ScreenTimerTask(), 0L, 2 * 1000);
                return;
            }
            case 5: {
                DownloadHelper downloadHelper = (DownloadHelper) this.target;
                // Throws if no callback has been set.
                Assertions.checkNotNull(downloadHelper.callback).onPrepared(downloadHelper);
                return;
            }
            case 6:
                ((PlayerControlView) this.target).hide();
                return;
            default: {
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                Context context = firebaseMessaging.context;
                // Falls back to the given context when it has no application context.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                // Proxy setup is skipped once the stored flag proxy_notification_initialized is
                // true.
                boolean z = applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false);
                if (!z) {
                    // Direct executor: the work runs on the calling thread.
                    Executor executor = Runnable::run;
                    boolean z2;
                    try {
                        Context applicationContext2 = context.getApplicationContext();
                        // Flag 128 is GET_META_DATA; without it, metaData is not filled in.
                        PackageManager packageManager = applicationContext2.getPackageManager();
                        ApplicationInfo applicationInfo;
                        Bundle bundle;
                        // Delegation defaults to enabled unless the manifest meta-data says otherwise
                        if (!(packageManager != null && (applicationInfo = packageManager.getApplicationInfo(applicationContext2.getPackageName(), 128)) != null && (bundle = applicationInfo.metaData) != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled"))) {
                            z2 = true;
                        } else {
                            z2 = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // An unknown package name also defaults delegation to enabled.
                        z2 = true;
                    }
                    ProxyInitializer.initialize(executor, context, z2);
                }
                return;
            }
        }
    }
}
