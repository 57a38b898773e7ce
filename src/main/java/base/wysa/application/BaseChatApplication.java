/*
 * Sets up process-wide singletons and storage when init is called. It builds the event database,
 * creates the content and config preference singletons, and on API 23+ copies each plain
 * preference store into its encrypted counterpart once. It then picks the night mode, creates the
 * ApiClient and registers itself for activity and process lifecycle events. Static helpers send
 * messages and events to the EventLogger and discard the results. headerListener hooks a socket
 * transport so each request carries the stored cookies, a bearer token and the package name, and
 * each Set-Cookie response refreshes those cookies.
 */
package base.wysa.application;

import app.common.Flags;
import app.api.ApiClient;
import app.cache.EventLogger;
import app.network.BindingAdapters;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.Room;

import base.wysa.db.ContentPreference;
import base.wysa.interfaceCallbacks.FirebaseCallback;
import base.wysa.interfaceCallbacks.GoFitCallback;
import base.wysa.storage.AppDatabase;
import base.wysa.storage.ConfigPreferences;
import base.wysa.storage.DatabaseHelper;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

/**
 * Keeps its shared state in static fields so other code can reach the context, the callbacks and
 * the current activity without holding the Application object.
 */
public class BaseChatApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static BaseChatApplication instance;
    public static Context appContext;
    public static FirebaseCallback firebaseCallback;
    public static GoFitCallback goFitCallback;

    public static Activity currentActivity;

    /**
     * Filled by init from the application context and sent as the bundle-id header on every socket
     * request.
     */
    public static String packageName = "";

    public static void onStartup() {
    }

    public boolean connected;
    public Socket socket;

    public static void onSessionEnd() {
    }

    static {
        // Runs once when the class loads, so the AppCompat vector setting is in place before init
        // or any view inflation.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * appContext and packageName are set only here, so init has to run before logging or the
     * header listener relies on them. Calling it again rebuilds the database and the ApiClient but
     * keeps the existing preference singletons.
     */
    public void init(Application application) {
        if (null == instance)
            getInstance();
        appContext = application.getApplicationContext();
        packageName = application.getApplicationContext().getPackageName();
        // Each call replaces the database reference held by BindingAdapters with a newly built
        // one.
        BindingAdapters.database = Room.databaseBuilder(application, AppDatabase.class, "eventDb").build();
        // The null check sits inside the class lock so that two threads running init at the same
        // time cannot create two preference instances.
        synchronized (ContentPreference.class) {
            if (null == ContentPreference.instance)
                ContentPreference.instance = new ContentPreference(application);
        }
        synchronized (ConfigPreferences.class) {
            if (null == ConfigPreferences.instance)
                ConfigPreferences.instance = new ConfigPreferences(application);
        }

        // Copy the plain content preferences into the encrypted store once, then clear the plain store
        ContentPreference contentPreference = ContentPreference.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SharedPreferences encryptedPreferences = contentPreference.encryptedPreferences;
            if (null != encryptedPreferences && null != contentPreference.sharedPreferences) {
                // The ENCRYPTED key acts as a marker. If it is present, an earlier launch already
                // finished the copy, so only the hook runs.
                if (encryptedPreferences.contains(ContentPreference.PreferenceKey.ENCRYPTED.toString())) {
                    onContentPrefsMigrated();
                } else {
                    boolean migrated = false;
                    try {
                        Map<String, ?> all = contentPreference.sharedPreferences.getAll();
                        SharedPreferences.Editor editor = contentPreference.encryptedPreferences.edit();
                        // Each value is written back with its own typed setter. A
                        // SharedPreferences set can only hold strings, which makes the Set cast
                        // hold; a value of any other type is skipped.
                        for (Map.Entry<String, ?> entry : all.entrySet()) {
                            Object value = entry.getValue();
                            String key = entry.getKey();
                            if (value instanceof Integer)
                                editor.putInt(key, (Integer) value);
                            else if (value instanceof String)
                                editor.putString(key, (String) value);
                            else if (value instanceof Float)
                                editor.putFloat(key, (Float) value);
                            else if (value instanceof Set)
                                editor.putStringSet(key, (Set<String>) value);
                            else if (value instanceof Long)
                                editor.putLong(key, (Long) value);
                            else if (value instanceof Boolean)
                                editor.putBoolean(key, (Boolean) value);
                        }
                        // The marker goes through the same editor as the copied values, so both
                        // are applied together. If an exception is thrown before this point,
                        // nothing is applied and the next init tries the whole copy again.
                        editor.putBoolean(ContentPreference.PreferenceKey.ENCRYPTED.toString(), true);
                        editor.apply();
                        migrated = true;
                    } catch (Exception ignored) {
                    }
                    // The plain store is cleared only after apply returned. A failed copy
                    // therefore leaves the original values in place.
                    if (migrated)
                        contentPreference.sharedPreferences.edit().clear().apply();
                    // The hook runs after both a successful and a failed attempt.
                    onContentPrefsMigrated();
                }
            }
        }

        // Same one-time migration for the config preferences; the plain store is cleared only when the copy finished
        ConfigPreferences configPreferences = ConfigPreferences.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SharedPreferences encryptedPreferences = configPreferences.encryptedPreferences;
            if (null != encryptedPreferences && null != configPreferences.sharedPreferences) {
                // The config store reuses the ENCRYPTED key name from ContentPreference as its own
                // marker.
                if (encryptedPreferences.contains(ContentPreference.PreferenceKey.ENCRYPTED.toString())) {
                    onConfigPrefsMigrated();
                } else {
                    boolean migrated = false;
                    try {
                        Map<String, ?> all = configPreferences.sharedPreferences.getAll();
                        SharedPreferences.Editor editor = configPreferences.encryptedPreferences.edit();
                        // The per-type copy is handed to copyValues instead of being written out
                        // inline as for the content store.
                        configPreferences.copyValues(all, editor);
                        editor.putBoolean(ContentPreference.PreferenceKey.ENCRYPTED.toString(), true);
                        editor.apply();
                        migrated = true;
                    } catch (Exception ignored) {
                    }
                    if (migrated)
                        configPreferences.sharedPreferences.edit().clear().apply();
                    onConfigPrefsMigrated();
                }
            }
        }

        // DatabaseHelper is created only when none exists, so a later init keeps the first
        // instance.
        if (null == DatabaseHelper.instance)
            DatabaseHelper.instance = new DatabaseHelper(application);
        // Night mode is chosen only when IS_DAY was stored and is false. For example, a missing
        // key or a stored true both give light mode.
        if (ContentPreference.getInstance().contains(ContentPreference.PreferenceKey.IS_DAY)
                && !ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.IS_DAY))
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        ApiClient.appContext = application;
        // Replaced on every init and given a botCache folder inside the app cache directory.
        ApiClient.instance = new ApiClient(new File(application.getCacheDir(), "botCache"));
        application.registerActivityLifecycleCallbacks(this);
        // Process ON_START and ON_STOP events reach onAppForegrounded and onAppBackgrounded
        // through this observer.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Creates an instance with the plain constructor only when none is set. Because init calls
     * this first, instance is never null afterwards.
     */
    public static BaseChatApplication getInstance() {
        if (null == instance)
            instance = new BaseChatApplication();
        return instance;
    }

    public static boolean isDebugMode() {
        return false;
    }
    public static boolean isTestBuild(){return false;}

    public static void onContentPrefsMigrated() {
    }

    public static void onConfigPrefsMigrated(){}

    /**
     * Returns true only when Flags.TRUE is false and the encrypted config store holds
     * ENABLE_EVENT_LOG as true. An absent key counts as false.
     */
    public static boolean isEventLogEnabled() {
        return !Flags.TRUE && ConfigPreferences.getInstance().encryptedPreferences
                .getBoolean(ConfigPreferences.PreferenceKey.ENABLE_EVENT_LOG.toString(), false);
    }

    /**
     * The toast appears only when event logging is enabled, but the message is tracked either way.
     * The logger is created on first use, and completion or errors are discarded through
     * emptyObserver.
     */
    public static void logMessage(String msg) {
        if (isEventLogEnabled())
            Toast.makeText(BaseChatApplication.appContext, msg, Toast.LENGTH_SHORT).show();
        if (null == EventLogger.sharedInstance)
            EventLogger.sharedInstance = new EventLogger();
        EventLogger.sharedInstance.trackEvent(msg).subscribe(emptyObserver);
    }

    /**
     * Works like logMessage but calls saveEvent. The toast shows the event key and its params
     * separated by three spaces.
     */
    public static void logEvent(Constants.EventProperty eventProperty) {
        if (isEventLogEnabled())
            Toast.makeText(BaseChatApplication.appContext, eventProperty.getEventKey() + "   " + eventProperty.getParams(), Toast.LENGTH_SHORT).show();
        eventProperty.getEventKey();
        Objects.toString(eventProperty.getParams());

        if (null == EventLogger.sharedInstance)
            EventLogger.sharedInstance = new EventLogger();
        EventLogger.sharedInstance.saveEvent(eventProperty).subscribe(emptyObserver);
    }

    /**
     * A single stateless observer shared by both logging calls, so failures from the logger are
     * silently dropped.
     */
    public static final CompletableObserver emptyObserver = new CompletableObserver() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable e) {

        }
    };

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
    }

    /**
     * One list shared by both transport handlers. The response handler refills it, and the request
     * handler sends this same list object as the Cookie header.
     */
    public final ArrayList<String> cookies = new ArrayList<>();

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
    }

    /**
     * Reused for every request. It is cleared and refilled each time, so it holds exactly one
     * value.
     */
    public final ArrayList<String> authorizations = new ArrayList<>();
    /**
     * Each time this fires, it attaches a request handler and a response handler to the transport
     * passed as the first argument.
     */
    public final Emitter.Listener headerListener = args -> {
        Emitter emitter = (Transport) args[0];
        emitter.on("requestHeaders", args1 -> {
            // The header map is changed in place. Any Cookie value already there is replaced by
            // the shared cookies list.
            TreeMap<String, List<String>> mapRequest = (TreeMap<String, List<String>>) args1[0];
            if (null != mapRequest) {
                if (mapRequest.containsKey("Cookie")) {
                    Arrays.toString(mapRequest.get("Cookie").toArray());
                }
                mapRequest.put("Cookie", cookies);
                authorizations.clear();
                // The token is read again on every request, so a changed CHAT_TOKEN goes out with
                // the next request, as "Bearer " followed by the token.
                authorizations.add("Bearer " + ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.CHAT_TOKEN));
                mapRequest.put("authorization", authorizations);
                mapRequest.put("bundle-id", Collections.singletonList(packageName));
            }
        });
        emitter.on("responseHeaders", args1 -> {
            Map<String, List<String>> map = (Map<String, List<String>>) args1[0];
            if (null != map) {
                Set<String> headers = map.keySet();
                for (String header : headers) {
                    // The match is case-sensitive and by substring. "Set-Cookie" matches, but
                    // "set-cookie" does not.
                    if (header.contains("Set-Cookie")) {
                        List<String> cookies = map.get(header);
                        // A null or empty cookie list keeps the previous cookies, while a
                        // non-empty one replaces all of them.
                        if (null != cookies && !cookies.isEmpty()) {
                            // The qualified field name is needed because the local variable
                            // cookies hides the field of the same name.
                            BaseChatApplication.this.cookies.clear();
                            BaseChatApplication.this.cookies.addAll(cookies);
                        }
                    }
                }
            }
        });
    };
}
