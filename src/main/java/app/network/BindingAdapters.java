package app.network;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.api.ApiClient;
import app.common2.AppUtils;
import app.shared.repository.EventDao;

import base.wysa.R;
import base.wysa.db.ContentPreference;
import base.wysa.model.StatusModel;
import base.wysa.model.SubscriptionStatus;
import base.wysa.storage.AppDatabase;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Static helpers shared by the SDK: the event database, the stored status, network checks, JSON
 * request bodies, image URLs and loading (Glide), gradients, tints and fonts for views.
 */
public class BindingAdapters {

    /**
     * The Room database "eventDb", built by BaseChatApplication.init.
     */
    public static AppDatabase database;

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static EventDao getEventDao() {
        return database.eventDao();
    }

    /**
     * The last status the server sent (GET /sdk/status, stored under STATUS_DATA); an empty status
     * while none is stored.
     */
    public static SubscriptionStatus getStatus() {
        String statusData = ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.STATUS_DATA);
        if (TextUtils.isEmpty(statusData))
            return new SubscriptionStatus();
        SubscriptionStatus status = new Gson().fromJson(statusData, SubscriptionStatus.class);
        // The stored StatusModel keeps the settings options under referral_customization.
        if (status.settings == null)
            status.settings = new Gson().fromJson(statusData, StatusModel.class).getSettings();
        return status;
    }

    public static SubscriptionStatus getCurrentUser() {
        return getStatus();
    }

    public static SubscriptionStatus getLockSettings() {
        return getStatus();
    }

    public static SubscriptionStatus getAppSettings() {
        return getStatus();
    }

    /**
     * Below API 22 TLS 1.2 is not enabled by default, so the client's sockets get it through
     * TlsSocketFactory; if that cannot be set up, onFailure runs and the builder stays as it was.
     */
    public static OkHttpClient.Builder withTls(OkHttpClient.Builder builder, Runnable onFailure) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                builder.sslSocketFactory(new TlsSocketFactory(sslContext.getSocketFactory()), trustManager);
            } catch (Exception e) {
                onFailure.run();
            }
        }
        return builder;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static void logError(String message) {
        Log.e("BindingAdapters", message);
    }

    public static void checkNotEmpty(String value, String message) {
        if (TextUtils.isEmpty(value))
            throw new IllegalArgumentException(message);
    }

    public static RequestBody toRequestBody(JSONObject json) {
        return RequestBody.create(JSON, json.toString());
    }

    public static RequestBody toRequestBody(JsonElement json) {
        return RequestBody.create(JSON, json.toString());
    }

    public static RequestBody requestBody(JSONObject json) {
        return toRequestBody(json);
    }

    /**
     * Absolute URLs (any scheme) stay as they are; "//host/x" gets https, and a path is taken
     * relative to the bot host. Null or empty stays.
     */
    public static String resolveUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://"))
            return url;
        if (url.startsWith("//"))
            return "https:" + url;
        return ApiClient.backendUrl(ApiClient.BOT_URL) + (url.startsWith("/") ? url : "/" + url);
    }

    public static String resolveSource(String url) {
        return resolveUrl(url);
    }

    public static String resolveImageUrl(String url) {
        return resolveUrl(url);
    }

    public static String parseImageSource(String url) {
        return resolveUrl(url);
    }

    public static String parseUrl(String url) {
        return resolveUrl(url);
    }

    public static String toRequest(String url) {
        return resolveUrl(url);
    }

    /**
     * Loads url into view with Glide (centre-cropped when crop is true), or shows placeholder
     * (0 for none) while there is no url.
     */
    public static void imageUrl(ImageView view, String url, int placeholder, boolean crop) {
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0)
                view.setImageResource(placeholder);
            else
                view.setImageDrawable(null);
            return;
        }
        AppUtils.loadImage(view, url, crop);
    }

    public static void loadImage(ImageView view, String url) {
        imageUrl(view, url, 0, false);
    }

    public static void setImage(ImageView view, String url) {
        imageUrl(view, url, 0, false);
    }

    public static void setImageUrl(ImageView view, String url) {
        imageUrl(view, url, 0, false);
    }

    /**
     * Plays a Lottie file (.json) from the url; for anything else the animation view is hidden.
     */
    public static void setAnimation(LottieAnimationView view, String url) {
        if (!TextUtils.isEmpty(url) && url.toLowerCase().split("\\?")[0].endsWith(".json")) {
            view.setVisibility(View.VISIBLE);
            view.setAnimationFromUrl(resolveUrl(url));
            view.playAnimation();
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * A top-to-bottom gradient of the colours ("#RRGGBB" or "#AARRGGBB"); one colour gives a
     * plain fill.
     */
    public static GradientDrawable gradientDrawable(List<String> colors) {
        int[] values = new int[colors.size()];
        for (int i = 0; i < values.length; i++)
            values[i] = Color.parseColor(colors.get(i));
        GradientDrawable drawable = new GradientDrawable();
        if (values.length == 1)
            drawable.setColor(values[0]);
        else
            drawable.setColors(values);
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        return drawable;
    }

    public static GradientDrawable createGradient(List<String> colors) {
        return gradientDrawable(colors);
    }

    /**
     * Sets the gradient as the view's background; no colours leave the background unchanged.
     */
    public static void setGradient(View view, List<String> colors) {
        if (colors == null || colors.isEmpty())
            return;
        view.setBackground(gradientDrawable(colors));
    }

    public static void setGradientBackground(View view, List<String> colors) {
        setGradient(view, colors);
    }

    public static void setGradientColors(View view, List<String> colors) {
        setGradient(view, colors);
    }

    public static void setBannerGradient(View view, List<String> colors) {
        setGradient(view, colors);
    }

    public static void setTint(ImageView view, int color) {
        view.setColorFilter(color);
    }

    public static void tintImages(int color, ImageView[] views) {
        for (ImageView view : views)
            setTint(view, color);
    }

    /**
     * Tints every image in the view tree.
     */
    public static void applyTint(View view, int color) {
        if (view instanceof ImageView) {
            setTint((ImageView) view, color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                applyTint(group.getChildAt(i), color);
        }
    }

    /**
     * Sets the font resource on a TextView; other views are left as they are.
     */
    public static void setFont(View view, int font) {
        if (view instanceof TextView)
            ((TextView) view).setTypeface(ResourcesCompat.getFont(view.getContext(), font));
    }

    /**
     * The body font.
     */
    public static void applyFont(TextView view) {
        setFont(view, R.font.roboto_regular);
    }

    /**
     * The font of the shareable cards' texts.
     */
    public static void styleTextViews(TextView[] views) {
        for (TextView view : views)
            setFont(view, R.font.quicksand_medium);
    }

    public static void applyTextStyle(TextView[] views) {
        styleTextViews(views);
    }
}
