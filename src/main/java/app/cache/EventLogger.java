/*
 * Queues analytics work as RxJava Completables that run on the io scheduler. trackEvent counts
 * each call, and once a batch fills, flush starts a SyncEventsAction whose subscription is kept in
 * disposables, the composite that CacheClearCallback clears when its call ends. saveEvent and
 * trackEvent return cold Completables, so nothing is stored until the caller subscribes.
 */
package app.cache;

import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import base.wysa.application.Constants;

import analytics.events.NameErrorFilter;
import analytics.events.SqliteErrorFilter;
import analytics.events.SyncEventsAction;
import analytics.events.TrackEventAction;
import analytics.events.TrackNamedEventAction;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class EventLogger {

	public static EventLogger sharedInstance;

	public int batchSize = 10;
	public int pendingCount = 0;
	public final CompositeDisposable disposables;

	public EventLogger() {
		super();
		this.disposables = new CompositeDisposable();

		if (this.batchSize == 0) {
			this.batchSize = 10;
		}
	}

	public final void recordEvent() {
		// The counter climbs all the way to batchSize before the check fires, so with batchSize 10
		// the flush happens on the 11th call and the count restarts at 0.
		if (this.pendingCount == this.batchSize) {
			this.pendingCount = 0;
			flush(false);
		} else {
			this.pendingCount += 1;
		}
	}

	// Core Flush Algorithm
	public synchronized void flush(final boolean clear) {
		final Completable completable = Completable.fromAction(new SyncEventsAction(this, clear))
				   .onErrorComplete(SqliteErrorFilter.filter)
				   .subscribeOn(Schedulers.io());
		// the subscription is tracked by the composite
		final CompositeDisposable disposables = this.disposables;
		disposables.add(completable.subscribe());
	}

	public static boolean isConstraintViolation(Throwable throwable) throws Exception {
		return throwable instanceof SQLiteConstraintException;
	}

	// Tracking Methods
	public Completable saveEvent(final Constants.EventProperty eventProperty) {
		// Only SQLiteConstraintException is turned into completion; other errors reach the
		// subscriber.
		return Completable.fromAction(new TrackEventAction(this, eventProperty))
						  .onErrorComplete(EventLogger::isConstraintViolation)
						  .subscribeOn(Schedulers.io());
	}

	public static boolean isConstraintException(Throwable throwable) throws Exception {
		return throwable instanceof SQLiteConstraintException;
	}

	/**
	 * recordEvent runs at call time, so the event is counted even if the returned Completable is
	 * never subscribed.
	 */
	public Completable trackEvent(final String event) {
		recordEvent();
		return Completable.fromAction(new TrackNamedEventAction(this, event))
			        	  .onErrorComplete(NameErrorFilter.filter)
						  .subscribeOn(Schedulers.io());
	}

	/**
	 * Called by the track actions once their insert went through.
	 */
	public void onEventStored() {
		Log.d("EventLogger", "event stored, " + this.pendingCount + " since the last flush");
	}

	public static boolean isSqliteException(Throwable throwable) throws Exception {
		return throwable instanceof SQLiteException;
	}
}
