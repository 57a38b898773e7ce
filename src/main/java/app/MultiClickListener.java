/*
 * Routes a click to one of nine actions chosen by kind, each branch casting target to the type it
 * needs. The actions are a chat action button, the feed pill, dismissing a media dialog, a
 * research opt-out toast, enabling the PIN lock, toggling audio playback, showing progress on the
 * privacy screen, reloading a notification subcategory, and opening the check-in time picker.
 */
package app;

import android.view.View;
import android.widget.Toast;

import app.ui.adapters.ChatAdapter;
import app.ui.adapters.FeedAdapter;
import app.dialog.MediaDialogFragment;
import app.settings.network.ResearchOptOutCallback;
import app.pinscreen.PinEnableDialog;
import base.wysa.model.Content;
import base.wysa.model.SliderModel;
import base.wysa.ui.ExoPlayer;
import base.wysa.ui.PrivacyAndTermsActivity;
import base.wysa.ui.notification_pack.NotificationSubCategory;
import base.wysa.ui.onBoarding.CheckInTimeActivity;

import java.util.Objects;

/**
 * Click listener whose action is chosen by {@code kind}.
 */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * 0 chat button, 1 feed pill, 2 media dialog, 3 research opt-out, 4 PIN lock, 5 player, 6
     * privacy screen, 7 notification subcategory, and any other value check-in time.
     */
    public final int kind;
    public final Object target;

    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ChatAdapter chatAdapter = ((ChatAdapter) target);
                Content content = ChatAdapter.typingPlaceholder;
                Objects.requireNonNull(chatAdapter);
                // The clicked button's tag must be its ActionButtons model, which is handed on to
                // the adapter's callback.
                SliderModel.ActionButtons model = (SliderModel.ActionButtons) view.getTag();
                chatAdapter.callback.action(model);
                break;
            }
            // The pill calls openShortcuts on its adapter's actionListener with a null first
            // argument and "open_i_want".
            case 1: {
                ((FeedAdapter.PillViewHolder) target).getFeedAdapter().actionListener.openShortcuts(null, "open_i_want");
                break;
            }
            case 2: {
                MediaDialogFragment dialogFragment = ((MediaDialogFragment) target);
                // dismissAllowingStateLoss avoids an IllegalStateException when the click arrives
                // after the activity has saved its state.
                dialogFragment.dismissAllowingStateLoss();
                break;
            }
            case 3: {
                ResearchOptOutCallback researchOptOutCallback = ((ResearchOptOutCallback) target);
                Toast.makeText(researchOptOutCallback.fragment.activity, "You have opted out of research data sharing.", Toast.LENGTH_SHORT).show();
                break;
            }
            case 4: {
                PinEnableDialog.enablePinLock((PinEnableDialog) this.target);
                break;
            }
            case 5: {
                ExoPlayer exoPlayer = ((ExoPlayer) target);
                // setPlaying gets the opposite of the audio service's current state; for example,
                // false while audio is playing.
                exoPlayer.setPlaying(!exoPlayer.audioService.isPlaying());
                break;
            }
            case 6: {
                PrivacyAndTermsActivity privacyAndTermsActivity = ((PrivacyAndTermsActivity) target);
                privacyAndTermsActivity.showProgress();
                break;
            }
            case 7: {
                NotificationSubCategory notificationSubCategory = ((NotificationSubCategory) this.target);
                // Reloads using the subcategory's own type field.
                notificationSubCategory.loadSubCategory(notificationSubCategory.type);
                break;
            }
            default: {
                ((CheckInTimeActivity) target).openTimePicker(view);
                break;
            }
        }
    }
}
