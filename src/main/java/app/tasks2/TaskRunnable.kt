/*
 * Runs one deferred callback chosen by kind, reading first and second as whatever types that kind
 * expects. A mismatched pair throws ClassCastException only when run is called, not at
 * construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tasks2

import android.content.Intent
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import base.wysa.model.AssessmentRoot
import base.wysa.model.Content
import base.wysa.ui.BaseChatFragment
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.util.Util
import java.io.IOException

/** Runs one of several deferred callbacks; [kind] selects which one and how [first] and [second] are read. */
class TaskRunnable : Runnable  {
	@JvmField val first: Any?
	@JvmField val second: Any?
	@JvmField val kind: Int

	constructor(first: Any?, second: Any?, kind: Int) {
		this.first = first
		this.second = second
		this.kind = kind
	}

	override fun run() {
		when (kind) {
			0 -> (first as FragmentStrictMode.Policy).listener!!.onViolation(second as Violation)
			1 -> {
				val value0 = first as BaseChatFragment
				val value1 = second as AssessmentRoot
				// The delay call comes before the header message is appended, so both happen in
				// this order on whichever thread runs this task.
				value0.runAfterDelay(0)
				// Builds a text message from the assessment header, marks it as the last one, and
				// appends it.
				val content = Content()
				content.setIsLast(true)
				content.value = value1.getheaderOne()
				content.type = "text"
				value0.appendMessage(content, false)
			}
			2 -> {
				val eventDispatcher = first as AudioRendererEventListener.EventDispatcher
				val decoderCounters = second as DecoderCounters
				Util.castNonNull(eventDispatcher.listener).onAudioEnabled(decoderCounters)
			}
			3 -> {
				val startData = first as AdsMediaSource.a_2
				val exception = second as IOException
				// The prepare error is forwarded together with the two values that the start data
				// carries alongside it.
				startData.`this$0`.k.handlePrepareError(startData.b, startData.c, exception)
			}
			else -> (first as com.google.firebase.messaging.b_2).a(second as Intent)
		}
	}
}
