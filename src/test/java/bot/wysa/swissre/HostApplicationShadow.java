package bot.wysa.swissre;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import app.cache.EventLogger;

import base.wysa.application.BaseChatApplication;
import base.wysa.db.ContentPreference;
import base.wysa.storage.ConfigPreferences;
import base.wysa.storage.DatabaseHelper;
import base.wysa.ui.Wysa;

import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieCompositionFactory;

import io.branch.referral.Branch;
import io.branch.referral.PrefHelper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of starting the app: Android creates the manifest's content providers (FirebaseInitProvider,
 * androidx.startup's InitializationProvider, ...) in falling android:initOrder before the app's Application runs
 * its onCreate; Robolectric creates none. This shadow of Application.onCreate, which the app's Application calls
 * first, creates them. Used by the start command and the tests through @Config(shadows = ...).
 */
@Implements(Application.class)
public class HostApplicationShadow extends ShadowApplication {
    /** A new process starts without the SDK's singletons; under Robolectric static fields outlive each test's app. */
    static void forgetSingletons() {
        Wysa.navigationInstance = null;
        BaseChatApplication.instance = null;
        ContentPreference.instance = null;
        ConfigPreferences.instance = null;
        DatabaseHelper.instance = null;
        EventLogger.sharedInstance = null;
    }

    @Implementation
    @SuppressWarnings("unchecked")
    protected void onCreate() {
        // Libraries that ask which VM runs them (Retrofit: callbacks on the main thread) are told Android's.
        System.setProperty("java.vm.name", "Dalvik");
        forgetSingletons();
        try {
            // Branch's own reset of its process state (its session then starts, and calls back, as on a first start).
            Method shutDown = Branch.class.getDeclaredMethod("shutDown");
            shutDown.setAccessible(true);
            shutDown.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        // Branch finds no network here. Without its retries (a second apart) each request ends at once, so the
        // requests of the tests before don't hold the AsyncTask threads that this start's session needs.
        PrefHelper.getInstance(app).setRetryCount(0);
        // Nor with Lottie's fetcher, network cache and loaded animations of the test before.
        L.setFetcher(null);
        L.setCacheProvider(null);
        ReflectionHelpers.setStaticField(L.class, "networkFetcher", null);
        ReflectionHelpers.setStaticField(L.class, "networkCache", null);
        LottieCompositionFactory.clearCache(app);
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            if (providers == null) return;
            Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
            for (ProviderInfo provider : providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
