/*
 * Declares the actions a caller can ask its host to carry out: audio playback and seeking, phone
 * calls, SMS, video and image viewing, redirects, postbacks and secure web views. These come on
 * top of the tab, notification, update and payment events inherited from CommonCallback.
 */
package base.wysa.interfaceCallbacks;

import base.wysa.model.Content;
import base.wysa.model.SliderModel;

import java.util.Map;

public interface ActionCallback extends CommonCallback {

    void skip(String url, boolean shouldReplay);

    void hideSkip();

    void postback(final String tag, final Map<String, Object> data);

    void handleAudioPlayer(String uri, String tag, Content content, final int type);

    void callNumber(final String number);

    void openYouTube(final String videoId, boolean is_local);

    void openImage(final Content content);

    void seekTo(final int seekToPosition);

    void sendSms(final String phone, final String message);

    void onStartTrackingTouch();

    void timeOut(String text);

    void openSciencePop(final String url);

    void redirect(String url);

    void action(SliderModel.ActionButtons value);

    void openSecureWebView(String title, String sourceUrl, String signToken);

}
