package ime;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import base.wysa.ui.BaseChatFragment;
import base.wysa.utils.layoutUtils.CustomEditTextView;

/**
 * Back pressed while the chat's text input has the keyboard: the input loses focus and the pending
 * voice-text timers stop; they start again only when the input is empty, the free-text area is
 * shown and recognised text is waiting.
 */
public class KeyImeListener implements CustomEditTextView.KeyImeChangeListener {

    public final BaseChatFragment fragment;

    public KeyImeListener(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyPreIme2(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) return;
        fragment.messageInput.clearFocus();
        fragment.speechHandler.removeCallbacks(fragment.sendPendingRunnable);
        fragment.speechHandler.removeCallbacks(fragment.idleRunnable);
        if (TextUtils.isEmpty(fragment.messageInput.getText().toString().trim())
                && fragment.freeTextContainer.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(fragment.pendingText)) {
            fragment.speechHandler.postDelayed(fragment.idleRunnable, fragment.idleDelayMs);
            fragment.speechHandler.postDelayed(fragment.sendPendingRunnable, fragment.sendDelayMs);
        }
    }
}
