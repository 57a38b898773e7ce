/*
 * Adapts one untyped delegate to five unrelated callback interfaces, and each override casts the
 * delegate to the one type its caller is meant to supply. An instance therefore works only through
 * the interface that matches what it was built with; calling any other override throws
 * ClassCastException. No state is shared between the overrides beyond the delegate.
 */
package app.callbacks2

import android.os.Bundle
import androidx.browser.trusted.TrustedWebActivityServiceConnection
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentResultListener
import app.messaging.MessageClient
import app.messaging.RequestPair
import base.wysa.interfaceCallbacks.GenericCallback
import base.wysa.model.CardsItem
import base.wysa.ui.onBoarding.ActivityGpScreen
import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.Player
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task

class ListenerAdapter: CallbackToFutureAdapter.Resolver<TrustedWebActivityServiceConnection>, FragmentResultListener, GenericCallback, BasePlayer.ListenerInvocation, SuccessContinuation<Any?, Void> {
	@JvmField val delegate: Any?

	constructor(delegate: Any?) {
		this.delegate = delegate
	}

	/**
	 * The returned string is only a debug label for the future; the connection itself reaches the
	 * caller through the completer.
	 */
	override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<TrustedWebActivityServiceConnection>): Any? {
		val callbacks = delegate as JsCallbacks
		val state = callbacks.state
		return when (state) {
			// Not yet connected, so the completer is queued in waiters and is completed later
			// rather than here.
			0 -> {
				callbacks.waiters.add(completer)
				"ConnectionHolder, state = ${callbacks.state}"
			}
			// Connected: the future resolves at once, and a missing connection in this state is
			// treated as inconsistent.
			1 -> {
				val connectionHolder = callbacks.connection ?: throw IllegalStateException("ConnectionHolder state is incorrect.")
				completer.set(connectionHolder)
				"ConnectionHolder, state = ${callbacks.state}"
			}
			2 -> {
				throw IllegalStateException("Service has been disconnected.")
			}
			// State 3 rethrows the failure that was stored in callbacks.error.
			3 -> {
				throw callbacks.error!!
			}
			else -> {
				throw IllegalStateException("Connection state is invalid")
			}
		}
	}

	override fun onFragmentResult(key: String, bundle: Bundle) {
		val listener = delegate as Function2<String, Bundle, Unit>
		listener.invoke(key, bundle)
	}

	override fun then(value: Any?): com.google.android.gms.tasks.Task<Void> {
		val senderId = delegate as String
		val messageClient = value as MessageClient
		// The request is queued before processing starts, and the task returned is the one tied to
		// that request, so a continuation chained on it waits for this send.
		val task = messageClient.enqueue(RequestPair("S", senderId))
		messageClient.startProcessing()
		return task
	}

	override fun callBack(data: Any?) {
		val activity = delegate as ActivityGpScreen
		val cardsItem = data as CardsItem

		activity.handleAction(cardsItem)
	}

	override fun invokeListener(listener: Player.EventListener) {
		val tracksInfo = (delegate as com.google.android.exoplayer2.a_2.b_2).a
		listener.onTracksChanged(tracksInfo.h, tracksInfo.i.selections)
	}
}
