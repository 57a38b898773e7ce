/*
 * Shows a web page in its own activity, launched through start(), which puts the address in the
 * url extra. onCreate enables JavaScript, script-opened windows and media playback without a user
 * gesture. It hides the only_for_webView view once a page finishes loading. When no url extra is
 * present, nothing is loaded. The back_tv view gets a CloseClickListener bound to this activity.
 */
package base.wysa.ui;

import app.CloseClickListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.wysa.R;

public class YoutubeWebView extends Activity {
    /**
     * Constant 0, set in the static block.
     */
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public static void start(Activity activity, String url) {
        // The url extra set here is the only input onCreate reads.
        Intent singleTaskIntent = new Intent(activity, YoutubeWebView.class);
        singleTaskIntent.putExtra("url", url);
        activity.startActivity(singleTaskIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_web_view);
        findViewById(R.id.back_tv).setOnClickListener(new CloseClickListener(YoutubeWebView.this, 7));
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // Without a url the WebView is left unconfigured and empty.
        if (url != null) {
            WebView webView = findViewById(R.id.webview);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // Lets embedded video start playing without a tap.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Runs after every finished page; hiding an already hidden view changes
                    // nothing.
                    findViewById(R.id.only_for_webView).setVisibility(View.GONE);
                }
            });
            webView.loadUrl(url);
        }

    }
}
