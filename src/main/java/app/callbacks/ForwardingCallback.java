/*
 * Wraps one target object and serves four unrelated callback interfaces from a single class, with
 * the target held in the one shared field. Each callback method casts that field to the type it
 * needs, so an instance works only for the callback that matches the object it was built with; any
 * other call fails with a ClassCastException. The callbacks cover back-key handling for a chat
 * fragment, marking cursor rows as dropped log events, passing committed keyboard content to a
 * view, and removing a released DRM session from its manager's bookkeeping.
 */
package app.callbacks;

import android.content.ClipData;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import base.wysa.ui.BaseChatFragment;
import base.wysa.utils.layoutUtils.CustomEditTextView;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;

import java.util.Objects;

/**
 * Shared callback; each callback method casts the wrapped object to the type it expects.
 */
public final class ForwardingCallback
        implements InputConnectionCompat.OnCommitContentListener, CustomEditTextView.KeyImeChangeListener, SQLiteEventStore.Function, DefaultDrmSession.ReleaseCallback {
    /**
     * The single wrapped target. It is a chat fragment, an event store, a view or a DRM session
     * manager, depending on which callback the instance was created for.
     */
    public final Object onBackKeyPressed;

    /**
     * Reacts only to a back key-down (action 0, key code 4). Any other key or action leaves the
     * fragment untouched.
     */
    @Override
    public final void onKeyPreIme2(int i, KeyEvent keyEvent) {
        BaseChatFragment fragment = (BaseChatFragment) onBackKeyPressed;
        int i2 = BaseChatFragment.PIN_REMOVE;
        Objects.requireNonNull(fragment);
        // Both pending runnables are cancelled first, so a back press always stops a scheduled
        // send or idle action even when nothing is rescheduled below.
        if (keyEvent.getAction() == 0 && 4 == keyEvent.getKeyCode()) {
            fragment.messageInput.clearFocus();
            fragment.speechHandler.removeCallbacks(fragment.sendPendingRunnable);
            fragment.speechHandler.removeCallbacks(fragment.idleRunnable);
            // Rescheduling happens only when the typed input is blank, the free-text container is
            // visible and there is pending text. In that case the idle and send timers restart
            // with their full delays. Otherwise they stay cancelled.
            if (TextUtils.isEmpty(fragment.messageInput.getText().toString().trim())) {
                if (fragment.freeTextContainer.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (!TextUtils.isEmpty(fragment.pendingText)) {
                    fragment.speechHandler.postDelayed(fragment.idleRunnable, fragment.idleDelayMs);
                    fragment.speechHandler.postDelayed(fragment.sendPendingRunnable, fragment.sendDelayMs);
                }
            }
        }
    }

    /**
     * Walks every remaining cursor row. Each row's int in column 0 and string in column 1 are
     * recorded as a dropped log event with reason MAX_RETRIES_REACHED. Always returns null, so
     * only the side effect matters.
     */
    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) onBackKeyPressed;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
        Objects.requireNonNull(sQLiteEventStore);
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String string = cursor.getString(1);
            sQLiteEventStore.recordLogEventDropped(i, LogEventDropped.Reason.MAX_RETRIES_REACHED, string);
        }
        return null;
    }

    /**
     * Returns true only when the view consumes all of the committed content. A failed permission
     * request returns false before anything reaches the view.
     */
    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        View view = (View) onBackKeyPressed;
        boolean z = false;
        // Bit 1 of the flags asks for URI read permission, and the framework object behind it
        // exists only from API 25. On older versions, or without the flag, the content goes to the
        // view with no permission request and no extra.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception unused) {
                return z;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) inputContentInfoCompat.unwrap();
            // The caller's bundle is copied rather than changed, and a null bundle becomes a new
            // one, so the content-info extra never leaks back to the caller.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // Packs the content URI and its description into a clip, marked as input-method source
        // (2). performReceiveContent returns whatever the view did not handle, so a null result
        // means everything was consumed.
        ClipData clipData = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        if (ViewCompat.performReceiveContent(view, new ContentInfoCompat.Builder(clipData, 2).setLinkUri(inputContentInfoCompat.getLinkUri()).setExtras(bundle).build()) == null) {
            z = true;
        }
        return z;
    }

    /**
     * Drops the released session from every place the manager refers to it. References that point
     * to this session are cleared so the manager does not reuse a released session.
     */
    @Override
    public final void onSessionReleased(DefaultDrmSession defaultDrmSession) {
        DefaultDrmSessionManager defaultDrmSessionManager = (DefaultDrmSessionManager) onBackKeyPressed;
        defaultDrmSessionManager.sessions.remove(defaultDrmSession);
        if (defaultDrmSessionManager.placeholderDrmSession == defaultDrmSession) {
            defaultDrmSessionManager.placeholderDrmSession = null;
        }
        if (defaultDrmSessionManager.noMultiSessionDrmSession == defaultDrmSession) {
            defaultDrmSessionManager.noMultiSessionDrmSession = null;
        }
        // If the released session was at the head of the provisioning queue and another session
        // waits behind it, the next one starts provisioning before the head is removed. For
        // example, the queue [A, B] with A released provisions B, leaving [B].
        if (defaultDrmSessionManager.provisioningSessions.size() > 1 && defaultDrmSessionManager.provisioningSessions.get(0) == defaultDrmSession) {
            ((DefaultDrmSession) defaultDrmSessionManager.provisioningSessions.get(1)).provision();
        }
        defaultDrmSessionManager.provisioningSessions.remove(defaultDrmSession);
    }

    /**
     * The target's type must match the one callback this instance will receive.
     */
    public ForwardingCallback(Object obj) {
        this.onBackKeyPressed = obj;
    }
}
