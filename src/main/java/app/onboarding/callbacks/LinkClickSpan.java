package app.onboarding.callbacks;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import app.common2.AppUtils;

import base.wysa.ui.onBoarding.ActivityGpScreen;

/**
 * Replaces a URLSpan of the screen's HTML text: a tap opens the link in the in-app web view
 * instead of an outside browser.
 */
public final class LinkClickSpan extends ClickableSpan {
    public final ActivityGpScreen activity;
    public final URLSpan span;

    public LinkClickSpan(ActivityGpScreen activity, URLSpan span) {
        this.activity = activity;
        this.span = span;
    }

    @Override
    public void onClick(View widget) {
        AppUtils.showWebView(span.getURL(), activity.getSupportFragmentManager(), null, true);
    }
}
