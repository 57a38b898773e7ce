/*
 * Opens the link of an onboarding card passed in the "card" extra. An http or https link loads in
 * a WebView placed in the screen's frame, and back steps through the page history. Any other link
 * is handed to the app's deep-link handling and the screen closes. A card with no link closes the
 * screen at once.
 */
package base.wysa.ui.onBoarding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.MultiActionClickListener;
import app.common2.AppUtils;
import base.wysa.R;
import base.wysa.model.CardsItem;

/**
 * Runs the action of an onboarding card (the "card" extra): a web page opens in the screen's frame
 * with a back button; any other link goes to the app's deep-link handling and the screen closes.
 */
public class ActionHandlerActivity extends AppCompatActivity {

    public CardsItem card;
    public FrameLayout frameContainer;
    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_action_handler);
        frameContainer = findViewById(R.id.frameContainer);
        findViewById(R.id.imgBack).setOnClickListener(new MultiActionClickListener(this, 3));

        card = (CardsItem) getIntent().getSerializableExtra("card");
        // Takes the first non-empty of url, uri and targetUrl. For example, an empty url and a set
        // uri uses the uri.
        String link = card == null ? null : firstNonEmpty(card.getUrl(), card.getUri(), card.getTargetUrl());
        if (TextUtils.isEmpty(link)) {
            finish();
            return;
        }
        // Only these two schemes load in the WebView. Every other scheme goes to the deep-link
        // branch.
        if (link.startsWith("http://") || link.startsWith("https://")) {
            webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            // With a WebViewClient set, links inside the page load in this WebView and are not
            // handed to an external browser.
            webView.setWebViewClient(new WebViewClient());
            frameContainer.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The WebView is created only in this branch, so webView stays null for deep links and
            // back then simply closes the screen.
            webView.loadUrl(link);
        } else {
            AppUtils.openDeepLink(this, link);
            finish();
        }
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) return value;
        }
        return null;
    }

    /** Back goes back in the page history, and closes the screen at its start. */
    public static void onBackClick(ActionHandlerActivity activity, View view) {
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the on-screen back button.
        onBackClick(this, null);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources; nothing is needed when it was never created.
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
