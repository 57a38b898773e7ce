package app

import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import app.ui.adapters.CheckinAdapter
import base.wysa.R
import base.wysa.model.AssessmentModel
import base.wysa.ui.CheckInAssessmentActivity
import base.wysa.ui.ExoPlayer
import base.wysa.ui.todo.CheckListActivity

/**
 * The kind code decides what value is cast to; a code paired with the wrong value type throws
 * ClassCastException on click.
 */
class ActionClickListener2(private val value: Any, private val kind: Int) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = this.value as CheckinAdapter
                // The model comes from the view tag, so the tag must be set under this key before
                // the view can be clicked.
                val model = v.getTag(R.string.`object`) as AssessmentModel
                val selected = model.selected
                // A null selection counts as unselected, so the first click always selects the
                // model.
                model.selected = selected == null || !selected

                (adapter.listener as CheckInAssessmentActivity).onAssessmentSelected(
                    model
                )
                (adapter.listener as CheckInAssessmentActivity).scheduleScroll()
            }
            1 -> {
                val direction = this.value as NavDirections
                Navigation.findNavController(v).navigate(direction)
            }
            2 -> (this.value as ExoPlayer).retry(v)
            else -> (this.value as CheckListActivity).onBackPressed()
        }
    }

}
