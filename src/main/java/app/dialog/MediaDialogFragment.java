/*
 * Shows one media item from the fragment arguments in a full-screen dialog. An .mp4 or a link
 * opens in a JavaScript-enabled web view, a GIF loads into an image view, and anything else is
 * fetched by Glide as a bitmap, scaled in callBack and set on a zoomable image view. onCreateView
 * reads the arguments, sets up the credit text and picks the mode. In web mode the client sends
 * navigations through handleUrl, and the JsBridge inner class lets page scripts reach the host
 * through the listener built there. The webView field is shared by the bridge, the back-key
 * handler in onCreateDialog and onDestroy, which sets it to null.
 */
package app.dialog;

import app.ActionClickListener;
import app.ChatUtils;
import app.MultiClickListener;
import app.common2.AppUtils;
import app.image.ImageRequest;
import app.network.BindingAdapters;
import tasks.DelayedRunnable;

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
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.interfaceCallbacks.CommonCallback;
import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.PlansModel;
import base.wysa.subscaleview.SubsamplingScaleImageView;
import base.wysa.ui.Wysa;
import base.wysa.utils.layoutUtils.CustomWebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;

public class MediaDialogFragment extends DialogFragment implements GenericCallback<Bitmap>, View.OnClickListener {

    public static final int NO_RESULT = 0;
    /**
     * Shared by both credit views and set on whichever one onCreateView shows; that view's tag
     * holds the full source URL.
     */
    public View.OnClickListener creditClickListener = new ActionClickListener(this, 2);
    public CustomWebView webView;
    public String url;
    public SubsamplingScaleImageView imageView;
    public TextView creditText;
    public TextView creditTextOutside;
    /**
     * Commit id returned by show; it stays 0 until show has run.
     */
    public int transactionId;
    public View rootView;
    /**
     * Host activity, set in onAttach only when it implements CommonCallback, so it may be null.
     */
    public CommonCallback callback;

    /**
     * Takes the Glide-loaded bitmap and sets a copy scaled to 2048 px wide on imageView. A null
     * bitmap is ignored, and an OutOfMemoryError is printed and leaves the image view empty.
     */
    @Override
    public void callBack(Bitmap data) {
        if (data != null) {
            try {
                // Integer division: the quality drops to 70 only when the byte count is at least
                // 20,480,000 (quotient 2 or more). For example, 4000x3000 ARGB_8888 is 48,000,000
                // bytes, giving a quotient of 4 and quality 70.
                int sizeOfBitmapKB = data.getByteCount() / 10240000;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                data.compress(Bitmap.CompressFormat.JPEG, sizeOfBitmapKB > 1 ? 70 : 100, out);
                // Width and height are doubles, so 2048 / width keeps its fraction: a 1000x750
                // bitmap gives 2.048 * 750 = 1536 px high.
                double height = data.getHeight();
                double width = data.getWidth();
                // Scale to a width of 2048px, keeping the aspect ratio
                int newHeight = (int) (2048 / width * height);
                // Smaller sources are enlarged to 2048 px too; filtering smooths the result.
                Bitmap image = Bitmap.createScaledBitmap(data, 2048, newHeight, true);
                if (image == null) {
                    throw new NullPointerException("Bitmap must not be null");
                }
                imageView.setImage(new ImageRequest(image, false));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CommonCallback) {
            callback = (CommonCallback) context;
        }
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, which
        // happens after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // With no parent, the root's XML layout params are not applied; onStart makes the window
        // fill the screen instead.
        rootView = inflater.inflate(R.layout.full_screen, null);
        final Bundle bundle = getArguments();
        imageView = rootView.findViewById(R.id.dialog_image);
        webView = rootView.findViewById(R.id.webview_full);
        creditText = rootView.findViewById(R.id.credit_tv);
        creditTextOutside = rootView.findViewById(R.id.credit_tv_outside);
        View linkSlider = rootView.findViewById(R.id.view_src_credits);
        // imageUrl wins, and web_url is used only when imageUrl is null or empty; the arguments
        // bundle must have been set, or this line throws.
        url = bundle.getString("imageUrl");
        if (TextUtils.isEmpty(url)) {
            url = bundle.getString("web_url");
        }
        String type = bundle.getString("type");
        if (bundle.getBoolean("enableCloseButton"))
            rootView.findViewById(R.id.cancelbtn).setVisibility(View.VISIBLE);
        else
            rootView.findViewById(R.id.cancelbtn).setVisibility(View.GONE);

        // With no source_url key, or a value without "http", all three credit views are hidden.
        // For a GIF the credit goes into creditText inside the slider; anything else gets the
        // underlined creditTextOutside.
        if (bundle.containsKey("source_url")) {
            String src = bundle.getString("source_url");
            if (TextUtils.isEmpty(src) || !src.contains("http")) {
                creditTextOutside.setVisibility(View.GONE);
                linkSlider.setVisibility(View.GONE);
                creditText.setVisibility(View.GONE);
            } else if (url != null && url.contains(".gif")) {
                String a = src.replaceFirst("^(http[s]?://www\\.|http[s]?://|www\\.)", "");

                Spanned link = Html.fromHtml(String.format(getString(R.string.image_creadits), a));
                // The tag keeps the untrimmed URL, while the text shows the trimmed one.
                linkSlider.setTag(src);
                linkSlider.setOnClickListener(creditClickListener);
                creditText.setVisibility(View.VISIBLE);
                creditText.setText(link);
                linkSlider.setVisibility(View.VISIBLE);
            } else {
                String a = src.replaceFirst("^(http[s]?://www\\.|http[s]?://|www\\.)", "");
                Spanned link = Html.fromHtml(String.format(getString(R.string.image_creadits_under_line), a));
                creditTextOutside.setTag(src);
                creditTextOutside.setOnClickListener(creditClickListener);
                creditTextOutside.setVisibility(View.VISIBLE);
                creditTextOutside.setText(link);
                linkSlider.setVisibility(View.GONE);
            }
        } else {
            creditTextOutside.setVisibility(View.GONE);
            linkSlider.setVisibility(View.GONE);
            creditText.setVisibility(View.GONE);
        }
        // An .mp4 URL or an isLink key selects the web view, even for a .gif URL. Otherwise .gif
        // selects the GIF view, and anything else, including a null url, takes the bitmap path.
        if (url != null && (url.contains(".mp4") || bundle.containsKey("isLink"))) {
            // only_for_webView acts as a loader and is hidden again in onPageFinished.
            rootView.findViewById(R.id.only_for_webView).setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            // Clears leftover history, form data and the whole cache, disk files included, before
            // anything loads.
            webView.clearHistory();
            webView.clearFormData();
            webView.clearCache(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setAppCacheEnabled(true);
            if (Build.VERSION.SDK_INT >= 21) {
                // On API 21 and up, where the setting exists, http subresources are blocked on
                // https pages.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            webView.getSettings().setDomStorageEnabled(true);

            BaseChatApplication.logMessage("WEB_VIEW_OPENED");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // isVisible skips callbacks that arrive after the dialog is hidden; the null
                    // check skips those after onDestroy has cleared webView.
                    if (isVisible() && webView != null) {
                        View fullScreenLoader = rootView.findViewById(R.id.only_for_webView);
                        fullScreenLoader.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Bundle params = new Bundle();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        params.putInt("STATUS", error.getErrorCode());
                        params.putString("MESSAGE", String.valueOf(error.getDescription()));
                    }
                    // url here is the fragment field, the address first opened, not the failing
                    // request; STATUS and MESSAGE are added only on API 23 and up.
                    params.putString("URI", url);
                    BaseChatApplication.logEvent(new Constants.EventProperty("WEB_VIEW_FAILED", params));
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    Bundle params = new Bundle();
                    // HTTP failures are logged under the same event name as network errors, with
                    // the response status.
                    if(Build.VERSION.SDK_INT >=21){
                        params.putInt("STATUS", errorResponse.getStatusCode());
                    }
                    params.putString("URI", url);
                    BaseChatApplication.logEvent(new Constants.EventProperty("WEB_VIEW_FAILED", params));
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // The default super behaviour cancels the load; this failure is sent through
                    // ChatUtils.sendEvent rather than logEvent, with the primary SSL error code as
                    // STATUS.
                    super.onReceivedSslError(view, handler, error);
                    Bundle params = new Bundle();
                    params.putInt("STATUS",error.getPrimaryError());
                    params.putString("URI", url);
                    params.putString("MESSAGE", error.toString());
                    ChatUtils.sendEvent("WEB_VIEW_FAILED", params);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Both overloads pass the fragment's webView to handleUrl; a true result stops
                    // the WebView from loading the URL itself.
                    return handleUrl(webView, url);
                }

                @RequiresApi(21)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return handleUrl(webView, request.getUrl().toString());
                }
            });
            webView.setWebChromeClient(new WebChromeClient());
            webView.setType(type);
            // Any URL containing "https" stays in the web view. With isLink it loads as is;
            // otherwise it is wrapped in the showVideo page with the URL percent-encoded, so "/"
            // becomes %2F. Other URLs go to an external viewer and the dialog closes.
            if (url.contains("https")) {
                if (bundle.containsKey("isLink")) {
                    webView.loadUrl(url);
                } else {
                    String link = "https://bot.example" + "/showVideo?url=" + Uri.encode(url);
                    webView.loadUrl(link);
                }
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                dismissAllowingStateLoss();
            }
            // Exposed to page scripts as window.webview_callbacks; the listener turns bridge calls
            // into dialog and host actions.
            webView.addJavascriptInterface(new JsBridge(getActivity(), new FullScreenMediaDialog.JsActionListener() {
                @Override
                public void onExternalUrlRequested(String url) {
                    // Dismisses first, then opens the link through the activity, which is
                    // null-checked because the fragment may already be detached.
                    dismissAllowingStateLoss();
                    if (getActivity() != null)
                        AppUtils.openDeepLink(getActivity(), url);
                }

                @Override
                public void onBotTriggered(String startPayload) {
                    // startPayload is JSON parsed into a PlansModel.Item for the tool chat.
                    Gson gson = new Gson();
                    PlansModel.Item item = gson.fromJson(startPayload, new TypeToken<PlansModel.Item>() {
                    }.getType());
                    Wysa.getInstance().openWysaToolChat(getActivity(), item);

                }

                @Override
                public void onCoachInboxRequested() {
                    // Tab 1 is opened with source "WEB_VIEW" only when the host is a
                    // CommonCallback; the delayed runnable runs either way.
                    if (callback != null)
                        callback.openTab(1, "WEB_VIEW");
                    // new Handler() binds to the calling thread's Looper, so this needs a thread
                    // that has one; the runnable is built from this listener and runs after 100
                    // ms.
                    new Handler().postDelayed(new DelayedRunnable(this, 0), 100);
                }

                @Override
                public void onSecureUriRequested(String uri, String baseUrl, String headerTitle) {
                    // Builds the address from base and path, then opens it in a web view shown
                    // through this fragment's child fragment manager.
                    String url = AppUtils.buildServiceUrl(baseUrl, uri);
                    AppUtils.showWebView(url, getChildFragmentManager(), headerTitle, true);
                }

                @Override
                public void close() {
                    dismissAllowingStateLoss();
                }
            }), "webview_callbacks");


        } else if (url != null && url.contains(".gif")) {
            BaseChatApplication.logMessage("IMAGE_OPENED");
            rootView.findViewById(R.id.gif_full_container).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.gif_full_container).setOnClickListener(new MultiClickListener(this, 2));
            rootView.findViewById(R.id.only_for_webView).setVisibility(View.GONE);

            // Goes through AppUtils.loadImage instead of callBack, so no 2048 px scaling applies.
            AppUtils.loadImage((ImageView) rootView.findViewById(R.id.gif_full), url, false);


        } else {
            BaseChatApplication.logMessage("IMAGE_OPENED");
            rootView.findViewById(R.id.dialog_image).setVisibility(View.VISIBLE);
            // resolveSource maps url to a Glide source; asBitmap makes the cast to Bitmap in
            // onResourceReady hold.
            Glide.with(this).asBitmap().load(BindingAdapters.resolveSource(url)).into(new CustomTarget() {
                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    final Bitmap data = (Bitmap) resource;
                    callBack(data);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
        // The close button always dismisses, whether enableCloseButton or the page left it
        // visible.
        rootView.findViewById(R.id.cancelbtn).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Loading about:blank replaces the page before the reference is dropped; after nulling,
        // later onPageFinished calls do nothing.
        webView.loadUrl("about:blank");
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog.getWindow() != null) {
            // Fills the screen, since the root was inflated without a parent to carry its size.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // commitAllowingStateLoss lets the dialog open after the host has saved its state; the
        // transaction is then not kept on restore.
        transaction.add(this, tag);
        transactionId = transaction.commitAllowingStateLoss();
        return transactionId;
    }

    public boolean handleUrl(WebView view, String url) {

        try {
            if (url.startsWith("intent://")) {
                // Open the matching app, or fall back to the link's browser URL
                Intent intent;
                Context context = view.getContext();
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

                if (intent != null) {
                    // Adding BROWSABLE and clearing component and selector limit the launch to
                    // activities that accept links from a browser, not whatever component the link
                    // names.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // Stops the WebView's own attempt to load the intent URL.
                    view.stopLoading();
                    PackageManager packageManager = context.getPackageManager();
                    // Only activities with CATEGORY_DEFAULT match; if none match, the fallback
                    // path is taken.
                    ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (info != null) {
                        context.startActivity(intent);
                    } else {
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        if (!TextUtils.isEmpty(fallbackUrl)) {
                            if (fallbackUrl.contains("https")) {
                                view.loadUrl(fallbackUrl);
                            } else {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)));
                                dismissAllowingStateLoss();
                            }
                        } else {
                            dismissAllowingStateLoss();
                        }
                    }
                    return true;
                }
            } else {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("sms:")) {

                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                } else if (url.contains("medium:")) {

                    return true;
                } else {
                    return false;
                }
            }
        } catch (URISyntaxException e) {
            return false;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireNonNull throws if the fragment is detached. Back steps through web history before
        // closing; in the image modes nothing was loaded, so back closes at once.
        return new Dialog(Objects.requireNonNull(getActivity()), getTheme()) {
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public class JsBridge {

        public FullScreenMediaDialog.JsActionListener callback;

        public JsBridge(Context context, FullScreenMediaDialog.JsActionListener listener) {
            this.callback = listener;
        }

        @JavascriptInterface
        public void fetchInappTriggers() {
        }

        @JavascriptInterface
        public void reloadPage() {
        }

        @JavascriptInterface
        public void openCoachInbox() {
            FullScreenMediaDialog.forAppPage(webView, () -> callback.onCoachInboxRequested());
        }

        @JavascriptInterface
        public void hideCloseButton() {
            // Checks that the button exists before calling forAppPage to hide it.
            if (rootView != null && rootView.findViewById(R.id.cancelbtn) != null) {
                FullScreenMediaDialog.forAppPage(webView, () -> rootView.findViewById(R.id.cancelbtn).setVisibility(View.GONE));
            }
        }

        @JavascriptInterface
        public void logEvent(String eventName, String params) {
            // Copies each top-level key of params into the bundle as a string:
            // {"step":2,"name":"a"} gives step="2" and name="a". Bad JSON prints the exception,
            // and the event is still logged with whatever keys were already copied, possibly none.
            Bundle eventBundle = new Bundle();
            try {
                JSONObject jsonObject = new JSONObject(params);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    eventBundle.putString(key, jsonObject.getString(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Constants.EventProperty event = new Constants.EventProperty(eventName, eventBundle);
            FullScreenMediaDialog.forAppPage(webView, () -> BaseChatApplication.logEvent(event));
        }

        @JavascriptInterface
        public void openExternalUrl(String url) {
            // openExternalUrl and openUri both end in onExternalUrlRequested, which closes the
            // dialog and opens the link as a deep link.
            FullScreenMediaDialog.forAppPage(webView, () -> callback.onExternalUrlRequested(url));
        }

        @JavascriptInterface
        public void openUri(String uri) {
            FullScreenMediaDialog.forAppPage(webView, () -> callback.onExternalUrlRequested(uri));
        }

        @JavascriptInterface
        public void trigger_bot(String startPayload) {
            FullScreenMediaDialog.forAppPage(webView, () -> callback.onBotTriggered(startPayload));
        }

        @JavascriptInterface
        public void close() {
            FullScreenMediaDialog.forAppPage(webView, () -> callback.close());
        }

        @JavascriptInterface
        public void updateSession() {
            FullScreenMediaDialog.forAppPage(webView, () -> dismissAllowingStateLoss());
        }

        @JavascriptInterface
        public void openSecureUri(String uri, String baseUrl, String headerTitle) {
            // The address is built on the bridge thread; only showing the web view goes through
            // forAppPage.
            String url = AppUtils.buildServiceUrl(baseUrl, uri);
            FullScreenMediaDialog.forAppPage(webView, () -> AppUtils.showWebView(url, getChildFragmentManager(), headerTitle, true));
        }
    }
}
