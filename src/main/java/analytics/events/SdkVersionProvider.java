/*
 * Combines three callbacks in one stateless class with two shared instances: a version extractor
 * that returns the app's target SDK, a store function that turns its argument into a lock-timeout
 * failure, and a predicate that delegates to CacheClearCallback.isSQLiteFailure.
 */
package analytics.events;

import app.cache.CacheClearCallback;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import io.reactivex.functions.Predicate;

public final class SdkVersionProvider implements Predicate, SQLiteEventStore.Function, LibraryVersionComponent.VersionExtractor {
	public static final SdkVersionProvider targetSdk = new SdkVersionProvider();
	public static final SdkVersionProvider lockTimeout = new SdkVersionProvider();

	@Override
	public final String extract(Object obj) {
		ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
		if (applicationInfo != null) {
			// Returns the target SDK as a decimal string, so 33 becomes "33"; missing application
			// info gives the empty string.
			return String.valueOf(applicationInfo.targetSdkVersion);
		}
		return "";
	}

	@Override
	public final Object apply(Object obj) {
		// Never returns normally: it always throws, with the argument cast to Throwable as the
		// cause.
		throw new SynchronizationException("Timed out while trying to acquire the lock.", (Throwable) obj);
	}

	@Override
	public final boolean test(Object obj) throws Exception {
		return CacheClearCallback.isSQLiteFailure((Throwable) obj);
	}
}
