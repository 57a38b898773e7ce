/*
 * Puts an extractors factory, a click listener and a throwable predicate in one class, with four
 * shared instances that differ only in kind. Only createExtractors reads kind. The click handler
 * passes the bundle to HomeFragment.handleBundle, and the predicate returns
 * EventLogger.isConstraintViolation for the throwable.
 */
package analytics.events;

import app.ui.adapters.FeedAdapter;
import app.cache.EventLogger;

import android.os.Bundle;

import base.wysa.ui.HomeFragment;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;

import io.reactivex.functions.Predicate;

public final class ExtractorSelector implements Predicate, FeedAdapter.ClickListener, ExtractorsFactory {
	public static final ExtractorSelector ac4Selector = new ExtractorSelector(0);
	public static final ExtractorSelector ac4SelectorAlt = new ExtractorSelector(1);
	public static final ExtractorSelector flacSelector = new ExtractorSelector(2);
	public static final ExtractorSelector ac4SelectorLast = new ExtractorSelector(3);
	public final int kind;

	@Override
	public final Extractor[] createExtractors() {
		// Kind 2 yields a FLAC extractor; kinds 0, 1, 3 and any other value fall through to the
		// default AC-4 extractor.
		switch (this.kind) {
			case 2:
				return new Extractor[]{new FlacExtractor()};
			default:
				return new Extractor[]{new Ac4Extractor()};
		}
	}

	public ExtractorSelector(int i) {
		this.kind = i;
	}

	@Override
	public final void onClick2(Bundle bundle) {
		HomeFragment.handleBundle(bundle);
	}

	@Override
	public final boolean test(Object obj) throws Exception {
		return EventLogger.isConstraintViolation((Throwable) obj);
	}
}
