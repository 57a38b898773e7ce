/*
 * Static helpers used across screens: Glide image loading into ImageViews, dp-to-pixel conversion,
 * reads and writes of the lock PIN, token and user name through ContentPreference, intents that
 * open social pages in their own app when it is installed or in a browser otherwise, fade
 * animations, URL and deep-link parsing, and showing images or web pages in a dialog fragment
 * picked by API level. loadImage and loadImageUrl both funnel into loadImageInto, and openLink
 * goes through showWebView. The class keeps no state of its own; every stored value lives in
 * ContentPreference.
 */
package app.common2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.api.ApiClient;
import app.dialog.FullScreenMediaDialog;
import app.dialog.MediaDialogFragment;
import app.network.BindingAdapters;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.db.ContentPreference;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class AppUtils {

    /**
     * Only a String is first passed through BindingAdapters.resolveUrl; any other model, such as a
     * GlideUrl, reaches Glide unchanged. No callback is attached.
     */
    public static <T> void loadImage(ImageView mImageView, T imageURL, boolean crop) {
        if (imageURL instanceof String) {
            loadImageInto(mImageView, BindingAdapters.resolveUrl(((String) imageURL)), crop, null);
        } else {
            loadImageInto(mImageView, imageURL, crop, null);
        }
    }

    /**
     * Loads imageURL into the view with a cross-fade, automatic disk caching, memory caching and
     * immediate priority; crop selects centre-crop, otherwise the image is fitted inside the view.
     * A null view does nothing, and any exception is printed and swallowed, so the only sign of
     * success a caller gets is the callback.
     */
    public static <T> void loadImageInto(ImageView mImageView, T imageURL, boolean crop, final ImageLoadCallback callback) {
        try {
            if (null != mImageView) {
                RequestManager mRequestManager;
                // Glide.with on the view's context makes the request follow that context's
                // lifecycle.
                mRequestManager = Glide.with(mImageView.getContext());
                if (crop) {
                    if (imageURL.toString().contains(".gif")) {
                        mRequestManager.asGif();
                    }
                    mRequestManager.load(imageURL)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .apply(new RequestOptions().centerCrop().
                                    diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).priority(Priority.IMMEDIATE)
                                    .skipMemoryCache(false)).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide; the callback is
                            // not told about failed loads.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (null != callback)
                                callback.onLoaded();
                            // Returning false lets Glide put the drawable into the view as usual,
                            // so the callback only observes the load.
                            return false;
                        }
                    }).into(mImageView);
                } else {
                    if (imageURL.toString().contains(".gif")) {
                        mRequestManager.asGif();
                    }
                    // This branch has no listener, so a callback passed with crop false is never
                    // called.
                    mRequestManager.load(imageURL)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .apply(new RequestOptions().fitCenter().centerInside().
                                    diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).priority(Priority.IMMEDIATE)
                                    .skipMemoryCache(false)).into(mImageView);
                }
            }
        } catch (Exception e) {
            // A null imageURL also ends here, since toString is called on it before any load
            // starts.
            e.printStackTrace();
        }

    }

    /**
     * Wraps the URL in FileNameGlideUrl, whose cache key is only the file name, so the same file
     * served from another host or with another query string reuses the cached copy.
     */
    public static <T> void loadImageUrl(ImageView mImageView, T imageURL, boolean crop) {
        loadImageInto(mImageView, new FileNameGlideUrl(imageURL.toString()), crop, null);
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline without rounding: at 480 dpi, 10 dp gives 10
     * × 3 = 30.0 px.
     */
    public static float dpToPxFloat(float dp, Context context) {
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Overwrites any stored PIN; an empty string counts as no PIN for hasLockPin.
     */
    public static void saveLockPin(String lockPin) {
        ContentPreference.getInstance().putString(ContentPreference.PreferenceKey.LOCK_PIN, lockPin);
    }

    /**
     * Takes the last path segment through URLUtil.guessFileName and drops the text from its last
     * dot, so a URL ending in /song.mp3 gives "song". Empty or null input returns the four-letter
     * string "null", not a null reference.
     */
    public static String fileNameWithoutExtension(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (null != url) {
                url = URLUtil.guessFileName(url, null, null);
                // A name with no dot, or whose first dot is its first character, is returned
                // whole; with several dots only the last part goes, "a.b.png" becoming "a.b".
                if (url.indexOf(".") > 0) {
                    url = url.substring(0, url.lastIndexOf("."));
                }
                return url;
            }
            return "null";
        }
        return "null";
    }

    /**
     * Returns only the host of a full URL; a string java.net.URL rejects, such as one with no
     * scheme, is logged and gives null.
     */
    public static String extractHost(String url) {
        try {
            URL mURL = new URL(url);
            url = mURL.getHost();
            return url;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null or empty gives ""; anything over 100 characters is cut to its first 100, so a
     * 150-character text returns characters 0 to 99 with no ellipsis.
     */
    public static String truncate(String text) {
        if (null == text || TextUtils.isEmpty(text))
            return "";
        return text.length() > 100 ? text.substring(0, 100) : text;
    }

    /**
     * Rounds to nearest by adding 0.5 before the int cast: at density 2.625, 10 dp is 26.25 + 0.5
     * = 26.75, giving 26; at 2.75 it is 27.5 + 0.5, giving 28.
     */
    public static int dpToPx(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Logs the click first, then targets the installed app by package when present; without it the
     * same channel address goes to whatever handles a plain VIEW intent.
     */
    public static Intent youtubeFollowIntent(PackageManager packageManager) {
        BaseChatApplication.logMessage("YOUTUBE_FOLLOW_CLICKED");
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        if (isPackageInstalled("com.google.android.youtube", packageManager)) {
            mIntent.setData(Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
            mIntent.setPackage("com.google.android.youtube");
        } else
            mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
        return mIntent;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed or not
     * visible to this app, which is the only path to false.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        boolean found = true;
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    /**
     * Unlike the other follow intents this probes the package inline and catches any exception, so
     * every failure in the app branch falls back to the web profile. Only the app intent carries
     * FLAG_ACTIVITY_NEW_TASK, and name goes into both URIs unencoded.
     */
    public static Intent twitterFollowIntent(PackageManager packageManager, String name) {

        BaseChatApplication.logMessage("TWITTER_FOLLOW_CLICKED");

        try {
            packageManager.getPackageInfo("com.twitter.android", 0);
            Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + name));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return mIntent;
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + name));
        }
    }

    /**
     * Same app-or-web pattern as the channel intent, opening a group; facebookPageIntent opens a
     * page but logs the same event name, so the two clicks look alike in the log.
     */
    public static Intent facebookGroupIntent(PackageManager packageManager) {
        BaseChatApplication.logMessage("FACEBOOK_FOLLOW_CLICKED");
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        if (isPackageInstalled("com.facebook.katana", packageManager)) {
            mIntent.setData(Uri.parse("fb://group/0000000000000000"));
            mIntent.setPackage("com.facebook.katana");
        } else
            mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/groups/example.group"));
        return mIntent;
    }

    public static Intent facebookPageIntent(PackageManager packageManager) {
        BaseChatApplication.logMessage("FACEBOOK_FOLLOW_CLICKED");
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        if (isPackageInstalled("com.facebook.katana", packageManager)) {
            mIntent.setData(Uri.parse("fb://page/000000000000000"));
            mIntent.setPackage("com.facebook.katana");
        } else
            mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example-page"));
        return mIntent;
    }

    /**
     * Both branches use the same address; the only difference is that the installed app is named
     * as the package, so the link opens in it rather than in a browser.
     */
    public static Intent instagramFollowIntent(PackageManager packageManager, String pageName) {
        BaseChatApplication.logMessage("INSTAGRAM_FOLLOW_CLICKED");
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        if (isPackageInstalled("com.instagram.android", packageManager)) {
            mIntent.setData(Uri.parse("https://instagram.com/_u/" + pageName));
            mIntent.setPackage("com.instagram.android");
        } else {
            mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/_u/" + pageName));
        }
        return mIntent;
    }

    /**
     * Plays the library's fade-in-up effect over time milliseconds with a decelerating curve;
     * fadeOutUp plays the reverse.
     */
    public static void animateIn(View view, int time) {
        YoYo.with(Techniques.FadeInUp)
                .duration(time)
                .interpolate(new DecelerateInterpolator())
                .playOn(view);
    }

    public static void fadeOutUp(View view, int time) {
        YoYo.with(Techniques.FadeOutUp)
                .duration(time)
                .interpolate(new DecelerateInterpolator())
                .playOn(view);
    }

    /**
     * True only when a stored PIN exists and is not the empty string.
     */
    public static Boolean hasLockPin() {
        if (getLockPin() != null) {
            return !(getLockPin().equals(""));
        }
        return false;
    }

    /**
     * Position of value between min and max: 5 in [0,10] gives 0.5. Below min gives 0, and the
     * result is capped at 1.
     */
    public static float normalizeClamped(float value, float min, float max) {
        float t = (value - min) / (max - min);
        return t > 1.0f ? 1.0f : t <= 0.0f ? 0.0f : t;
    }

    /**
     * Animates alpha from 1 to 0 whatever the current alpha, so a half-faded view jumps to opaque
     * first; visibility is untouched, so the transparent view still receives touches.
     */
    public static void fadeOut(View view, int time) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        objectAnimator.setDuration(time);
        objectAnimator.start();
    }

    /**
     * Uses the platform conversion and truncates: 10 dp at density 2.75 is 27.5 and becomes 27
     * here, where dpToPx gives 28.
     */
    public static int dpToPxInt(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void setPinCode(String lockPin) {
        saveLockPin(lockPin);
    }

    /**
     * The user's API token, null before sign-up.
     */
    public static String getAccessToken() {
        return ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.TOKEN);
    }

    /**
     * Starts the app again from its launcher screen in a new task; without a token its start-up
     * check leads to sign-up. screenName is the asking screen (the launcher reads no extra).
     */
    public static void openLoginScreen(String screenName) {
        Context context = BaseChatApplication.appContext;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null)
            return;
        // CLEAR_TASK works only together with NEW_TASK; with both, the app's existing activity
        // stack is cleared and the launcher screen becomes the new root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static String getLockPin() {
        return ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.LOCK_PIN);
    }

    /**
     * Mirror of fadeOut: alpha runs from 0 to 1 whatever its current value.
     */
    public static void fadeIn(View view, int time) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        objectAnimator.setDuration(time);
        objectAnimator.start();
    }

    /**
     * Returns the value of the first entry that contains searchStirng anywhere, not only as its
     * key, so "id" also matches "uid=7" if that entry comes first. With {"a=1", "b=2"} and "b" the
     * result is "2"; no match gives "".
     */
    public static String findQueryValue(String searchStirng, String[] queryArray) {
        String value = "";
        for (String s : queryArray) {
            if (s.contains(searchStirng)) {
                // The -1 limit keeps trailing empty parts, so "b=" splits to {"b", ""} and yields
                // ""; "b=x=y" yields only "x".
                String[] parts = s.split("=", -1);
                value = parts.length > 1 ? parts[1] : "";
                break;
            }
        }
        return value;
    }

    /**
     * Gives the host only for links in the app's custom scheme and "" for any other; linkUrl must
     * be non-null.
     */
    public static String getDeepLinkHost(String linkUrl) {
        Uri deepLinkUri = null;
        if (linkUrl.startsWith("exampleapp://")) {
            deepLinkUri = Uri.parse(linkUrl);
        } else return "";
        return deepLinkUri.getHost();
    }

    /**
     * Opens a chooser for an email draft to the support address: the subject is "Feedback "
     * followed by the stored user name or "Anonymous", and the body fills the support_text
     * resource.
     */
    public static void sendFeedbackEmail(Context context) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@company.example", null));
        String name = ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.USER_NAME);
        String SUBJECT = "Feedback ";
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, SUBJECT.concat(name != null ? name : "Anonymous"));
        // support_text's format specifiers must take these five arguments in this order: app
        // version, SDK level, manufacturer and model, user name, app name. Locale.ENGLISH keeps
        // numbers in ASCII digits whatever the device language.
        String message = String.format(Locale.ENGLISH, context.getString(R.string.support_text), Constants.APP_VERSION, Build.VERSION.SDK_INT, Build.MANUFACTURER + " " + Build.MODEL, name == null ? "Anonymous" : name, context.getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        context.startActivity(Intent.createChooser(emailIntent, "Send email..."));

    }

    /**
     * Resolves the image URL and adds a dialog fragment tagged "showImage": FullScreenMediaDialog
     * on API 21 and above, MediaDialogFragment below. Both get the same argument keys, with the
     * close button always enabled.
     */
    public static void showImageDialog(FragmentManager fm, String imageURL, String source, String source_url) {
        String imgUrl = BindingAdapters.resolveUrl(imageURL);
        MediaDialogFragment mediaFragmentDialog;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FullScreenMediaDialog fullScreenMediaDialog = new FullScreenMediaDialog();
            Bundle args = new Bundle();
            args.putString("imageUrl", imgUrl);
            args.putString("source", source);
            args.putString("source_url", source_url);
            args.putBoolean("enableCloseButton", true);
            fullScreenMediaDialog.setArguments(args);
            fullScreenMediaDialog.setArguments(args);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(fullScreenMediaDialog, "showImage");
            // commitAllowingStateLoss lets this run even after the activity has saved its state,
            // at the cost that the dialog may be dropped on restore instead of the commit
            // throwing; the returned id is stored on the dialog.
            fullScreenMediaDialog.transactionId = transaction.commitAllowingStateLoss();
        } else {
            mediaFragmentDialog = new MediaDialogFragment();
            Bundle args = new Bundle();
            args.putString("imageUrl", imgUrl);
            args.putString("source", source);
            args.putString("source_url", source_url);
            args.putBoolean("enableCloseButton", true);
            mediaFragmentDialog.setArguments(args);
            mediaFragmentDialog.setArguments(args);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(mediaFragmentDialog, "showImage");
            mediaFragmentDialog.transactionId = transaction.commitAllowingStateLoss();
        }
    }


    /**
     * Same dialog choice as showImageDialog but for a web page: the bundle marks it as a link,
     * carries the close-button choice and sets "type" only when ref is non-null. The full-screen
     * dialog is tagged "webView", the older one "showImage".
     */
    public static void showWebView(String url, FragmentManager fragmentManager, String ref, boolean closeButtonEnabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Fully qualified because the simple name AppUtils here means this class, not
            // app.AppUtils.
            Bundle bundle = app.AppUtils.createBundle("web_url", url);
            if (ref != null) {
                bundle.putString("type", ref);
            }
            bundle.putBoolean("isLink", true);
            bundle.putBoolean("enableCloseButton", closeButtonEnabled);
            FullScreenMediaDialog fullScreenMediaDialog = new FullScreenMediaDialog();
            fullScreenMediaDialog.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fullScreenMediaDialog, "webView");
            fullScreenMediaDialog.transactionId = transaction.commitAllowingStateLoss();
        } else {
            Bundle bundle = app.AppUtils.createBundle("web_url", url);
            if (ref != null) {
                bundle.putString("type", ref);
            }
            bundle.putBoolean("isLink", true);
            bundle.putBoolean("enableCloseButton", closeButtonEnabled);
            MediaDialogFragment mediaFragmentDialog = new MediaDialogFragment();
            mediaFragmentDialog.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(mediaFragmentDialog, "showImage");
            mediaFragmentDialog.transactionId = transaction.commitAllowingStateLoss();
        }
    }

    public static void openLink(String url, FragmentManager fragmentManager, String ref, boolean closeButtonEnabled) {
        showWebView(url, fragmentManager, ref, closeButtonEnabled);
    }

    /**
     * Adds a dark_mode query parameter, then for the types "bot", "coach" and "api" prefixes
     * ApiClient.backendUrl of the matching base, so url is expected to be a path. Empty or unknown
     * types return the url with only the parameter added.
     */
    public static String buildServiceUrl(String urlType, String url) {
        // Only an explicit MODE_NIGHT_YES counts; follow-system and auto modes send false even
        // when the screen is dark.
        boolean isDarkMode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;

        url = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("dark_mode", String.valueOf(isDarkMode))
                .build()
                .toString();

        if (TextUtils.isEmpty(urlType)) {
            return url;
        }

        // Example: type "api" and "/faq" in light mode give backendUrl of the api base followed by
        // "/faq?dark_mode=false".
        switch (urlType) {
            case "bot":
                return ApiClient.backendUrl("https://bot.company.example").concat(url);
            case "coach":
                return ApiClient.backendUrl("https://api.coach.product.example").concat(url);
            case "api":
                return ApiClient.backendUrl("https://api.company.example").concat(url);
            default:
                return url;
        }
    }


    /**
     * Parses url as an intent URI, removes any explicit target and URI grants, keeps the app's own
     * links in-app, sends tel: links to the dialer, and starts the intent only when some activity
     * resolves it. Every failure, an unparsable string included, ends silently in the catch.
     */
    public static void openDeepLink(Context context, String url) {
        try {
            Intent mIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            if (mIntent == null) {
                return;
            }
            // a link only names what to open, never a specific component
            mIntent.setComponent(null);
            // The selector is cleared too, because a set selector would be used in place of the
            // intent when finding the activity.
            mIntent.setSelector(null);
            // Grant flags are masked off so opening a link never passes URI read, write,
            // persistable or prefix permissions to the activity it starts.
            mIntent.setFlags(mIntent.getFlags()
                    & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            // links of the app itself are kept inside the app
            if (url.contains("links.product.example") || url.contains("exampleapp://")) {
                mIntent.setPackage(context.getPackageName());
            }
            // A tel: link builds a fresh ACTION_DIAL intent, so the number only fills in the
            // dialer and no call is placed without the user; the parsed intent and its package
            // setting go unused.
            if (url.startsWith("tel:")) {
                Uri number = Uri.parse(url);
                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                context.startActivity(callIntent);
                return;
            }
            // resolveActivity avoids ActivityNotFoundException; when nothing handles the intent
            // the link is ignored.
            if (context.getPackageManager().resolveActivity(mIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(mIntent);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Called from loadImageInto when a crop-mode image is ready; failures and non-crop loads never
     * call it.
     */
    public interface ImageLoadCallback {
        void onLoaded();
    }
}
