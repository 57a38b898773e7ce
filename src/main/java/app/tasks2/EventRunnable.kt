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
		// Only kind 1 does something; first and second must match its casts or they throw.
		when (kind) {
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
		}
	}
}
