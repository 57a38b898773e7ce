/*
 * Builds three Retrofit service proxies: bot, coach and general API. Each runs on its own OkHttp
 * client, and each client's AuthInterceptor reads a different stored token. Only the bot client
 * gets the disk cache, and any of the three base URLs can be replaced through backendUrl. The
 * static appContext must be set before any request that carries a token, because the interceptor
 * reads the package name from it. The constructor does not assign the static instance field that
 * callers use to reach the proxies.
 */
package app.api;

import app.network.BindingAdapters;

import android.content.Context;
import android.text.TextUtils;

import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.db.ContentPreference;
import base.wysa.db.ContentPreference.PreferenceKey;
import base.wysa.resetApi.ApiServices;
import base.wysa.resetApi.BotApiService;
import base.wysa.resetApi.CoachService;

import callbacks.NetworkConfig;

import java.io.File;
import java.io.IOException;
import java.util.TimeZone;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.LocalDateTime;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static ApiClient instance;
    public final BotApiService botApi;
    public final CoachService coachService;
    public final OkHttpClient httpClient;
    public final ApiServices apiServices;
    public static Context appContext;
    public static final String BOT_URL = "https://bot.vendor.example";

    /**
     * The Java system property backend.url, when set (non-empty), replaces every default backend
     * host.
     */
    public static String backendUrl(String defaultUrl) {
        String url = System.getProperty("backend.url");
        // Any non-empty property value is returned for all three calls in the constructor, so
        // setting it points the bot, coach and API services at the same host. An unset or empty
        // property keeps each default.
        return url == null || url.isEmpty() ? defaultUrl : url;
    }

    /**
     * Each client gets its own builder, so interceptors and the cache added to one never leak into
     * another.
     */
    public ApiClient(File cacheDir) {
        Cache cache = createCache(cacheDir);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder = httpClientBuilder.addInterceptor(new AuthInterceptor(PreferenceKey.TOKEN));

        // Finished first so it can be exposed as a field and reused by the API Retrofit below; it
        // has no cache and passes the NetworkConfig failure handler instead of reportTlsFailure.
        httpClient = BindingAdapters.withTls(httpClientBuilder, NetworkConfig.TLS_FAILURE_HANDLER
        ).build();

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // The chat-token client is the only one given the cache, so only bot responses are stored
        // on disk.
        okHttpClientBuilder = okHttpClientBuilder.addInterceptor(new AuthInterceptor(PreferenceKey.CHAT_TOKEN)).cache(cache);
        Retrofit retrofitBot = new Retrofit.Builder()
                .baseUrl(backendUrl(BOT_URL))
                .client(
                        BindingAdapters.withTls(okHttpClientBuilder, ApiClient::reportTlsFailure).build()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        OkHttpClient.Builder coachHttpClient = new OkHttpClient.Builder();
        coachHttpClient = coachHttpClient.addInterceptor(new AuthInterceptor(PreferenceKey.COACH_TOKEN));
        Retrofit retrofitCoach = new Retrofit.Builder()
                .baseUrl(backendUrl("https://api.coach.helperbot.example"))
                .client(
                        BindingAdapters.withTls(coachHttpClient, ApiClient::reportTlsFailure).build()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Retrofit retrofitApi = new Retrofit.Builder()
                .baseUrl(backendUrl("https://api.vendor.example"))
                .client(httpClient)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // The proxies are created last, after every Retrofit is built, and all three final fields
        // must be assigned before the constructor returns.
        botApi = retrofitBot.create(BotApiService.class);
        apiServices = retrofitApi.create(ApiServices.class);
        coachService = retrofitCoach.create(CoachService.class);
    }

    /**
     * Passed as a method reference to the bot and coach clients; it only logs a fixed message.
     */
    public static void reportTlsFailure() {
        BaseChatApplication.logMessage("TLS_1_2_FAILED");
    }

    public final Cache createCache(File cacheDir) {
        // 10 * 1024 * 1024 gives 10,485,760 bytes as the cache's maximum size.
        return new Cache(cacheDir, 10 * 1024 * 1024); // 10MB cap
    }

    /**
     * One instance per client; the preference key decides which stored token that client sends.
     */
    public static class AuthInterceptor implements Interceptor {
        public final PreferenceKey preferenceKey;

        public AuthInterceptor(PreferenceKey token) {
            this.preferenceKey = token;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            // Read on every request rather than once, so a token stored after the client is built
            // takes effect at once.
            String token = ContentPreference.getInstance().getString(preferenceKey);

            // A null or empty token sends the request untouched, without any of the headers below,
            // not even bundle-id.
            if (TextUtils.isEmpty(token)) {
                return chain.proceed(original);
            }
            // Offset from UTC in milliseconds at the current instant, daylight saving included;
            // for example UTC+5:30 gives 19800000.
            long time = TimeZone.getDefault().getOffset(System.currentTimeMillis());

            // header() replaces an existing value of the same name, while addHeader() for
            // User-Agent appends one, so a User-Agent already on the request stays alongside this
            // one.
            Request request = original.newBuilder()
                    .header("Authorization", String.format("Bearer %s", token))
                    .header("bundle-id", appContext.getPackageName())
                    .header("time", LocalDateTime.now().toString())
                    .header("timezone-offset", String.valueOf(time))
                    .header("app-version", String.valueOf(Constants.APP_VERSION))
                    .addHeader("User-Agent", String.format("bot.vendor.example/%d (okhttp)", Constants.APP_VERSION))
                    .build();

            return chain.proceed(request);
        }
    }
}
