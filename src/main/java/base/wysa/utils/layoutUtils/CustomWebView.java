/*
 * A web view that, on each loadUrl call, adds a bearer token and the app package name as request
 * headers when the URL is HTTPS on one of three allowed domains, and loads any other URL without
 * extra headers. setType picks the token from one of three stored preference keys. If the token is
 * still empty when a page loads, loadUrl falls back to the chat token and keeps it for later
 * loads.
 */
package base.wysa.utils.layoutUtils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import base.wysa.db.ContentPreference;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomWebView extends WebView {

    /**
     * Null until setType matches a known type, loadUrl falls back, or a caller assigns it
     * directly.
     */
    public String token;

    @Override
    public void loadUrl(String url) {
        HashMap<String, String> extraHeaders = new HashMap<>();

        if(TextUtils.isEmpty(token)) {
            token = ContentPreference.a().c(ContentPreference.PreferenceKey.CHAT_TOKEN);
        }

        extraHeaders.put("Authorization", "Bearer " + token);
        extraHeaders.put("bundle-id", getContext().getPackageName());
        // Auth headers are only sent to the app's own hosts
        Pattern pattern = Pattern.compile
                ("^https://[a-z0-9.-]*\\.(vendorone\\.example|vendortwo\\.example|vendorthree\\.example)/.+?");
        Matcher matcher = pattern.matcher(url);

        if (matcher.matches()) {
            super.loadUrl(url, extraHeaders);
        } else {
            super.loadUrl(url);
        }
    }

    /**
     * Empty or unknown types leave the current token unchanged. Each known type overwrites it even
     * when the stored value is empty, and in that case loadUrl later falls back to the chat token.
     */
    public void setType(String type) {
        if(TextUtils.isEmpty(type))
            return;

        switch (type) {
            case "bot": {
                token = ContentPreference.a().c(ContentPreference.PreferenceKey.CHAT_TOKEN);
                break;
            }
            case "coach": {
                token = ContentPreference.a().c(ContentPreference.PreferenceKey.COACH_TOKEN);
                break;
            }
            case "api": {
                token = ContentPreference.a().c(ContentPreference.PreferenceKey.TOKEN);
                break;
            }
        }
    }

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }
}
