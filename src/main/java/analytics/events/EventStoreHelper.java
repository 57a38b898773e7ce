/*
 * Puts five unrelated single-method callbacks in one stateless class, exposed as four shared
 * instances that all behave the same. As a store function it empties the events and
 * transport_contexts tables of the given database. As a version extractor it maps a Context's
 * system features to a device-type string, and as an extractors factory it supplies one PS
 * extractor. As an event it tells a DRM listener its session was released, and as a predicate it
 * returns CacheClearCallback.isSQLiteException for a throwable.
 */
package analytics.events;

import app.cache.CacheClearCallback;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.util.EventDispatcher;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import io.reactivex.functions.Predicate;

public final class EventStoreHelper implements Predicate, SQLiteEventStore.Function, EventDispatcher.Event, ExtractorsFactory,
		LibraryVersionComponent.VersionExtractor {
	public static final EventStoreHelper clearDatabase = new EventStoreHelper();
	public static final EventStoreHelper deviceType = new EventStoreHelper();
	public static final EventStoreHelper psExtractors = new EventStoreHelper();
	public static final EventStoreHelper drmReleaser = new EventStoreHelper();

	@Override
	public final Object apply(Object obj) {
		SQLiteDatabase database = (SQLiteDatabase) obj;
		// A null where clause deletes every row; events is cleared before transport_contexts.
		database.delete("events", null, new String[0]);
		database.delete("transport_contexts", null, new String[0]);
		return null;
	}

	@Override
	public final String extract(Object obj) {
		Context context = (Context) obj;
		// Features are checked in a fixed priority order, and each one only from the SDK level
		// shown: TV at any level, watch from 20, automotive from 23, embedded from 26.
		int i = Build.VERSION.SDK_INT;
		if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
			return "tv";
		} else if (i >= 20 && context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
			return "watch";
		} else if (i >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
			return "auto";
		} else {
			if (i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
				// With no matching feature, for example a phone on API 30, the result is the empty
				// string.
				return "";
			}
			return "embedded";
		}
	}

	@Override
	public final Extractor[] createExtractors() {
		// Builds a new extractor on each call, so callers never share extractor state.
		return new Extractor[]{new PsExtractor()};
	}

	@Override
	public final void sendTo(Object obj) {
		((DefaultDrmSessionEventListener) obj).onDrmSessionReleased();
	}

	@Override
	public final boolean test(Object obj) throws Exception {
		return CacheClearCallback.isSQLiteException((Throwable) obj);
	}
}
