/*
 * Reacts to a card tapped in VideoActivity according to the card's action string. "open_wysa_chat"
 * opens BaseContainerActivity without animation and closes the video screen. "replay" restarts
 * playback. "open_assessment" opens AssessmentActivity with the payload's "assessment_type" as its
 * path. "open_feed" does nothing. Any other non-empty action moves on to the activity's next
 * screen, and a null or empty action does nothing.
 */
package app.video.ui;

import android.content.Intent;
import android.text.TextUtils;

import base.wysa.R;
import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.CardsItem;
import base.wysa.ui.BaseContainerActivity;
import base.wysa.ui.assessment.AssessmentActivity;
import base.wysa.ui.video.VideoActivity;

public class VideoCardActionCallback implements GenericCallback {
    public final VideoActivity activity;

    public VideoCardActionCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(Object o) {
        // The argument must be a CardsItem; any other object throws ClassCastException.
        CardsItem cardsItem = (CardsItem) o;
        String action = cardsItem.getAction();
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case "open_wysa_chat":
                    activity.startActivity(new Intent(activity, BaseContainerActivity.class));
                    activity.overridePendingTransition(0, 0);
                    // finish closes the video screen after the chat starts, so going back does not
                    // return to the video.
                    activity.finish();
                    break;
                case "open_feed":
                    break;
                case "replay":
                    VideoActivity.startPlayback(activity);
                    break;
                case "open_assessment":
                    Intent intent = new Intent(activity, AssessmentActivity.class);
                    // The payload value is cast to String, so a value of any other type throws
                    // ClassCastException.
                    intent.putExtra("path", (String) cardsItem.getPayload().get("assessment_type"));
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    break;
                default:
                    // Unknown actions fall through to normal forward navigation to nextScreen
                    // instead of being ignored.
                    activity.navigateTo(null, activity.nextScreen, null);
                    break;
            }

        }
    }


}
