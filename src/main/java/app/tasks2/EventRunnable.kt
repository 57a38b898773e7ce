package app.tasks2

import android.content.Intent
import android.graphics.Bitmap
import android.view.Surface
import androidx.fragment.app.strictmode.Violation
import base.wysa.model.PlansModel
import base.wysa.model.SliderModel
import base.wysa.ui.BaseChatFragment
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.ImageDownload
import java.util.Arrays

/** Runs one of several deferred callbacks; [kind] selects which one and how [first] and [second] are read. */
class EventRunnable: Runnable {
	@JvmField val first: Any?
	@JvmField val second: Any?
	@JvmField val kind: Int

	constructor(first: Any?, second: Any?, kind: Int) {
		this.first = first
		this.second = second
		this.kind = kind
	}

	override fun run() {
		// Every kind outside 0 to 3 takes the last branch, and the casts there throw if first and
		// second do not match it.
		when (kind) {
			// Rethrows the violation on whichever thread runs this.
			0 -> throw second as Violation
			1 -> {
				val fragment = first as BaseChatFragment
				val intent = second as Intent
				fragment.run {
					val item = intent.getSerializableExtra("data") as PlansModel.Item
					// Only the first button is used. With an empty list, nothing is posted.
					if (item.buttons.size > 0) {
						val actionButtons = item.buttons[0] as SliderModel.ActionButtons
						fragment.postback(item.targetUrl, actionButtons.payload)
					}
				}
			}
			2 -> {
				val listener = first as AdsMediaSource.b_2
				val state = second as AdPlaybackState
				if (!listener.b) {
					val outer = listener.`this$0`
					// The arrays are sized to adGroupCount only for the first state, while r is
					// still null. Later states keep that size. Every slot shares one empty array
					// instance, so three groups give three references to the same array.
					if (outer.r == null) {
						outer.s = arrayOfNulls(state.adGroupCount)
						Arrays.fill(outer.s, arrayOf<MediaSource>())
						outer.t = arrayOfNulls(state.adGroupCount)
						Arrays.fill(outer.t, arrayOf<Timeline>())
					}
					// r is set after sizing so that the null check fires only once.
					outer.r = state
					outer.a()
				}
			}
			3 -> {
				val eventDispatcher = first as VideoRendererEventListener.EventDispatcher
				val surface = second as Surface
				Util.castNonNull(eventDispatcher.listener).onRenderedFirstFrame(surface)
			}
			else -> {
				val image = first as ImageDownload
				val taskCompletionSource = second as TaskCompletionSource<Bitmap?>
				taskCompletionSource.run {
					try {
						// Blocks the thread running this. A failure is passed to the task instead
						// of being thrown.
						val bitmap: Bitmap? = image.blockingDownload()
						taskCompletionSource.setResult(bitmap)
					} catch (e: java.lang.Exception) {
						taskCompletionSource.setException(e)
					}
				}
			}
		}
	}
}
