/*
 * Sends a map as a JSON socket event from the chat fragment. It does nothing while the fragment
 * has no host activity. With the socket connected and a network available, it cancels every queued
 * callback on both handlers and animates the input containers. It then turns the map into a
 * JSONObject and hands it to postToServer after prepareSend. Otherwise it shows the disconnect
 * toast.
 */
package app.ui.callbacks;

import android.widget.Toast;

import app.network.BindingAdapters;

import base.wysa.R;
import base.wysa.ui.BaseChatFragment;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * The three untyped arguments depend on kind. Kind 0 takes (BaseChatFragment, Map, String event
 * name); other kinds do nothing.
 */
public final class JsonSendRunnable implements Runnable {
    public final int kind;
    public final Object fragment;
    public final Object params;
    public final Object eventName;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BaseChatFragment chatFragment = (BaseChatFragment) this.fragment;
                Map params = (Map) this.params;
                String eventName = (String) this.eventName;
                if (chatFragment.hostActivity != null) {
                    if (chatFragment.socket.connected() && BindingAdapters.isNetworkAvailable(chatFragment.hostActivity)) {
                        // A null token removes all pending callbacks and messages, so chat steps
                        // queued earlier cannot run after this send.
                        chatFragment.mainHandler.removeCallbacksAndMessages(null);
                        chatFragment.delayHandler.removeCallbacksAndMessages(null);
                        // Passes false here, where the other runnables pass true when they bring
                        // these containers in.
                        chatFragment.animateViews(false, true, chatFragment.freeTextContainer, chatFragment.answerContainer);
                        JSONObject object = new JSONObject(params);
                        object.toString();
                        // prepareSend runs first. Any exception from it or from postToServer is
                        // printed and not rethrown, after the containers have already been
                        // animated.
                        try {
                            chatFragment.prepareSend();
                            chatFragment.postToServer(eventName, object, null, chatFragment.booleanCallback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Shown both for a disconnected socket and for a missing network.
                        Toast.makeText(chatFragment.getActivity(), R.string.disconnect, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
        }
    }

    public JsonSendRunnable(Object fragment, Object params, Object eventName, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.params = params;
        this.eventName = eventName;
    }
}
