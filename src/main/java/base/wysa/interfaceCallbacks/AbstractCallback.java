/*
 * Gives an empty body to every method of ActionCallback and of the CommonCallback methods it
 * inherits. A listener can subclass it and override only the events it handles. The class is
 * concrete, so an instance can also be passed wherever a callback is required but every event
 * should be ignored.
 */
package base.wysa.interfaceCallbacks;

import base.wysa.model.Content;
import base.wysa.model.SliderModel;

import java.util.Map;

public class AbstractCallback implements ActionCallback {
    @Override
    public void openTab(int position, String tabName) {

    }

    @Override
    public void redirect(String uri) {
    }

    @Override
    public void skip(String url, boolean shouldReplay) {

    }

    @Override
    public void hideSkip() {

    }


    @Override
    public void postback(final String tag, final Map<String, Object> data) {
    }

    @Override
    public void handleAudioPlayer(String uri, String title, Content content, final int type) {

    }

    @Override
    public void callNumber(final String number) {

    }

    @Override
    public void openYouTube(final String videoId, boolean is_local) {

    }


    @Override
    public void openImage(Content content) {

    }

    @Override
    public void seekTo(final int seekToPosition) {

    }

    @Override
    public void sendSms(final String phone, final String message) {

    }

    @Override
    public void onStartTrackingTouch() {

    }

    @Override
    public void timeOut(String text) {

    }

    @Override
    public void notification(int shouldReplay, int timeStamp) {

    }

    @Override
    public void openSciencePop(final String url) {

    }

    @Override
    public void action(SliderModel.ActionButtons actionButtons) {

    }

    @Override
    public void openSecureWebView(String title, String sourceUrl, String signToken) {

    }

    @Override
    public void updateApplication() {

    }

    @Override
    public void updatePayment(boolean inCircle, String plan_id) {

    }

}
