/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player and the renamed
 * youtube.player.api.*, youtube.support.*, video.player.api.base.internal.* the app names), which
 * no registry serves. Written from the app's calls only: a plain player that shows the video's
 * embed page in a WebView.
 */
package youtube.player.api.client.core.internal;

import android.annotation.SuppressLint;
import android.os.RemoteException;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Plays a video's embed page in a WebView inside the player view. */
public final class EmbeddedPlayer {

    public static final String EMBED_URL = "https://www.youtube.com/embed/";

    private final ViewGroup container;
    private WebView webView;
    private int fullscreenControlFlags;
    private boolean fullscreen;
    private FullscreenListenerProxy fullscreenListener;
    private String videoId;

    @SuppressLint("SetJavaScriptEnabled")
    public EmbeddedPlayer(ViewGroup container) {
        this.container = container;
        webView = new WebView(container.getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient());
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private WebView view() throws RemoteException {
        if (webView == null) throw new RemoteException("The player has been released");
        return webView;
    }

    /** Loads the video, paused, from the given position. */
    public void cueVideo(String videoId, int startMillis) throws RemoteException {
        this.videoId = videoId;
        // The embed page's start parameter takes whole seconds, so the position is truncated
        // (90500 ms starts at 90 s), unlike the public YouTube player, which cues at the given
        // millisecond.
        view().loadUrl(EMBED_URL + videoId + "?start=" + (startMillis / 1000) + "&playsinline=1");
    }

    public String getVideoId() {
        return videoId;
    }

    public void pause() throws RemoteException {
        view().onPause();
    }

    public void play() throws RemoteException {
        view().onResume();
    }

    public void pauseQuietly() {
        if (webView != null) webView.onPause();
    }

    public void addFullscreenControlFlag(int flag) throws RemoteException {
        view();
        fullscreenControlFlags |= flag;
    }

    public int getFullscreenControlFlags() throws RemoteException {
        view();
        return fullscreenControlFlags;
    }

    public void setFullscreenControlFlags(int flags) throws RemoteException {
        view();
        fullscreenControlFlags = flags;
    }

    public void setOnFullscreenListener(FullscreenListenerProxy listener) throws RemoteException {
        view();
        fullscreenListener = listener;
    }

    /**
     * This stub only records the state and tells the listener, unlike the public YouTube player,
     * which also switches its view into or out of fullscreen.
     */
    public void setFullscreen(boolean fullscreen) throws RemoteException {
        view();
        if (this.fullscreen == fullscreen) return;
        this.fullscreen = fullscreen;
        if (fullscreenListener != null) fullscreenListener.onFullscreen(fullscreen);
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void release() {
        if (webView == null) return;
        container.removeView(webView);
        webView.destroy();
        webView = null;
    }
}
