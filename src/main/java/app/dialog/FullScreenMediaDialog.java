/*
 * Shows one piece of media full screen and picks a mode from the argument bundle: a web view for
 * .mp4 addresses or links, a GIF view, or a zoomable subsampling image that Glide feeds through
 * callBack. In web mode, pages call back through the JsBridge exposed as webview_callbacks. Its
 * acting methods queue their work through forAppPage, which runs it on the main thread only while
 * the shown page is on one of the listed hosts, and from there it reaches the JsActionListener
 * built in onCreateView. Navigation the web view would make is first offered to handleUrl, which
 * hands intent, tel, mailto and sms addresses to other apps. Every dismissal posts a DismissEvent.
 */
package app.dialog;

import app.ChatUtils;
import app.DispatchClickListener2;
import app.MultiActionClickListener2;
import app.common2.AppUtils;
import app.image.ImageRequest;
import app.api.ApiClient;
import app.network.BindingAdapters;
import app.event.DismissEvent;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.interfaceCallbacks.CommonCallback;
import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.CardsItem;
import base.wysa.subscaleview.SubsamplingScaleImageView;
import base.wysa.ui.BaseContainerActivity;
import base.wysa.utils.layoutUtils.CustomWebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class FullScreenMediaDialog extends DialogFragment implements GenericCallback<Bitmap>, View.OnClickListener {
    public SubsamplingScaleImageView imageView;
    public static final int DEFAULT_MODE = 0;

    /**
     * The media address. It is the imageUrl argument, or web_url when that is empty. It decides
     * the display mode and is the URI logged on web view failures.
     */
    public String url;
    public View rootView;
    /**
     * Set only when the host activity implements CoachInboxListener; otherwise it stays null and
     * inbox requests from the page just close the dialog.
     */
    public CoachInboxListener listener;

    public TextView creditText;
    public TextView creditOutsideText;

    @Override
    public void callBack(Bitmap model) {
        if (model != null) {
            try {
                // Bytes / 1024 / 10000 rounds down, so quality drops to 70 only from about 20 MB:
                // a 4000x3000 ARGB_8888 bitmap is 48,000,000 bytes, 46875 KB, giving 4 and quality
                // 70.
                int imageSize = model.getByteCount() / 1024 / 10000;
                ByteArrayOutputStream outBitmap = new ByteArrayOutputStream();
                model.compress(Bitmap.CompressFormat.JPEG, imageSize > 1 ? 70 : 100, outBitmap);
                // Keeps the aspect ratio at a fixed width of 2048: a 1000x1500 source gives 2048.0
                // / 1000 * 1500 = 3072. Working in double lets narrow images scale up instead of
                // truncating.
                int targetHeight = (int) (2048.0 / model.getWidth() * model.getHeight());
                Bitmap result = Bitmap.createScaledBitmap(model, 2048, targetHeight, true);
                if (result == null) {
                    throw new NullPointerException("Bitmap must not be null");
                }
                imageView.setImage(new ImageRequest(result, false));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Commit id from show, kept after the transaction is committed.
     */
    public int transactionId;
    /**
     * Set in onCreateView and nulled in onDestroy; onPageFinished and forAppPage test it for null.
     */
    public CustomWebView webView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CommonCallback) {
            CommonCallback callback = (CommonCallback) context;
        }
        // Only a host activity implementing the interface is taken as listener; any other context
        // leaves listener unchanged.
        if (context instanceof CoachInboxListener) {
            listener = (CoachInboxListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // getActivity must be non-null here; requireNonNull throws if the fragment is not
        // attached.
        return new Dialog(Objects.requireNonNull(getActivity()), getTheme()) {
            // Back navigates inside the web view before closing the dialog
            @Override
            public void onBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    super.onBackPressed();
                }
            }
        };
    }

    @Override
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, so the title is removed
        // before the layout is inflated and returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.bottom_tabs_background));
        }

        rootView = inflater.inflate(R.layout.full_screen, container, false);
        Bundle bundle = getArguments();
        imageView = rootView.findViewById(R.id.dialog_image);
        webView = rootView.findViewById(R.id.webview_full);
        creditText = rootView.findViewById(R.id.credit_tv);
        creditOutsideText = rootView.findViewById(R.id.credit_tv_outside);
        View sourceBtn = rootView.findViewById(R.id.view_src_credits);
        // The arguments bundle must be present. A missing or empty imageUrl falls back to web_url,
        // which may be null too; a null url skips the web and GIF checks and reaches the plain
        // image branch.
        url = bundle.getString("imageUrl");
        if (TextUtils.isEmpty(url))
            url = bundle.getString("web_url");
        String type = bundle.getString("type");

        // A missing enableCloseButton reads as false, so the close button is hidden unless asked
        // for.
        boolean enableCloseButton = bundle.getBoolean("enableCloseButton");
        if (enableCloseButton)
            rootView.findViewById(R.id.cancelbtn).setVisibility(View.VISIBLE);
        else
            rootView.findViewById(R.id.cancelbtn).setVisibility(View.GONE);

        if (bundle.containsKey("source_url")) {
            String sourceUrl = bundle.getString("source_url");
            // Credits need a source address containing http; a missing, empty or other source
            // hides all three credit views.
            if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.contains("http")) {
                if (url != null && url.contains(".gif")) {
                    String domain = sourceUrl.replaceFirst("^(http[s]?://www\\.|http[s]?://|www\\.)", "");
                    Spanned dsCredits = Html.fromHtml(String.format(getString(R.string.image_creadits), domain));
                    // GIFs show the credit on creditText, with sourceBtn carrying the full source
                    // address as its tag for sourceClickListener; other media use the underlined
                    // creditOutsideText as both label and click target.
                    sourceBtn.setTag(sourceUrl);
                    sourceBtn.setOnClickListener(sourceClickListener);
                    creditText.setVisibility(View.VISIBLE);
                    creditText.setText(dsCredits);
                    sourceBtn.setVisibility(View.VISIBLE);
                } else {
                    String domain = sourceUrl.replaceFirst("^(http[s]?://www\\.|http[s]?://|www\\.)", "");
                    Spanned dsUnderlineCredits = Html.fromHtml(String.format(getString(R.string.image_creadits_under_line), domain));
                    creditOutsideText.setTag(sourceUrl);
                    creditOutsideText.setOnClickListener(sourceClickListener);
                    creditOutsideText.setVisibility(View.VISIBLE);
                    creditOutsideText.setText(dsUnderlineCredits);
                    sourceBtn.setVisibility(View.GONE);
                }
            } else {
                creditOutsideText.setVisibility(View.GONE);
                sourceBtn.setVisibility(View.GONE);
                creditText.setVisibility(View.GONE);
            }
        } else {
            creditOutsideText.setVisibility(View.GONE);
            sourceBtn.setVisibility(View.GONE);
            creditText.setVisibility(View.GONE);
        }

        // Web mode is chosen by a .mp4 address or by the presence of isLink, whatever its value.
        if (url != null && (url.contains(".mp4") || bundle.containsKey("isLink"))) {
            rootView.findViewById(R.id.only_for_webView).setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            // Starting from empty history keeps the back handling in onCreateDialog to pages of
            // this opening.
            webView.clearHistory();
            webView.clearFormData();
            webView.clearCache(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setAppCacheEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            webView.getSettings().setDomStorageEnabled(true);
            BaseChatApplication.logMessage("WEB_VIEW_OPENED");
            webView.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The page may finish after the dialog is hidden or destroyed, so the loading
                    // view is swapped for the web view only while still visible and attached.
                    if (isVisible() && webView != null) {
                        AppUtils.fadeOut(rootView.findViewById(R.id.only_for_webView), 200);
                        webView.setVisibility(View.VISIBLE);
                        AppUtils.fadeIn(webView, 500);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                    super.onReceivedError(view, req, rerr);
                    // Error code and description are only read on API 23 and up. The URI logged is
                    // the dialog's url field, not the failing request.
                    Bundle bundle = new Bundle();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        bundle.putInt("STATUS", rerr.getErrorCode());
                        bundle.putString("MESSAGE", String.valueOf(rerr.getDescription()));
                    }
                    bundle.putString("URI", url);
                    BaseChatApplication.logEvent(new Constants.EventProperty("WEB_VIEW_FAILED", bundle));

                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);

                    Bundle bundle = new Bundle();

                    // Status and request address are read only on API 21 and up; the event name
                    // matches the other load failures.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        bundle.putInt("STATUS", errorResponse.getStatusCode());
                        bundle.putString("URI", request.getUrl().toString());
                    }
                    bundle.putString("URI", url);
                    BaseChatApplication.logEvent(new Constants.EventProperty("WEB_VIEW_FAILED", bundle));

                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // The default handling cancels the load, so the page is not shown; this
                    // failure is reported through ChatUtils instead of logEvent.
                    super.onReceivedSslError(view, handler, error);

                    Bundle bundle = new Bundle();

                    bundle.putInt("STATUS", error.getPrimaryError());
                    bundle.putString("URI", url);
                    bundle.putString("MESSAGE", error.toString());

                    ChatUtils.sendEvent("WEB_VIEW_FAILED", bundle);
                }

                // Handle API until level 21
                @SuppressWarnings("deprecation")
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Both overrides return handleUrl's result: true stops the web view from
                    // loading the address, false lets it load.
                    return handleUrl(webView, url);
                }

                // Handle API 21+
                @RequiresApi(api = 21)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    if (!request.getUrl().toString().contains("https")) {
                        AppUtils.openDeepLink(getContext(), request.getUrl().toString());
                        return true;
                    }
                    return handleUrl(webView, request.getUrl().toString());
                }
            });
            webView.setWebChromeClient(new WebChromeClient());
            webView.setType(type);
            // Kept hidden until onPageFinished fades it in over the loading view.
            webView.setVisibility(View.INVISIBLE);
            // A non-https address is handed to an outside app and the dialog closes at once; the
            // bridge below is still added to the web view.
            if (!url.contains("https")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                dismissAllowingStateLoss();
            } else {
                String videoUrl = url;
                // Video files load inside the app's video page, with the whole address
                // percent-encoded as one url query value; links load as given.
                if (!bundle.containsKey("isLink"))
                    videoUrl = "https://app.example" + "/showVideo?url=" + Uri.encode(url);

                webView.loadUrl(videoUrl);
            }

            // Pages reach this bridge as the global webview_callbacks. Because forAppPage posts
            // there, every listener method below runs on the main thread.
            webView.addJavascriptInterface(new JsBridge(getActivity(), new JsActionListener() {
                @Override
                public void onExternalUrlRequested(String url) {
                    // Addresses containing faq are counted first. The dialog closes whether or not
                    // an activity was attached to open the address.
                    if (url.contains("faq")) {
                        BaseChatApplication.logMessage("WBS_FAQ_CLICKED");
                    }
                    if (FullScreenMediaDialog.this.getActivity() != null)
                        AppUtils.openDeepLink(FullScreenMediaDialog.this.getActivity(), url);
                    dismissAllowingStateLoss();
                }

                @Override
                public void onBotTriggered(String trigger) {
                    Intent intent = new Intent(FullScreenMediaDialog.this.getActivity(), BaseContainerActivity.class);
                    // The trigger JSON is read twice: Gson fills the card, and each top-level key
                    // with its raw value is copied into the payload map. A failure in that second
                    // read is printed and no activity starts.
                    CardsItem cardItem = new Gson().fromJson(trigger, new TypeToken<CardsItem>() {
                    }.getType());

                    if (cardItem != null) {
                        try {
                            HashMap<String, Object> payload = new HashMap<>();
                            JSONObject obj = new JSONObject(trigger);
                            Iterator<String> i = obj.keys();
                            String key = "";
                            while (i.hasNext()) {
                                key = i.next();
                                payload.put(key, obj.get(key));
                            }
                            cardItem.setPayload(payload);

                            Bundle bnd = new Bundle();
                            bnd.putSerializable("cardItem", cardItem);
                            intent.putExtras(bnd);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onCoachInboxRequested() {
                    // Handler() takes the current thread's looper. This runs inside forAppPage's
                    // main-thread post, so the delayed dismiss lands on the main thread.
                    if (listener != null)
                        listener.onCoachInboxRequested();
                    // dismiss shortly after the listener has been notified
                    new Handler().postDelayed(() -> dismissAllowingStateLoss(), 100);
                }

                // Helpline addresses are counted. The service page is then opened through
                // AppUtils.showWebView on this dialog's child fragment manager.
                public void onSecureUriRequested(String uri, String serviceType, String serviceId) {
                    if (uri.contains("helpline")) {
                        BaseChatApplication.logMessage("LOW_WBS_HELPLINE_CLICKED");
                    }
                    AppUtils.showWebView(AppUtils.buildServiceUrl(serviceType, uri), getChildFragmentManager(), serviceId, true);
                }

                @Override
                public void close() {
                    dismissAllowingStateLoss();
                }
            }), "webview_callbacks");
        } else if (url != null && url.contains(".gif")) {
            // GIF mode loads into its own image view and hides the web loading view.
            BaseChatApplication.logMessage("IMAGE_OPENED");
            rootView.findViewById(R.id.gif_full_container).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.gif_full_container).setOnClickListener(new DispatchClickListener2(this, 1));
            rootView.findViewById(R.id.only_for_webView).setVisibility(View.GONE);
            AppUtils.loadImage(((ImageView) rootView.findViewById(R.id.gif_full)), url, false);
        } else {
            BaseChatApplication.logMessage("IMAGE_OPENED");
            // Plain images hide both credit texts even if set above. Glide decodes a bitmap that
            // callBack downscales before it reaches the zoomable view.
            rootView.findViewById(R.id.dialog_image).setVisibility(View.VISIBLE);
            creditText.setVisibility(View.GONE);
            creditOutsideText.setVisibility(View.GONE);
            rootView.findViewById(R.id.only_for_webView).setVisibility(View.GONE);

            Glide.with(this)
                    .asBitmap()
                    .load(BindingAdapters.toRequest(url))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            callBack(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
        // The close button dismisses through onClick in every mode.
        rootView.findViewById(R.id.cancelbtn).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onDestroy() {

        // Loading a blank page stops the current page and its media before the reference is
        // dropped. Afterwards, onPageFinished and forAppPage see null and do nothing.
        webView.loadUrl("about:blank");
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted to the default bus on each dismissal, whatever closed the dialog.
        EventBus.getDefault().post(new DismissEvent());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set after super.onStart has shown the dialog, so the shown window fills the screen.
        Window window = getDialog().getWindow();
        if (window != null)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    /**
     * Shared by sourceBtn and creditOutsideText, which carry the source address as their tag.
     */
    public View.OnClickListener sourceClickListener = new MultiActionClickListener2(this, 1);

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Committing with state loss allowed lets the dialog be shown after the host saved its
        // state without throwing.
        transaction.add(this, tag);
        transactionId = transaction.commitAllowingStateLoss();
        return transactionId;
    }

    /**
     * Returns true when the address was handed elsewhere or swallowed, so the web view must not
     * load it, and false to let the web view load it.
     */
    public boolean handleUrl(WebView webView, String url) {
        if (url.startsWith("intent://")) {
            Context context = webView.getContext();
            Intent intent;
            try {
                // A malformed intent address is printed and left for the web view to load.
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                return false;
            }
            if (intent != null) {
                // Clearing component and selector makes the intent resolve only by action, data
                // and categories, never by a component the page names.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);

                webView.stopLoading();

                PackageManager packageManager = context.getPackageManager();
                // With no matching app, browser_fallback_url decides: a non-https fallback opens
                // outside and closes the dialog, an https one loads in place, and none closes the
                // dialog.
                ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (info != null) {
                    context.startActivity(intent);
                } else {
                    String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                    if (!TextUtils.isEmpty(fallbackUrl)) {
                        if (!fallbackUrl.contains("https")) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)));
                            dismissAllowingStateLoss();
                        } else {
                            webView.loadUrl(fallbackUrl);
                        }
                    } else {
                        dismissAllowingStateLoss();
                    }

                }

                return true;
            }
            return false;
        }

        if (url.startsWith("tel:")) {
            Uri telUri = Uri.parse(url);
            Intent callIntent = new Intent(Intent.ACTION_DIAL, telUri);
            startActivity(callIntent);
            return true;
        }

        if (url.startsWith("mailto:")) {
            String email = url.replace("//", "");
            Intent emailIntent = new Intent(Intent.ACTION_VIEW);

            emailIntent.setData(Uri.parse(email));
            // Started for a result with request code 1.
            startActivityForResult(emailIntent, 1);
            return true;
        }

        if (url.startsWith("sms:")) {
            Uri smsUri = Uri.parse(url);
            Intent smsIntent = new Intent(Intent.ACTION_VIEW, smsUri);
            startActivity(smsIntent);
            return true;
        }

        // Any address containing medium: anywhere is swallowed without loading.
        if (url.contains("medium:")) {
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * A page calls the bridge on the web view's own thread: its request runs on the main thread, where the web view
     * tells which page it shows, and only for the pages of the app's own hosts: the service hosts of
     * AppUtils.buildServiceUrl, the coach journey's host and the video pages' hosts.
     */
    public static void forAppPage(WebView webView, Runnable request) {
        // Always queues to the main looper, even from the main thread, so the host check sees the
        // page shown when the post runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (webView == null) return;
            Uri page = Uri.parse(String.valueOf(webView.getUrl()));
            // Only scheme and authority are compared, and exactly: a port or user part, as in
            // host:8443, makes the page differ from the bare host.
            if (Arrays.asList(ApiClient.backendUrl("https://bot.company.example"), ApiClient.backendUrl("https://api.coach.product.example"),
                    ApiClient.backendUrl("https://api.company.example"), "https://api.coach.example", "https://app.example", "https://bot.example")
                    .contains(page.getScheme() + "://" + page.getEncodedAuthority()))
                request.run();
        });
    }

    @SuppressWarnings("unused")
    public class JsBridge {
        public JsActionListener callback;

        public JsBridge(Context context, JsActionListener callback) {
            this.callback = callback;
        }

        @JavascriptInterface
        public void close() {
            forAppPage(webView, () -> callback.close());
        }

        @JavascriptInterface
        public void trigger_bot(String trigger) {
            forAppPage(webView, () -> callback.onBotTriggered(trigger));
        }

        @JavascriptInterface
        public void openCoachInbox() {
            forAppPage(webView, () -> callback.onCoachInboxRequested());
        }

        @JavascriptInterface
        public void updateSession() {
            forAppPage(webView, () -> dismissAllowingStateLoss());
        }

        @JavascriptInterface
        public void openUri(String url) {
            forAppPage(webView, () -> callback.onExternalUrlRequested(url));
        }

        @JavascriptInterface
        public void openExternalUrl(String url) {
            forAppPage(webView, () -> callback.onExternalUrlRequested(url));
        }

        @JavascriptInterface
        public void openUri(String url, String serviceType, String serviceId) {
            forAppPage(webView, () -> AppUtils.showWebView(AppUtils.buildServiceUrl(serviceType, url), getChildFragmentManager(), serviceId, true));
        }

        @JavascriptInterface
        public void openSecureUri(String uri, String serviceType, String serviceId) {
            forAppPage(webView, () -> callback.onSecureUriRequested(uri, serviceType, serviceId));
        }

        @JavascriptInterface
        public void fetchInappTriggers() {
            /* no-op */
        }

        @JavascriptInterface
        public void hideCloseButton() {
            // rootView is checked on the bridge thread before queueing; the hide itself runs on
            // the main thread after the host check.
            if (rootView != null && rootView.findViewById(R.id.cancelbtn) != null)
                forAppPage(webView, () -> rootView.findViewById(R.id.cancelbtn).setVisibility(View.GONE));
        }

        @JavascriptInterface
        public void reloadPage() {
            /* no-op */
        }

        @JavascriptInterface
        public void logEvent(String name, String payload) {
            // The payload is parsed on the bridge thread before the host check. getString turns
            // each value into text, so {"n":3} logs n as "3". A payload that is not a JSON object
            // logs the event with no parameters.
            Bundle params = new Bundle();
            JSONObject obj;
            try {
                obj = new JSONObject(payload);
                Iterator<String> i = obj.keys();
                String key = "";
                while (i.hasNext()) {
                    key = i.next();
                    params.putString(key, obj.getString(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            forAppPage(webView, () -> BaseChatApplication.logEvent(new Constants.EventProperty(name, params)));
        }
    }

    /**
     * Actions a page can ask for; the anonymous class in onCreateView is the implementation the
     * bridge calls.
     */
    public interface JsActionListener {
        void onExternalUrlRequested(String url);

        void onBotTriggered(String trigger);

        void onCoachInboxRequested();

        void onSecureUriRequested(String uri, String serviceType, String serviceId);

        void close();
    }

    /**
     * Implemented by the host activity to open the coach inbox; picked up in onAttach.
     */
    public interface CoachInboxListener {
        void onCoachInboxRequested();
    }
}
